/*
 * Exercises the game server's GM console end to end through logged-in GameClient sessions. The
 * first test builds a table of cases, each pairing a command with an optional setup, a probe that
 * reads role state from DAOs or caches, and an expectation. It runs them in order, so later cases
 * work on whatever state earlier ones left behind. RankService's ranking map is shared static
 * state, so that test copies it first and restores it in a finally block. The other tests check
 * that an unknown command changes nothing, that turning CoreConfig.develop off makes commands
 * fail, and that every entry in the GM list resolves back to its command.
 */
package com.syralor.blcx.system;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.card.dao.CardDao;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.fund.dao.FundDao;
import com.syralor.blcx.domain.model.game.gift.dao.GiftDao;
import com.syralor.blcx.domain.model.game.hero.dao.HeroDao;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.item.dao.ItemDao;
import com.syralor.blcx.domain.model.game.mail.dao.MailDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.gm.GmService;
import com.syralor.blcx.service.rank.RankService;
import com.syralor.blcx.common.event.rank.RankType;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.*;

/** The in-game GM console (SystemGm 1915513454, GmList 323387391). */
class GmConsoleTest {
    /**
     * Message id under which the GM reply's goods list is parsed in the unknown-command test; the
     * console commands themselves go through c.gm.
     */
    private static final int GM = 1915513454;

    /**
     * Setup action allowed to throw checked exceptions, which Runnable cannot; the loop runs it
     * once, before the first probe read.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs setup, then the command; probe is read before and after; expect maps the before value to the after value (null: just changed). */
    private record Case(String cmd, Step setup, Callable<Object> probe, Function<Object, Object> expect) {
    }

    /**
     * Probes compare rows as JSON text, so for a case whose expect is null, a change in any
     * serialized field counts as a change.
     */
    private static String json(Object o) throws Exception {
        return JsonHelper.toJson(o);
    }

    /**
     * A missing map entry counts as 0 rather than failing, so an item the role has never held
     * still gives a number to add to. For example, 0 before getAllItemNew means 1 is expected
     * after.
     */
    private static long count(Map<Long, Item> items, long resId) {
        Item item = items.get(resId);
        return item == null ? 0 : item.getNumber();
    }

    @Test
    void everyStateChangingCommandChangesItsState() throws Exception {
        // This is RankService's live map, not a copy. sendRankReward's setup clears it and leaves
        // only this role in it, so the copy taken on the next line is put back in the finally
        // block; otherwise later tests would see a one-entry ranking.
        Map<RankType, List<PlayerBase>> ranks = RankService.getInstance().getRankMap();
        Map<RankType, List<PlayerBase>> savedRanks = new HashMap<>(ranks);
        // The second client d is the other party for applyFriend and agree; try-with-resources
        // closes both sessions even when an assertion fails.
        try (GameClient c = GameClient.login(); GameClient d = GameClient.login()) {
            long id = c.roleId;
            Role role = CacheFactory.roleCache.get(id);
            Callable<Object> mails = () -> MailDao.instance.selectListByRoleId(id).size();
            Callable<Object> runesQ2 = () -> RuneDao.instance.selectListByRoleId(id).stream().filter(r -> r.getQuality() == 2).count();
            Callable<Object> equips = () -> json(EquipDao.instance.selectListByRoleId(id));
            // Parses resId on each call and returns this role's mall rows with that resId as JSON,
            // for cases that only need some change.
            Function<String, Callable<Object>> mall = resId -> () -> json(RoleMallDao.instance.selectListByRoleId(id).stream()
                    .filter(m -> m.getResId() == Long.parseLong(resId)).toList());
            // Yields one "free/buy" string per fuBen row of the given type. The reset cases expect
            // a one-element list, so they pass only if the role has exactly one row of that type.
            Function<Integer, Callable<Object>> freeTimes = type -> () -> FuBenDao.instance.selectListByRoleId(id).stream()
                    .filter(f -> f.getInfo().getType() == type).map(f -> f.getInfo().getFreeTime() + "/" + f.getInfo().getBuyTime()).toList();
            // Zeroes both counters on the cached FuBen objects so the reset command has something
            // to restore. The probe reads the table, and the reset expectations ignore the before
            // value anyway.
            Function<Integer, Step> spendFuBen = type -> () -> {
                for (FuBen f : CacheFactory.fuBenCache.get(id).values()) {
                    if (f.getInfo().getType() == type) {
                        f.getInfo().setFreeTime(0);
                        f.getInfo().setBuyTime(0);
                    }
                }
            };
            // Reads activity row 1001003 from the table; orElseThrow fails the case if the role
            // has no such row.
            Callable<Object> newPlayerSign = () -> RoleActivityDao.instance.selectListByRoleId(id).stream()
                    .filter(a -> a.getResId() == 1001003L).findFirst().orElseThrow().getContent();
            // Rewrites the cached row's JSON with signTime set to 0, so qianDao no longer finds
            // the sign time that login stored.
            Step newPlayerSignYesterday = () -> {
                RoleActivity a = CacheFactory.roleActivityCache.get(id).get(1001003L);
                NewPlayerSignDetail detail = JsonHelper.readValue(a.getContent(), NewPlayerSignDetail.class);
                detail.setSignTime(0L);
                a.setContent(json(detail));
            };
            // Held as the cached object: the sign and everyGet probes read it in memory rather
            // than from the table.
            EveryDaySign daySign = CacheFactory.everyDaySign.get(id);

            // Order matters. agree needs d's applyFriend from its setup; "hero 400003" follows
            // "getHero 400003"; heroLevelUp finds the hero through role.getHeroId; "set 100101 2"
            // follows "add 100101 5"; clearItem runs last and expects every item count to sum to
            // 0.
            List<Case> cases = new ArrayList<>(List.of(
                    new Case("testReward", null, () -> c.pushes.stream().filter(p -> p.ids.contains(782054035)).count(), b -> (long) b + 1),
                    new Case("resetRoleBreach", () -> { role.setPassiveSkills(2L); role.setSpecialSkills(2L); RoleDao.instance.update(role); },
                            () -> { Role r = RoleDao.instance.selectByKey(id); return r.getPassiveSkills() + "/" + r.getSpecialSkills(); }, b -> "0/0"),
                    new Case("sendRankReward", () -> {
                        // A bare PlayerBase carrying only this roleId becomes the only server
                        // power ranking entry, so sendRankReward's mail goes to this role and the
                        // mail count should rise by one.
                        PlayerBase me = new PlayerBase();
                        me.setRoleId(id);
                        ranks.clear();
                        ranks.put(RankType.SERVER_POWER_RANK, List.of(me));
                    }, mails, b -> (int) b + 1),
                    new Case("getAllItemNew", null, () -> count(ItemDao.instance.selectHashMap(id), 100501L), b -> (long) b + 1),
                    new Case("getAllEquipNew 2", null, () -> EquipDao.instance.selectListByRoleId(id).stream().filter(e -> e.getQuality() == 2).count(),
                            b -> (long) b + ResCollection.equipMap.size()),
                    new Case("resetDailyFuBen", spendFuBen.apply(BattleType.DAILY.getType()), freeTimes.apply(BattleType.DAILY.getType()),
                            b -> List.of(ResCollection.gameConfigMap.get("fuBenDailyFree").getValue() + "/" + ResCollection.gameConfigMap.get("fuBenDailyBuy").getValue())),
                    new Case("resetGoldFuBen", spendFuBen.apply(BattleType.GOLD.getType()), freeTimes.apply(BattleType.GOLD.getType()),
                            b -> List.of(ResCollection.gameConfigMap.get("fuBenGoldFree").getValue() + "/0")),
                    new Case("applyFriend " + d.roleId, null, () -> CacheFactory.friendListCache.get(d.roleId).getReceiveApplyFriend().contains(id), b -> true),
                    new Case("agree " + d.roleId, () -> assertTrue(d.gm("applyFriend " + id).result),
                            () -> CacheFactory.friendListCache.get(id).getRoleFriend().contains(d.roleId), b -> true),
                    new Case("buyFund 2", null, () -> FundDao.instance.selectListByRoleId(id).stream().filter(f -> f.getId() == 2).findFirst().orElseThrow().getBuyState(), b -> 1),
                    new Case("firstRecharge", null, () -> RoleDao.instance.selectByKey(id).getFirstRecharge(), b -> 1),
                    new Case("quickHang", null, () -> List.of(RoleDao.instance.selectByKey(id).getQuickHangTimes(), count(ItemDao.instance.selectHashMap(id), 100102L)),
                            b -> List.of((int) ((List<?>) b).get(0) + 1, (long) ((List<?>) b).get(1) + 1)),
                    new Case("consume 100401 1", null, () -> count(ItemDao.instance.selectHashMap(id), 100401L), b -> (long) b - 1),
                    new Case("consume 1 5", null, () -> RoleDao.instance.selectByKey(id).getEnd(), b -> (int) b - 5),
                    // equips and runes are consumed from what the role holds, in the table and the cache; a hero not held is not given
                    new Case("consume 200201 1", () -> c.gm("add 200201 2"), () -> List.of(EquipDao.instance.selectListByRoleId(id).stream().filter(e -> e.getResId() == 200201L).count(),
                            CacheFactory.equipCaChe.get(id).values().stream().filter(e -> e.getResId() == 200201L).count()), b -> ((List<?>) b).stream().map(n -> (long) n - 1).toList()),
                    new Case("consume 301601 1", () -> c.gm("add 301601 2"), () -> List.of(RuneDao.instance.selectListByRoleId(id).stream().filter(r -> r.getResId() == 301601L).count(),
                            CacheFactory.runeCache.get(id).values().stream().filter(r -> r.getResId() == 301601L).count()), b -> ((List<?>) b).stream().map(n -> (long) n - 1).toList()),
                    new Case("consume 400002 1", null, () -> HeroDao.instance.selectListByRoleId(id).stream().anyMatch(h -> h.getResId() == 400002L), b -> false),
                    new Case("card 1", null, () -> json(CardDao.instance.selectListByRoleId(id)), null),
                    new Case("changeChapter 102", null, () -> ChapterDao.instance.selectListByRoleId(id).stream()
                            .filter(ch -> ch.getResId() <= 102 && ch.getFinishState() != 0).count(), b -> 2L),
                    new Case("GiftData", null, () -> json(GiftDao.instance.selectListByRoleId(id)), null),
                    new Case("qianDao", newPlayerSignYesterday, newPlayerSign, null),
                    new Case("newPlayerSign", null, newPlayerSign, null),
                    new Case("chapterGift 1", null, mall.apply("1"), null),
                    new Case("chapterGift 2", null, mall.apply("1"), null),
                    new Case("sign", () -> { daySign.setSignDays(1); daySign.setSignTime(0L); }, () -> json(daySign), null),
                    new Case("everyGet 2", null, () -> daySign.getRewardState().get(2), b -> 2),
                    new Case("dailyShop", () -> CacheFactory.roleMallCache.get(id).get(2L).setTime(0L), mall.apply("2"), null),
                    new Case("luckDraw 1", () -> c.gm("add 100301 11"), mall.apply("5"), null),
                    new Case("SEquipDraw 1 1", null, mall.apply("3"), null),
                    // doSEquip inserts mall row 1, which login already created: only the cache changes (the insert is refused)
                    new Case("doSEquip", null, () -> json(CacheFactory.roleMallCache.get(id).get(1L)), null),
                    new Case("fuWenOneKey", () -> { for (int i = 0; i < 3; i++) c.gm("add 301600 1 1"); }, runesQ2, b -> (long) b + 1),
                    new Case("fuWenTest", null, runesQ2, b -> (long) b + 1),
                    new Case("taskTest 500001 7 1", null, () -> json(TaskDao.instance.selectListByRoleId(id).stream().filter(t -> t.getResId() == 500001L)
                            .map(t -> t.getCount() + "/" + t.getRewardState()).toList()), b -> "[\"7/1\"]"),
                    new Case("getHero 400003", null, () -> HeroDao.instance.selectListByRoleId(id).stream().anyMatch(h -> h.getResId() == 400003L), b -> true),
                    new Case("hero 400003", null, () -> RoleDao.instance.selectByKey(id).getHeroId(), b -> 400003L),
                    new Case("heroLevelUp", null, () -> HeroDao.instance.selectListByRoleId(id).stream().filter(h -> h.getResId() == role.getHeroId())
                            .findFirst().orElseThrow().getLevel(), null),
                    new Case("tuPo 1", () -> c.gm("add 6 10"), () -> RoleDao.instance.selectByKey(id).getPassiveSkills(), b -> (long) b + 1),
                    new Case("tuPo 2", () -> c.gm("add 100201 1"), () -> RoleDao.instance.selectByKey(id).getSpecialSkills(), b -> (long) b + 1),
                    new Case("heCheng", () -> { for (int i = 0; i < 3; i++) c.gm("add 200101 1 1"); }, equips, null),
                    new Case("add 100101 5", null, () -> count(ItemDao.instance.selectHashMap(id), 100101L), b -> (long) b + 5),
                    new Case("set 100101 2", null, () -> count(ItemDao.instance.selectHashMap(id), 100101L), b -> 2L),
                    new Case("testMail", null, mails, b -> (int) b + 1),
                    new Case("testItemMail 100101 3", null, () -> MailDao.instance.selectListByRoleId(id).stream().filter(m -> m.getGoodsList() != null
                            && m.getGoodsList().stream().anyMatch(g -> g.getResId() == 100101L && g.getNumber().intValue() == 3)).count(), b -> (long) b + 1),
                    new Case("changeHangTime", null, () -> RoleDao.instance.selectByKey(id).getHangTime(), b -> (long) b - 10 * 3600 * 1000L),
                    new Case("equipAllUp 4", () -> assertTrue(c.request(1590438949, CmdEquipMsg.CmdEquipPutOnReqMsg.newBuilder().setId(CacheFactory.equipCaChe.get(id)
                            .values().stream().filter(e -> e.getResId() == 200101L).findFirst().orElseThrow().getId()).build()).result), () -> role.getEquipList().stream()
                            .map(e -> EquipDao.instance.selectByKey(e).getLevel()).distinct().toList(), b -> List.of(4)),
                    new Case("clearItem", null, () -> ItemDao.instance.selectHashMap(id).values().stream().mapToLong(Item::getNumber).sum(), b -> 0L)));
            // For each case: setup, probe, command, probe again, then compare.
            for (Case k : cases) {
                if (k.setup != null) {
                    k.setup.run();
                }
                // The expected value is computed from this reading rather than fixed, so a case
                // tolerates earlier cases' leftovers. For example, 3 of item 100101 before "add
                // 100101 5" means 8 is expected.
                Object before = k.probe.call();
                GameClient.Reply reply = c.gm(k.cmd);
                // A refused command fails at once, and the message carries the command and the
                // server's tips text.
                assertTrue(reply.result, k.cmd + ": " + reply.tips());
                Object after = k.probe.call();
                if (k.expect == null) {
                    // Relies on the probe values' equals: strings, lists and boxed numbers compare
                    // by value.
                    assertNotEquals(before, after, k.cmd);
                } else {
                    assertEquals(k.expect.apply(before), after, k.cmd);
                }
            }
        } finally {
            // Runs even when a case fails, so other tests see the ranking map as it was before
            // sendRankReward's setup.
            ranks.clear();
            ranks.putAll(savedRanks);
        }
    }

    @Test
    void unknownCommandAnswersEmptyAndDevelopOffRefuses() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Snapshot of the whole role row, compared as JSON after the unknown command to show
            // it wrote nothing.
            String before = json(RoleDao.instance.selectByKey(c.roleId));
            GameClient.Reply unknown = c.gm("noSuchCommand 1 2");
            assertTrue(unknown.result);
            // An unknown command still reports success, but its reply carries no goods entries.
            assertEquals(0, unknown.get(GM, CmdSystemMsg.CmdSystemGmRspMsg.parser()).getTlCmdGoodsCount());
            assertEquals(before, json(RoleDao.instance.selectByKey(c.roleId)));

            // CoreConfig.develop is a static flag, so the old value is kept and restored in
            // finally; a failure here must not leave it off for other tests.
            boolean develop = CoreConfig.develop;
            CoreConfig.develop = false;
            try {
                GameClient.Reply refused = c.gm("add 100101 5");
                // With develop off, the same add command that succeeds in the first test must be
                // refused with this exact tips text.
                assertFalse(refused.result);
                assertEquals("环境错误!", refused.tips());
                // The role is freshly logged in, so a count of 0 shows the refused add gave
                // nothing.
                assertEquals(0, count(ItemDao.instance.selectHashMap(c.roleId), 100101L));
            } finally {
                CoreConfig.develop = develop;
            }
        }
    }

    @Test
    void gmListNamesEveryCommandAndEachNameReachesIt() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Sends the list request and parses the reply found under the same message id.
            List<CmdGameInfo.CmdGmInfo> list = c.request(323387391, CmdSystemMsg.CmdGmListReqMsg.getDefaultInstance())
                    .get(323387391, CmdSystemMsg.CmdGmListRspMsg.parser()).getCmdList();
            // The list must have exactly 46 entries, so adding or removing a command means
            // changing this number.
            assertEquals(46, list.size());
            for (CmdGameInfo.CmdGmInfo info : list) {
                assertFalse(info.getDesc().isEmpty(), info.getCmd());
                // The command name is the first whitespace-separated token after trimming; for
                // example, "consume 100401 1" gives "consume".
                String name = info.getCmd().trim().split("\\s+")[0];
                // Compares the untrimmed listed text with the first example of the command found
                // by name, so they must match character for character.
                assertEquals(info.getCmd(), GmService.getGmCommand(name).getExamples()[0], name);
            }
        }
    }
}
