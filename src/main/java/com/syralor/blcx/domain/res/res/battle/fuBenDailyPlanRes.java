/*
 * A JSON-loaded daily dungeon plan row naming its dungeon, its reward structure id and the item
 * cost to retry; Lombok @Data supplies accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

/**
 * 日常副本计划
 */
@Data
public class fuBenDailyPlanRes extends JsonResSerializer {
    /** id */
    private long resId;

    /** 对应的奖励结构ID */
    private int rewardId;

    /** 对应副本ID */
    private long fuben;

    /** 重新挑战消耗 */
    private ResItem buySpend;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
