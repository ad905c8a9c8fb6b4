/*
 * Base for game events that carries the role id and resolves its EventType from the runtime class,
 * so subclasses need not declare one.
 */
package com.syralor.blcx.service.system.event;

/**
 * 基础事件
 */
public abstract class BaseEvent {
    /**
     * 玩家Id
     */
    private final long roleId;

    public BaseEvent(long roleId) {
        this.roleId = roleId;
    }

    /**
     * 获取事件类型
     *
     * @return 事件类型
     */
    public EventType eventType() {
        // Uses the concrete runtime class; a class not registered in EventType, including a
        // subclass of a registered one, yields null.
        return EventType.getType(this.getClass());
    }

    public long getRoleId() {
        return roleId;
    }
}
