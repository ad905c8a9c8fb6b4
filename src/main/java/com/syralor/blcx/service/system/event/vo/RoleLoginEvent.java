/*
 * Login event carrying the role id and whether this is the role's first login today;
 * FakeRoleLoginEvent reuses it by subclassing.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 玩家登录事件
 */
public class RoleLoginEvent extends BaseEvent {
    private final boolean todayFirstLogin;

    public RoleLoginEvent(long roleId, boolean todayFirstLogin) {
        super(roleId);
        this.todayFirstLogin = todayFirstLogin;
    }

    public boolean isTodayFirstLogin() {
        return todayFirstLogin;
    }
}
