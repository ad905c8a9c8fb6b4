/*
 * Rolls and sells a per-role daily shop for mall id 2. randomItems restocks once per calendar day.
 * For each shop slot it picks one weighted reward from the reward groups listed for that slot,
 * then rolls a weighted discount and stores the rounded-up price. Each slot is kept as a JSON
 * string in the role's mall content set, which is then saved through the DAO and put back in the
 * role-mall cache. buyItem finds a slot in that set by planId, checks the buy limit, charges the
 * stored price, grants the reward, rewrites the slot JSON with the new count and fires a purchase
 * event.
 */
package com.syralor.blcx.service.mall;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.DailyShopDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.WeightRandom;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.DailyShopBuyEvent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MallDailyShopService {

    /**
     * Delegates with a null message context.
     */
    public static void randomItems(Role role, long mallId) {
        randomItems(role, mallId, null);
    }
        
    public static void randomItems(Role role, long mallId, GameMessageContext<?> context) {
        // Only mall id 2 is restocked; any other id returns with nothing changed.
        if (mallId != 2L) {
            return;
        }
        // 校验自然日
        Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
        RoleMall roleMall = map.get(mallId);
        // If the stored refresh time falls on the same day as now, today's stock is kept as is.
        if (CalendarUtils.isTheSameDay(roleMall.getTime(), System.currentTimeMillis())) {
            return;
        }
        Set<String> set = roleMall.getContent();
        // A fresh set is filled, so setContent below replaces every earlier slot entry instead of
        // adding to it.
        set = new HashSet<>();
        Map<Long, List<MallDailyShopRewardRes>> needRandomMap = new HashMap<>();
        Map<Long, MallDailyShopRewardRes> randomMap = new HashMap<>();
        // 组合需要随机更新的道具
        for (Map.Entry<Long, MallDailyShopRes> entry : ResCollection.mallDailyShopMap.entrySet()) {
            List<Long> contentIds = entry.getValue().getContentIds();

            List<MallDailyShopRewardRes> list = new ArrayList<>();
            for (Map.Entry<Long, MallDailyShopRewardRes> reward : ResCollection.mallDailyShopRewardMap.entrySet()) {
                // A reward goes into a slot's candidate list when its group id is among that
                // slot's content ids, so one reward can be a candidate for several slots.
                if (contentIds.contains(reward.getValue().getGroupId())) {
                    list.add(reward.getValue());
                }
            }
            needRandomMap.put(entry.getKey(), list);
        }
        // 开始随机奖励道具
        Random random = new Random();
        for (Map.Entry<Long, List<MallDailyShopRewardRes>> entry : needRandomMap.entrySet()) {
            // Picks one candidate per slot, weighted by getWeight, through randomRes.
            MallDailyShopRewardRes res = randomRes(entry.getValue(), 2);
            randomMap.put(entry.getKey(), res);
        }
        // 开始随机折扣
        for (Map.Entry<Long, MallDailyShopRewardRes> entry : randomMap.entrySet()) {
            Long key = entry.getKey();
            // Each discount row holds the multiplier at index 0 and its weight at index 1; an
            // empty table gives a multiplier of 1.0, which means full price.
            List<List<Float>> rate = ResCollection.mallDailyShopDiscountMap.get((long) entry.getValue().getDiscountId()).getRate();
            List<Float> list = new ArrayList<>();
            if (rate.size() == 0) {
                list.add(0, 1.0f);
            } else {
                list = getRandom(rate, 2);
            }
            Float discount = list.get(0);
            // 折扣后价格
            BigInteger original = entry.getValue().getPay().get(0).getNumber();
            // Only the first pay entry is priced. For example, a cost of 99 with discount 0.5
            // gives 49.5, which Math.ceil turns into the stored string "50.0".
            float finalNumber = original.floatValue() * discount;

            DailyShopDetail dailyShopDetail = new DailyShopDetail();
            dailyShopDetail.setResId(key);
            dailyShopDetail.setRewardId(entry.getValue().getId());
            dailyShopDetail.setBuyCount(0);
            dailyShopDetail.setAdTime(0);
            dailyShopDetail.setOriginal(original.toString());
            dailyShopDetail.setDiscount(String.valueOf(discount));
            dailyShopDetail.setFinalNumber(String.valueOf(Math.ceil(finalNumber)));
            try {
                // If serialization fails, that slot is left out of today's set.
                String json = JsonHelper.toJson(dailyShopDetail);
                set.add(json);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        roleMall.setContent(set);
        roleMall.setTime(System.currentTimeMillis());
        RoleMallDao.instance.update(roleMall);
        map.put(roleMall.getResId(), roleMall);
    }

    /**
     * Returns the granted goods, or null when the buy limit is reached or the charge or grant
     * fails.
     */
    public static List<CmdGameInfo.CmdGoods> buyItem(Role role, long mallId, long planId, int isAd, GameMessageContext<?> context) {
        List<CmdGameInfo.CmdGoods> cmdGoodsList = new ArrayList<>();
        Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
        RoleMall roleMall = map.get(mallId);
        DailyShopDetail detail = new DailyShopDetail();
        String oldString = null;
        // 搜索角色身上商品
        for (String string : roleMall.getContent()) {
            try {
                DailyShopDetail dailyShopDetail = JsonHelper.readValue(string, DailyShopDetail.class);
                if (dailyShopDetail.getResId() == planId) {
                    detail = dailyShopDetail;
                    oldString = string;
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        // 购买超出限制处理
        int buyLimitNum = ResCollection.mallDailyShopMap.get(planId).getBuyLimitNum();
        // Example: with a limit of 3 and 3 buys so far, 4 > 3 returns null before anything is
        // charged.
        if (detail.getBuyCount() + 1 > buyLimitNum) {
            return null;
        }
        long rewardId = detail.getRewardId();
        MallDailyShopRewardRes res = ResCollection.mallDailyShopRewardMap.get(rewardId);
        GoodsService goodsService = new GoodsService(role);
        // 消耗
        List<ResItem> pay = res.getPay();
        String finalNumber = detail.getFinalNumber();
        // The charge uses the resource id and quality of the first pay entry but the price fixed
        // at roll time, so later config edits don't change today's price.
        ResItem payItem = new ResItem();
        payItem.setResId(pay.get(0).getResId());
        payItem.setNumber(finalNumber);
        payItem.setQuality(pay.get(0).getQuality());
        goodsService.consume(2, payItem);
        // If the charge fails, the method returns before any reward is granted or the slot entry
        // is touched.
        if (!goodsService.isResult()) {
            return null;
        }
        // 获得物品
        List<ResItem> reward = res.getReward();
        goodsService.gain(1, reward);
        if (goodsService.isResult()) {
            // complete is called only after both the charge and the grant have succeeded.
            goodsService.complete(context);
        } else {
            return null;
        }
        CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
        for (ResItem resItem : reward) {
            builder.setResId(resItem.getResId());
            builder.setNumber(resItem.getNumber().toString());
            builder.setQuality(resItem.getQuality());
            cmdGoodsList.add(builder.build());
        }
        // 更新购买数量
        roleMall.getContent().remove(oldString);
        detail.setBuyCount(detail.getBuyCount() + 1);
        // An ad purchase, isAd == 1, also stamps adTime with the current millis; the buy count
        // goes up in both cases.
        if (isAd == 1) {
            detail.setAdTime(System.currentTimeMillis());
        }
        try {
            roleMall.getContent().add(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        RoleMallDao.instance.update(roleMall);
        map.put(roleMall.getResId(), roleMall);
        if (cmdGoodsList != null) {
            // The purchase event carries only the role id and is sent after the mall has been
            // saved.
            DailyShopBuyEvent event = new DailyShopBuyEvent(role.getId());
            EventDispatcher.getInstance().dispatch(event);
        }
        return cmdGoodsList;
    }

    /**
     * Weights each row by its element at index 1 and returns the whole chosen row, whose index 0
     * the caller reads as the discount.
     */
    public static List<Float> getRandom(List<List<Float>> randomList, int boxType) {
        List<WeightRandom.ItemWithWeight<List<Float>>> weightList = new ArrayList<>();
        for (List<Float> res : randomList) {
            WeightRandom.ItemWithWeight<List<Float>> random = new WeightRandom.ItemWithWeight<>(res, res.get(1));
            weightList.add(random);
        }
        WeightRandom<List<Float>> weightRandom = new WeightRandom<>(weightList);
        List<Float> choose = weightRandom.choose(boxType);
        return choose;
    }

    /**
     * Each reward entry is weighted by its configured weight; boxType is passed unchanged to
     * WeightRandom.choose.
     */
    public static MallDailyShopRewardRes randomRes(List<MallDailyShopRewardRes> randomList, int boxType) {
        List<WeightRandom.ItemWithWeight<MallDailyShopRewardRes>> weightList = new ArrayList<>();
        for (MallDailyShopRewardRes res : randomList) {
            WeightRandom.ItemWithWeight<MallDailyShopRewardRes> random = new WeightRandom.ItemWithWeight<>(res, res.getWeight());
            weightList.add(random);
        }
        WeightRandom<MallDailyShopRewardRes> weightRandom = new WeightRandom<>(weightList);
        MallDailyShopRewardRes choose = weightRandom.choose(boxType);
        return choose;
    }
}
