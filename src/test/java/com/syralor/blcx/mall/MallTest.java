/*
 * Exercises the shop requests of a running game server through logged-in GameClient roles,
 * comparing the shop list with the loaded resource tables and checking each buy or draw against
 * balances read back afterwards. Small static helpers each send one request and return the reply,
 * goods() pulls the granted goods out of a reply, and lastCoinBuys reads a buy count from a fresh
 * shop list. One test changes a shared reward weight on the running server and puts it back in a
 * finally block, so later tests see the table as loaded.
 */
package com.syralor.blcx.mall;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRewardRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRewardRes;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.activity.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Shops, with item and gem prices. */
class MallTest {

    /**
     * Sends an empty get-data request and parses the reply under the same number; the result holds
     * one entry per shop, which the first test compares with mallModuleMap.
     */
    static List<CmdMallInfo.CmdMall> malls(GameClient c) throws Exception {
        return c.request(1322643093, CmdMallMsg.CmdMallGetDataReqMsg.getDefaultInstance())
                .get(1322643093, CmdMallMsg.CmdMallGetDataRspMsg.parser()).getCmdMallList();
    }

    static GameClient.Reply coinBuy(GameClient c, long mallId, long resId) throws Exception {
        // The type is fixed at 1, but the mall id is a parameter, so a test can aim a coin buy at
        // a shop other than mall 7.
        return c.request(115313430, CmdMallMsg.CmdMallCoinBuyReqMsg.newBuilder().setMallId(mallId).setResId(resId).setType(1).build());
    }

    static GameClient.Reply dailyBuy(GameClient c, long planId) throws Exception {
        // Daily buys always go to mall 2, whose detail lists the daily slots; planId picks the
        // slot by its resId.
        return c.request(1185112280, CmdMallMsg.CmdMallDailyShopBuyReqMsg.newBuilder().setMallId(2).setPlanId(planId).build());
    }

    static GameClient.Reply luckDraw(GameClient c, long resId, int type) throws Exception {
        // Draws always go to mall 5; in the tests type 1 is paid with item 100301 and type 2 with
        // resource 4, which gem() reads.
        return c.request(1193344794, CmdMallMsg.CmdMallLuckDrawReqMsg.newBuilder().setMallId(5).setResId(resId).setType(type).build());
    }

    static GameClient.Reply sEquipDraw(GameClient c, long mallId, long resId, int type, boolean ten) throws Exception {
        // ten is sent as the count flag: true makes a ten draw, which the test expects to return
        // ten prizes, false a single one.
        return c.request(163390926, CmdMallMsg.CmdMallSEquipDrawReqMsg.newBuilder().setMallId(mallId).setResId(resId).setType(type).setCount(ten).build());
    }

    static List<CmdGameInfo.CmdGoods> goods(GameClient.Reply r, int id) throws Exception {
        // Picks the payload whose id equals the given request number and parses it with the
        // luck-draw parser for all three callers; if the id is absent, indexOf gives -1 and get
        // throws.
        return CmdMallMsg.CmdMallLuckDrawRspMsg.parseFrom(r.payloads.get(r.ids.indexOf(id))).getTlCmdGoodsList();
    }

    @Test
    void getDataListsEveryShop() throws Exception {
        try (GameClient c = GameClient.login()) {
            List<CmdMallInfo.CmdMall> malls = malls(c);
            // The server lists one shop per row of the module table.
            assertEquals(ResCollection.mallModuleMap.size(), malls.size());
            CmdMallInfo.CmdMall coinShop = malls.stream().filter(m -> m.getId() == 7).findFirst().orElseThrow();
            assertEquals(ResCollection.mallCoinMap.size(), coinShop.getDetail().getCmdMallCoinDetailCount());
            CmdMallInfo.CmdMall daily = malls.stream().filter(m -> m.getId() == 2).findFirst().orElseThrow();
            assertEquals(ResCollection.mallDailyShopMap.size(), daily.getDetail().getCmdMallDailyShopDetailCount());
            // Every slot already carries a reward id on the first fetch, so the roll has happened
            // before get-data is requested.
            assertTrue(daily.getDetail().getCmdMallDailyShopDetailList().stream().allMatch(d -> d.getRewardId() > 0), "rolled at login");
        }
        // a slot's reward is rolled by the rewards' weights: reward 2 of slot 1 weighs nothing
        MallDailyShopRewardRes second = ResCollection.mallDailyShopRewardMap.get(2L);
        // The old weight is kept because the row object is shared with the running server; a
        // leftover zero would skew rolls in later tests.
        int weight = second.getWeight();
        second.setWeight(0);
        try {
            // Each of ten fresh logins rolls again, and the assertion demands reward 1 for slot 1
            // every time, so a single roll of the zero-weight reward fails the test.
            for (int i = 0; i < 10; i++) {
                try (GameClient c = GameClient.login()) {
                    assertEquals(1, malls(c).stream().filter(m -> m.getId() == 2).findFirst().orElseThrow().getDetail().getCmdMallDailyShopDetailList()
                            .stream().filter(d -> d.getResId() == 1).findFirst().orElseThrow().getRewardId());
                }
            }
        } finally {
            // Restored even when an assertion above throws.
            second.setWeight(weight);
        }
    }

    @Test
    void coinShopPaysItsItemPriceAndCountsTheBuy() throws Exception {
        try (GameClient c = GameClient.login()) {
            // The new role holds none of item 100301 yet, so the buy fails and the buy count stays
            // 0.
            assertEquals("购买失败", coinBuy(c, 7, 1).tips()); // no item to pay with
            assertEquals(0, lastCoinBuys(c));
            gm(c, "add 100301 1");
            // Read after the item is added and before the buy, so the later difference is the
            // buy's gain alone.
            BigInteger coin = coin(c);
            GameClient.Reply buy = coinBuy(c, 7, 1);
            assertTrue(buy.result);
            // The single item added was spent as the price.
            assertEquals(0, item(c, 100301));
            // The reward popup push lists the goods granted; every resId 2 entry is summed, its
            // number parsed from a string.
            CmdCommonBro.CmdGoodsRewardBroMsg popup = c.push(782054035).get(782054035, CmdCommonBro.CmdGoodsRewardBroMsg.parser());
            BigInteger gained = popup.getTlGoodsRewardList().stream().filter(g -> g.getResId() == 2)
                    .map(g -> new BigInteger(g.getNumber())).reduce(BigInteger.ZERO, BigInteger::add);
            assertTrue(gained.signum() > 0);
            // Coin after equals coin before plus the popup's total, so the buy charged no coin.
            assertEquals(coin.add(gained), coin(c));
            assertEquals(1, lastCoinBuys(c));
            // A coin buy of the same resId aimed at mall 6 also returns the failure tip.
            assertEquals("购买失败", coinBuy(c, 6, 1).tips());
        }
    }

    static int lastCoinBuys(GameClient c) throws Exception {
        // Reads resId 1's buy count from a fresh get-data of mall 7; orElseThrow fails the test if
        // the shop or entry is missing.
        return malls(c).stream().filter(m -> m.getId() == 7).findFirst().orElseThrow().getDetail().getCmdMallCoinDetailList()
                .stream().filter(d -> d.getResId() == 1).findFirst().orElseThrow().getBuyCount();
    }

    @Test
    void dailyShopPaysTheShownPriceUpToItsLimit() throws Exception {
        try (GameClient c = GameClient.login()) {
            List<CmdMallInfo.CmdMallDailyShopDetail> details = malls(c).stream().filter(m -> m.getId() == 2).findFirst()
                    .orElseThrow().getDetail().getCmdMallDailyShopDetailList();
            CmdMallInfo.CmdMallDailyShopDetail plan = details.stream().filter(d -> d.getResId() == 1).findFirst().orElseThrow();
            // finalNumber arrives as a decimal string and toBigInteger drops any fraction, e.g.
            // "120.5" gives a price of 120.
            BigInteger price = new BigDecimal(plan.getFinalNumber()).toBigInteger();
            int limit = ResCollection.mallDailyShopMap.get(1L).getBuyLimitNum();
            // The reward row this role's slot rolled at login, looked up by the shown rewardId.
            MallDailyShopRewardRes reward = ResCollection.mallDailyShopRewardMap.get(plan.getRewardId());

            // Precondition for the cannot-pay check: the fresh role holds less coin than the
            // price.
            assertTrue(coin(c).compareTo(price) < 0);
            assertFalse(dailyBuy(c, 1).result); // cannot pay
            // Adds exactly price × limit, e.g. price 50 and limit 3 adds 150, enough for the
            // allowed buys and no more on top of the starting balance.
            gm(c, "add 2 " + price.multiply(BigInteger.valueOf(limit)));
            BigInteger coin = coin(c);
            long item = item(c, reward.getReward().get(0).getResId());
            // i counts buys from 1 so the expected balance after buy i is start − i × price; with
            // start 150 and price 50 that is 100, 50, 0.
            for (int i = 1; i <= limit; i++) {
                GameClient.Reply buy = dailyBuy(c, 1);
                assertTrue(buy.result);
                assertEquals(reward.getReward().size(), goods(buy, 1185112280).size());
                assertEquals(coin.subtract(price.multiply(BigInteger.valueOf(i))), coin(c));
                // The buy count comes from the last mall broadcast pushed after the buy, not from
                // a new get-data request.
                assertEquals(i, lastMallBro(c).getCmdMall().getDetail().getCmdMallDailyShopDetailList().stream()
                        .filter(d -> d.getResId() == 1).findFirst().orElseThrow().getBuyCount());
            }
            // Only the first reward entry is counted: it must have grown by limit times its
            // number.
            assertEquals(item + limit * reward.getReward().get(0).getNumber().longValue(), item(c, reward.getReward().get(0).getResId()));
            // One more price is added so the next refusal comes from the limit and not from lack
            // of coin.
            gm(c, "add 2 " + price);
            assertFalse(dailyBuy(c, 1).result); // limit reached
            // The balance still includes that extra price, so the refused buy charged nothing.
            assertEquals(coin.subtract(price.multiply(BigInteger.valueOf(limit))).add(price), coin(c));
        }
    }

    @Test
    void luckDrawGivesTheFirstPrizeThenTheBigPrizeWithinItsCount() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Row 1 is the item-paid draw; its first prize is expected on the first draw.
            LuckDrawRes res = ResCollection.luckDrawMap.get(1L);
            assertEquals("失败", luckDraw(c, 1, 1).tips()); // no item to pay with
            gm(c, "add 100301 1");
            GameClient.Reply first = luckDraw(c, 1, 1);
            assertTrue(first.result);
            assertEquals(0, item(c, 100301));
            // The first draw of row 1 yields the row's firstReward.
            assertEquals(res.getFirstReward().getResId(), goods(first, 1193344794).get(0).getResId());

            // gem draws: a big prize comes at the latest when the counter would reach bigPrize
            LuckDrawRes gemDraw = ResCollection.luckDrawMap.get(2L);
            // Collects every resId from type-1 reward rows that row 2 lists among its rewards; any
            // of them counts as the big prize.
            Set<Long> big = ResCollection.luckDrawRewardMap.values().stream()
                    .filter(r -> r.getType() == 1 && gemDraw.getReward().contains(r.getKey()))
                    .flatMap(r -> r.getReward().stream()).map(ResItem::getResId).collect(Collectors.toSet());
            // Twice bigPrize draws, so the counter must reach its limit at least twice and reset
            // in between.
            int draws = gemDraw.getBigPrize() * 2;
            BigInteger cost = gemDraw.getCostGem().get(0).getNumber();
            // Gems for exactly the planned draws, so a draw after the loop has nothing to pay
            // with.
            gm(c, "add 4 " + cost.multiply(BigInteger.valueOf(draws)));
            BigInteger gems = gem(c);
            // Mirrors the server's bigPrizeCount, taken from the broadcast after each draw; a
            // fresh role is assumed to start at 0.
            int counter = 0;
            for (int i = 1; i <= draws; i++) {
                GameClient.Reply draw = luckDraw(c, 2, 2);
                assertTrue(draw.result);
                assertEquals(gems.subtract(cost.multiply(BigInteger.valueOf(i))), gem(c));
                long prize = goods(draw, 1193344794).get(0).getResId();
                // Checked only when this draw would bring the counter to bigPrize, e.g. bigPrize
                // 10 and counter 9; big prizes on earlier draws are allowed but not required.
                if (counter + 1 >= gemDraw.getBigPrize()) {
                    assertTrue(big.contains(prize), "draw " + i + " should be the big prize");
                }
                counter = lastMallBro(c).getCmdMall().getDetail().getCmdMallLuckDrawDetailList().stream()
                        .filter(d -> d.getResId() == 2).findFirst().orElseThrow().getBigPrizeCount();
                // The counter never reaches bigPrize, so it must be reset once the big prize is
                // given.
                assertTrue(counter < gemDraw.getBigPrize());
            }
            // The loop spent every gem added, so another gem draw fails.
            assertEquals("失败", luckDraw(c, 2, 2).tips()); // gems spent
        }
    }

    @Test
    void sEquipSingleAndTenDrawsPayAndKeepTheBigPrizeCount() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Mall 5 is refused by the S-equip draw request.
            assertEquals("失败", sEquipDraw(c, 5, 1, 1, false).tips()); // not an S-equip shop
            gm(c, "add 100301 1");
            // Mall 4, resId 2, type 1 is a single draw paid with the item just added.
            GameClient.Reply single = sEquipDraw(c, 4, 2, 1, false);
            assertTrue(single.result);
            assertEquals(1, goods(single, 163390926).size());
            assertEquals(0, item(c, 100301));

            SEquipRes box = ResCollection.sEquipMap.get(1L);
            // The ten-draw gem price of S-equip row 1, the row drawn as resId 1 in mall 3.
            BigInteger cost = box.getTenCostGem().get(0).getNumber();
            // One gem short of the ten-draw price.
            gm(c, "add 4 " + cost.subtract(BigInteger.ONE));
            GameClient.Reply poor = sEquipDraw(c, 3, 1, 2, true);
            assertEquals("失败", poor.tips()); // a gem short: nothing drawn, nothing paid
            // The balance is unchanged, which also relies on the role holding no gems before the
            // gm add, as the zero check below does.
            assertEquals(cost.subtract(BigInteger.ONE), gem(c));

            gm(c, "add 4 1");
            GameClient.Reply ten = sEquipDraw(c, 3, 1, 2, true);
            assertTrue(ten.result);
            // Paying the full price leaves exactly zero gems.
            assertEquals(BigInteger.ZERO, gem(c));
            List<CmdGameInfo.CmdGoods> prizes = goods(ten, 163390926);
            assertEquals(10, prizes.size());
            // Reward ids of every reward row of the box with type above 0; a ten draw must yield
            // at least one of them.
            Set<Long> bigOrUltimate = ResManagerCollection.rechargeResManager1.getAllSEquipRewardList(box.getReward()).stream()
                    .filter(r -> r.getType() > 0).flatMap(r -> r.getReward().stream()).map(ResItem::getResId).collect(Collectors.toSet());
            assertTrue(prizes.stream().anyMatch(p -> bigOrUltimate.contains(p.getResId())), prizes.toString());
            CmdMallInfo.CmdMallSEquipDetail detail = lastMallBro(c).getCmdMall().getDetail().getCmdMallSEquipDetailList().stream()
                    .filter(d -> d.getResId() == 1).findFirst().orElseThrow();
            // The buy count grows by the number of draws, 10 here, not by one per request.
            assertEquals(10, detail.getBuyCount());
            // After ten draws the big-prize counter is still below its limit.
            assertTrue(detail.getBigPrizeCount() < box.getBigPrize());
        }
    }
}
