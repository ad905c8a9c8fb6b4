/*
 * Plain triple of type, quality and phase, used as the element type of SynthesisRes.tlMaterial.
 */
package com.syralor.blcx.domain.res.res.equip.entity;

import lombok.Data;

@Data
public class Material {

    private int type;
    private int quality;
    private int phase;

}
