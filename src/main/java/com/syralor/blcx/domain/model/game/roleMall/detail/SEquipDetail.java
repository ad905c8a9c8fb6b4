/*
 * Entry bean that RoleMallSEquip parses from JSON. Lombok @Data generates its accessors, and all
 * fields are primitives starting at 0.
 */
package com.syralor.blcx.domain.model.game.roleMall.detail;

import lombok.Data;

@Data
public class SEquipDetail {
    /**
     * 图片资源ID
     */
    private long resId;
    /**
     * 购买次数
     */
    private int buyCount;
    /**
     * 大奖次数
     */
    private int bigPrizeCount;
    /**
     * 至尊大奖次数
     */
    private int ultimatePrizeCount;
    /**
     * 剩余兑换次数
     */
    private int totalBuyCount;
}
