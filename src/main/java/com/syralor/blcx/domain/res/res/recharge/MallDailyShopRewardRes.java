/*
 * Holds one daily mall shop config row: a group id, the items granted, the items paid and a
 * discount id; checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class MallDailyShopRewardRes extends JsonResSerializer {

    private long id;

    private long groupId;

    private List<ResItem> reward;


    private int discountId;

    private List<ResItem> pay;


    transient int weight;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
