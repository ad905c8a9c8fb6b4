/*
 * Grants daily sign-in rewards, plus cumulative rewards for every second signed day, all kept on
 * the role's cached EveryDaySign record. sign advances the signed-day count once per calendar day,
 * pays that day's gift from a repeating cycle and marks even days as claimable in rewardState.
 * getInfo lists the cumulative tiers of the current ten-day block and adds any missing days with
 * state 0. getReward pays a day whose state is 1, provided the entry two days earlier is 2 when it
 * exists, and then records that day as the last one claimed. Every change is written back through
 * EveryDaySignDao.
 */
package com.syralor.blcx.service.everyDaySign;

import com.syralor.blcx.cmd.CmdEveryDaySignInfo;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;
import com.syralor.blcx.domain.model.game.everyDaySign.dao.EveryDaySignDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.sign.EveryDaySignInCountGiftRes;
import com.syralor.blcx.domain.res.res.sign.entity.EveryDaySignRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EveryDaySignService {

    public static List<ResItem> sign(Role role, GameMessageContext<?> ctx) {
        //数据准备
        EveryDaySign daySign = CacheFactory.everyDaySign.get(role.getId());
        long now = System.currentTimeMillis();
        // A second call on the same calendar day returns null and changes nothing, which tells the
        // caller the role has already signed today.
        boolean res = CalendarUtils.isTheSameDay(daySign.getSignTime(), now);
        if (res) {
            return null;
        }

        // The count and time are set on the cached record before the goods are granted, and they
        // are only persisted by the update at the end of the method.
        int day = daySign.getSignDays() + 1;
        daySign.setSignDays(day);
        daySign.setSignTime(now);
        int size = ResCollection.everyDaySignInDayGiftMap.size();
        int index = 0;
        // Wraps the running day count into the 1-based keys of the daily gift map: with 7 gifts,
        // day 15 becomes 8 and then 1, while day 14 stays 7.
        if (day > size) {
            index = day - size;
            while (index > size) {
                index = index - size;
            }
        } else {
            index = day;
        }

        //签到日礼包
        List<ResItem> resItems = ResCollection.everyDaySignInDayGiftMap.get(index).getReward();
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, resItems);
        // When the grant fails, null is returned and the DAO update below is skipped.
        if (!goodsService.isResult()) {
            return null;
        }
        goodsService.complete(ctx);

        //累计签到
        if (day % 2 == 0) {
            daySign.getRewardState().put(day, 1);
        }

        //保存
        EveryDaySignDao.instance.update(daySign);
        //返回
        return resItems;
    }

    public static List<CmdEveryDaySignInfo.EveryDaySignInReward> getInfo(Role role) {
        boolean isNew = false;
        List<CmdEveryDaySignInfo.EveryDaySignInReward> list = new ArrayList<>();
        EveryDaySign daySign = CacheFactory.everyDaySign.get(role.getId());
        // rewardDay is the last day claimed through getReward, so the listed block follows it:
        // after day 14 is claimed, round is 1 and the keys are 12, 14, 16, 18 and 20 for gift keys
        // 1 to 5.
        int day = daySign.getRewardDay();
        int round = day / 10;
        for (Map.Entry<Integer, EveryDaySignInCountGiftRes> entry : ResCollection.everyDaySignInCountGiftMap.entrySet()) {
            int key = entry.getKey() * 2 + (day / 10) * 10;
            // A missing day is stored as 0 (not reached), and the record is saved once after the
            // loop, only if at least one day was added.
            if (!daySign.getRewardState().containsKey(key)) {
                daySign.getRewardState().put(key, 0);
                isNew = true;
            }
            CmdEveryDaySignInfo.EveryDaySignInReward.Builder builder = CmdEveryDaySignInfo.EveryDaySignInReward.newBuilder();
            builder.setDay(key);
            builder.setState(daySign.getRewardState().get(key));
            // 先算出位置
            int index = 0;
            int size = entry.getValue().getGift().size();
            // Picks the 0-based gift tier as round modulo the list size, so round 4 with 3 tiers
            // gives 1. round is reduced in place, so later entries start from the reduced value.
            if (round >= size) {
                while (round >= size) {
                    round = round - size;
                }
                index = round;
            } else {
                index = round;
            }
            List<ResItem> reward = entry.getValue().getGift().get(index).getReward();
            for (ResItem resItem : reward) {
                CmdGameInfo.CmdGoods.Builder goodsBuild = CmdGameInfo.CmdGoods.newBuilder();
                goodsBuild.setResId(resItem.getResId());
                goodsBuild.setQuality(resItem.getQuality());
                goodsBuild.setNumber(resItem.getNumber().toString());
                builder.addTlCmdGoods(goodsBuild.build());
            }
            list.add(builder.build());
        }
        if (isNew) {
            EveryDaySignDao.instance.update(daySign);
        }
        return list;
    }

    public static List<CmdGameInfo.CmdGoods> getReward(Role role, int day, GameMessageContext<?> ctx) {
        List<CmdGameInfo.CmdGoods> list = new ArrayList<>();
        EveryDaySign daySign = CacheFactory.everyDaySign.get(role.getId());
        Map<Integer, Integer> rewardState = daySign.getRewardState();
        // 判断天数是否存在
        if (!rewardState.containsKey(day)) {
            return null;
        }
        // 判断一个天数前面的天数是否已经领取
        if (rewardState.containsKey(day - 2) && rewardState.get(day - 2) != 2) {
            return null;
        }
        // 判断本身为是否可领取
        if (rewardState.get(day) != 1) {
            return null;
        }

        // Maps a day to its gift key by its position within its ten-day block: day 14 gives 4 / 2
        // = 2, and multiples of ten give 0, which uses key 5.
        int index = (day - (day / 10) * 10) / 2;
        if (index == 0) {
            // 如果为零，就把它设置为第十轮，取第十轮的奖励 day=20
            index = 5;
        }
        // Tiers are 1-based here, unlike the 0-based index in getInfo, and wrap by the gift list
        // size, e.g. day 34 gives round 4, with 3 tiers round 1; day 10 (slot 5) still belongs to round 1.
        int round = ((day - 1) / 10) + 1;
        int size = ResCollection.everyDaySignInCountGiftMap.get(index).getGift().size();
        if (round > size) {
            while (round > size) {
                round = round - size;
            }
        }

        List<ResItem> resItems = new ArrayList<>();
        // Gift entries are matched by their round field, not by list position. With no match,
        // resItems stays empty and an empty grant is attempted.
        for (EveryDaySignRewardRes res : ResCollection.everyDaySignInCountGiftMap.get(index).getGift()) {
            if (res.getRound() == round) {
                resItems = res.getReward();
                break;
            }
        }

        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, resItems);
        if (!goodsService.isResult()) {
            return null;
        }
        goodsService.complete(ctx);

        // State 2 and rewardDay are set only after a successful grant. rewardDay moves getInfo's
        // block forward, so claiming day 20 shifts it to 22..30.
        rewardState.put(day, 2);
        daySign.setRewardDay(day);
        for (ResItem resItem : resItems) {
            CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
            builder.setResId(resItem.getResId());
            builder.setNumber(resItem.getNumber().toString());
            builder.setQuality(resItem.getQuality());
            list.add(builder.build());
        }

        EveryDaySignDao.instance.update(daySign);

        return list;
    }

}
