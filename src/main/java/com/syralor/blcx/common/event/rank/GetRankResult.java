/*
 * Maps each RankType to its list of PlayerBase profiles; Lombok generates the accessors.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * center返回的排行榜，每个榜按分数从高到低
 */
@Data
public class GetRankResult {
    private Map<RankType, List<PlayerBase>> rankMap;
}
