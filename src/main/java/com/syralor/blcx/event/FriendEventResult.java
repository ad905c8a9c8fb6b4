/*
 * Maps the numeric states exchanged in friend events to ErrorCode entries, with a static lookup
 * from a state back to its constant.
 */
package com.syralor.blcx.event;

import com.syralor.blcx.error.ErrorCode;

import java.util.HashMap;
import java.util.Map;

public enum FriendEventResult {

    SUCCESS(0, ErrorCode.REQUEST_SUCCESS),

    TIMEOUT(1, ErrorCode.REQUEST_TIMEOUT),

    /**
     * 目标好友数已达上限
     */
    Target_MAX_FRIEND(2, ErrorCode.TARGET_MAX_FRIEND),

    /**
     * 已被对方拉进黑名单
     */
    BE_BLACK_FRIEND(3, ErrorCode.BE_BLACK_FRIEND),

    /**
     * 玩家已经是好友了
     */
    ALREADY_FRIEND(4, ErrorCode.ALREADY_FRIEND),

    /**
     * 目标未请求添加好友
     */
    TARGET_NOT_APPLY(5, ErrorCode.TARGET_NOT_APPLY),

    /**
     * 好友不存在
     */
    FRIEND_NOT_EXIST(6, ErrorCode.FRIEND_NOT_EXIST),

    /**
     * 玩家不存在
     */
    ROLE_NOT_EXIST(7, ErrorCode.ROLE_NOT_EXIST),
    ;


    /**
     * 结果对应的state
     */
    private final int state;

    /**
     * 描述
     */
    private final ErrorCode errorTip;

    /**
     * Filled once in the static initializer from values(); the states 0 to 7 are distinct, so no
     * entry overwrites another.
     */
    private static final Map<Integer,FriendEventResult> friendEventResultMap;

    static {
        friendEventResultMap = new HashMap<>();
        for (FriendEventResult friendEventResult : FriendEventResult.values()) {
            friendEventResultMap.put(friendEventResult.getState(),friendEventResult);
        }
    }


    FriendEventResult(int state, ErrorCode desc) {
        this.state = state;
        errorTip = desc;
    }

    /**
     * Returns null for a state with no constant, for example 8 or -1, so callers must handle a
     * missing result.
     */
    public static FriendEventResult getResultByState(int state){
        return friendEventResultMap.get(state);
    }
    /**
     * Only SUCCESS, state 0, counts as success; TIMEOUT and every other state return false.
     */
    public boolean success(){
        return this == SUCCESS;
    }

    public int getState() {
        return state;
    }

    public ErrorCode getErrorTip() {
        return errorTip;
    }
}
