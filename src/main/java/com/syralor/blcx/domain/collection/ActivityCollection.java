/*
 * Creates each role's missing activity records and builds their starting progress state as JSON.
 * createActivity walks every configured open activity. For each one whose ref id is not yet in the
 * role's cached activity map, it builds a RoleActivity, fills its content through initContent,
 * stores it in the cache and inserts it through the DAO. initContent picks the activity kind by
 * comparing the id with the constants below. Where the kind needs one, it reads the activity's
 * plan from the resource tables, then serializes a freshly built detail object.
 */
package com.syralor.blcx.domain.collection;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ActTaskDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ConsumeGiftDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.DailyRechargeDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MoneyDrawDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MoneyDrawGearDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MysteriousStoreDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysQuestOfDay;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.domain.res.res.activity.DailyRechargePlanRes;
import com.syralor.blcx.domain.res.res.activity.MoneyDrawRewardRes;
import com.syralor.blcx.domain.res.res.activity.MysteriousStorePlanRes;
import com.syralor.blcx.domain.res.res.activity.entity.SevenPlanGiftRes;
import com.syralor.blcx.service.system.CommonState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityCollection {
    /**
     * These ids are compared with the ref id of an open-activity resource in initContent, and each
     * id that has a branch there gets its own starting content.
     */
    public static final long SevenDay = 1001001;//七天活动
    public static final long RechargeDay = 1001002;//每日充值活动
    public static final long NewPlayerSign = 1001003;//新手签到
    public static final long MoneyDraw = 1001004;
    public static final long DayRecharge = 1001005;//每日充值
    public static final long MysteriousStore = 1001006;//神秘商店
    public static final long ConsumeGift = 1001007;

    /**
     * Calling this again for the same role only adds activities configured since the last call,
     * because ref ids already in the cache map are skipped; existing records and their progress
     * are left untouched.
     */
    public static void createActivity(Role role){
        Map<Long,RoleActivity> roleActivities = CacheFactory.roleActivityCache.get(role.getId());
        for(Map.Entry<Long, ActivityOpenRes> entry : ResCollection.activityOpen.entrySet()){
            ActivityOpenRes activityOpenRes = entry.getValue();
            // The cache map is keyed by the same ref id that is stored as resId, so this check is
            // what stops a second record for one activity.
            if(!roleActivities.containsKey(activityOpenRes.getRefId())){
                RoleActivity roleActivity = new RoleActivity();
                roleActivity.setRoleId(role.getId());
                roleActivity.setResId(activityOpenRes.getRefId());
                roleActivity.setActivityType(activityOpenRes.getType());
                roleActivity.setTime(System.currentTimeMillis());
                roleActivity.setContent(initContent(role,roleActivity.getResId()));
                // The record goes both into the cache, which the check above reads on later calls,
                // and into the database.
                roleActivities.put(roleActivity.getResId(),roleActivity);
                RoleActivityDao.instance.insert(roleActivity);
            }
        }
    }

    /**
     * Each branch returns as soon as serialization succeeds. If serialization throws, the stack
     * trace is printed and control falls through to the later checks, none of which match the same
     * id, so the method returns null. Ids with no branch, such as RechargeDay, also get null
     * content.
     */
    public static String initContent(Role role,long id){
        if(id == NewPlayerSign){
            NewPlayerSignDetail newPlayerSignDetail = new NewPlayerSignDetail();
            Map<Integer,Integer> reward = new HashMap<>();
            newPlayerSignDetail.setDay(0);
            newPlayerSignDetail.setRewardState(reward);
            newPlayerSignDetail.setSignTime(0L);
            try {
                String json = JsonHelper.toJson(newPlayerSignDetail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        if(id == SevenDay){
            SevenDaysDetail sevenDaysDetail = new SevenDaysDetail();
            sevenDaysDetail.setSpeed(0);
            sevenDaysDetail.setDays(1);
            Map<Integer,Integer> boxData = new HashMap<>();
            // The plan is found in two steps: the open-activity entry for this id gives an
            // activity ref id, and that activity resource gives the plan number that selects the
            // gift list.
            int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(id).getActivityRefId()).getPlan();
            List<SevenPlanGiftRes> gift  = ResCollection.activeSevenPlanMap.get(plan).getGift();
            for(SevenPlanGiftRes sevenPlanGiftRes : gift){
                // Box keys are the gift counts, each starting at 0, so gifts with counts 3 and 5
                // give {3:0, 5:0}; two gifts with the same count share one entry.
                boxData.put(sevenPlanGiftRes.getCount(),0);
            }
            Map<Integer,Map<Long,SevenDaysQuestOfDay>> questData = new HashMap<>();
            sevenDaysDetail.setBoxData(boxData);
            sevenDaysDetail.setQuestData(questData);
            try {
                String json = JsonHelper.toJson(sevenDaysDetail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        if(id == MoneyDraw){
            int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(id).getActivityRefId()).getPlan();
            List<MoneyDrawRewardRes> resList = new ArrayList<>();
            // Only reward rows whose planId equals this activity's plan are kept, in the map's
            // iteration order.
            for(Map.Entry<Long,MoneyDrawRewardRes> entry : ResCollection.moneyDrawRewardMap.entrySet()){
                if(entry.getValue().getPlanId() == plan){
                    resList.add(entry.getValue());
                }
            }

            MoneyDrawDetail detail = new MoneyDrawDetail();
            detail.setGear(1);
            for(MoneyDrawRewardRes res : resList){
                MoneyDrawGearDetail d = new MoneyDrawGearDetail();
                d.setResId(res.getResId());
                // Each gear's count starts from the first element of the row's now list, which
                // therefore must be non-empty. The detail's map is filled through getMap() without
                // a setter, so MoneyDrawDetail must create that map itself.
                d.setCount(res.getNow().get(0));
                d.setBuyTime(0L);
                d.setFinishTime(0L);
                d.setRewardState(0);
                detail.getMap().put(d.getResId(),d);
            }
            try {
                String json = JsonHelper.toJson(detail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        if(id == DayRecharge){
            DailyRechargeDetail dailyRechargeDetail = new DailyRechargeDetail();
            dailyRechargeDetail.setTotalRechargeDayUpdateTimeMap(new HashMap<>());

            Map<Long,ActTaskDetail> actTaskDetailMap = new HashMap<>();
            int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(id).getActivityRefId()).getPlan();
            TaskResManager taskResManager = ResManagerCollection.taskResManager;
            // One task is created per daily-recharge row of this plan, keyed by res id, each
            // starting at count 0 and UNDONE; rows of other plans are skipped.
            for(DailyRechargePlanRes dailyRechargePlanRes : taskResManager.getDailyRechargePlanMap().values()){
                if(dailyRechargePlanRes.getPlan() != plan) continue;
                ActTaskDetail actTaskDetail = new ActTaskDetail();
                actTaskDetail.setResId(dailyRechargePlanRes.getResId());
                actTaskDetail.setCount(0);
                actTaskDetail.setState(CommonState.UNDONE.getState());
                actTaskDetailMap.put(actTaskDetail.getResId(),actTaskDetail);
            }
            dailyRechargeDetail.setActTaskDetailMap(actTaskDetailMap);
            try {
                String json = JsonHelper.toJson(dailyRechargeDetail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        if(id == MysteriousStore){
            MysteriousStoreDetail mysteriousStoreDetail = new MysteriousStoreDetail();
            mysteriousStoreDetail.setLastUpdateTime(System.currentTimeMillis());
            Map<Integer,Integer> storeMap = new HashMap<>();
            int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(id).getActivityRefId()).getPlan();
            for(MysteriousStorePlanRes mysteriousStorePlanRes : ResCollection.mysteriousStorePlanMap.values()){
                if(mysteriousStorePlanRes.getPlan() != plan) continue;
                // Each store entry of this plan starts at its configured limit, keyed by res id.
                storeMap.put(mysteriousStorePlanRes.getResId(),mysteriousStorePlanRes.getLimit());
            }
            mysteriousStoreDetail.setStoreMap(storeMap);
            try {
                String json = JsonHelper.toJson(mysteriousStoreDetail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        if(id == ConsumeGift){
            ConsumeGiftDetail consumeGiftDetail = new ConsumeGiftDetail();
            // Consumption starts at 0, with no entries in the taken set.
            consumeGiftDetail.setConsume(0);
            consumeGiftDetail.setAlreadyTakeSet(new HashSet<>());
            try {
                String json = JsonHelper.toJson(consumeGiftDetail);
                return json;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return null;

    }
}
