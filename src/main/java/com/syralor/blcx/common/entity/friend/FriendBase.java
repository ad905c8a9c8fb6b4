/*
 * Plain profile record for one friend; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.syralor.blcx.common.entity.friend;

import lombok.Data;

/**
 * 好友基础信息（跨服传递）
 */
@Data
public class FriendBase {
    private long roleId;
    private String roleName;
    private long roleImg;
    private long headFrame;
    private long power;
    private long lastLoginTime;
    private long lastOfflineTime;
}
