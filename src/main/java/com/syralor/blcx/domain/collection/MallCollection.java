/*
 * Sets up a role's mall records and builds the starting JSON content for each mall type. mallInit
 * walks every mall module in the resource table. It creates and persists a RoleMall for any module
 * the role lacks, with content taken from initContent. It then runs four per-mall service
 * refreshes for every module, old or new. initContent picks the resource table by mall id and
 * turns each entry into a zeroed detail object serialized as JSON.
 */
package com.syralor.blcx.domain.collection;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChargeDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.CoinDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.DailyShopDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.LuckDrawDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.SEquipDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRes;
import com.syralor.blcx.domain.res.res.recharge.MallChapterGiftRes;
import com.syralor.blcx.domain.res.res.recharge.MallChargeRes;
import com.syralor.blcx.domain.res.res.recharge.MallCoinRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRes;
import com.syralor.blcx.domain.res.res.recharge.MallModuleRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRes;
import com.syralor.blcx.service.mall.MallCoinService;
import com.syralor.blcx.service.mall.MallDailyShopService;
import com.syralor.blcx.service.mall.MallLuckDrawService;
import com.syralor.blcx.service.mall.MallSEquipService;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MallCollection {
    /**
     * These ids are compared against module resource ids in initContent, so they must match the
     * ids in the mall module table.
     */
    public static final long ChapterGift = 1;
    public static final long DailyShop = 2;
    public static final long LimitSEquip = 3;
    public static final long SEquip = 4;
    public static final long LuckDraw = 5;
    public static final long Recharge = 6;
    public static final long Coin = 7;

    /**
     * This requires roleMallCache to return a non-null map for the role, because containsKey is
     * called on it without a check.
     */
    public static void mallInit(Role role) {
        for (Map.Entry<Integer, MallModuleRes> entry : ResCollection.mallModuleMap.entrySet()){
            Map<Long,RoleMall> mallMap = CacheFactory.roleMallCache.get(role.getId());
            // The int id is widened to a Long key, and the same key type is used for put. An
            // Integer key would never match the Long keys in the map.
            Long mallId = (long)entry.getValue().getId();
            if(!mallMap.containsKey(mallId)){
                RoleMall roleMall = new RoleMall();
                roleMall.setResId(mallId);
                roleMall.setRoleId(role.getId());
                roleMall.setContent(initContent(role, mallId));
                // A time of 0 marks a freshly created mall record. Content comes from initContent,
                // so an id that no branch there handles gets an empty set.
                roleMall.setTime(0);
                mallMap.put((long) entry.getValue().getId(),roleMall);
                // Only new records are inserted here. Records that already exist are neither
                // rebuilt nor rewritten, even if the resource tables have gained entries since.
                RoleMallDao.instance.insert(roleMall);
            }
            // These calls run for every module on each mallInit, not only for newly created
            // records. Each receives the mallId of the current module.
            MallDailyShopService.randomItems(role, mallId);
            MallSEquipService.resetBuyCount(role, mallId);
            MallLuckDrawService.resetBuyCount(role, mallId);
            MallCoinService.resetMallCoin(role, mallId);
        }
    }

    /**
     * This returns a set of JSON strings with one string per resource entry of the table that
     * matches mallId. An id outside 1 to 7 returns an empty set. An entry that fails to serialize
     * is printed and left out, so the set can hold fewer strings than the table has entries.
     */
    public static Set<String> initContent(Role role, long mallId){
        Set<String> set = new HashSet<>();
        if (mallId == ChapterGift){
            for (Map.Entry<Long, MallChapterGiftRes> entry : ResCollection.mallChapterGiftMap.entrySet()){
                ChapterGiftDetail detail = new ChapterGiftDetail();
                detail.setResId(entry.getKey());
                detail.setState(0);
                try {
                    String json = JsonHelper.toJson(detail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mallId == DailyShop){
            for (Map.Entry<Long, MallDailyShopRes> entry : ResCollection.mallDailyShopMap.entrySet()){
                DailyShopDetail dailyShopDetail = new DailyShopDetail();
                dailyShopDetail.setResId(entry.getKey());
                dailyShopDetail.setRewardId(0);
                dailyShopDetail.setBuyCount(0);
                dailyShopDetail.setAdTime(0);
                dailyShopDetail.setDiscount("0");
                dailyShopDetail.setOriginal("0");
                dailyShopDetail.setFinalNumber("0");
                try {
                    String json = JsonHelper.toJson(dailyShopDetail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Limited and regular equipment malls share the same equipment resource table, so both
        // start with identical content.
        if (mallId == LimitSEquip || mallId == SEquip){
            for (Map.Entry<Long, SEquipRes> entry : ResCollection.sEquipMap.entrySet()){
                SEquipDetail detail = new SEquipDetail();
                detail.setResId(entry.getKey());
                detail.setBuyCount(0);
                detail.setBigPrizeCount(0);
                detail.setUltimatePrizeCount(0);
                try {
                    String json = JsonHelper.toJson(detail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mallId == LuckDraw){
            // firstDraw starts true, while every counter and timer starts at zero.
            for (Map.Entry<Long, LuckDrawRes> entry : ResCollection.luckDrawMap.entrySet()){
                LuckDrawDetail detail = new LuckDrawDetail();
                detail.setResId(entry.getKey());
                detail.setBigPrizeCount(0);
                detail.setBuyCount(0);
                detail.setFreeTime(0);
                detail.setFirstDraw(true);
                try {
                    String json = JsonHelper.toJson(detail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mallId == Recharge){
            // Charge entries are keyed by Integer and stored as chargeId rather than resId, unlike
            // the other detail types.
            for (Map.Entry<Integer, MallChargeRes> entry : ResCollection.mallChargeMap.entrySet()){
                ChargeDetail chargeDetail = new ChargeDetail();
                chargeDetail.setChargeId(entry.getKey());
                chargeDetail.setState(0);
                try {
                    String json = JsonHelper.toJson(chargeDetail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        if(mallId == Coin){
            for (Map.Entry<Long, MallCoinRes> entry : ResCollection.mallCoinMap.entrySet()){
                CoinDetail coinDetail = new CoinDetail();
                coinDetail.setResId(entry.getKey());
                coinDetail.setBuyCount(0);
                // freeTime is set with a long literal, while the luck draw detail above uses 0.
                coinDetail.setFreeTime(0L);
                try {
                    String json = JsonHelper.toJson(coinDetail);
                    set.add(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (set.size() < 0){
            return null;
        }else {
            return set;
        }
    }
}
