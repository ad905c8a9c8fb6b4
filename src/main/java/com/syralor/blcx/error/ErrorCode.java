/*
 * Enumerates the outcomes a request can end in, each pairing a string key with a fixed Chinese tip
 * text; REQUEST_SUCCESS is the one non-error entry, and success() tests for it.
 */
package com.syralor.blcx.error;

/**
 * 错误码
 */
public enum ErrorCode {

    /**
     * 请求成功
     */
    REQUEST_SUCCESS("REQUEST_SUCCESS", "请求成功"),
    /**
     * 请求超时
     */
    REQUEST_TIMEOUT("REQUEST_TIMEOUT", "请求超时"),

    SERVER_ERROR("SERVER_ERROR", "服务器异常"),

    REFRESH_TO_FAST("REFRESH_TO_FAST", "刷新太频繁，稍后再试"),

    /**
     * 对方好友已达上限
     */
    TARGET_MAX_FRIEND("TARGET_MAX_FRIEND", "对方好友已达上限"),

    /**
     * 我的好友已满
     */
    SELF_MAX_FRIEND("SELF_MAX_FRIEND", "你的好友已经满员了"),

    /**
     * 已被对方拉黑
     */
    BE_BLACK_FRIEND("BE_BLACK_FRIEND", "您已被对方拉黑"),

    /**
     * 已拉黑对方
     */
    BLACK_TARGET_FRIEND("BLACK_TARGET_FRIEND", "您已拉黑对方，请先从黑名单移除"),


    /**
     * 已经是好友了
     */
    ALREADY_FRIEND("ALREADY_FRIEND", "玩家已经是好友了"),

    /**
     * 目标未请求添加好友
     */
    TARGET_NOT_APPLY("TARGET_NOT_APPLY", "目标并未请求添加好友"),

    CANNOT_APPLY_SELF_TO_FRIEND("CANNOT_APPLY_SELF_TO_FRIEND", "不能添加自己为好友"),

    /**
     * The constant name and its key share the same mixed-case spelling, so any string match
     * against the key must use it exactly as written.
     */
    MAX_BLACk_FRIEND("MAX_BLACk_FRIEND", "黑名单数量已达最大"),

    TARGET_ALREADY_BLACK("TARGET_ALREADY_BLACK", "目标已被拉黑"),

    /**
     * 目标不在黑名单中
     */
    TARGET_NOT_BE_BLACK("TARGET_NOT_BE_BLACK", "目标不存在黑名单中"),

    /**
     * 删除好友失败
     */
    REMOVE_FRIEND_FAIL("REMOVE_FRIEND_FAIL", "删除好友失败"),
    /**
     * 好友不存在
     */
    FRIEND_NOT_EXIST("FRIEND_NOT_EXIST", "好友不存在"),

    /**
     * 今日已给该玩家点赞
     */
    TODAY_ALREADY_LIKE_ROLE("TODAY_ALREADY_LIKE_ROLE", "今日已给该玩家点赞，明日再来吧"),

    /**
     * 今日赠送
     */
    TODAY_SEND_END_MAX("TODAY_SEND_END_MAX", "今日赠送体力已达上限"),

    /**
     * 今日领取
     */
    TODAY_TAKE_END_MAX("TODAY_TAKE_END_MAX", "今日领取体力已达上限"),

    /**
     * 今日已向该好友赠送
     */
    TARGET_TODAY_ALREADY_SEND("TARGET_TODAY_ALREADY_SEND", "今日已赠送过该好友体力"),

    /**
     * 今日已领取该好友体力
     */
    TARGET_TODAY_ALREADY_TAKE("TARGET_TODAY_ALREADY_TAKE", "今日已领取过该好友的体力"),

    /***
     * 未收到该好友赠送的体力
     */
    TODAY_NOT_RECEIVE_TARGET_END("TODAY_NOT_RECEIVE_TARGET_END", "今日未收到该好友赠送的体力"),

    /**
     * 暂无好友可赠送
     */
    NO_FRIEND_CAN_SEND_END("NO_FRIEND_CAN_SEND_END", "暂无好友可赠送体力"),

    /**
     * 玩家不存在
     */
    ROLE_NOT_EXIST("ROLE_NOT_EXIST", "玩家不存在"),

    /**
     * 不能搜索自己
     */
    CANT_SEARCH_SELF("CANT_SEARCH_SELF", "不能搜索自己"),

    /**
     * 关卡未解锁
     */
    CHAPTER_NOT_UNLOCK("CHAPTER_NOT_UNLOCK", "关卡未解锁"),

    /**
     * 玩家体力不足
     */
    ROLE_END_NOT_ENOUGH("ROLE_END_NOT_ENOUGH", "您的体力不足"),

    /**
     * 玩家门票不足
     */
    ROLE_TICKET_NOT_ENOUGH("ROLE_TICKET_NOT_ENOUGH", "您的门票不足"),

    /**
     * 角色副本挑战次数用完
     */
    ROLE_FUBEN_ENTER_TODAY_MAX("ROLE_FUBEN_ENTER_TODAY_MAX", "该副本今日挑战次数已用完"),

    /**
     * 玩家等级不满足条件
     */
    ROLE_LEVEL_NOT_MATCH("ROLE_LEVEL_NOT_MATCH", "玩家等级不满足条件"),

    /**
     * 玩家物品不足
     */
    ROLE_ITEM_NOT_ENOUGH("ROLE_ITEM_NOT_ENOUGH", "玩家物品不足"),

    /**
     * 体力购买到达上限
     */
    ROLE_END_BUY_TODAY_LIMIT("ROLE_END_BUY_LIMIT", "体力购买已达今日上限")

    ;



    /**
     * 错误码key
     */
    private final String key;
    /**
     * 错误码描述
     */
    private final String tip;

    /**
     * Keys normally repeat the constant name, but ROLE_END_BUY_TODAY_LIMIT is built with the key
     * ROLE_END_BUY_LIMIT, so mapping a key back through valueOf(key) cannot be relied on.
     */
    ErrorCode(String key, String tip) {
        this.key = key;
        this.tip = tip;
    }


    /**
     * Identity comparison works because enum constants are singletons; every other constant,
     * REQUEST_TIMEOUT included, returns false.
     */
    public boolean success(){
        return this == REQUEST_SUCCESS;
    }

    /**
     * Returns the string key, not the tip; for ROLE_END_BUY_TODAY_LIMIT this differs from name().
     */
    public String getKey() {
        return key;
    }

    /**
     * The tip is assigned once in the constructor and is fixed for each constant.
     */
    public String getTip() {
        return tip;
    }
}
