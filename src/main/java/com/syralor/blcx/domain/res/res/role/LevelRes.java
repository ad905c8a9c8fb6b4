/*
 * Configuration row for one role level, giving the experience it needs and the reward items
 * granted on levelling up.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class LevelRes extends JsonResSerializer {
    /**
     * 等级
     */
    private int level;
    /**
     * 需要经验
     */
    private int exp;
    /**
     * 升级奖励
     */
    private List<ResItem> reward;

    /**
     * Always true, so exp values and reward lists are not validated.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
