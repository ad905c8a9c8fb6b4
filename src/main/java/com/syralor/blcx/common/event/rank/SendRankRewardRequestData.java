/*
 * Maps each RankType to a list of PlayerBase profiles; Lombok @Data generates the accessors.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * center下发排行奖励时的榜单
 */
@Data
public class SendRankRewardRequestData {
    private Map<RankType, List<PlayerBase>> rankMap;
}
