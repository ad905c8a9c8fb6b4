package com.syralor.blcx.service.friends;

/**
 * @ClassName FriendUpdateType
 * @Description 好友更新消息类型
 **/
public enum FriendUpdateType {
    /**
     * 基础信息
     */
    BASE_MESSAGE,

    /**
     * 在线状态
     */
    ONLINE_STATE;


}
