/*
 * Lombok data holder for one challenge's rewards: a first-kill extra round reward, the challenge's
 * channel and its multiplier, and three reward item slots.
 */
package com.syralor.blcx.domain.res.res.recharge.entity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

@Data
public class RewardRes {
    /**
     * 首杀额外奖励
     */
    private RoundRes round;
    /**
     * 游戏关卡本次挑战渠道Id
     */
    private int fromId;
    /**
     * 该关卡的配置中渠道专属倍数
     */
    private int multiplyNum;
    /**
     * 奖励
     */
    private ResItem good1;
    private ResItem good2;
    private ResItem good3;
}
