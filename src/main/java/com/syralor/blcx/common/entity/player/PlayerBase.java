/*
 * Profile record for one player. The power, virtue and popularity fields are the scores RankType
 * reads to order its boards, and Lombok generates the accessors.
 */
package com.syralor.blcx.common.entity.player;

import lombok.Data;

/**
 * 玩家基础信息，与center同步，排行榜元素
 */
@Data
public class PlayerBase {
    private long roleId;
    private String roleName;
    private long roleImg;
    private long headFrame;
    /**
     * 战力
     */
    private long power;
    /**
     * 人气
     */
    private long popularity;
    /**
     * 侠义
     */
    private long virtue;
    private int friendNum;
    private long lastLoginTime;
    private long lastOfflineTime;
}
