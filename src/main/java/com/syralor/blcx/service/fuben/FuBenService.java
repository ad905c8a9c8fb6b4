/*
 * Manages a role's per-day dungeon records, which are kept in a per-role cache map keyed by
 * resource id. A record is a chapter, gold or daily type. The reset methods rebuild the gold and
 * daily records once per calendar day, using the resource ids picked for today in the shared
 * system data. The result methods record a run's score, and daily runs also unlock reward boxes.
 * Each box's state goes from 0 (locked) to 1 (unlocked by dailyResult) to 2 (claimed by
 * dailyBoxReward). Every change is written through FuBenDao, and most changes also queue a client
 * cache update on the context.
 */
package com.syralor.blcx.service.fuben;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.systemData.SystemData;
import com.syralor.blcx.domain.model.game.systemData.SystemType;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.battle.BattleWaveNumRefRes;
import com.syralor.blcx.domain.res.res.battle.fuBenDailyPlanRes;
import com.syralor.blcx.domain.res.res.battle.fuBenDailyRewardRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.fuben.res.FuBenRes;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuBenService {


    /**
     * Type codes compared against the info type of each cached record.
     */
    public static final int Chapter = 1;

    public static final int Gold = 2;

    public static final int Daily = 3;


    /**
     * Turns one remaining purchase into one extra free entry for today's daily record. It returns
     * false, with nothing changed, when no purchases are left or the cost cannot be paid.
     */
    public static boolean dailyBuyCount(Role role, long resId, GameMessageContext<?> ctx) {
        // The literal 3 is the Daily type code, so this looks up today's daily record.
        FuBen fuBen = typeGetFuBen(role, 3);
        int buyTime = fuBen.getInfo().getBuyTime();
        // A buyTime of zero means the purchase allowance for today is used up.
        if(buyTime == 0){
            return false;
        }
        fuBenDailyPlanRes res = ResCollection.fuBenDailyPlanMap.get(resId);
        ResItem buySpend = res.getBuySpend();
        GoodsService goodsService = new GoodsService(role);
        goodsService.consume(2,buySpend);
        // The counters are changed only after the payment succeeds, so a failed payment leaves
        // buyTime and freeTime as they were.
        if(!goodsService.isResult()){
            return false;
        }
        goodsService.complete(ctx);
        // For example, buyTime 2 and freeTime 0 become buyTime 1 and freeTime 1.
        fuBen.getInfo().setBuyTime(buyTime - 1);
        fuBen.getInfo().setFreeTime(fuBen.getInfo().getFreeTime() + 1);
        FuBenDao.instance.update(fuBen);
        ctx.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));
        return true;
    }

    /**
     * Scans the role's cached records and returns the last one of the given type. For the Daily
     * type, only the record keyed by today's daily resource id counts. If nothing matches, a new
     * empty FuBen is returned.
     */
    public static FuBen typeGetFuBen(Role role,int type){
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        long fuBenResId = systemData.getDataDetail().getTodayFuBenResIdMap().get(BattleType.DAILY.getType());
        Map<Long,FuBen> longFuBenMap = CacheFactory.fuBenCache.get(role.getId());
        FuBen fuBen = new FuBen();
        if(!longFuBenMap.isEmpty()){
            for (Map.Entry<Long, FuBen> entry : longFuBenMap.entrySet()) {
                if(entry.getValue().getInfo().getType() == type){
                    if(type == FuBenService.Daily ){
                        if(fuBenResId == entry.getKey()){
                            fuBen =  entry.getValue();
                        }
                    }else{
                        fuBen =  entry.getValue();
                    }

                }
            }
        }
        return fuBen;
    }


    /**
     * Rebuilds the daily record for today's plan, at most once per calendar day. An existing
     * record for that plan is reused and updated; otherwise a new record is inserted.
     */
    public static void resetDailyFuBen(Role role) {
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        long fuBenResId = systemData.getDataDetail().getTodayFuBenResIdMap().get(BattleType.DAILY.getType());
        fuBenDailyPlanRes planRes = ResCollection.fuBenDailyPlanMap.get(fuBenResId);

        Map<Long,FuBen> longFuBenMap = CacheFactory.fuBenCache.get(role.getId());
        long now = System.currentTimeMillis();
        FuBen fuBen = new FuBen();
        boolean insert = true;
        if(!longFuBenMap.isEmpty()){
            for (Map.Entry<Long, FuBen> entry : longFuBenMap.entrySet()) {
                if(entry.getValue().getInfo().getType() == FuBenService.Daily && fuBenResId == entry.getKey()){
                    long createTime = entry.getValue().getTime();
                    boolean res = CalendarUtils.isTheSameDay(createTime,now);
                    // A record created earlier on the same day is left as it is, so calling this
                    // again on the same day changes nothing.
                    if(res){
                        return;
                    }
                    fuBen =  entry.getValue();
                }
            }
        }
        // A record that was found keeps its database row, so it is updated instead of inserted. A
        // brand-new FuBen has no info yet and takes the insert path.
        if(fuBen.getInfo() != null && longFuBenMap.containsKey(fuBen.getResId())){
            insert = false;
        }
        fuBen.setResId(planRes.getResId());
        fuBen.setRoleId(role.getId());
        fuBen.setTime(now);
        FuBenRes fuBenRes = new FuBenRes();
        // Free and buyable entry counts come from game config each day, so neither carries over
        // from the day before.
        int times = (Integer) ResCollection.gameConfigMap.get("fuBenDailyFree").getValue();
        int fuBenDailyBuy = (int) ResCollection.gameConfigMap.get("fuBenDailyBuy").getValue();
        fuBenRes.setBuyTime(fuBenDailyBuy);
        fuBenRes.setFreeTime(times);
        fuBenRes.setEnterCount(0);
        fuBenRes.setLevel(role.getLv());
        fuBenRes.setBestPoint(0);
        fuBenRes.setResId(planRes.getResId());
        fuBenRes.setType(FuBenService.Daily);

        // Every reward tier that shares the plan's rewardId starts at state 0. dailyResult later
        // moves a tier to 1, and dailyBoxReward moves it to 2.
        Map<Integer,Integer> rewardState = new HashMap<>();
        int rewardId = planRes.getRewardId();
        for (Map.Entry<Integer, fuBenDailyRewardRes> entry : ResCollection.fuBenDailyRewardMap.entrySet()) {
            if(entry.getValue().getRewardId() == rewardId){
                rewardState.put(entry.getValue().getId(),0);
            }
        }
        fuBenRes.setRewardState(rewardState);



        fuBen.setInfo(fuBenRes);
        if(insert){
            FuBenDao.instance.insert(fuBen);
        }else{
            FuBenDao.instance.update(fuBen);
        }
        // The cache is refreshed after the database write, so later lookups by resource id find
        // this record.
        longFuBenMap.put(planRes.getResId(),fuBen);
    }

    /**
     * Same daily-reset pattern as resetDailyFuBen, but for the single gold record. The gold record
     * gets no purchases and no reward boxes.
     */
    public static void resetGoldFuBen(Role role){
        Map<Long,FuBen> fuBenMap = CacheFactory.fuBenCache.get(role.getId());
        FuBen fuBen = new FuBen();
        boolean insert = true;
        long now = System.currentTimeMillis();
        // The gold record is matched by type only, not by today's resource id, so the old record
        // is reused even if today's gold dungeon is different.
        for (Map.Entry<Long, FuBen> entry : fuBenMap.entrySet()) {
            if(entry.getValue().getInfo().getType() == FuBenService.Gold){

                long createTime = entry.getValue().getTime();
                boolean res = CalendarUtils.isTheSameDay(createTime,now);
                if(res){
                    return;
                }
                fuBen = entry.getValue();
            }
        }
        // As in the daily reset, a record that was found is updated rather than inserted.
        if(fuBen.getInfo() != null){
            insert = false;
        }
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        long goldFuBenResId = systemData.getDataDetail().getTodayFuBenResIdMap().get(BattleType.GOLD.getType());
        fuBen.setResId(goldFuBenResId);
        fuBen.setTime(now);
        fuBen.setRoleId(role.getId());
        FuBenRes fuBenRes = new FuBenRes();
        int times = (Integer) ResCollection.gameConfigMap.get("fuBenGoldFree").getValue();
        fuBenRes.setBuyTime(0);
        fuBenRes.setFreeTime(times);
        fuBenRes.setEnterCount(0);
        fuBenRes.setLevel(role.getLv());
        fuBenRes.setResId(fuBen.getResId());
        fuBenRes.setBestPoint(0);
        fuBenRes.setType(Gold);
        fuBen.setInfo(fuBenRes);
        if(insert){
            FuBenDao.instance.insert(fuBen);
        }else{
            FuBenDao.instance.update(fuBen);
        }
        fuBenMap.put(fuBen.getResId(), fuBen);
    }


    /**
     * Records a gold run's score and returns isNew and bestPoint for the client. isNew is 1 only
     * when there was no earlier score and this run scored. For example, best 0 with point 50 gives
     * isNew 1 and bestPoint 50. Best 80 with point 50 gives isNew 0 and bestPoint 80.
     */
    public static Map<String,Integer> goldResult(Role role,long fubenResId,int point){
        FuBen fuBen = CacheFactory.fuBenCache.get(role.getId()).get(fubenResId);
        Map<String,Integer> args = new HashMap<>();
        int bestPoint = fuBen.getInfo().getBestPoint();
        if(bestPoint == 0 && point != 0){
            args.put("isNew",1);
        }else{
            args.put("isNew",0);
        }
        if(bestPoint < point){
            fuBen.getInfo().setBestPoint(point);
            args.put("bestPoint",point);
        }else{
            args.put("bestPoint",bestPoint);
        }
        FuBenDao.instance.update(fuBen);
        return args;
    }

    /**
     * Scores a daily run, unlocks the reward boxes the run earned, and updates the best score the
     * same way goldResult does.
     */
    public static Map<String,Integer> dailyResult(Role role, long fubenResId, int point, GameMessageContext<?> ctx) {
        int boss = 0;
        fuBenDailyPlanRes res = ResCollection.fuBenDailyPlanMap.get(fubenResId);
        // plan -> fuBen ref -> wave ref -> wave plan -> wave ids
        List<Integer> waveIdList = ResCollection.battleWavePlanRefMap.get(ResCollection.battleWaveRefMap.get(ResCollection.fuBenRefMap.get(res
                .getFuben()).getWaveId()).getWavePlanId()).getWaveId();
        // boss counts how many of this dungeon's waves have a point threshold below the run's
        // score. For example, thresholds 100, 200 and 300 with a score of 250 give boss = 2.
        for (Map.Entry<Integer, BattleWaveNumRefRes> entry : ResCollection.battleWaveNumRefMap.entrySet()) {
            if(waveIdList.contains(entry.getKey())){
                if(entry.getValue().getPoint() < point){
                    boss++;
                }
            }
        }
        FuBen fuBen = CacheFactory.fuBenCache.get(role.getId()).get(fubenResId);

        Map<Integer,Integer> rewardState = fuBen.getInfo().getRewardState();

        for (Map.Entry<Integer, Integer> entry : rewardState.entrySet()) {
            fuBenDailyRewardRes res1 = ResCollection.fuBenDailyRewardMap.get(entry.getKey());
            int i = res1.getBoxType();
            // A box with boxType n needs at least n+1 waves passed. With boss = 2, boxes of type 0
            // and 1 unlock. Only locked boxes (state 0) change, so a box already claimed (state 2)
            // is never moved back to 1.
            if(boss >= i+1){
                if(entry.getValue() == 0){
                    entry.setValue(1);
                }
            }
        }

        Map<String,Integer> args = new HashMap<>();
        int bestPoint = fuBen.getInfo().getBestPoint();
        if(bestPoint == 0 && point != 0){
            args.put("isNew",1);
        }else{
            args.put("isNew",0);
        }
        if(bestPoint < point){
            fuBen.getInfo().setBestPoint(point);
            args.put("bestPoint",point);
        }else{
            args.put("bestPoint",bestPoint);
        }
        FuBenDao.instance.update(fuBen);

        ctx.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));

        return  args;
    }

    /**
     * Claims one unlocked reward box from today's daily record and grants its items. It returns
     * the granted goods, or null when the box is unknown, not yet unlocked, already claimed, or
     * cannot be granted.
     */
    public static List<CmdGameInfo.CmdGoods> dailyBoxReward(Role role, int resId, GameMessageContext<?> ctx) {
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        long fuBenResId = systemData.getDataDetail().getTodayFuBenResIdMap().get(BattleType.DAILY.getType());

        Map<Long,FuBen> fuBenMap = CacheFactory.fuBenCache.get(role.getId());
        FuBen fuBen = new FuBen();
        for (Map.Entry<Long, FuBen> entry : fuBenMap.entrySet()) {
            // The literal 3 is the Daily type code. The loop stops at the first daily record keyed
            // by today's resource id.
            if(entry.getValue().getInfo().getType() == 3 && entry.getKey() == fuBenResId){
                fuBen = entry.getValue();
                break;
            }
        }

        Map<Integer,Integer> rewardState = fuBen.getInfo().getRewardState();
        int resState =  0;
        if(rewardState.containsKey(resId)){
            resState = rewardState.get(resId);
            // The box is marked claimed before the items are granted. This means it cannot be
            // claimed twice while the grant is in progress.
            if(resState == 1){
                rewardState.put(resId,2);
            }else{
                return null;
            }

        }else{
            return null;
        }
        fuBenDailyRewardRes res = ResCollection.fuBenDailyRewardMap.get(resId);
        List<ResItem> reward = res.getReward();
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1,reward);
        // The goods list is read before complete(ctx) is called. The save, the log entry and the
        // client update happen only when the grant succeeds.
        if(goodsService.isResult()){
            List<CmdGameInfo.CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            goodsService.complete(ctx);
            FuBenDao.instance.update(fuBen);
            LogCollection.fuBen(role.getId(),3,resId,System.currentTimeMillis());
            ctx.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));
            return cmdGoodsList;
        }
        // If the grant fails, the box goes back to its earlier state (1), so it can be claimed
        // again later.
        rewardState.put(resId,resState);
        return null;
    }

    /**
     * Lists the role's records for the client. Daily records from plans other than today's are
     * left out; every other type is always included.
     */
    public static List<FuBen> getFuBenList(long roleId) {
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        long fuBenResId = systemData.getDataDetail().getTodayFuBenResIdMap().get(BattleType.DAILY.getType());
        List<FuBen> fuBenList = new ArrayList<>();

        Map<Long,FuBen> longFuBenMap =  CacheFactory.fuBenCache.get(roleId);
        for (FuBen fuBen : longFuBenMap.values()) {
            if(fuBen.getInfo().getType() == FuBenService.Daily && fuBen.getResId() != fuBenResId){
                continue;
            }
            fuBenList.add(fuBen);
        }
        return fuBenList;
    }


}
