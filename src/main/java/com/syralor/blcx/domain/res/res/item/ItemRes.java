/*
 * Item config row with a resource id and a type code; checkData returns true for every row, so
 * type codes are not validated at load.
 */
package com.syralor.blcx.domain.res.res.item;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 道具表
 */
@Data
public class ItemRes extends JsonResSerializer {
    private long resId;
    /**
     * 6 为宝箱类道具
     */
    private int type;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
