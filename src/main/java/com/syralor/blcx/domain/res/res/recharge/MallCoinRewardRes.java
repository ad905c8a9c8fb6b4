/*
 * Holds one coin shop reward row loaded from JSON, a named entry tied to a boxId and priced by the
 * ResItem list in pay.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class MallCoinRewardRes extends JsonResSerializer {
    private long resId;
    private String name;
    private long boxId;
    private List<ResItem> pay;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
