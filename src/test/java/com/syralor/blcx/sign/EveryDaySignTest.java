/*
 * Checks the daily sign-in and its cumulative reward slots against the gift tables in
 * ResCollection. Rewards are compared as resId-x-number strings built by goods and items, so
 * configured items and reply goods line up in order. Passing days are simulated by nextDay, which
 * moves the cached last sign-in time back instead of waiting. The second test signs in ten days
 * running this way, then claims every slot.
 */
package com.syralor.blcx.sign;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdEveryDaySignInfo;
import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.activity.Play.coin;
import static org.junit.jupiter.api.Assertions.*;

/** Daily sign-in and its cumulative rewards. */
class EveryDaySignTest {

    static CmdEveryDaySignMsg.CmdEveryDaySignInInfoRspMsg info(GameClient c) throws Exception {
        return c.request(1133773426, CmdEveryDaySignMsg.CmdEveryDaySignInInfoReqMsg.getDefaultInstance())
                .get(1133773426, CmdEveryDaySignMsg.CmdEveryDaySignInInfoRspMsg.parser());
    }

    static GameClient.Reply sign(GameClient c) throws Exception {
        return c.request(1704555072, CmdEveryDaySignMsg.CmdEveryDaySignInReqMsg.getDefaultInstance());
    }

    static GameClient.Reply take(GameClient c, int day) throws Exception {
        return c.request(1935261292, CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg.newBuilder().setDay(day).build());
    }

    /** The last sign-in moves one day back, as if the next sign-in came a day later. */
    static void nextDay(GameClient c) {
        // It edits the cached record the server reads, so the next sign-in request sees the
        // earlier time.
        EveryDaySign sign = CacheFactory.everyDaySign.get(c.roleId);
        // The 24L keeps the product in long arithmetic; one day is 86,400,000 ms.
        sign.setSignTime(sign.getSignTime() - 24L * 3600 * 1000);
    }

    /**
     * A reply's goods and the configured items are both reduced to the same strings, so the two
     * lists can be compared in order.
     */
    static List<String> goods(List<CmdGameInfo.CmdGoods> list) {
        List<String> out = new ArrayList<>();
        list.forEach(g -> out.add(g.getResId() + "x" + g.getNumber()));
        return out;
    }

    static List<String> items(List<ResItem> list) {
        List<String> out = new ArrayList<>();
        list.forEach(g -> out.add(g.getResId() + "x" + g.getNumber()));
        return out;
    }

    @Test
    void signsOncePerCalendarDay() throws Exception {
        try (GameClient c = GameClient.login()) {
            CmdEveryDaySignMsg.CmdEveryDaySignInInfoRspMsg info = info(c);
            assertEquals(0, info.getDays());
            // A new role sees every cumulative slot unclaimed, one slot per configured count gift,
            // all on even days.
            assertEquals(ResCollection.everyDaySignInCountGiftMap.size(), info.getTlEveryDaySignInRewardCount());
            assertTrue(info.getTlEveryDaySignInRewardList().stream().allMatch(r -> r.getState() == 0 && r.getDay() % 2 == 0));

            BigInteger coin = coin(c);
            GameClient.Reply signed = sign(c);
            assertTrue(signed.result);
            assertFalse(signed.caches("CmdRole").isEmpty());
            List<ResItem> gift = ResCollection.everyDaySignInDayGiftMap.get(1).getReward();
            assertEquals(items(gift), goods(signed.get(1704555072, CmdEveryDaySignMsg.CmdEveryDaySignInRspMsg.parser()).getTlCmdGoodsList()));
            // The first gift item is coin, so coin rises by its number.
            assertEquals(coin.add(gift.get(0).getNumber()), coin(c));

            // A second sign-in on the same day fails and pays nothing.
            assertEquals("签到失败", sign(c).tips());
            assertEquals(coin.add(gift.get(0).getNumber()), coin(c));
            assertEquals(1, info(c).getDays());
        }
    }

    @Test
    void dayGiftsCycleAndCumulativeSlotsPayWhatTheyShowInOrder() throws Exception {
        try (GameClient c = GameClient.login()) {
            int size = ResCollection.everyDaySignInDayGiftMap.size();
            // The slots are captured before any sign-in, so each later claim is checked against
            // what was shown at the start.
            List<CmdEveryDaySignInfo.EveryDaySignInReward> shown = info(c).getTlEveryDaySignInRewardList();
            for (int day = 1; day <= 10; day++) {
                if (day > 1) {
                    // Every sign-in after the first is moved a day on by backdating the last one.
                    nextDay(c);
                }
                GameClient.Reply signed = sign(c);
                assertTrue(signed.result, "day " + day);
                // Day gifts cycle: with size gifts, day d gets gift (d - 1) % size + 1, so if size
                // were 7, day 8 would get gift 1.
                assertEquals(items(ResCollection.everyDaySignInDayGiftMap.get((day - 1) % size + 1).getReward()),
                        goods(signed.get(1704555072, CmdEveryDaySignMsg.CmdEveryDaySignInRspMsg.parser()).getTlCmdGoodsList()), "day " + day);
                if (day == 4) {
                    assertEquals("领取失败", take(c, 4).tips()); // slot 2 first
                    assertEquals("领取失败", take(c, 6).tips()); // not reached
                }
            }
            assertEquals(10, info(c).getDays());
            for (CmdEveryDaySignInfo.EveryDaySignInReward slot : shown) {
                // Slots are claimed in the order shown; each pays the goods the slot listed, and
                // claiming the same slot again fails.
                GameClient.Reply taken = take(c, slot.getDay());
                assertTrue(taken.result, "slot " + slot.getDay());
                assertEquals(goods(slot.getTlCmdGoodsList()),
                        goods(taken.get(1935261292, CmdEveryDaySignMsg.CmdEveryDayGetRewardsRspMsg.parser()).getTlCmdGoodsList()), "slot " + slot.getDay());
                assertEquals("领取失败", take(c, slot.getDay()).tips());
            }
        }
    }
}
