package com.syralor.blcx.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 好友信息实体
 */
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
public class FriendMessage {

    /**
     * 玩家id
     */
    private long roleId;
    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 头像
     */
    private long roleImg;

    /**
     * 头像框
     */
    private long headFrame;

    /**
     * 实力
     */
    private long power;

    /**
     * 声望
     */
    private long popularity;

    /**
     * 美德
     */
    private long virtue;

    /**
     * 是否在线
     */
    private boolean online;

    /**
     * 最后在线时间
     */
    private long lastOfflineTime;

    /**
     * 最后一次发送体力时间
     */
    private long lastEndSendTime;

    /**
     * 最后一次收到体力时间
     */
    private long lastEndReceiveTime;

    /**
     * 最后一次领取体力时间
     */
    private long lastTakeEndTime;

}
