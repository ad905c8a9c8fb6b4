/*
 * Resource row for synthesis: a main item's quality and phase, a list of Material requirements and
 * the resulting target quality and phase, plus an order value.
 */
package com.syralor.blcx.domain.res.res.equip;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.equip.entity.Material;
import lombok.Data;

import java.util.List;

@Data
public class SynthesisRes extends JsonResSerializer {

    private int order;
    private int mainQuality;
    private int mainPhase;
    /**
     * Each Material carries type, quality and phase, the same attributes used by the main and
     * target fields here.
     */
    private List<Material> tlMaterial;
    private int targetQuality;
    private int targetPhase;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
