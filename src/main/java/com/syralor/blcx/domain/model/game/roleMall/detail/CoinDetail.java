/*
 * Bean that RoleMallCoin parses from each JSON entry. resId and freeTime are boxed Long, so they
 * stay null unless set, while buyCount starts at 0.
 */
package com.syralor.blcx.domain.model.game.roleMall.detail;

public class CoinDetail {
    /**
     * 图片资源ID
     */
    private Long resId;

    /**
     * 购买次数
     */
    private int buyCount;

    /**
     * 免费时间
     */
    private Long freeTime;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public Long getResId() {
        return resId;
    }

    public void setResId(Long resId) {
        this.resId = resId;
    }

    public Long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(Long freeTime) {
        this.freeTime = freeTime;
    }
}
