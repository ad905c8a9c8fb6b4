/*
 * Tests how a paid order is routed by its fromType. Each test pays through Pay.pay, then checks
 * the stored Recharge row's rewards, the push to the client and the cache of the feature involved.
 * A route that cannot accept an order (wrong channel, over a limit, already bought or not offered)
 * still stores it and pays the plain goods. An unknown channel or role is refused and stores
 * nothing. A stored recharge's rewards are granted once, when it is claimed.
 */
package com.syralor.blcx.recharge;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.recharge.dao.RechargeDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChargeDetail;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.LuckyCatRewardRes;
import com.syralor.blcx.domain.res.res.recharge.SpecialGiftRes;
import com.syralor.blcx.handler.dayWeekMonthGift.GiftData;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.luckyCat.LuckyCatService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.BattleFailEvent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.syralor.blcx.recharge.Pay.*;
import static org.junit.jupiter.api.Assertions.*;

/** Each fromType RechargeService routes, sent as a RechargeEvent on the event bus, and the claim of what it stored. */
class RechargeRoutesTest {

    @BeforeAll
    static void start() throws Exception {
        GameClient.server(); // loads the tables read below
    }

    @Test
    void commonRechargeIsStoredPushedAndClaimedOnce() throws Exception {
        try (GameClient c = GameClient.login()) {
            BigInteger coin = c.role().getCoin();
            // The order only stores a Recharge row with status 0 and pushes it; coin stays the
            // same until the claim.
            assertTrue(pay(c.roleId, "common", 101));
            CmdGameInfo.CmdRecharge bro = c.push(495748573).get(495748573, CmdCommonBro.CmdRechargeBroMsg.parser()).getCmdRecharge();
            Recharge rec = last(c.roleId);
            assertEquals(rec.getId(), bro.getId());
            assertEquals(0, rec.getStatus());
            assertEquals(items(goods(101)), items(rec.getRewards()));
            assertEquals(goods(101).size(), bro.getRewardsCount());
            assertEquals(coin, c.role().getCoin(), "nothing is granted before the claim");

            // Claiming by row id grants the rewards and sets status 1; a second claim and an
            // unknown id are both refused.
            GameClient.Reply claim = c.request(232788777, CmdRoleMsg.CmdRoleRechargeRewardReqMsg.newBuilder().setId(rec.getId()).build());
            assertTrue(claim.result, claim.tips());
            assertEquals(goods(101).size(), claim.get(232788777, CmdRoleMsg.CmdRoleRechargeRewardRspMsg.parser()).getRewardsCount());
            assertEquals(coin.add(coinIn(goods(101))), c.role().getCoin());
            assertEquals(1, RechargeDao.instance.selectByKey(rec.getId()).getStatus());

            GameClient.Reply again = c.request(232788777, CmdRoleMsg.CmdRoleRechargeRewardReqMsg.newBuilder().setId(rec.getId()).build());
            assertFalse(again.result);
            assertEquals("充值奖励已领取!", again.tips());
            GameClient.Reply unknown = c.request(232788777, CmdRoleMsg.CmdRoleRechargeRewardReqMsg.newBuilder().setId(-1).build());
            assertEquals("充值数据不存在!", unknown.tips());
            assertEquals(coin.add(coinIn(goods(101))), c.role().getCoin());
        }
    }

    @Test
    void unknownTypeOrWrongPriceIsSoldAsCommonAndUnknownChannelOrRoleIsRefused() throws Exception {
        try (GameClient c = GameClient.login()) {
            // An unknown fromType is stored under that name with the goods' own rewards.
            assertTrue(pay(c.roleId, "noSuchType", 101));
            assertEquals("noSuchType", last(c.roleId).getFromType());
            assertEquals(items(goods(101)), items(last(c.roleId).getRewards()));

            // Picks any channel other than the one matched to goods 301.
            int cheaper = ResCollection.payChannelMap.values().stream().filter(p -> p.getId() != channel(301)).findFirst().orElseThrow().getId();
            assertTrue(pay(c.roleId, "monthCard", 301, cheaper));
            assertTrue(CacheFactory.cardCache.get(c.roleId).isEmpty(), "a month card paid at another price gives no card");
            assertEquals(items(goods(301)), items(last(c.roleId).getRewards()));

            int rows = records(c.roleId).size();
            // Channel 999 is not in the table and the new role id was never logged in; both orders
            // return false and add no row for this role.
            assertFalse(pay(c.roleId, "common", 101, 999));
            assertFalse(pay(GameClient.newRoleId(), "common", 101));
            assertEquals(rows, records(c.roleId).size());
        }
    }

    @Test
    void mallChargeDoublesOnlyTheFirstTime() throws Exception {
        try (GameClient c = GameClient.login()) {
            int charge = channel(101);
            List<ResItem> doubled = new ArrayList<>(goods(101));
            // The first mall charge pays the goods followed by the goods of the mall charge row
            // for that channel.
            doubled.addAll(goods(ResCollection.mallChargeMap.get(charge).getFromId()));
            assertTrue(pay(c.roleId, "mall", 101, charge));
            // Mall id 6 holds the charge entries, and chargeState reads this channel's entry from
            // it.
            assertEquals(6L, c.push(528672976).get(528672976, CmdCommonBro.CmdMallBroMsg.parser()).getMallId());
            assertEquals(items(doubled), items(last(c.roleId).getRewards()));
            assertEquals(1, chargeState(c.roleId, charge));

            // A second charge on the same channel pays only the base goods.
            assertTrue(pay(c.roleId, "mall", 101, charge));
            assertEquals(items(goods(101)), items(last(c.roleId).getRewards()));
        }
    }

    /**
     * Parses each JSON entry of mall 6 and returns the state of the entry with this charge id, or
     * -1 if there is none.
     */
    private static int chargeState(long roleId, int chargeId) throws Exception {
        for (String s : CacheFactory.roleMallCache.get(roleId).get(6L).getContent()) {
            ChargeDetail d = JsonHelper.readValue(s, ChargeDetail.class);
            if (d.getChargeId() == chargeId) {
                return d.getState();
            }
        }
        return -1;
    }

    @Test
    void chapterGiftIsMarkedBoughtByItsOwnFromId() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Both chapter gifts start unbought, and each fromId marks only its own gift.
            assertEquals(Map.of(1L, 0, 2L, 0), chapterGifts(c.roleId));
            assertTrue(pay(c.roleId, "XinShouGift", 901));
            assertEquals(1L, c.push(528672976).get(528672976, CmdCommonBro.CmdMallBroMsg.parser()).getMallId());
            assertEquals(Map.of(1L, 1, 2L, 0), chapterGifts(c.roleId));
            assertEquals(items(goods(901)), items(last(c.roleId).getRewards()));
            assertTrue(pay(c.roleId, "XinShouGift", 902));
            assertEquals(Map.of(1L, 1, 2L, 1), chapterGifts(c.roleId));

            int rows = records(c.roleId).size();
            // Paying for a gift already bought still succeeds and stores a new row.
            assertTrue(pay(c.roleId, "XinShouGift", 901), "a second payment is not lost: it is sold as common");
            assertEquals(rows + 1, records(c.roleId).size());
        }
    }

    /**
     * Maps each gift's resId to its state, read from the JSON entries of mall 1.
     */
    private static Map<Long, Integer> chapterGifts(long roleId) throws Exception {
        Map<Long, Integer> map = new HashMap<>();
        for (String s : CacheFactory.roleMallCache.get(roleId).get(1L).getContent()) {
            ChapterGiftDetail d = JsonHelper.readValue(s, ChapterGiftDetail.class);
            map.put(d.getResId(), d.getState());
        }
        return map;
    }

    @Test
    void dayWeekMonthGiftCountsAgainstItsLimitScalesCoinAndCountsTheRechargeDay() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Reaching chapter 201 and the GiftData command give the role the daily offer 10002.
            gm(c, "changeChapter 201");
            gm(c, "GiftData");
            GiftData offer = CacheFactory.dayWeekMonthGiftCache.get(c.roleId).getDayGift().getGiftData().get(10002L);
            int limit = ResCollection.dayWeekMonthGiftMap.get(10002L).getLimitNum();
            // Each paid offer raises its buy count by one, up to the table limit.
            for (int i = 1; i <= limit; i++) {
                assertTrue(pay(c.roleId, "gift", offer.getFromId()));
                assertEquals(i, offer.getBuyCount());
            }
            c.push(782054035);
            // The offer's coin is its multiplyNum times getChapterNum of the role, and the check
            // below requires it to be positive.
            BigInteger coin = BigInteger.valueOf((long) offer.getMultiplyNum() * DayWeekMonthGiftService.getChapterNum(c.role()));
            assertTrue(coin.signum() > 0);
            assertEquals(coin, coinIn(last(c.roleId).getRewards()));
            // Several buys on one day count as a single recharge day, and state slot 1 is set.
            assertEquals(1, CacheFactory.dayWeekMonthGiftCache.get(c.roleId).getRechargeCount(), "one recharge day however many buys");
            assertEquals(1, CacheFactory.dayWeekMonthGiftCache.get(c.roleId).getRechargeState().get(1));

            // Over the limit the order still succeeds, but the buy count stays at the limit.
            assertTrue(pay(c.roleId, "gift", offer.getFromId()), "over the limit it is sold as common");
            assertEquals(limit, offer.getBuyCount());
        }
    }

    @Test
    void moneyDrawPaysTheLuckyCatOnlyAtItsLastStepAndOnce() throws Exception {
        try (GameClient c = GameClient.login()) {
            LuckyCatService.getInstance().updateLuckyCatProcess(c.roleId); // a won chapter past 201 starts the cat
            LuckyCat cat = CacheFactory.luckyCatCache.get(c.roleId);
            LuckyCatRewardRes res = ResManagerCollection.rechargeResManager.getLuckyCatRewardMap().get(cat.getResId());
            // The cat's reward row names the goods id that is sold for it.
            int fromId = (int) res.getFromId();
            assertTrue(pay(c.roleId, "moneyDraw", fromId));
            assertFalse(cat.getBuy(), "not at the last step yet");
            assertEquals(items(goods(fromId)), items(last(c.roleId).getRewards()));

            // The first update started the cat, so size − 1 more updates reach its last step.
            for (int i = 1; i < res.getProcess().size(); i++) {
                LuckyCatService.getInstance().updateLuckyCatProcess(c.roleId);
            }
            assertTrue(pay(c.roleId, "moneyDraw", fromId));
            assertTrue(cat.getBuy());
            // At the last step the order pays res.getLast() of resId 4 instead of the goods, and
            // the cat is marked bought.
            assertEquals("4x" + res.getLast(), items(last(c.roleId).getRewards()));
            c.push(782054035);

            // Once the cat is bought, the same order pays the plain goods.
            assertTrue(pay(c.roleId, "moneyDraw", fromId));
            assertEquals(items(goods(fromId)), items(last(c.roleId).getRewards()), "a bought cat is not paid twice");
        }
    }

    @Test
    void specialGiftSellsOnlyWhileItIsOffered() throws Exception {
        // Uses the first special gift row for its equip, quality, chapter and times.
        SpecialGiftRes res = ResCollection.specialGiftMap.values().iterator().next();
        int fromId = (int) res.getFromId();
        try (GameClient c = GameClient.login()) {
            SpecialGift gift = CacheFactory.specialGiftCache.get(c.roleId);
            assertTrue(pay(c.roleId, "specialGift", fromId));
            // The gift is not offered yet, so the order is stored as common and the gift state
            // stays 0.
            assertEquals(0, gift.getState(), "not offered: sold as common");

            // Grants the gift's first equip at its quality, then puts on the first equip found in
            // the role's equip cache.
            gm(c, "add " + res.getEquipId().get(0) + " 1 " + res.getQuality());
            Equip weapon = CacheFactory.equipCaChe.get(c.roleId).values().iterator().next();
            assertTrue(c.request(1590438949, CmdEquipMsg.CmdEquipPutOnReqMsg.newBuilder().setId(weapon.getId()).build()).result);
            // Losing res.getTimes() battles on the gift's first chapter offers the gift: state 1
            // with this resId.
            for (int i = 0; i < res.getTimes(); i++) {
                EventDispatcher.getInstance().dispatch(new BattleFailEvent(c.roleId, res.getChapterId().get(0)));
            }
            assertEquals(1, gift.getState(), "lost battles offer the gift");
            assertEquals(res.getResId(), gift.getResId());

            // Buying while the gift is offered sets state 2 and clears the end time, and the
            // rewards are the goods.
            assertTrue(pay(c.roleId, "specialGift", fromId));
            assertEquals(2, gift.getState());
            assertEquals(0, gift.getEndTime());
            assertEquals(items(goods(fromId)), items(last(c.roleId).getRewards()));
        }
    }
}
