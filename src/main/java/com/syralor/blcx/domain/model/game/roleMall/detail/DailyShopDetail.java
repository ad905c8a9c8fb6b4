/*
 * Bean that RoleMallDailyShop builds from each JSON entry, holding resource and reward ids, a buy
 * count, an ad time and three price fields kept as strings. The id and time fields are primitive
 * long and start at 0, while original, discount and finalNumber stay null unless set.
 */
package com.syralor.blcx.domain.model.game.roleMall.detail;

public class DailyShopDetail {

    /**
     * 资源ID
     */
    private long resId;
    /**
     * 物品ID
     */
    private long rewardId;
    /**
     * 购买数量
     */
    private int buyCount;
    /**
     * 广告时间
     */
    private long adTime;

    /**
     * 原价
     */
    private String original;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 最终金额
     */
    private String finalNumber;

    /**
     * The price accessors pass the strings through unchanged, with no parsing or check that
     * finalNumber agrees with original and discount.
     */
    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFinalNumber() {
        return finalNumber;
    }

    public void setFinalNumber(String finalNumber) {
        this.finalNumber = finalNumber;
    }

    public long getAdTime() {
        return adTime;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public long getRewardId() {
        return rewardId;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
