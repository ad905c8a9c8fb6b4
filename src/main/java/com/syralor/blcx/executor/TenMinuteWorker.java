/*
 * Worker registered with createTenMinuteOfHourTaks. It sends role messages to friends through
 * FriendsNoticeService.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.service.friends.FriendsNoticeService;

public class TenMinuteWorker extends AbstractWorker {
    @Override
    public void execute() {
        FriendsNoticeService.getInstance().syncRoleMessageToFriend();
    }
}
