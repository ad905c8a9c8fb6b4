/*
 * Links a resource id and count, plus a trigger string, to a hero id; checkData always returns
 * true.
 */
package com.syralor.blcx.domain.res.res.hero;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class HeroUnlockRes extends JsonResSerializer {

    private long resId;
    private int count;
    private String trigger;
    private long heroId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
