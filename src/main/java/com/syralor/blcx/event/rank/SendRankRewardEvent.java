/*
 * Handles a rank reward request. It copies each rank list in the message into RankService's rank
 * map, replacing any entry with the same RankType, then calls sendRankReward. A null rank map
 * skips the copy, but rewards are still sent from the existing map. The handler always returns
 * true.
 */
package com.syralor.blcx.event.rank;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.common.event.rank.SendRankRewardRequestData;
import com.syralor.blcx.service.rank.RankService;

import java.util.List;
import java.util.Map;

public class SendRankRewardEvent extends EventHandler<SendRankRewardRequestData> {
    @Override
    public Object handle(SendRankRewardRequestData message) {
        if (message.getRankMap() != null) {
            for (Map.Entry<RankType, List<PlayerBase>> entry : message.getRankMap().entrySet()) {
                RankService.getInstance().getRankMap().put(entry.getKey(), entry.getValue());
            }
        }
        RankService.getInstance().sendRankReward();
        return true;
    }
}
