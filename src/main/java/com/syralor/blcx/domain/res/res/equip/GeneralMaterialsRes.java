/*
 * Resource row linking a resId, quality and type to an itemId, with Lombok-generated accessors.
 */
package com.syralor.blcx.domain.res.res.equip;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class GeneralMaterialsRes extends JsonResSerializer {
    private long resId;
    private long quality;
    private int type;
    private long itemId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
