/*
 * Checks first recharge, month card, fund and day, week and month gift purchases from the client
 * side: a recharge is made with the statically imported pay helper, then the test reads the role,
 * caches, saved rows or client replies to see the product take effect and each reward claimed only
 * once. The tests mix requests through GameClient with direct reads of in-process state such as
 * CacheFactory, the DAOs and GameSessionFactory, so the server must run in the same JVM and be
 * started before the tables are read.
 */
package com.syralor.blcx.recharge;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdCardMsg;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftInfo;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.cmd.CmdFirstRechargeMsg;
import com.syralor.blcx.cmd.CmdFundMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.card.dao.CardDao;
import com.syralor.blcx.domain.model.game.fund.Fund;
import com.syralor.blcx.domain.model.game.gift.dao.GiftDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.entity.BuyCountRes;
import com.syralor.blcx.domain.res.res.recharge.FundRes;
import com.syralor.blcx.domain.res.res.recharge.FundRewardRes;
import com.syralor.blcx.domain.res.res.recharge.MonthCardRes;
import com.syralor.blcx.session.GameSessionFactory;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.syralor.blcx.recharge.Pay.*;
import static com.syralor.blcx.role.Play.gameDb;
import static org.junit.jupiter.api.Assertions.*;

/** The client side of paid products, each product bought by the test's own RechargeEvent. */
class PaidProductsTest {

    @BeforeAll
    static void start() throws Exception {
        // Starting the server fills ResCollection, which tests read before their first login.
        GameClient.server(); // loads the tables read below
    }

    private static GameClient.Reply firstReward(GameClient c, long resId) throws Exception {
        return c.request(622072529, CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg.newBuilder().setResId(resId).build());
    }

    @Test
    void firstRechargeIsMarkedByARechargeOnlineOrOfflineAndClaimedOnce() throws Exception {
        List<ResItem> rewards = ResCollection.firstRechargeMap.get(1L).getRewards();
        try (GameClient c = GameClient.login()) {
            GameClient.Reply open = c.request(938272586, CmdFirstRechargeMsg.CmdFirstRechargeOpenReqMsg.getDefaultInstance());
            assertTrue(open.result);
            assertFalse(open.caches("CmdRole").isEmpty());
            // Claiming before any recharge fails.
            assertFalse(firstReward(c, 1).result, "nothing paid yet");

            // After the recharge firstRecharge is 1, paid but not claimed; the claim below moves
            // it to 2.
            assertTrue(pay(c.roleId, "common", 101));
            assertEquals(1, c.role().getFirstRecharge());
            BigInteger coin = c.role().getCoin();
            GameClient.Reply reward = firstReward(c, 1);
            assertTrue(reward.result, reward.tips());
            assertEquals(2, c.role().getFirstRecharge());
            // The claim adds exactly the coin in the reward list.
            assertEquals(coin.add(coinIn(rewards)), c.role().getCoin());
            for (ResItem r : rewards) {
                // Rewards with resId 400000 and up are checked as heroes owned by the role.
                if (r.getResId() >= 400000) {
                    assertTrue(CacheFactory.heroCache.get(c.roleId).values().stream().anyMatch(h -> h.getResId() == r.getResId()));
                }
            }
            // A second claim fails and leaves the coin unchanged.
            assertFalse(firstReward(c, 1).result, "claimed once");
            assertEquals(coin.add(coinIn(rewards)), c.role().getCoin());
        }
        long offline;
        try (GameClient c = GameClient.login()) {
            offline = c.roleId;
        }
        // Waits up to 100 × 50 ms, five seconds, for the session to go, so the recharge below
        // finds the role offline.
        for (int i = 0; i < 100 && GameSessionFactory.factory.getSession(offline) != null; i++) {
            Thread.sleep(50);
        }
        assertTrue(pay(offline, "common", 101));
        // The recharge goods for an offline role are stored for it, with the same items as product
        // 101.
        assertEquals(items(goods(101)), items(last(offline).getRewards()), "stored for the next login");
        assertEquals(1, CacheFactory.roleCache.get(offline).getFirstRecharge(), "an offline recharge opens the first-recharge gift too");
    }

    @Test
    void monthCardAddsThirtyDaysAndItsDailyRewardIsGivenOncePerDay() throws Exception {
        // The first month card row the map yields is used in both card tests.
        MonthCardRes res = ResCollection.monthCardMap.values().iterator().next();
        try (GameClient c = GameClient.login()) {
            // Taken before paying, so the expiry must fall between before + 30 days and now + 30
            // days.
            long before = System.currentTimeMillis();
            assertTrue(pay(c.roleId, "monthCard", res.getFromId()));
            Card card = CacheFactory.cardCache.get(c.roleId).get(res.getResId());
            assertTrue(card.getTime() >= DateUtils.addDays(new Date(before), 30).getTime()
                    && card.getTime() <= DateUtils.addDays(new Date(), 30).getTime());

            BigInteger coin = c.role().getCoin();
            GameClient.Reply daily = c.request(846391371, CmdCardMsg.CmdMonthCardDailyRewardReqMsg.newBuilder().setResId(res.getResId()).build());
            assertTrue(daily.result, daily.tips());
            var goods = daily.get(846391371, CmdCardMsg.CmdMonthCardDailyRewardRspMsg.parser()).getTlCmdGoods(0);
            assertEquals(res.getEveryReward().getResId(), goods.getResId());
            // The number is compared as the string the reply carries.
            assertEquals(res.getEveryReward().getNumber().toString(), goods.getNumber());
            assertFalse(daily.caches("CmdCardCache").isEmpty());
            assertEquals(coin.add(coinIn(List.of(res.getEveryReward()))), c.role().getCoin());

            // A second claim the same day fails and the coin stays where the first claim left it.
            assertFalse(c.request(846391371, CmdCardMsg.CmdMonthCardDailyRewardReqMsg.newBuilder().setResId(res.getResId()).build()).result,
                    "a second claim the same day fails");
            assertEquals(coin.add(coinIn(List.of(res.getEveryReward()))), c.role().getCoin());

            // Buying again extends the held card by exactly 30 days from its old expiry and adds
            // no second card.
            long time = card.getTime();
            assertTrue(pay(c.roleId, "monthCard", res.getFromId()));
            assertEquals(DateUtils.addDays(new Date(time), 30).getTime(), card.getTime(), "a held card is extended");
            assertEquals(1, CacheFactory.cardCache.get(c.roleId).size());
        }
    }

    @Test
    void unclaimedMonthCardDaysAreMailedAtLoginAndTheMailedDaysAreSaved() throws Exception {
        MonthCardRes res = ResCollection.monthCardMap.values().iterator().next();
        long roleId;
        try (GameClient c = GameClient.login()) {
            roleId = c.roleId;
            assertTrue(pay(roleId, "monthCard", res.getFromId()));
            Card card = CacheFactory.cardCache.get(roleId).get(res.getResId());
            // Moving the reward time three days back and saving it leaves unclaimed days in the
            // database for the next login.
            card.setRewardTime(DateUtils.addDays(new Date(), -3).getTime());
            CardDao.instance.update(card);
        }
        // A new client logs the same role in again, so login-time handling runs.
        try (GameClient again = new GameClient()) {
            assertTrue(again.login(roleId, true).result);
            // The missed days arrive as exactly one mail with that title.
            assertEquals(1, CacheFactory.mailCache.get(roleId).values().stream().filter(m -> m.getTitle().equals("月卡奖励请笑纳")).count());
        }
        // The saved reward time now lies within the last two days, so a later login finds no days
        // to mail again.
        assertEquals(1, gameDb("SELECT COUNT(*) FROM Card WHERE roleId = ? AND rewardTime > ?", roleId,
                new Timestamp(DateUtils.addDays(new Date(), -2).getTime())), "a restart does not mail the same days again");
    }

    @Test
    void fundRechargeBuysTheFundAndOpensTheRewardsUpToTheRoleLevel() throws Exception {
        // A fund with a nonzero fromId, which the recharge below can buy.
        FundRes res = ResCollection.fundMap.values().stream().filter(f -> f.getFromId() != 0).findFirst().orElseThrow();
        try (GameClient c = GameClient.login()) {
            Fund fund = CacheFactory.fundCache.get(c.roleId).get(res.getResId());
            // buyState goes from 0 to 1 on the recharge.
            assertEquals(0, fund.getBuyState());
            assertTrue(pay(c.roleId, "fund", (int) res.getFromId()));
            assertEquals(1, fund.getBuyState());
            Role role = c.role();
            FundRewardRes open = null, closed = null;
            // Each reward is 1 (claimable) if the role level reaches its required level, else 0; a
            // claim sets it to 2.
            for (Map.Entry<Long, Integer> e : fund.getRewardState().entrySet()) {
                FundRewardRes r = ResCollection.fundRewardMap.get(e.getKey());
                assertEquals(role.getLv() >= r.getRoleLevel() ? 1 : 0, e.getValue());
                if (role.getLv() >= r.getRoleLevel()) {
                    open = r;
                } else {
                    closed = r;
                }
            }
            BigInteger coin = role.getCoin();
            // open and closed must both be set, so the fund needs a reward at or below the role
            // level and one above it, else this line or the level check throws.
            GameClient.Reply get = c.request(1902555017, CmdFundMsg.CmdFundGetRewardReqMsg.newBuilder().setResId(open.getResId()).build());
            assertTrue(get.result, get.tips());
            assertFalse(get.caches("CmdFund").isEmpty());
            assertEquals(2, fund.getRewardState().get(open.getResId()));
            assertEquals(coin.add(coinIn(open.getReward())), role.getCoin());
            assertFalse(c.request(1902555017, CmdFundMsg.CmdFundGetRewardReqMsg.newBuilder().setResId(open.getResId()).build()).result, "claimed once");
            // A reward above the role level cannot be claimed.
            assertFalse(c.request(1902555017, CmdFundMsg.CmdFundGetRewardReqMsg.newBuilder().setResId(closed.getResId()).build()).result, "level too low");
            assertEquals(coin.add(coinIn(open.getReward())), role.getCoin());
        }
    }

    private static CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift panel(GameClient c) throws Exception {
        return c.request(1005269291, CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoReqMsg.getDefaultInstance())
                .get(1005269291, CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoRspMsg.parser()).getCmdDayWeekMonthGift();
    }

    private static int saved(GameClient c, long gift) {
        // Reads the buy count from the saved row, not the cache, to prove it was written.
        return GiftDao.instance.selectByKey(c.roleId).getDayGift().getGiftData().get(gift).getBuyCount();
    }

    private static GameClient.Reply freeBuy(GameClient c, long id) throws Exception {
        return c.request(355499005, CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg.newBuilder().setId(id).build());
    }

    private static GameClient.Reply dayReward(GameClient c, int id) throws Exception {
        return c.request(1356079122, CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg.newBuilder().setId(id).build());
    }

    @Test
    void dayWeekMonthGiftPanelFreeGiftAndRechargeDayReward() throws Exception {
        // Recharge-day thresholds of config 1, shown even before any offers appear.
        List<BuyCountRes> days = ResCollection.dayWeekMonthGiftConfigMap.get(1L).getBuyCount();
        try (GameClient c = GameClient.login()) {
            CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift empty = panel(c);
            assertEquals(0, empty.getTlDayGiftCount(), "no offers before a chapter is passed");
            assertEquals(days.size(), empty.getTlRechargeCountCount());

            // Passing chapter 201 and then running the gift command produces the offers checked
            // below.
            gm(c, "changeChapter 201");
            gm(c, "GiftData");
            CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift panel = panel(c);
            assertEquals(2, panel.getTlDayGiftCount());
            assertEquals(1, panel.getTlWeekGiftCount());
            assertEquals(1, panel.getTlMonthGiftCount());
            var free = panel.getTlDayGiftList().stream().filter(g -> g.getGiftId() == 10001).findFirst().orElseThrow();
            // Gift 10001 has fromId 0, the free offer.
            assertEquals(0, free.getFromId());

            BigInteger coin = c.role().getCoin();
            GameClient.Reply buy = freeBuy(c, 10001);
            assertTrue(buy.result, buy.tips());
            // Waits for the reward popup before reading the coin.
            c.push(782054035);
            // The test expects the free gift's first reward to be the coin it gains.
            assertEquals(coin.add(new BigInteger(free.getRewards(0).getNumber())), c.role().getCoin());
            assertEquals("领取失败", freeBuy(c, 10001).tips(), "limit reached");
            assertEquals("领取失败", freeBuy(c, 10002).tips(), "not free");
            assertEquals(1, panel(c).getTlDayGiftList().stream().filter(g -> g.getGiftId() == 10001).findFirst().orElseThrow().getBuyCount());
            assertEquals(1, saved(c, 10001));

            int count = days.get(0).getCount();
            assertEquals("领取失败", dayReward(c, count).tips(), "no recharge day yet");
            // The fromId of gift 10002 is the recharge id paid below.
            int paid = panel.getTlDayGiftList().stream().filter(g -> g.getGiftId() == 10002).findFirst().orElseThrow().getFromId();
            assertTrue(pay(c.roleId, "gift", paid));
            // The shared goods row still holds one coin, so the offers and buys did not scale it
            // in place.
            assertEquals(BigInteger.ONE, coinIn(goods(paid)), "offers and buys scale a copy of the shared goods row");
            assertEquals(1, panel(c).getRechargeDay());
            coin = c.role().getCoin();
            // Rewards are claimed by the threshold's count, and the reply lists one goods entry
            // per reward.
            GameClient.Reply reward = dayReward(c, count);
            assertTrue(reward.result, reward.tips());
            assertEquals(days.get(0).getReward().size(), reward.get(1356079122, CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardRspMsg.parser()).getTlCmdGoodsCount());
            assertEquals(coin.add(coinIn(days.get(0).getReward())), c.role().getCoin());
            assertEquals("领取失败", dayReward(c, count).tips(), "claimed once");
            // The second threshold is not yet reached after one recharge day.
            assertEquals("领取失败", dayReward(c, days.get(1).getCount()).tips(), "not reached");
            assertTrue(pay(c.roleId, "gift", paid));
            // A second purchase the same day also reaches the saved row, which now counts 2.
            assertEquals(2, saved(c, 10002), "saved on the same day too");
        }
    }
}
