package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.service.friends.FriendsNoticeService;

/**
 * Runs every minute from start, logging the online count and pushing online state to friends.
 */
public class OneMinuteWorker extends AbstractWorker {
    @Override
    public void execute() {
        LogCollection.online();
        FriendsNoticeService.getInstance().syncRoleOnlineStateToFriend();
    }
}
