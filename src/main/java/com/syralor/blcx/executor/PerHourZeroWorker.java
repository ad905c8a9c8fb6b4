/*
 * Task registered for minute 0 of each hour. Every run sends roles to the center. On the hour-2
 * run it also schedules retired roles. On the hour-0 run it does the daily reset for online roles:
 * the friend send/take check, resetTodayFuBen, saving new login times and dispatching a fake login
 * for each of those roles.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.service.system.SystemService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.FakeRoleLoginEvent;
import com.syralor.blcx.session.GameSessionFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PerHourZeroWorker extends AbstractWorker {
    @Override
    public void execute() {
        FriendsNoticeService.getInstance().syncRoleToCenter();
        //将已退休角色注册进排期
        int hour = CalendarUtils.getTimeByField(System.currentTimeMillis(), Calendar.HOUR_OF_DAY);
        if (hour == 2) {
            FriendsNoticeService.getInstance().retiredRoleSchedule();
        }
        if (hour == 0) {
            List<Long> onlineRoleList = GameSessionFactory.factory.getOnlines();
            FriendsService.getInstance().checkSendAndTakeEndUpdate(onlineRoleList, true);
            SystemService.getInstance().resetTodayFuBen();
            long now = System.currentTimeMillis();
            List<Role> updateRoleList = new ArrayList<>();
            // getOnlines is called again here, so this list may differ from onlineRoleList used
            // for the friend check.
            GameSessionFactory.factory.getOnlines().forEach(roleId -> {
                Role role = CacheFactory.roleCache.get(roleId);
                // Offline time is set 1 ms before login time so that offline comes strictly before
                // login; for example, now = T gives offline T-1 and login T.
                role.setLastOfflineTime(now - 1);
                role.setLastLoginTime(now);
                updateRoleList.add(role);
            });
            // All roles are saved in one batch before any fake login event is dispatched. The
            // events run asynchronously, one per role, with the flag true.
            RoleDao.instance.update(updateRoleList);
            updateRoleList.forEach(role -> {
                EventDispatcher.getInstance().dispatchAsync(new FakeRoleLoginEvent(role.getId(), true));
            });
        }
    }
}
