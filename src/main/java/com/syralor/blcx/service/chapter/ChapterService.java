/*
 * Manages a role's per-chapter progress in the chapter cache: it creates starting chapters,
 * records battle results, unlocks follow-up chapters and pays out box rewards. Changes are written
 * through ChapterDao and update commands are queued on the message context. Box rewards move
 * through three states. createChapter sets UNDONE, chapterRecord raises a box to FINISH when its
 * ChapterBoxLevel rule holds, and getChapterReward turns FINISH into REWARDED while granting
 * goods. chapterRecord calls unlockNextChapter once a chapter is passed.
 */
package com.syralor.blcx.service.chapter;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.chapter.cmd.CmdChapterBuild;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRewardRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.CommonState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChapterService {
    private static Logger logger = LoggerFactory.getLogger(ChapterService.class);

    /**
     * Reads the role's chapter map from the cache and changes it in place, so that map must
     * already exist. Starting chapters the role already holds are skipped, which makes repeated
     * calls add nothing twice.
     */
    public static void initChapter(long roleId) {
        Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(roleId);
        List<Long> initChapters = ResManagerCollection.chapterResManager.getInitChapters();
        for (Long initChapter : initChapters) {
            if (chapterMap.containsKey(initChapter)) {
                continue;
            }
            Chapter chapter = createChapter(roleId, initChapter);
            chapterMap.put(initChapter, chapter);
//           写入数据库
            ChapterDao.instance.insert(chapter);
        }

    }

    public static void unlockNextChapter(long roleId, long resId, GameMessageContext<?> context) {
        Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(roleId);
        Map<Long, Set<Long>> nextChaptersMap = ResManagerCollection.chapterResManager.getNextChaptersMap();
        // Null means the configuration lists no follow-up chapters for resId, so nothing is
        // unlocked.
        Set<Long> nextChapters = nextChaptersMap.get(resId);
        if(nextChapters != null){
            for(Long nextChapter : nextChapters){
                // Chapters that are already unlocked keep their progress and are not recreated.
                if(chapterMap.containsKey(nextChapter)){
                    continue;
                }
                //创建新的章节数据放入缓存中
                Chapter chapter = createChapter(roleId, nextChapter);
                chapterMap.put(nextChapter, chapter);
                ChapterDao.instance.insert(chapter);
                // Each command carries the role's full chapter map and is queued once for each
                // newly created chapter.
                context.addCmdCache(CmdChapterBuild.instance.updateCacheBuild(chapterMap));
            }
		}
    }

    /**
     * Builds a fresh chapter with live time 0, a FAIL finish state and no battle yet. It is only
     * returned here; callers put it in the cache and insert it.
     */
    public static Chapter createChapter(long roleId, long resId) {
        Chapter chapter = new Chapter();
        chapter.setRoleId(roleId);
        chapter.setResId(resId);
        chapter.setLiveTime(0);
        chapter.setFinishState(BattleResult.FAIL.getResult());
        Map<Long, Integer> rewardState = new HashMap<>();
        // Null means the chapter has no boxes, which leaves the reward-state map empty.
        List<ChapterBoxRes> chapterBoxResList = ResManagerCollection.chapterResManager.getChapterBoxResListMap().get(resId);
        if (chapterBoxResList != null) {
            // Every box starts UNDONE, the state that getChapterReward also assumes for unknown
            // boxes.
            chapterBoxResList.forEach(chapterBoxRes -> rewardState.put(chapterBoxRes.getResId(), CommonState.UNDONE.getState()));
        }
        chapter.setRewardState(rewardState);
        chapter.setHasBattle(false);
        return chapter;
    }

    /**
     * @return boolean
     * @Description 判断是否是未通关的主线
     **/
    public static boolean isUnPassMainChapter(Role role, long resId, int type) {
        // Only chapter-type battles can count as an unpassed main chapter.
        if(BattleType.CHAPTER.getType() != type){
            return false;
        }
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        // Only normal difficulty is main-line. resId must exist in the chapter configuration.
        if (chapterResManager.getChapterRefMap().get(resId).getDifficulty() != ChapterDifficult.NORMAL.getDifficult()) {
            return false;
        }
        Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(role.getId());
        // True when every normal chapter the role holds has an id no greater than resId, meaning
        // resId is the highest main chapter unlocked. Holding 101 and 102 gives true for resId 102
        // and false for 101. An empty map also gives true.
        boolean newChapter = chapterMap.keySet().stream().filter(key -> chapterResManager.getChapterRefMap().get(key).getDifficulty()
                == ChapterDifficult.NORMAL.getDifficult()).allMatch(key -> key <= resId);
        // A finish state of 1 on that chapter turns the result false, even when it is the highest
        // one.
        if (newChapter && chapterMap.get(resId) != null && chapterMap.get(resId).getFinishState() == 1) {
            newChapter = false;
        }
        return newChapter;
    }

    /**
     * @return java.util.Map<java.lang.String,java.lang.Integer>
     * @Description 通关记录
     **/
    public static Map<String, Integer> chapterRecord(Role role, Map<BattleDataArg, Integer> argMap, BattleResult battleResult,
                                                     long resId, GameMessageContext<?> context) {
        // Response map with two keys: "isNew" and "bestPoint".
        Map<String, Integer> map = new HashMap<>();
        Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(role.getId());
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        Chapter chapter = chapterMap.get(resId);
        // isNew is 1 only for the first battle on this chapter, because hasBattle is then set
        // permanently.
        map.put("isNew", chapter.getHasBattle() ? 0 : 1);
        chapter.setHasBattle(true);
        //通关
        if (chapter.getFinishState() != BattleResult.PASS.getResult()) {
            chapter.setFinishState(battleResult.getResult());
        }
        //最高积分
        int liveTime = argMap.getOrDefault(BattleDataArg.LIVE_TIME,0);
        // Only a better time replaces the stored best. If the stored best is 90, a run of 120
        // stores and reports 120, while a run of 80 reports 90.
        if (chapter.getLiveTime() < (long) liveTime) {
            chapter.setLiveTime(liveTime);
            map.put("bestPoint", liveTime);
        } else {
            map.put("bestPoint", (int) chapter.getLiveTime());
        }
        //宝箱状态
        List<ChapterBoxRes> chapterBoxResList = chapterResManager.getChapterBoxResListMap().get(resId);
        // Boxes are checked after the finish state and time are updated, so this battle counts.
        // Boxes already FINISH or REWARDED are left alone, because the rule needs UNDONE.
        if (chapterBoxResList != null) {
            for (ChapterBoxRes chapterBoxRes : chapterBoxResList) {
                ChapterBoxLevel chapterBoxLevel = ChapterBoxLevel.getByLevel(chapterBoxRes.getBoxLevel());
                if (chapterBoxLevel.meetCondition(chapter, chapterBoxRes)) {
                    chapter.getRewardState().put(chapterBoxRes.getResId(), CommonState.FINISH.getState());
                }
            }
        }
        //更新数据库
        ChapterDao.instance.update(chapter);
        // Queues only this chapter, not the whole map.
        context.addCmdCache(CmdChapterBuild.instance.updateCacheBuild(chapterMap.get(resId)));
        //解锁下一关
        if (chapter.getFinishState() == BattleResult.PASS.getResult()) {
            // Replays of a passed chapter also reach here, but unlockNextChapter skips chapters
            // that already exist.
            unlockNextChapter(role.getId(), resId, context);
        }
        return map;
    }

    /**
     * resId here is a box id, not a chapter id. The box record supplies the owning chapter and the
     * reward group.
     */
    public static List<CmdGameInfo.CmdGoods> getChapterReward(long resId, Role role, GameMessageContext<?> context) {
        List<CmdGameInfo.CmdGoods> cmdGoodsList = new ArrayList<>();
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        ChapterBoxRes chapterBoxRes = chapterResManager.getChapterBoxMap().get(resId);
        long chapterId = chapterBoxRes.getChapterId();
        Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(role.getId());
        // If the role has not unlocked the box's chapter, an empty list is returned and nothing
        // changes.
        if (!chapterMap.containsKey(chapterId)) {
            return cmdGoodsList;
        }
        Chapter chapter = chapterMap.get(chapterId);
        // Only FINISH boxes pay out. UNDONE, REWARDED and missing entries all return an empty
        // list.
        if (chapter.getRewardState().getOrDefault(resId, CommonState.UNDONE.getState()) != CommonState.FINISH.getState()) {
//            未达成
            return cmdGoodsList;
        }
        //        更新状态
        chapter.getRewardState().put(resId, CommonState.REWARDED.getState());
        // The box is marked REWARDED and saved before goods are granted, so a repeat request fails
        // the FINISH check.
        ChapterDao.instance.update(chapter);
        List<ResItem> rewardList = new ArrayList<>();
        long rewardId = chapterBoxRes.getReward();
        // The reward id names a group of reward rows, and each row becomes one ResItem with goods
        // id, count and quality.
        for (ChapterRewardRes chapterRewardRes : chapterResManager.getChapterRewardResListMap().get(rewardId)) {
            ResItem resItem = new ResItem();
            resItem.setResId(chapterRewardRes.getGoodsRefId());
            resItem.setNumber(chapterRewardRes.getNumber());
            resItem.setQuality(chapterRewardRes.getQuality());
            rewardList.add(resItem);
        }
//        添加物品
        GoodsService goodsService = new GoodsService(context.getRole());
        goodsService.gain(1, rewardList);
        // complete receives the context, so the gains from gain are applied through it.
        goodsService.complete(context);
        if (context != null) {
            context.addCmdCache(CmdChapterBuild.instance.updateCacheBuild(chapter));
        }
        // The reply lists the same items that were granted, with the count sent as a string.
        for (ResItem resItem : rewardList) {
            CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
            builder.setResId(resItem.getResId());
            builder.setNumber(resItem.getNumber().toString());
            builder.setQuality(resItem.getQuality());
            cmdGoodsList.add(builder.build());
        }
        return cmdGoodsList;
    }
}
