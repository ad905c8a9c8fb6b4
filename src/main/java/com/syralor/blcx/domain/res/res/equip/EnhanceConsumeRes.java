/*
 * Resource row, loaded through JsonResSerializer, pairing an equip level with coin and drawings
 * amounts; Lombok @Data generates its accessors.
 */
package com.syralor.blcx.domain.res.res.equip;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class EnhanceConsumeRes extends JsonResSerializer {

    private int equipLevel;
    private int coin;
    private int drawings;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
