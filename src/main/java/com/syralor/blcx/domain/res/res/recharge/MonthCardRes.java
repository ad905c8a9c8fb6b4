/*
 * Holds one month card config row; validating it records the row's fromId-to-resId link in
 * CardResIdByFromId, state held outside this class.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.service.card.CardResIdByFromId;
import lombok.Data;

import java.util.List;

@Data
public class MonthCardRes extends JsonResSerializer {

    private Integer resId;
    private Integer fromId;
    private int monthType;
    private ResItem everyReward;
    private List<Integer> buffId;

    @Override
    public boolean checkData() throws Exception {
        boolean res = CardResIdByFromId.addRefIdByFromId(fromId, resId);
        return res;
    }
}
