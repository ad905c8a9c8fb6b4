/*
 * Drives the scheduled workers directly: each test calls a worker's run() and then polls the
 * shared caches, the log database or the center's event bus until the effect shows. All tests
 * share the running server and the static caches in CacheFactory, so each one works on freshly
 * logged-in roles. Each also restores what it changes: runAtHour puts back the default time zone,
 * and the shutdown test re-initialises LogCollection. Steps that depend on the clock are reached
 * by shifting the JVM default time zone until the local hour is the one wanted, not by waiting for
 * that hour.
 */
package com.syralor.blcx.executor;

import com.cca.core.network.server.VertxServer;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.GetRankResult;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.systemData.SystemData;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.BlcxCenterEventRouter;
import com.syralor.blcx.role.Play;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.service.rank.RankService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.stub.CenterServer;

import io.vertx.core.json.Json;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

/** The workers GameExecutorService.init schedules, the log flush and the shutdown. */
class WorkerTest {
    /**
     * 86,400,000 ms. Because it is a long, multiples such as 8 * DAY (691,200,000) and start - DAY
     * stay in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Polls up to 100 times at 100 ms, so it waits about 10 s at most and stops early once done
     * holds. The final assertTrue evaluates done once more so that a failure reports the message
     * in what.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean(), what);
    }

    /** Runs the worker with the clock's hour of day at hour (default time zone moved, then restored). */
    private static void runAtHour(int hour, Runnable worker, BooleanSupplier done) throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // Hours to add to UTC so the local hour equals the wanted hour. For example, wanting hour
        // 0 when UTC is 17 gives floorMod(-17, 24) = 7, so the zone is UTC+7 and the local time is
        // midnight.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        // Offsets 15 to 23 become -9 to -1, which gives the same hour of day but stays within the
        // ±14 hours real zones use. For example, hour 2 at UTC 10 gives 16, which becomes -8, and
        // 10 - 8 = 2.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        try {
            worker.run();
            waitFor("work done at hour " + hour, done);
        } finally {
            // Runs even when the wait fails, so later tests and the server see the original zone
            // again.
            TimeZone.setDefault(saved);
        }
    }

    /** Two logged-in roles that are friends. */
    private static GameClient[] friends() throws Exception {
        GameClient a = GameClient.login(), b = GameClient.login();
        assertTrue(a.gm("applyFriend " + b.roleId).result);
        assertTrue(b.gm("agree " + a.roleId).result);
        assertTrue(CacheFactory.friendListCache.get(b.roleId).getRoleFriend().contains(a.roleId));
        return new GameClient[]{a, b};
    }

    @Test
    void oneMinuteWorkerTellsFriendsOfALogout() throws Exception {
        GameClient[] ab = friends();
        long a = ab[0].roleId, b = ab[1].roleId;
        ab[0].close();
        // The worker runs only after the session factory reports A offline; otherwise it would
        // still find A online.
        waitFor("offline", () -> !GameSessionFactory.factory.online(a));
        long rows = Play.logDb("SELECT COUNT(*) FROM `Online` WHERE `online` >= 1");
        new OneMinuteWorker().run();
        waitFor("B's copy of A is offline", () -> !FriendsService.getInstance().getFriend(b, a).getOnline());
        assertTrue(Play.logDb("SELECT COUNT(*) FROM `Online` WHERE `online` >= 1") > rows, "Online row logged");
        // The friend copy must carry exactly the role's own last-offline time.
        assertEquals(CacheFactory.roleCache.get(a).getLastOfflineTime(), FriendsService.getInstance().getFriend(b, a).getLastOfflineTime());
        ab[1].close();
    }

    @Test
    void tenMinuteWorkerTellsFriendsOfARename() throws Exception {
        GameClient[] ab = friends();
        long a = ab[0].roleId, b = ab[1].roleId;
        // The name is derived from the role id modulo 100000, which keeps it short and differs
        // between roles whose ids differ in the last five digits.
        String name = "w" + a % 100000;
        assertTrue(ab[0].request(1996633358, CmdRoleMsg.CmdRoleChangeNameReqMsg.newBuilder().setName(name).build()).result);
        new TenMinuteWorker().run();
        // Polled, because B's copy may change after run() returns.
        waitFor("B's copy of A renamed", () -> name.equals(FriendsService.getInstance().getFriend(b, a).getRoleName()));
        ab[0].close();
        ab[1].close();
    }

    @Test
    void hourlyWorkersSendRolesToTheCenterAndPullSuggestionsAndRanks() throws Exception {
        GameClient.server();
        try {
            // Probes for a center with a 10 s timeout. Any failure, whether a timeout or no
            // handler, registers the stub CenterServer instead.
            VertxServer.getEventBusServer().request(BlcxCenterEventRouter.GET_RANK, 1).toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        } catch (Exception noCenter) {
            CenterServer.register();
        }
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            new PerHourZeroWorker().run();
            // Gives the zero-hour worker's sends time to land before the twenty-minute worker
            // reads from the center.
            Thread.sleep(500);
            new PerHourTwentyWorker().run();
            assertTrue(FriendsNoticeService.getInstance().getSuggestFriends(b.roleId, 1000).stream().anyMatch(f -> f.getRoleId() == a.roleId));
            Object reply = VertxServer.getEventBusServer().request(BlcxCenterEventRouter.GET_RANK, 1).toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS).body();
            // The reply body is a JSON string, which is decoded into GetRankResult.
            Map<?, List<PlayerBase>> center = Json.CODEC.fromString((String) reply, GetRankResult.class).getRankMap();
            assertFalse(center.isEmpty());
            // For each rank type the center holds, the local RankService list must hold the same
            // role ids in the same order.
            center.forEach((type, list) -> assertEquals(list.stream().map(PlayerBase::getRoleId).toList(),
                    RankService.getInstance().getRankMap().get(type).stream().map(PlayerBase::getRoleId).toList(), "rank " + type));
        }
    }

    @Test
    void midnightStepResetsDailyStateOfOnlineRolesAndPicksTodaysDungeons() throws Exception {
        try (GameClient a = GameClient.login()) {
            long start = System.currentTimeMillis();
            Role role = CacheFactory.roleCache.get(a.roleId);
            // Daily counters are set non-zero and their last-update times moved a day back, so the
            // midnight reset has something to clear.
            role.setQuickHangTimes(3);
            FriendList friendList = CacheFactory.friendListCache.get(a.roleId);
            friendList.setTodaySendEndNum(2);
            friendList.setLastUpdateSendTime(start - DAY);
            SystemData fuBen = CacheFactory.systemDataCache.get(1);
            // picked yesterday
            fuBen.setLastUpdateTime(start - DAY);
            // Waits on quick hang times dropping to 0; the other resets are then asserted once,
            // without polling.
            runAtHour(0, new PerHourZeroWorker(), () -> role.getQuickHangTimes() == 0);
            assertEquals(0, friendList.getTodaySendEndNum());
            assertTrue(role.getLastLoginTime() >= start);
            // Compares whole seconds, so a stored value without milliseconds still matches the
            // cached one.
            assertEquals(role.getLastLoginTime() / 1000, RoleDao.instance.selectByKey(a.roleId).getLastLoginTime() / 1000, "saved");
            assertTrue(fuBen.getLastUpdateTime() >= start);
            Map<Integer, Long> today = fuBen.getDataDetail().getTodayFuBenResIdMap();
            // Entries 2 and 3 of today's map must be keys of the gold and daily plan tables; the
            // map is printed on failure.
            assertTrue(ResCollection.fuBenGoldPlanMap.containsKey(today.get(2)) && ResCollection.fuBenDailyPlanMap.containsKey(today.get(3)), today.toString());
            a.request(2058086284, com.syralor.blcx.cmd.CmdSystemMsg.CmdSystemSyncTimeReqMsg.getDefaultInstance());
            // After the request's round trip, at least one received push must carry a CmdRole
            // cache.
            assertFalse(a.pushes.stream().filter(p -> !p.caches("CmdRole").isEmpty()).toList().isEmpty(), "send/take counters pushed");
        }
    }

    @Test
    void twoOClockStepRefusesApplicationsToRolesAwayAWeek() throws Exception {
        long retired, recent;
        // Both roles log in and are closed straight away, which leaves two offline roles.
        try (GameClient r = GameClient.login(); GameClient s = GameClient.login()) {
            retired = r.roleId;
            recent = s.roleId;
        }
        waitFor("offline", () -> !GameSessionFactory.factory.online(retired) && !GameSessionFactory.factory.online(recent));
        Role role = CacheFactory.roleCache.get(retired);
        // Only retired is moved 8 days back and saved, so the two roles fall on either side of the
        // week cutoff.
        role.setLastOfflineTime(System.currentTimeMillis() - 8 * DAY);
        RoleDao.instance.update(role);
        try (GameClient a = GameClient.login()) {
            assertTrue(a.gm("applyFriend " + retired).result);
            assertTrue(a.gm("applyFriend " + recent).result);
            FriendList retiredList = CacheFactory.friendListCache.get(retired);
            assertTrue(retiredList.getReceiveApplyFriend().contains(a.roleId));
            // any other hour leaves the application
            runAtHour(5, new PerHourZeroWorker(), () -> true);
            assertTrue(retiredList.getReceiveApplyFriend().contains(a.roleId));
            runAtHour(2, new PerHourZeroWorker(), () -> !retiredList.getReceiveApplyFriend().contains(a.roleId));
            // The application must also be gone from a's sent side, while the one to recent stays.
            assertFalse(CacheFactory.friendListCache.get(a.roleId).getSendApplyFriend().contains(retired));
            assertTrue(CacheFactory.friendListCache.get(recent).getReceiveApplyFriend().contains(a.roleId));
        }
    }

    @Test
    void shutdownOfflinesTheSessionsAndFlushesTheLogs() throws Exception {
        GameClient a = GameClient.login();
        long start = System.currentTimeMillis();
        try {
            GameSessionFactory.factory.shutdown();
            LogCollection.shutdown();
        } finally {
            // Runs even when shutdown throws, so later tests can still write logs.
            LogCollection.init();
        }
        assertThrows(java.io.EOFException.class, a::read, "the socket is closed");
        // Start is rounded down to the whole second; for example 12,345 becomes 12,000. This lets
        // a stored time without milliseconds pass.
        assertTrue(RoleDao.instance.selectByKey(a.roleId).getLastOfflineTime() >= start / 1000 * 1000);
        // Reads the LoginOut table directly through the log connection, filtered by a's role id.
        try (Connection c = com.syralor.blcx.config.HikariDBConfig.getLogConnection();
             PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM `LoginOut` WHERE `roleId` = ?")) {
            ps.setLong(1, a.roleId);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                assertTrue(rs.getInt(1) >= 1, "LoginOut row written by the shutdown's flush");
            }
        }
    }
}
