/*
 * Holds one buff config row of four int values keyed by resId; checkData performs no validation
 * and returns true.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class MonthBuffRes extends JsonResSerializer {
    private int resId;
    private int addition;
    private int time;
    private int power;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
