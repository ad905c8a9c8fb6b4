/*
 * Stats for one hero level, with Lombok accessors: attack, health and the resource cost list;
 * checkData accepts every row without checking any field.
 */
package com.syralor.blcx.domain.res.res.hero;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class HeroLevelRes extends JsonResSerializer {

    private long lv;
    private int atk;
    /**
     * 血量
     */
    private int hp;

    /**
     * lv -1 ==> lv
     * 需要消耗的资源信息
     */
    private List<ResItem> res;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
