/*
 * Abstract holder for a gift code, its expiry kept as text and its reward items; being abstract,
 * it is used only through subclasses.
 */
package com.syralor.blcx.domain.model.game.backgroundGiftCode;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

/**
 * 后台礼包码
 */
public abstract class BackgroundGiftCodeImpl {
    /** 礼包码 */
    protected String code;

    /** 过期时间 */
    protected String time;

    /** 奖励 */
    protected List<ResItem> rewards;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public List<ResItem> getRewards() {
        return rewards;
    }

    public void setRewards(List<ResItem> rewards) {
        this.rewards = rewards;
    }
}
