package com.syralor.blcx.handler.dayWeekMonthGift;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

/**
 * Mutable record of one gift entry as held in DayWeekMonthGiftData: the gift id, a source id, how
 * many times it has been bought, a multiplier, and its reward items from resource data. The
 * accessors store and return values as given, the rewards list reference included, so callers
 * share one list, and no field is checked or derived here.
 */
public class GiftData {

    /**
     *  id
     */
    private Long giftId;

    /**
     *  来源id
     */
    private int fromId;

    /**
     * 已买次数
     */
    private int buyCount;

    /**
     * 倍数
     */
    private int multiplyNum;

    /**
     * 礼包奖励
     */
    private List<ResItem> rewards;


    public int getMultiplyNum() {
        return multiplyNum;
    }

    public void setMultiplyNum(int multiplyNum) {
        this.multiplyNum = multiplyNum;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public List<ResItem> getRewards() {
        return rewards;
    }

    public void setRewards(List<ResItem> rewards) {
        this.rewards = rewards;
    }
}
