/*
 * Plays chapter, gold-dungeon and daily-dungeon battles end to end through the Fight helpers:
 * enter a dungeon, start the battle, send beats and a result, then check the settlement against
 * the resource tables. The checks also cover the role's state, read both from c.role() and from
 * the database through the DAO selectByKey reads. Battle state goes from 0 to 1 on dungeon entry,
 * from 1 to 2 on entering the battle, and back to 0 with the battle data cleared after settlement
 * or abandon; the tests depend on that order. Beats carry point, kill, killBoss and gold, which
 * drive scoring, unlocks and payouts. Some tests set the role's stamina (end), coin and gem
 * directly to probe exact cost boundaries.
 */
package com.syralor.blcx.battle;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.cmd.CmdChapterMsg;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.battle.Fight.*;
import static org.junit.jupiter.api.Assertions.*;

/** Chapters, gold and daily dungeons, from entry to settlement. */
class BattleJobsTest {

    /**
     * Long counterpart of the activity tests' coin sum: only resId 2 counts, and an empty list
     * gives 0.
     */
    private static long coinOf(List<ResItem> items) {
        return items.stream().filter(i -> i.getResId() == 2).mapToLong(i -> i.getNumber().longValue()).sum();
    }

    @Test
    void chapterBattleRunsFromEntryThroughBeatToWinAndItsBox() throws Exception {
        try (GameClient c = GameClient.login()) {
            // The same Role object is read after each request, so the checks rely on it showing
            // the server's updates.
            Role role = c.role();
            ChapterRefRes ref = ResManagerCollection.chapterResManager.getChapterRefMap().get(101L);
            int end = role.getEnd();
            assertTrue(enter(c, 101, 1).result);
            // Entering costs exactly the normalChapter config value of stamina.
            assertEquals(end - config("normalChapter"), role.getEnd());
            assertEquals(1, role.getBattleState());
            // The drops are rolled at entry and held in the battle data. They are captured here
            // because settlement clears the battle data, which is asserted null later.
            Map<Integer, List<ResItem>> drops = role.getBattleData().getRandomItems();

            GameClient.Reply r = c.request(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance());
            CmdBattleMsg.CmdEnterBattleRspMsg entered = r.get(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleRspMsg.parser());
            assertEquals(101, entered.getResId());
            assertEquals(1, entered.getType());
            assertEquals(2, role.getBattleState());
            // The beat's kill count is recorded in the battle data's args, and the database
            // already holds state 2.
            assertTrue(c.request(BEAT, CmdBattleMsg.CmdBattleBeatReqMsg.newBuilder().setCmdBattleBeat(beat(40, 5, 0, 0)).build()).result);
            assertEquals(5, role.getBattleData().getArgs().get("kill"));
            assertEquals(2, RoleDao.instance.selectByKey(c.roleId).getBattleState());

            // A win (result 1) with point 100, 12 kills, 1 boss and 50 gold.
            r = result(c, 1, beat(100, 12, 1, 50));
            assertFalse(r.caches("CmdChapter").isEmpty());
            CmdBattleInfo.CmdBattleResultReward reward = r.get(RESULT, CmdBattleMsg.CmdBattleResultRspMsg.parser()).getCmdBattleResultReward();
            assertEquals(100, reward.getBestPoint());
            // A first win sets point 100 as a new best, flagged by isNew 1.
            assertEquals(1, reward.getIsNew());
            // coin = the beat's gold plus the pass reward; the rolled drops (live time 100 >= need) are paid too
            assertEquals(50 + coinOf(ref.getPassReward()), sum(reward.getCmdGoodsList(), 2));
            long dropped = drops.values().stream().flatMap(List::stream).filter(i -> i.getResId() == 100101).mapToLong(i -> i.getNumber().longValue()).sum();
            // The settlement must carry one item 100101 more than the rolled drops; this extra 1
            // is a literal in the test.
            assertEquals(1 + dropped, sum(reward.getCmdGoodsList(), 100101));
            assertEquals(0, role.getBattleState());
            assertNull(role.getBattleData());
            // Finish state 1 marks the chapter as passed. Passing unlocks chapter 102 in the cache
            // and sets box 10103 to 1, claimable.
            assertEquals(1, ChapterDao.instance.selectByKey(c.roleId, 101).getFinishState());
            assertNotNull(CacheFactory.chapterCaChe.get(c.roleId).get(102L), "next chapter unlocked");
            assertEquals(1, CacheFactory.chapterCaChe.get(c.roleId).get(101L).getRewardState().get(10103L));

            ChapterBoxRes box = ResManagerCollection.chapterResManager.getChapterBoxMap().get(10101L);
            // The box's coin is the resId 2 total of the reward list that the box's reward key
            // selects.
            long boxCoin = ResManagerCollection.chapterResManager.getChapterRewardResListMap().get(box.getReward()).stream()
                    .filter(x -> x.getGoodsRefId() == 2).mapToLong(x -> x.getNumber()).sum();
            BigInteger coin = role.getCoin();
            r = c.request(CHAPTER_REWARD, CmdChapterMsg.CmdChapterRewardReqMsg.newBuilder().setResId(10101).build());
            assertEquals(boxCoin, sum(r.get(CHAPTER_REWARD, CmdChapterMsg.CmdChapterRewardRspMsg.PARSER).getTlCmdGoodsList(), 2));
            assertEquals(coin.add(BigInteger.valueOf(boxCoin)), role.getCoin());
            // A claimed box moves to state 2 in the database.
            assertEquals(2, ChapterDao.instance.selectByKey(c.roleId, 101).getRewardState().get(10101L));
            r = c.request(CHAPTER_REWARD, CmdChapterMsg.CmdChapterRewardReqMsg.newBuilder().setResId(10101).build());
            // A second claim is not an error; it returns an empty goods list.
            assertEquals(0, r.get(CHAPTER_REWARD, CmdChapterMsg.CmdChapterRewardRspMsg.PARSER).getTlCmdGoodsCount(), "a box pays once");
        }
    }

    @Test
    void chapterEntryRulesAndAFailedBattle() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            // A new role has only chapter 101 open.
            assertEquals(ErrorCode.CHAPTER_NOT_UNLOCK.getTip(), enter(c, 102, 1).tips());
            // Without a dungeon entry (state 0), starting the battle, sending a beat and settling
            // are all refused.
            assertEquals("非法进入战斗", c.request(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance()).tips());
            assertFalse(c.request(BEAT, CmdBattleMsg.CmdBattleBeatReqMsg.newBuilder().setCmdBattleBeat(beat(1, 1, 0, 0)).build()).result);
            assertEquals("客户端非法进入的战斗，战斗结算跳过", result(c, 1, beat(1, 1, 0, 0)).tips());

            assertTrue(enter(c, 101, 1).result);
            int end = role.getEnd();
            // While state is 1 a second entry is refused, a push with id 1253466612 must arrive,
            // and no stamina is taken.
            assertEquals("还有未完成的战斗，不能重复进入", enter(c, 101, 1).tips());
            assertNotNull(c.push(1253466612));
            assertEquals(end, role.getEnd(), "a refused entry costs nothing");
            // An unknown result code is rejected and leaves state 1, so the same battle can still
            // be settled.
            assertEquals("错误的战斗结果，result=7", result(c, 7, beat(1, 1, 0, 0)).tips());
            assertEquals(1, role.getBattleState());

            // Result 2 pays the chapter's fail reward and sets finish state 2. It unlocks nothing,
            // and only box 10102 becomes claimable.
            GameClient.Reply r = result(c, 2, beat(100, 3, 0, 0));
            CmdBattleInfo.CmdBattleResultReward reward = r.get(RESULT, CmdBattleMsg.CmdBattleResultRspMsg.parser()).getCmdBattleResultReward();
            assertEquals(coinOf(ResManagerCollection.chapterResManager.getChapterRefMap().get(101L).getFailReward()), sum(reward.getCmdGoodsList(), 2));
            assertEquals(2, ChapterDao.instance.selectByKey(c.roleId, 101).getFinishState());
            assertNull(CacheFactory.chapterCaChe.get(c.roleId).get(102L), "a failure unlocks nothing");
            Map<Long, Integer> boxes = CacheFactory.chapterCaChe.get(c.roleId).get(101L).getRewardState();
            assertEquals(1, boxes.get(10102L));
            assertEquals(0, boxes.get(10103L), "the third box also needs the chapter passed");

            // One stamina below the cost: the entry is refused and the state stays 0.
            role.setEnd(config("normalChapter") - 1);
            assertEquals(ErrorCode.ROLE_END_NOT_ENOUGH.getTip(), enter(c, 101, 1).tips());
            assertEquals(0, role.getBattleState());
        }
    }

    @Test
    void aBossSavePointResumesTheUnpassedChapterUntilItIsPassed() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            assertTrue(enter(c, 101, 1).result);
            c.request(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance());
            // With the save-point flag, the beat's kill count is stored as lastKill in the role's
            // boss save point.
            c.request(BEAT, CmdBattleMsg.CmdBattleBeatReqMsg.newBuilder().setCmdBattleBeat(beat(40, 6, 1, 0)).setBossSavePoint(true).build());
            assertEquals(6, role.getBossSavePoint().getArgs().get("lastKill"));
            c.request(ABANDON, CmdBattleMsg.CmdAbandonBattleReqMsg.getDefaultInstance());
            // Abandoning the battle keeps the save point in the database.
            assertNotNull(RoleDao.instance.selectByKey(c.roleId).getBossSavePoint(), "kept past the abandoned battle");

            assertTrue(enter(c, 101, 1).result);
            CmdBattleMsg.CmdEnterBattleRspMsg entered = c.request(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance())
                    .get(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleRspMsg.parser());
            // Re-entry resumes from the save point: the flag is set and the beat args carry kill
            // 6.
            assertTrue(entered.getBossSavePoint());
            assertTrue(entered.getCmdBattleBeat().getArgsList().stream().anyMatch(a -> a.getKey().equals("kill") && a.getValue() == 6));
            assertTrue(result(c, 1, beat(60, 9, 1, 0)).result);
            assertNull(role.getBossSavePoint(), "passing the chapter drops its save point");
        }
    }

    @Test
    void goldDungeonSpendsFreeTimesAndPaysTheBeatGold() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            // Gold dungeon (type 2) of the day, with its free-time count taken from the cache.
            long gold = today(2);
            FuBen fuBen = CacheFactory.fuBenCache.get(c.roleId).get(gold);
            int free = fuBen.getInfo().getFreeTime();
            assertEquals(config("fuBenGoldFree"), free);
            GameClient.Reply r = enter(c, gold, 2);
            assertFalse(r.caches("CmdFuBen").isEmpty());
            // A free time is spent at entry, so the abandon that follows does not give it back.
            assertEquals(free - 1, fuBen.getInfo().getFreeTime());
            assertTrue(c.request(ABANDON, CmdBattleMsg.CmdAbandonBattleReqMsg.getDefaultInstance()).result);
            assertEquals(0, role.getBattleState());
            assertNull(RoleDao.instance.selectByKey(c.roleId).getBattleData());

            for (int i = 1; i < free; i++) {
                // Result 2 still pays exactly the beat's 70 gold. The point rises by 5 each time,
                // so each run is a new best; for example, free = 3 gives bests 5 and 10, and the
                // database keeps 10.
                CmdBattleInfo.CmdBattleResultReward reward = fight(c, gold, 2, 2, beat(5 * i, 3, 0, 70));
                assertEquals(70, sum(reward.getCmdGoodsList(), 2));
                assertEquals(5 * i, reward.getBestPoint());
            }
            assertEquals(0, fuBen.getInfo().getFreeTime());
            assertEquals(5 * (free - 1), FuBenDao.instance.selectByKey(c.roleId, gold).getInfo().getBestPoint());
            // With no free times left, entry gets the daily-limit tip.
            assertEquals(ErrorCode.ROLE_FUBEN_ENTER_TODAY_MAX.getTip(), enter(c, gold, 2).tips());
        }
    }

    @Test
    void dailyDungeonPaysExpOpensBoxesAndSellsTimes() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            long daily = today(3);
            FuBen fuBen = CacheFactory.fuBenCache.get(c.roleId).get(daily);
            int free = fuBen.getInfo().getFreeTime();
            // The daily dungeon stays locked until a chapter is passed, so chapter 101 is won with
            // a minimal beat first.
            assertEquals(ErrorCode.CHAPTER_NOT_UNLOCK.getTip(), enter(c, daily, 3).tips(), "no chapter passed yet");
            fight(c, 101, 1, 1, beat(5, 0, 0, 0));
            int end = role.getEnd();
            // live time 70 outlasts the waves whose point is below it: those boxes open
            CmdBattleInfo.CmdBattleResultReward reward = fight(c, daily, 3, 1, beat(70, 4, 2, 0));
            // Entry costs the dailyChallenge stamina and one free time.
            assertEquals(end - config("dailyChallenge"), role.getEnd());
            assertEquals(free - 1, fuBen.getInfo().getFreeTime());
            int expPatrol = ResManagerCollection.chapterResManager.getChapterRefMap().get(101L).getExpPatrol();
            // The experience goods (resId 3) must equal floor(60 * expPatrol * fuBenDailyExp),
            // using the literal 60; for example, expPatrol 10 and rate 1.5 give 900.
            assertEquals((long) Math.floor(60 * expPatrol * (Double) ResCollection.gameConfigMap.get("fuBenDailyExp").getValue()),
                    sum(reward.getCmdGoodsList(), 3));
            // Counts the waves whose point is below the beat's 70.
            long waves = ResCollection.battleWaveNumRefMap.values().stream().filter(w -> w.getPoint() < 70).count();
            Map<Integer, Integer> boxes = FuBenDao.instance.selectByKey(c.roleId, daily).getInfo().getRewardState();
            int open = -1, shut = -1;
            for (Map.Entry<Integer, Integer> e : boxes.entrySet()) {
                // A box is reached when its boxType + 1 is no more than the wave count; with 3
                // waves, box types 0 to 2 open. The requests below need at least one reached and
                // one unreached box, or the id stays -1.
                boolean reached = ResCollection.fuBenDailyRewardMap.get(e.getKey()).getBoxType() + 1 <= waves;
                assertEquals(reached ? 1 : 0, e.getValue());
                if (reached) open = e.getKey(); else shut = e.getKey();
            }

            GameClient.Reply r = c.request(DAILY_BOX, CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg.newBuilder().setResId(open).build());
            long boxCoin = coinOf(ResCollection.fuBenDailyRewardMap.get(open).getReward());
            assertEquals(boxCoin, sum(r.get(DAILY_BOX, CmdFuBenMsg.CmdFuBenDailyGetRewardRspMsg.parser()).getTlCmdGoodsList(), 2));
            assertNotNull(c.push(782054035));
            // A claimed box moves to state 2; claiming it again, or claiming an unreached box,
            // gives the failure tip.
            assertEquals(2, fuBen.getInfo().getRewardState().get(open));
            assertEquals("领取失败", c.request(DAILY_BOX, CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg.newBuilder().setResId(open).build()).tips());
            assertEquals("领取失败", c.request(DAILY_BOX, CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg.newBuilder().setResId(shut).build()).tips());

            int buy = fuBen.getInfo().getBuyTime();
            long price = ResCollection.fuBenDailyPlanMap.get(daily).getBuySpend().getNumber().longValue();
            // Buy type 2 is refused for this dungeon even before the coin is set.
            assertFalse(c.request(BUY_TIMES, CmdFuBenMsg.CmdFuBenBuyTimesReqMsg.newBuilder().setResId(daily).setType(2).build()).result);
            role.setCoin(BigInteger.valueOf(price - 1));
            // One coin short: refused, and the buyable count is unchanged.
            assertFalse(c.request(BUY_TIMES, CmdFuBenMsg.CmdFuBenBuyTimesReqMsg.newBuilder().setResId(daily).setType(3).build()).result);
            assertEquals(buy, fuBen.getInfo().getBuyTime());
            // Enough for every buyable time plus 1, so exactly one coin must remain after the
            // loop.
            role.setCoin(BigInteger.valueOf(price * buy + 1));
            for (int i = 0; i < buy; i++) {
                assertTrue(c.request(BUY_TIMES, CmdFuBenMsg.CmdFuBenBuyTimesReqMsg.newBuilder().setResId(daily).setType(3).build()).result);
            }
            assertEquals(BigInteger.ONE, role.getCoin());
            // Each bought time is added to the free times left.
            assertEquals(free - 1 + buy, FuBenDao.instance.selectByKey(c.roleId, daily).getInfo().getFreeTime());
            role.setCoin(BigInteger.valueOf(price));
            // Once the buyable times are used up, even a full price is refused.
            assertFalse(c.request(BUY_TIMES, CmdFuBenMsg.CmdFuBenBuyTimesReqMsg.newBuilder().setResId(daily).setType(3).build()).result);
        }
    }

    @Test
    void reviveIsPaidInCoinOrGems() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            // Revive prices are read from the battle config as Integers.
            int coinCost = (Integer) ResCollection.battleConfigMap.get("reviveCostCoinNumber").getValue();
            int gemCost = (Integer) ResCollection.battleConfigMap.get("reviveCostGemNumber").getValue();
            for (int type = 1; type <= 2; type++) {
                CmdBattleMsg.CmdBattleReviveReqMsg req = CmdBattleMsg.CmdBattleReviveReqMsg.newBuilder().setType(type).setNumber(1).build();
                role.setCoin(BigInteger.valueOf(coinCost - 1));
                role.setGem(BigInteger.valueOf(gemCost - 1));
                // One below each price gives state 2, refused, for both payment types.
                assertEquals(2, c.request(REVIVE, req).get(REVIVE, CmdBattleMsg.CmdBattleReviveRspMsg.parser()).getState(), "type " + type);
                role.setCoin(BigInteger.valueOf(coinCost));
                role.setGem(BigInteger.valueOf(gemCost));
                // At the exact price, type 1 spends only coin and type 2 only gems, each down to
                // zero. For example, a coin price of 100 goes from 100 to 0 while the gems stay at
                // their price.
                assertEquals(1, c.request(REVIVE, req).get(REVIVE, CmdBattleMsg.CmdBattleReviveRspMsg.parser()).getState(), "type " + type);
                assertEquals(BigInteger.valueOf(type == 1 ? 0 : coinCost), role.getCoin());
                assertEquals(BigInteger.valueOf(type == 2 ? 0 : gemCost), role.getGem());
            }
            assertEquals(BigInteger.ZERO, RoleDao.instance.selectByKey(c.roleId).getGem());
        }
    }
}
