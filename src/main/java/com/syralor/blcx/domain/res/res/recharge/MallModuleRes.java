/*
 * Mall module config row holding only an int id; checkData returns true for every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 商城模块
 */
@Data
public class MallModuleRes extends JsonResSerializer {
    private int id;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
