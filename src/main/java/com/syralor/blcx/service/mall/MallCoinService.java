/*
 * Handles the coin shop of mall 7 for a role: buying a coin package and the daily reset of its
 * purchase state. Both methods rebuild the cached RoleMall's per-package CoinDetail records
 * through RoleMallCoin, re-serialise every record to JSON into a fresh set that replaces the mall
 * content, and persist it with RoleMallDao. A purchase settles goods through GoodsService first
 * and only touches the stored records once consumption and gain both succeed.
 */
package com.syralor.blcx.service.mall;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallCoin;
import com.syralor.blcx.domain.model.game.roleMall.detail.CoinDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MallCoinRes;
import com.syralor.blcx.domain.res.res.recharge.MallCoinRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.ItemService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MallCoinService {

    /**
     * Returns true only when the cost is taken, every box resolves and the rewards are granted;
     * any earlier failure returns false before the stored counters change.
     */
    public static boolean buy(Role role, Long mallId, Long resId, int type, GameMessageContext<?> context) {
        Map<Long, RoleMall> roleMallMap = CacheFactory.roleMallCache.get(role.getId());
        RoleMall roleMall = roleMallMap.get(mallId);
        if(mallId != 7L) {
            return false;
        }
        List<ResItem> consume = new ArrayList<>();
        List<Long> rewardId = new ArrayList<>();
        // The package's content ids pick the applicable reward rows; each matching row adds its
        // pay items to the cost and its box id to the boxes to open.
        List<Long> ids = ResCollection.mallCoinMap.get(resId).getContentIds();
        for(Map.Entry<Long,MallCoinRewardRes> entry:ResCollection.mallCoinRewardMap.entrySet()){
            if(ids.contains(entry.getValue().getResId())) {
                // Only type 1 adds a price; any other type leaves consume empty, so that purchase
                // costs nothing.
                if (type == 1) {//是否免费
                    consume.addAll(entry.getValue().getPay());
                }
                rewardId.add(Long.valueOf(entry.getValue().getBoxId()));
            }
        }
        GoodsService goodsService = new GoodsService(role);
        goodsService.consume(2, consume);
        if (!goodsService.isResult()){
            return false;
        }
        List<ResItem> list = new ArrayList<>();
        // hangingCoinBox receives the list built so far and returns the extended list, so rewards
        // of all boxes accumulate; a null result makes the purchase return false.
        for(Long id: rewardId){
            list = ItemService.hangingCoinBox(list, id, role);
            if(list == null){
                return false;
            }
        }
        goodsService.gain(1, list);
        if (goodsService.isResult()) {
            goodsService.complete(context);
        } else {
            return false;
        }
        List<CoinDetail> data = new RoleMallCoin(roleMall).data;
        Set<String> set = new HashSet<>();
        for(CoinDetail datum: data){
            // Only the bought package's record gets its buy count raised, and type 0 also stamps
            // now as its free time; every record is still re-serialised so the new set keeps all
            // packages.
            if(datum.getResId() == resId) {
                datum.setBuyCount(datum.getBuyCount() + 1);
                if(type == 0){
                    datum.setFreeTime(System.currentTimeMillis());
                }
            }
            try {
                set.add(JsonHelper.toJson(datum));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        roleMall.setContent(set);
        RoleMallDao.instance.update(roleMall);
        ItemService.broRewardShow(role.getId(), list);
        return true;
    }

    /**
     * Runs at most once per calendar day: the stored mall time is compared with now and, once the
     * day has changed, set to now.
     */
    public static void resetMallCoin(Role role, long mallId){
        if(mallId == 7L) {
            Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
            RoleMall roleMall = map.get(mallId);
            long now = System.currentTimeMillis();
            if (CalendarUtils.isTheSameDay(roleMall.getTime(), now)) {
                return;
            }
            List<CoinDetail> data = new RoleMallCoin(roleMall).data;
            Set<String> set = new HashSet<>();
            for(CoinDetail datum: data){
                MallCoinRes mallCoinRes = ResCollection.mallCoinMap.get(datum.getResId());
                // Packages whose isFirstFree is 0 get free time and buy count cleared; other
                // packages keep their counters across days.
                if(mallCoinRes.getIsFirstFree() == 0){
                    datum.setFreeTime(0L);
                    datum.setBuyCount(0);
                }
                try {
                    set.add(JsonHelper.toJson(datum));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            roleMall.setTime(now);
            roleMall.setContent(set);
            RoleMallDao.instance.update(roleMall);
        }
    }
}
