/*
 * Sells day, week and month gift packs. The order's fromId maps to a gift resource id, and the
 * range that id falls in picks which of the role's three gift buckets holds its buy counter. check
 * raises that counter against the configured limit. At most once per day it also bumps the role's
 * recharge day count and opens the matching recharge-state entry, then it saves the gift record.
 * action builds the reward list, scaling the coin item, and shows the rewards to the player.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.gift.Gift;
import com.syralor.blcx.domain.model.game.gift.dao.GiftDao;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.domain.res.res.recharge.entity.GiftResIdByFromId;
import com.syralor.blcx.handler.dayWeekMonthGift.DayWeekMonthGiftData;
import com.syralor.blcx.handler.dayWeekMonthGift.GiftData;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftConstant;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 日/周/月礼包
 */
public class DayWeekMonthGiftRechargeAction extends RechargeAction {

    public final static String type = "gift";

    public DayWeekMonthGiftRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers) {
        super(triggers);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey(Recharge recharge) {
        GoodsRes res = ResCollection.goodsMap.get(recharge.getFromId());
        return res.getKey();
    }

    @Override
    public boolean check(Role role, Recharge recharge, PayChannelRes res) {

        // The role's gift record comes from cache; check and action both read it, and it is
        // persisted through GiftDao.
        Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());

        Map<Integer, Long> byFromId = GiftResIdByFromId.refIdByFromId;
        Long resId = byFromId.get(recharge.getFromId());

        // The bucket is chosen by resource id range; see com.
        DayWeekMonthGiftData dayGift = com(resId, gift);

        boolean common = common(dayGift,resId);
        long now = System.currentTimeMillis();

        // The recharge count grows only when the last counted recharge was on an earlier day, so
        // two buys on one day count once.
        if(common){
            if(!DayWeekMonthGiftService.isTheSameDay(gift.getRechargeTime(),now)){
                gift.setRechargeCount(gift.getRechargeCount() + 1);
                gift.setRechargeTime(now);
                Map<Integer, Integer> rechargeState = gift.getRechargeState();
                // Only the entry keyed by the new count that is still 0 is set to 1. For example,
                // a third counted recharge day opens the entry keyed 3.
                for(Map.Entry<Integer,Integer> e : rechargeState.entrySet()){
                    if(e.getKey()==gift.getRechargeCount() && e.getValue()==0){
                        e.setValue(1);
                    }
                }
            }
            // Saved on every accepted buy, since common has already raised the bucket's buy count.
            GiftDao.instance.update(gift);
        }
        return common;
    }

    /**
     * Returns false if the bucket has no entry for resId or if one more buy would pass the
     * configured limit. Otherwise it raises the buy count and returns true. With a limit of 3, a
     * buy count of 2 becomes 3 and passes, while 3 would become 4 and fails.
     */
    public static boolean common(DayWeekMonthGiftData dayGift,long resId) {
        Map<Long, GiftData> giftData = dayGift.getGiftData();
        if(!giftData.containsKey(resId)){
            return false;
        }
        GiftData data = giftData.get(resId);
        if(data.getBuyCount()+1>ResCollection.dayWeekMonthGiftMap.get(resId).getLimitNum()){
            return false;
        }
        data.setBuyCount(data.getBuyCount()+1);
        return true;
    }

    /**
     * Chooses the day, week or month bucket by the inclusive range resId falls in, checked in that
     * order. An id in none of the ranges gives null.
     */
    public static DayWeekMonthGiftData com(long resId,Gift gift){
        DayWeekMonthGiftData dayGift = null;
        if(resId>= DayWeekMonthGiftConstant.DAY_GIFT.begin && resId<=DayWeekMonthGiftConstant.DAY_GIFT.end){
            dayGift = gift.getDayGift();
        }else if(resId>= DayWeekMonthGiftConstant.WEEK_GIFT.begin && resId<=DayWeekMonthGiftConstant.WEEK_GIFT.end){
            dayGift = gift.getWeekGift();
        }else if(resId>= DayWeekMonthGiftConstant.MONTH_GIFT.begin && resId<=DayWeekMonthGiftConstant.MONTH_GIFT.end){
            dayGift = gift.getMonthGift();
        }
        return dayGift;
    }

    @Override
    public boolean action(Role role, Recharge recharge, PayChannelRes res) {

        Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());

        Map<Integer, Long> byFromId = GiftResIdByFromId.refIdByFromId;
        Long resId = byFromId.get(recharge.getFromId());

        DayWeekMonthGiftData data = com(resId, gift);
        // Per-pack multiplier stored in the bucket's entry for this resource id.
        int multiplyNum = data.getGiftData().get(resId).getMultiplyNum();

        List<ResItem> reward = ResCollection.goodsMap.get(recharge.getFromId()).getReward();
        int chapterNum = DayWeekMonthGiftService.getChapterNum(role);
        ArrayList<ResItem> rewards = new ArrayList<>();
        for(ResItem item : reward){
            if(item.getResId()== RolePropertyConstant.COIN.getId()){
                // Coin amount = multiplyNum × chapter count, for example 5 × 12 gives 60, on a
                // copy, so the shared config items keep their numbers.
                ResItem coin = new ResItem();
                coin.setResId(item.getResId());
                coin.setNumber(multiplyNum*chapterNum);
                coin.setQuality(item.getQuality());
                item = coin;
            }
            // Every non-coin item is added as the same config object.
            rewards.add(item);
        }
        recharge.setRewards(rewards);

        // Sends the built rewards to the player for display.
        ItemService.broRewardShow(role.getId(), rewards);

        return true;
    }
}
