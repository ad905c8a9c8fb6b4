/*
 * Rune config row with an int resId, while rune records store resId as a long; every row passes
 * checkData.
 */
package com.syralor.blcx.domain.res.res.rune;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 符文表
 */
@Data
public class RuneRes extends JsonResSerializer {
    private int resId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
