/*
 * Login event for a fake role; it extends RoleLoginEvent, so it carries the same first-login flag.
 */
package com.syralor.blcx.service.system.event.vo;

/**
 * 假人登录事件
 */
public class FakeRoleLoginEvent extends RoleLoginEvent {
    public FakeRoleLoginEvent(long roleId, boolean todayFirstLogin) {
        super(roleId, todayFirstLogin);
    }
}
