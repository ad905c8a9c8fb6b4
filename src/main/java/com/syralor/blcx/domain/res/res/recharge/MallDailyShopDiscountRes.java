/*
 * Stores one discount table row loaded from JSON, keyed by discountId.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class MallDailyShopDiscountRes extends JsonResSerializer {
    /**
     * 折扣id
     */
    private Long discountId;

    /**
     * A nested list in which each inner list is one row of float values.
     */
    private List<List<Float>> rate;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
