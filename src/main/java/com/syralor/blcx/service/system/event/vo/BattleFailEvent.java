/*
 * Failed-battle event: passes the role id to BaseEvent and keeps a resId, fixed once in the
 * constructor.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 通关失败事件
 */
public class BattleFailEvent extends BaseEvent {
    private final long resId;

    public BattleFailEvent(long roleId, long resId) {
        super(roleId);
        this.resId = resId;
    }

    public long getResId() {
        return resId;
    }
}
