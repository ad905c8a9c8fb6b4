/*
 * Holds one daily shop row loaded from JSON, made of content ids plus the int settings
 * isFirstFree, buyLimitNum, cycle and cdTimes, with no checks in checkData.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class MallDailyShopRes  extends JsonResSerializer {
    private long id;
    private List<Long> contentIds;
    private int isFirstFree;
    private int buyLimitNum;
    private int cycle;
    private int cdTimes;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
