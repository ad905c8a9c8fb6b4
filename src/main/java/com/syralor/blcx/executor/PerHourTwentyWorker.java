/*
 * Task registered for minute 20 of each hour. It pulls suggested friends from the center first,
 * then rank data.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.rank.RankService;

public class PerHourTwentyWorker extends AbstractWorker {
    @Override
    public void execute() {
        FriendsNoticeService.getInstance().syncSuggestFriendFromCenter();
        RankService.getInstance().syncRankFromCenter();
    }
}
