/*
 * Resource row for one enhance entry: quality and phase with their caps, a phase display string,
 * attack and HP increases, a level cap and a consumeItem id, all read through JsonResSerializer.
 */
package com.syralor.blcx.domain.res.res.equip;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class EnhanceRes extends JsonResSerializer {

    private long resId;
    private int itemType;
    private int quality;
    private int qualityCap;
    private int phase;
    private String phaseShow;
    private int atkIncrease;
    private int hpIncrease;
    private int levelCap;
    private int phaseCap;
    private long consumeItem;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
