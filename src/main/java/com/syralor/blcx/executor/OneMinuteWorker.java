package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.service.friends.FriendsNoticeService;

/**
 * Runs every minute from start, pushing online state to friends.
 */
public class OneMinuteWorker extends AbstractWorker {
    @Override
    public void execute() {
        FriendsNoticeService.getInstance().syncRoleOnlineStateToFriend();
    }
}
