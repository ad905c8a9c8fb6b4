/*
 * Data carrier for a payment arrival notice. Lombok @Data generates getters, setters, equals,
 * hashCode and toString for every field.
 */
package com.syralor.blcx.service.recharge;

import lombok.Data;

/**
 * 支付到账通知
 */
@Data
public class RechargeMessage {
    /**
     * 订单号
     */
    private String orderCode;
    /**
     * 支付渠道配置id
     */
    private int payChannelId;
    /**
     * 充值来源类型，对应RechargeAction
     */
    private String fromType;
    private int fromId;
    private long roleId;
    /**
     * 金额
     */
    private double amount;
    /**
     * 支付时间
     */
    private long payTime;
}
