/*
 * Abstract base for one recharge order: internal id, order code string, channel and pay-tier ids,
 * origin type and id, paying role, amount, time, reward list and status code. All members are
 * plain getters and setters over protected fields with no validation or derived values, so this
 * class neither gives the status codes a meaning nor checks that the fields agree.
 */
package com.syralor.blcx.domain.model.game.recharge;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

/**
 * 充值订单
 */
public abstract class RechargeImpl {
    /** id */
    protected long id;

    /** 订单号 */
    protected String orderCode;

    /** 渠道 */
    protected int channelId;

    /** 充值档位 */
    protected int payChannelId;

    /** 来源类型 */
    protected String fromType;

    /** 来源id */
    protected int fromId;

    /** 角色id */
    protected long roleId;

    /** 金额 */
    protected double amount;

    /** 时间 */
    protected long time;

    /** 奖励 */
    protected List<ResItem> rewards;

    /** 状态 */
    protected int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getFromType() {
        return fromType;
    }

    /**
     * fromType is free text while fromId is an int; nothing here checks that the two describe the
     * same origin.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Held as a double, the same type as the rmb field of the pay-tier config.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ResItem> getRewards() {
        return rewards;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setRewards(List<ResItem> rewards) {
        this.rewards = rewards;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
