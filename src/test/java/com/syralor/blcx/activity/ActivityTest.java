/*
 * Drives the activity handlers over a live client as a freshly logged-in role. Each test sends
 * requests through the wrappers at the top, then checks the reply's result flag and tip text, and
 * compares the role's coin, gem and item counts before and after, read from the server caches
 * through the Play helpers. Expected rewards come from the loaded resource tables, so most amounts
 * follow the configuration, while a few ids and counts are pinned as literals. Each test opens its
 * own client in try-with-resources, so tests share no role state.
 */
package com.syralor.blcx.activity;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.activity.MysteriousStorePlanRes;
import com.syralor.blcx.domain.res.res.activity.entity.SevenPlanGiftRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.activity.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Activities, driven over TCP as a fresh role. */
class ActivityTest {

    /**
     * Returns the reply unchecked, so callers can assert either success or the exact refusal tip;
     * the same wrapper style holds for the other request helpers below.
     */
    static GameClient.Reply sevenDay(GameClient c, int day, long resId) throws Exception {
        return c.request(1861618541, CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg.newBuilder().setDay(day).setResId(resId).build());
    }

    /**
     * The parameter is sent as the resId, and callers pass a box's getCount() from the seven-day
     * plan, so a box is addressed by its count value.
     */
    static GameClient.Reply sevenDayBox(GameClient c, long count) throws Exception {
        return c.request(1682613443, CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg.newBuilder().setResId(count).build());
    }

    /**
     * The id picks the sign-in entry and resId the day; the tests use day 1 and day 2 of the same
     * id.
     */
    static GameClient.Reply newPlayerSign(GameClient c, long id, int resId) throws Exception {
        return c.request(441701145, CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg.newBuilder().setId(id).setResId(resId).build());
    }

    static GameClient.Reply dayRecharge(GameClient c, long resId) throws Exception {
        return c.request(1382598772, CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg.newBuilder().setResId(resId).build());
    }

    static GameClient.Reply storeBuy(GameClient c, int resId) throws Exception {
        return c.request(2040721167, CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg.newBuilder().setResId(resId).build());
    }

    static GameClient.Reply consumeGift(GameClient c, int resId) throws Exception {
        return c.request(1654983923, CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg.newBuilder().setResId(resId).build());
    }

    /**
     * Sums only rewards with resId 2, the currency that coin(c) reads back. An empty list, or one
     * without resId 2, gives zero, so the expected balance then stays unchanged.
     */
    static BigInteger coinIn(List<ResItem> items) {
        return items.stream().filter(i -> i.getResId() == 2).map(ResItem::getNumber).reduce(BigInteger.ZERO, BigInteger::add);
    }

    @Test
    void sevenDayMissionAndLivenessBoxPayOnce() throws Exception {
        try (GameClient c = GameClient.login()) {
            // The update for one activity id must come back with exactly one CmdActivity cache
            // entry.
            GameClient.Reply update = c.request(699610859, CmdActivityMsg.CmdActivityUpdateReqMsg.newBuilder().setId(1001001).build());
            assertTrue(update.result);
            assertEquals(1, update.caches("CmdActivity").size());

            long mission = 800002;
            // Before any coin is gained the mission is incomplete, so the claim is refused with
            // the same tip a second claim gets later.
            assertEquals("任务未完成或已领奖", sevenDay(c, 1, mission).tips());
            gm(c, "add 2 100"); // the mission counts coins gained
            List<ResItem> rewards = ResManagerCollection.taskResManager.getActiveSevenMissionMap().get(mission).getRewardList();
            // item() returns 0 for an item the role lacks, so before is either zero or the
            // existing stack, and the check on the gain holds in both cases.
            long before = item(c, rewards.get(0).getResId());
            GameClient.Reply claim = sevenDay(c, 1, mission);
            assertTrue(claim.result, claim.tips());
            // Only the first reward entry is checked, both in the reply goods and in the inventory
            // change.
            CmdGameInfo.CmdGoods got = claim.get(1861618541, CmdActivityMsg.CmdActivitySevenDaysRewardRspMsg.parser()).getTlCmdGoods(0);
            assertEquals(rewards.get(0).getResId(), got.getResId());
            assertEquals(before + rewards.get(0).getNumber().longValue(), item(c, got.getResId()));
            assertEquals("任务未完成或已领奖", sevenDay(c, 1, mission).tips());
            // The mission is requested under day 2, so it belongs to day 1 only.
            assertEquals("任务不存在", sevenDay(c, 2, mission).tips());

            // the claimed liveness reaches the first box only
            List<SevenPlanGiftRes> boxes = ResCollection.activeSevenPlanMap.get(1).getGift();
            SevenPlanGiftRes first = boxes.get(0);
            // The second box's threshold is above the liveness from one mission, so it is refused
            // first.
            assertFalse(sevenDayBox(c, boxes.get(1).getCount()).result);
            BigInteger coin = coin(c);
            GameClient.Reply box = sevenDayBox(c, first.getCount());
            assertTrue(box.result);
            assertEquals(coin.add(coinIn(first.getReward())), coin(c));
            // A repeat claim of the same box is refused, and the balance must still equal the
            // single payout.
            assertFalse(sevenDayBox(c, first.getCount()).result);
            assertEquals(coin.add(coinIn(first.getReward())), coin(c));
        }
    }

    @Test
    void newPlayerSignDayIsClaimedOnce() throws Exception {
        try (GameClient c = GameClient.login()) {
            BigInteger coin = coin(c);
            // The expected coin gain is the coin part of day 1 in the sign-in table.
            BigInteger reward = coinIn(ResCollection.activeNewPlayerSignMap.get(1).getReward());
            GameClient.Reply claim = newPlayerSign(c, 1001003, 1);
            assertTrue(claim.result);
            assertEquals(1, claim.caches("CmdActivity").size());
            assertEquals(coin.add(reward), coin(c));
            // claimed, and day 2 not reached yet: nothing is granted
            newPlayerSign(c, 1001003, 1);
            newPlayerSign(c, 1001003, 2);
            assertEquals(coin.add(reward), coin(c));
            // An unknown sign-in id gives the generic failure tip.
            assertEquals("领取失败", newPlayerSign(c, 1001099, 1).tips());
        }
    }

    @Test
    void dailyRechargeTasksPayAfterARecharge() throws Exception {
        try (GameClient c = GameClient.login()) {
            assertEquals("任务未完成或已领奖", dayRecharge(c, 900001).tips());
            // The recharge helper must return Boolean.TRUE, using pay channel 1, source "common"
            // and id 101.
            assertEquals(Boolean.TRUE, recharge(c, 1, "common", 101));

            BigInteger coin = coin(c);
            GameClient.Reply claim = dayRecharge(c, 900001);
            assertTrue(claim.result, claim.tips());
            List<ResItem> reward = ResManagerCollection.taskResManager.getDailyRechargePlanMap().get(900001L).getRewardList();
            assertEquals(coin.add(coinIn(reward)), coin(c));
            // The reply lists one goods entry per configured reward entry.
            assertEquals(reward.size(), claim.get(1382598772, CmdActivityMsg.CmdActivityDayRechargeRewardRspMsg.parser()).getTlCmdGoodsCount());
            long item = item(c, 100301);
            assertTrue(dayRecharge(c, 900002).result);
            // Task 900002 must add exactly one item 100301; this count is pinned in the test, not
            // read from config.
            assertEquals(item + 1, item(c, 100301));

            assertEquals("任务未完成或已领奖", dayRecharge(c, 900001).tips());
            // An id missing from the plan map gets the configuration-error tip rather than the
            // not-finished one.
            assertEquals("配置错误", dayRecharge(c, 12345).tips());
            assertEquals(coin.add(coinIn(reward)), coin(c));

            GameClient.Reply first = c.request(758369568, CmdActivityMsg.CmdActivityFirstRechargeRewardReqMsg.getDefaultInstance());
            assertTrue(first.result);
            first.get(758369568, CmdActivityMsg.CmdActivityFirstRechargeRewardRspMsg.parser());
            // The first-recharge reward succeeds and its reply parses, yet the coin stays where it
            // was, so this reward must add no resId 2.
            assertEquals(coin.add(coinIn(reward)), coin(c));
        }
    }

    @Test
    void mysteriousStoreChargesGemsWithinStock() throws Exception {
        try (GameClient c = GameClient.login()) {
            MysteriousStorePlanRes cheap = ResCollection.mysteriousStorePlanMap.get(1);
            MysteriousStorePlanRes dear = ResCollection.mysteriousStorePlanMap.get(2);
            // A fresh role starts with zero gems, so even the first attempt at plan 2 is refused
            // for lack of goods.
            assertEquals(BigInteger.ZERO, gem(c));
            assertEquals("物品不足", storeBuy(c, 2).tips());

            // Sized to buy plan 1 up to its limit and leave one gem short of plan 2. For example,
            // with price 10, limit 3 and dear price 50: 10*3+50-1 = 79, which leaves 49 after
            // three buys.
            int gems = cheap.getPrice() * cheap.getLimit() + dear.getPrice() - 1;
            gm(c, "add 4 " + gems);
            long item = item(c, 100101);
            for (int i = 1; i <= cheap.getLimit(); i++) {
                GameClient.Reply buy = storeBuy(c, 1);
                assertTrue(buy.result, buy.tips());
                assertFalse(buy.caches("CmdItem").isEmpty());
                // After the i-th buy, exactly i prices are gone; the long cast keeps the product
                // from overflowing int.
                assertEquals(BigInteger.valueOf(gems - (long) i * cheap.getPrice()), gem(c));
            }
            // This holds only if plan 1's first reward is item 100101.
            assertEquals(item + (long) cheap.getLimit() * cheap.getRewardList().get(0).getNumber().longValue(), item(c, 100101));
            assertEquals("已超出最大购买次数", storeBuy(c, 1).tips());
            // one gem short of the dear one: refused, and its stock stays for later
            assertEquals("物品不足", storeBuy(c, 2).tips());
            gm(c, "add 4 1");
            assertTrue(storeBuy(c, 2).result);
            // The added gem makes plan 2 affordable and spends the balance to exactly zero.
            assertEquals(BigInteger.ZERO, gem(c));
            // All gems spent in the store so far must still leave consume gift 1 refused.
            assertEquals("未满足消费条件", consumeGift(c, 1).tips(), "each gem spent counts once");
            assertEquals("配置错误", storeBuy(c, 99).tips());
        }
    }

    @Test
    void consumeGiftOpensWithGemsSpent() throws Exception {
        try (GameClient c = GameClient.login()) {
            // need is plan 1's spending threshold for the consume gift.
            int need = ResCollection.consumeGiftPlanMap.get(1).getConsume();
            assertEquals("未满足消费条件", consumeGift(c, 1).tips());
            gm(c, "add 4 " + need);
            // GM adds and then consumes exactly need gems, so spending meets the threshold at
            // equality, the boundary case.
            gm(c, "consume 4 " + need);

            BigInteger coin = coin(c);
            GameClient.Reply take = consumeGift(c, 1);
            assertTrue(take.result, take.tips());
            assertEquals(coin.add(coinIn(ResCollection.consumeGiftPlanMap.get(1).getRewardList())), coin(c));
            // A second take of the same plan is refused with the already-claimed tip.
            assertEquals("奖励已领取", consumeGift(c, 1).tips());
            // With only need gems spent, plan 2 stays shut.
            assertEquals("未满足消费条件", consumeGift(c, 2).tips());
            assertEquals("配置错误", consumeGift(c, 99).tips());
        }
    }
}
