/*
 * Entry bean that RoleMallLuckDraw parses from JSON. Lombok @Data generates its accessors, and
 * firstDraw starts true unless set.
 */
package com.syralor.blcx.domain.model.game.roleMall.detail;

import lombok.Data;

@Data
public class LuckDrawDetail {
    /**
     * 图片资源ID
     */
    private long resId;
    /**
     * 购买次数
     */
    private int buyCount;
    /**
     * 大抽奖次数
     */
    private int bigPrizeCount;
    /**
     * 免费时间
     */
    private long freeTime;
    /**
     * 首次购买
     */
    private boolean firstDraw = true;
}
