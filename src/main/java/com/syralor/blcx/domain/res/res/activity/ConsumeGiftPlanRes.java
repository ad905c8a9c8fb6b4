/*
 * Spend-reward row: for a plan, a consume amount and the reward items tied to it. checkData
 * accepts every row unconditionally.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 消费有礼
 */
@Data
public class ConsumeGiftPlanRes extends JsonResSerializer {
    private int resId;
    private int plan;
    private int consume;
    private List<ResItem> rewardList;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
