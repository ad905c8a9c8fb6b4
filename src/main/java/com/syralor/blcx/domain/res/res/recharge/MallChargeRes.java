/*
 * Holds one JSON-loaded mall row made of three int fields, id, fromId and sort, which checkData
 * accepts as they are.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class MallChargeRes extends JsonResSerializer {
    private int id;

    private int fromId;

    private int sort;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
