/*
 * Daily sign-in reward configuration in which each row maps a day number to the items granted,
 * with no validation in checkData.
 */
package com.syralor.blcx.domain.res.res.sign;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 每日签到奖励
 */
@Data
public class EveryDaySignInDayGiftRes extends JsonResSerializer {
    private int day;
    private List<ResItem> reward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
