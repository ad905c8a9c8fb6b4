/*
 * Equipment config row keyed by resource id, with slot and equip-type codes; checkData returns
 * true for every row, so the codes are not validated at load.
 */
package com.syralor.blcx.domain.res.res.equip;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 装备表
 */
@Data
public class EquipRes extends JsonResSerializer {
    private long resId;
    /**
     * 部位
     */
    private int type;
    /**
     * 0 通用，否则对应英雄装备类型
     */
    private int equipType;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
