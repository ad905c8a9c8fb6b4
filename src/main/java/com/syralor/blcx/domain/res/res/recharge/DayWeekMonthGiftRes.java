/*
 * Daily, weekly or monthly gift row with a free flag, a limit count and rewards, whose validation
 * registers this row's refId against each reward's fromId.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.recharge.entity.GiftResIdByFromId;
import com.syralor.blcx.domain.res.res.recharge.entity.RewardRes;
import lombok.Data;

import java.util.List;

/**
 * 日周月表配置
 *
 */
@Data
public class DayWeekMonthGiftRes extends JsonResSerializer {

    private long refId;

    private int isFree;

    private int limitNum;
    //奖励集合
    private List<RewardRes> rewards;

    @Override
    public boolean checkData() throws Exception {
        // 登记每个奖励来源对应的配置ID，登记失败即校验失败
        for (RewardRes reward : rewards) {
            // Stops at the first failed registration, so rewards after it are never registered; an
            // empty reward list registers nothing and passes.
            boolean res = GiftResIdByFromId.addRefIdByFromId(reward.getFromId(),this.getRefId());
            if (!res) {
                return false;
            }
        }
        return true;
    }
}
