/*
 * Config row holding one forbidden word as its name; checkData returns true for every row.
 */
package com.syralor.blcx.domain.res.res.system;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 屏蔽字
 */
@Data
public class ForbidWordRes extends JsonResSerializer {
    private String name;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
