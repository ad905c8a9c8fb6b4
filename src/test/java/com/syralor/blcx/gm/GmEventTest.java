/*
 * Drives the server's GM events through Gm over the event bus while logged-in GameClients act as
 * players, then checks the results in CacheFactory caches, the DAO tables and the pushes the
 * clients received. Titles, gift codes and names are built from each test's fresh roleId, so tests
 * do not collide on shared tables. Effects that arrive asynchronously, such as mail, are polled
 * with waitFor. The log queries read only what Gm.flushLogs has written, so each log test runs its
 * jobs first, then flushes, then queries.
 */
package com.syralor.blcx.gm;

import com.fasterxml.jackson.databind.JsonNode;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.GameServer;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.cmd.CmdCodeMsg;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.dao.BackgroundGiftCodeDao;
import com.syralor.blcx.domain.model.game.item.dao.ItemDao;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.gm.*;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** GM-backend events sent over the event bus to the running server. */
class GmEventTest {
    /**
     * Message ids sent directly with GameClient.request rather than through a Social helper.
     */
    private static final int SYNC_TIME = 2058086284, CODE_EXCHANGE = 452401139;

    /**
     * Builds a SendMailEvent body with one reward: two of resId 100101 at quality 0. When all is
     * true the roleId is ignored and the mail goes to every role.
     */
    private static Map<String, Object> mail(String title, long roleId, boolean all) {
        return Map.of("title", title, "content", "c", "roleId", roleId, "all", all,
                "rewards", List.of(Map.of("resId", 100101, "number", 2, "quality", 0)));
    }

    /**
     * True once any mail in the role's mail cache has exactly this title; since titles embed a
     * roleId, mail from other tests never matches.
     */
    private static boolean hasMail(long roleId, String title) {
        return CacheFactory.mailCache.get(roleId).values().stream().anyMatch(m -> title.equals(m.getTitle()));
    }

    /**
     * Polls done at most 100 times, sleeping 100 ms after each false answer, so it waits about ten
     * seconds. It then asserts one final call, so a success that lands on the last sleep still
     * passes, and a timeout fails with what as its message.
     */
    static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean(), what);
    }

    @Test
    void mailGoesToOneRoleOrToEveryRole() throws Exception {
        // A second role is needed to show that a one-role mail does not reach anyone else.
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            String one = "one" + a.roleId, all = "all" + a.roleId;
            JsonNode reply = Gm.json(SendMailEvent.class, mail(one, a.roleId, false));
            assertEquals(0, reply.path("result_code").asInt());
            // For this event a delivered mail is reported at the top level of the reply, with
            // result_code 0 and a true error_msg.
            assertTrue(reply.path("error_msg").asBoolean());
            waitFor("mail to one role", () -> hasMail(a.roleId, one));
            // waitFor has already seen this title, so the filter finds a mail and get() returns
            // it.
            Mail m = CacheFactory.mailCache.get(a.roleId).values().stream().filter(x -> one.equals(x.getTitle())).findFirst().get();
            assertEquals(1, m.getSource());
            assertEquals(100101, m.getGoodsList().get(0).getResId());
            assertFalse(hasMail(b.roleId, one));
            // an unknown role without "all" is refused
            assertEquals(false, Gm.send(SendMailEvent.class, mail("x", GameClient.newRoleId(), false)));
            // "all" ignores roleId and reaches every role
            Gm.send(SendMailEvent.class, mail(all, 0, true));
            // Both roles must receive the all-roles mail, and it can reach them at different
            // times, so both are polled together.
            waitFor("mail to all roles", () -> hasMail(a.roleId, all) && hasMail(b.roleId, all));
        }
    }

    @Test
    void giftCodeAddedCanBeRedeemedUntilRemoved() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            String code = "GM" + a.roleId;
            // The add list is non-empty, so the code is created; the reward is seven of resId 2
            // and the expiry is far in the future.
            Gm.send(SendGiftCodeEvent.class, Map.of("codeName", code, "expiredTime", "2099-01-01 00:00:00", "addList", List.of("1"),
                    "rewards", List.of(Map.of("resId", 2, "number", 7, "quality", 0))));
            // The expiry string is stored unchanged in the gift-code table.
            assertEquals("2099-01-01 00:00:00", BackgroundGiftCodeDao.instance.selectByKey(code).getTime());
            // Coin is read before redeeming, because the reward of resId 2 must raise it by
            // exactly 7.
            long coin = CacheFactory.roleCache.get(a.roleId).getCoin().longValue();
            // A res of 0 marks a successful redemption; compare the res of 2 that a removed code
            // gets below.
            assertEquals(0, a.request(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeReqMsg.newBuilder().setCode(code).build())
                    .get(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeRspMsg.parser()).getRes());
            assertEquals(coin + 7, CacheFactory.roleCache.get(a.roleId).getCoin().longValue());
            ResCollection.codeMap.remove(code); // a restart reads code.json, which lacks it; the start puts it back
            // Role b redeems only after the reload, which shows that loadGiftCodes restores the
            // code from the table after it was dropped from codeMap.
            GameServer.loadGiftCodes();
            assertEquals(0, b.request(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeReqMsg.newBuilder().setCode(code).build())
                    .get(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeRspMsg.parser()).getRes());
            // no add list: removed from the codes, the table and the cache
            JsonNode reply = Gm.json(SendGiftCodeEvent.class, Map.of("codeName", code));
            assertEquals(0, reply.path("result_code").asInt());
            assertNull(BackgroundGiftCodeDao.instance.selectByKey(code));
            // Once the code is removed, redeeming it gives res 2 instead of 0.
            assertEquals(2, b.request(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeReqMsg.newBuilder().setCode(code).build())
                    .get(CODE_EXCHANGE, CmdCodeMsg.CmdCodeExchangeRspMsg.parser()).getRes());
        }
    }

    @Test
    void roleAttrUpdateSetsLevelGemCoinSavesAndPushes() throws Exception {
        try (GameClient a = GameClient.login()) {
            // Each pair is a type and a value: type 1 sets level 3, type 2 sets gem 40, type 3
            // sets coin 70, then level 999 and an unknown type 9 are tried.
            for (String[] t : new String[][]{{"1", "3"}, {"2", "40"}, {"3", "70"}, {"1", "999"}, {"9", "5"}}) {
                JsonNode reply = Gm.json(RoleAttrUpdateEvent.class, Map.of("roleId", a.roleId, "type", Integer.parseInt(t[0]), "attributeValue", t[1]));
                // For this event result_code sits under common, not at the top level as in
                // SendMailEvent. It is 0 even for the two updates that change nothing.
                assertEquals(0, reply.path("common").path("result_code").asInt());
            }
            // level 999 is not in level.json and type 9 is unknown: both leave the role as it was
            Role saved = RoleDao.instance.selectByKey(a.roleId);
            // The role is read through RoleDao rather than the cache, so these asserts show the
            // changes were saved.
            assertEquals(3, saved.getLv());
            assertEquals(40, saved.getGem().intValue());
            assertEquals(70, saved.getCoin().intValue());
            a.request(SYNC_TIME, CmdSystemMsg.CmdSystemSyncTimeReqMsg.getDefaultInstance());
            // Exactly three pushes carry CmdRole caches, one for each accepted update; the two
            // rejected updates push nothing.
            assertEquals(3, a.pushes.stream().filter(p -> !p.caches("CmdRole").isEmpty()).count());
        }
    }

    @Test
    void roleItemUpdateInsertsUpdatesAndRemovesWithZero() throws Exception {
        try (GameClient a = GameClient.login()) {
            // The first pass inserts 3 and the second sets the item to 5 rather than adding, so
            // both the table and the cache read 5, not 8.
            for (int n : new int[]{3, 5}) {
                Gm.send(RoleItemUpdateEvent.class, Map.of("roleId", a.roleId, "resId", 100501, "number", n));
                assertEquals(n, ItemDao.instance.selectByKey(a.roleId, 100501).getNumber());
                assertEquals(n, CacheFactory.itemCache.get(a.roleId).get(100501L).getNumber());
            }
            // A number of 0 deletes the item's row and its cache entry instead of storing a zero
            // count.
            JsonNode reply = Gm.json(RoleItemUpdateEvent.class, Map.of("roleId", a.roleId, "resId", 100401, "number", 0));
            assertEquals(0, reply.path("common").path("result_code").asInt());
            assertNull(ItemDao.instance.selectByKey(a.roleId, 100401));
            assertFalse(CacheFactory.itemCache.get(a.roleId).containsKey(100401L));
            // zero of an item the role lacks changes nothing
            Gm.send(RoleItemUpdateEvent.class, Map.of("roleId", a.roleId, "resId", 100502, "number", 0));
            assertNull(ItemDao.instance.selectByKey(a.roleId, 100502));
            a.request(SYNC_TIME, CmdSystemMsg.CmdSystemSyncTimeReqMsg.getDefaultInstance());
            // The expected count of pushes that carry CmdItem caches across all the updates above.
            assertEquals(4, a.pushes.stream().filter(p -> !p.caches("CmdItem").isEmpty()).count());
        }
    }

    @Test
    void selectRoleGivesOneRoleEveryRoleOrNone() throws Exception {
        try (GameClient a = GameClient.login()) {
            Role role = CacheFactory.roleCache.get(a.roleId);
            // A query by a known roleId returns just that role's row.
            List<Map<String, Object>> one = Gm.rows(Gm.json(SelectRoleEvent.class, Map.of("roleId", a.roleId, "pageSize", 10, "page", 1)));
            assertEquals(1, one.size());
            assertEquals(role.getName(), one.get(0).get("name"));
            assertEquals(a.roleId, ((Number) one.get(0).get("roleId")).longValue());
            // Coin comes back as text and is compared with the string form, while roleId comes
            // back as a number, because Gm.rows keeps JSON numbers as Number and everything else
            // as text.
            assertEquals(role.getCoin().toString(), one.get(0).get("coin"));
            // This roleId makes the query count every role, so totalCount must equal the row count
            // of the role table.
            JsonNode all = Gm.json(SelectRoleEvent.class, Map.of("roleId", 1111111, "pageSize", 10, "page", 1));
            assertEquals(RoleDao.instance.selectList().size(), all.path("command_response").path("totalCount").asInt(), "every role");
            assertTrue(Gm.rows(all).stream().anyMatch(r -> ((Number) r.get("roleId")).longValue() == a.roleId));
            // A role id that was never used gives totalCount 0 and no rows.
            JsonNode none = Gm.json(SelectRoleEvent.class, Map.of("roleId", GameClient.newRoleId(), "pageSize", 10, "page", 1));
            assertEquals(0, none.path("command_response").path("totalCount").asInt(), "unknown role");
            assertTrue(Gm.rows(none).isEmpty());
        }
    }

    /** The rows of one log query for roleId. */
    private static List<Map<String, Object>> log(Class<?> event, long roleId) throws Exception {
        // Every log event shares this one-page query shape; its result_code is nested under
        // common.
        JsonNode reply = Gm.json(event, Map.of("roleId", roleId, "pageSize", 1, "page", 1));
        assertEquals(0, reply.path("common").path("result_code").asInt());
        List<Map<String, Object>> rows = Gm.rows(reply);
        // The rows parsed from the reply must match the totalCount the reply reports.
        assertEquals(rows.size(), reply.path("command_response").path("totalCount").asInt());
        return rows;
    }

    /**
     * Returns the newest row and fails with what naming the log kind when the query found nothing.
     */
    private static Map<String, Object> last(List<Map<String, Object>> rows, String what) {
        assertFalse(rows.isEmpty(), what);
        return rows.get(rows.size() - 1);
    }

    @Test
    void eachLogQueryReadsWhatItsJobsWroteOnceTheLogsAreFlushed() throws Exception {
        // Declared outside the try so the log queries can use them after the client has closed.
        long roleId;
        String name;
        try (GameClient a = GameClient.login()) {
            roleId = a.roleId;
            // Each GM command must succeed. The exp, energy and coin adds here are what the Exp,
            // Energy and Coin asserts below read back as 50, 5 and 100.
            for (String cmd : List.of("add 3 50", "add 6 5", "add 2 100", "add 100302 1", "add 200101 1", "add 301600 1")) {
                assertTrue(a.gm(cmd).result, cmd);
            }
            // The name is kept short by taking roleId modulo 100000; for example, roleId 1234567
            // gives r34567.
            name = "r" + roleId % 100000;
            // the first rename is free, the second pays the rename item and writes the Name log
            assertTrue(a.request(1996633358, CmdRoleMsg.CmdRoleChangeNameReqMsg.newBuilder().setName("q" + roleId % 100000).build()).result);
            assertTrue(a.request(1996633358, CmdRoleMsg.CmdRoleChangeNameReqMsg.newBuilder().setName(name).build()).result);
            // The chapter entry with resId 101, the battle entry and the result together produce
            // the Battle log that is later checked for fuBenId 101.
            assertTrue(a.request(827208359, CmdFuBenMsg.CmdFuBenEnterReqMsg.newBuilder().setResId(101)
                    .setType(CmdFuBenMsg.CmdBattleType.BATTLE_TYPE_CHAPTER).build()).result);
            assertTrue(a.request(954352089, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance()).result);
            assertTrue(a.request(475498478, CmdBattleMsg.CmdBattleResultReqMsg.newBuilder().setResult(1).build()).result);
            // Setting level 4 and gem 30 through GM produces the Lv and Gem rows checked after the
            // flush.
            Gm.send(RoleAttrUpdateEvent.class, Map.of("roleId", roleId, "type", 1, "attributeValue", "4"));
            Gm.send(RoleAttrUpdateEvent.class, Map.of("roleId", roleId, "type", 2, "attributeValue", "30"));
            Gm.send(SendMailEvent.class, mail("log" + roleId, roleId, false));
            // The mail must have arrived before the flush, or its Mail log row would not be
            // written yet.
            waitFor("mail", () -> hasMail(roleId, "log" + roleId));
        }
        // a second login of the same role writes the Login log (the first wrote Register), the close before it LoginOut
        try (GameClient again = new GameClient()) {
            // The true flag logs in the existing role again instead of creating a new one.
            assertTrue(again.login(roleId, true).result);
        }
        Thread.sleep(300);
        // The role has already logged in, yet nothing can be queried, which shows the logs are
        // only queued until they are flushed.
        assertTrue(log(LoginLogEvent.class, roleId).isEmpty(), "nothing is in the log DB before the flush");
        Gm.flushLogs();

        assertEquals(101, ((Number) last(log(BattleLogEvent.class, roleId), "Battle").get("fuBenId")).intValue());
        assertEquals(name, last(log(ChangeNameLogEvent.class, roleId), "Name").get("newValue"));
        assertEquals(100, ((Number) log(CoinLogEvent.class, roleId).get(0).get("changeValue")).intValue());
        assertFalse(log(EndLogEvent.class, roleId).isEmpty(), "End");
        assertEquals(5, ((Number) last(log(EnergyLogEvent.class, roleId), "Energy").get("newValue")).intValue());
        assertEquals(50, ((Number) log(ExpLogEvent.class, roleId).get(0).get("changeValue")).intValue());
        Map<String, Object> gem = last(log(GemLogEvent.class, roleId), "Gem");
        // The Gem row reads old 0, change 30 and new 30, from the GM gem set above.
        assertEquals(List.of(0, 30, 30), List.of(((Number) gem.get("oldValue")).intValue(), ((Number) gem.get("changeValue")).intValue(), ((Number) gem.get("newValue")).intValue()));
        Map<String, Object> lv = last(log(LevelLogEvent.class, roleId), "Lv");
        assertEquals(4, ((Number) lv.get("newValue")).intValue());
        assertTrue(log(ItemLogEvent.class, roleId).stream().anyMatch(r -> ((Number) r.get("resId")).intValue() == 100302));
        assertTrue(((String) last(log(EquipLogEvent.class, roleId), "Equip").get("equipInfo")).contains("newLevel"));
        assertFalse(log(RuneLogEvent.class, roleId).isEmpty(), "Rune");
        assertFalse(log(MailLogEvent.class, roleId).isEmpty(), "Mail");
        // One Login row only, because the second login wrote it and the first wrote Register.
        assertEquals(1, log(LoginLogEvent.class, roleId).size());
        // Every LoginOut row comes from the local test client, so the distinct ips collapse to one
        // loopback address.
        assertEquals(List.of("127.0.0.1"), new ArrayList<>(log(LoginOutLogEvent.class, roleId).stream().map(r -> r.get("ip")).distinct().toList()));
    }

    @Test
    void levelSetOrReachedIsLoggedWithItsOldLevel() throws Exception {
        try (GameClient a = GameClient.login()) {
            // level.json: level 2 needs 100 exp
            assertTrue(a.gm("add 3 150").result);
            // The 150 exp passes the 100 needed for level 2 but does not reach level 3.
            assertEquals(2, CacheFactory.roleCache.get(a.roleId).getLv());
            assertTrue(a.gm("add 6 5").result);
            // After reaching level 2 through exp, the role is set straight to level 4 through GM.
            Gm.send(RoleAttrUpdateEvent.class, Map.of("roleId", a.roleId, "type", 1, "attributeValue", "4"));
            Gm.flushLogs();
            List<Map<String, Object>> lv = log(LevelLogEvent.class, a.roleId);
            // Two Level rows in order: 2 reached through exp, then 4 set through GM, with old
            // values 1 and 2.
            assertEquals(List.of(2, 4), lv.stream().map(r -> ((Number) r.get("newValue")).intValue()).toList());
            // oldValue is parsed through toString because Gm.rows may return it as a Number or as
            // text.
            assertEquals(List.of(1, 2), lv.stream().map(r -> Integer.parseInt(r.get("oldValue").toString())).toList());
            // logs queued after the level-up are written too
            assertEquals(1, log(EnergyLogEvent.class, a.roleId).size());
        }
    }
}
