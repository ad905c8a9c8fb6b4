/*
 * Gift configuration row holding a reference id, three id lists for daily, weekly and monthly
 * gifts, and purchase-count entries, with Lombok generating its accessors.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.recharge.entity.BuyCountRes;
import lombok.Data;

import java.util.List;

/**
 * 赠送配置
 *
 */
@Data
public class DayWeekMonthGiftConfigRes extends JsonResSerializer {

    private Long refId;

    private java.util.List<Long> tlDayGift;

    private java.util.List<Long> tlWeekGift;

    private java.util.List<Long> tlMonthGift;

    private List<BuyCountRes> buyCount;


    public DayWeekMonthGiftConfigRes() {
    }


    @Override
    public boolean checkData() throws Exception {
        // No field is checked, so every row reports as valid.
        return true;
    }
}
