/*
 * Exercises the friend commands end to end through real logged-in clients. Each test sends
 * requests with the statically imported Social helpers and checks up to three views of the result:
 * the reply's tip or caches, the pushes the other client receives, and the cached FriendList and
 * Role objects in CacheFactory, occasionally with the stored DAO row as well. Limits are read from
 * ResCollection.gameConfigMap rather than written into the tests. Where a limit must be reached, a
 * test pads a cached list with fake negative ids and removes them in a finally block, so the
 * shared cache returns to its earlier state.
 */
package com.syralor.blcx.friends;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.cmd.CmdRoleInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.executor.OneMinuteWorker;
import com.syralor.blcx.executor.PerHourTwentyWorker;
import com.syralor.blcx.executor.TenMinuteWorker;
import com.syralor.blcx.session.GameSessionFactory;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.syralor.blcx.friends.Social.*;
import static org.junit.jupiter.api.Assertions.*;

class FriendsTest {

    /**
     * Returns the cached object itself; the tests mutate it directly to set up full lists and
     * counters.
     */
    private static FriendList list(GameClient c) {
        return CacheFactory.friendListCache.get(c.roleId);
    }

    private static Role role(GameClient c) {
        return CacheFactory.roleCache.get(c.roleId);
    }

    /** The value of a sint32 field of a CmdRole field-update cache (type 3) in the reply. */
    private static int roleField(GameClient.Reply r, int field) throws Exception {
        for (ProtoCmd.CmdCache c : r.caches("CmdRole")) {
            for (ProtoCmd.CmdCacheField f : c.getType() != 3 ? List.<ProtoCmd.CmdCacheField>of()
                    : ProtoCmd.CmdCacheUpdateByField.parseFrom(c.getData(0)).getFieldsList()) {
                if (f.getFieldNumber() == field) {
                    // The bytes are a zigzag varint, so a stored 4 decodes to 2.
                    return f.getData().newCodedInput().readSInt32();
                }
            }
        }
        throw new AssertionError("no CmdRole field " + field + " in " + r.data.getCmdCachesList());
    }

    @Test
    void applyAndAddMakeFriendsOnBothSides() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            // Before any application, the search shows b online and not yet applied to.
            CmdFriendsInfo.CmdFriendsShowDetail found = target(a, SEARCH, b.roleId).get(SEARCH, CmdFriendsMsg.CmdFriendsSearchRspMsg.parser()).getDetail();
            assertEquals(b.role().getName(), found.getRoleName());
            assertTrue(found.getOnline());
            assertFalse(found.getApply());

            ok(target(a, APPLY, b.roleId));
            assertEquals(a.role().getName(), awaitPush(b, APPLY_CACHE, UPDATE, a.roleId).getRoleName());
            // After the application, the same search shows the apply flag set.
            assertTrue(target(a, SEARCH, b.roleId).get(SEARCH, CmdFriendsMsg.CmdFriendsSearchRspMsg.parser()).getDetail().getApply());
            assertTrue(list(b).getReceiveApplyFriend().contains(a.roleId));

            // One ADD reply carries both the new friend entry and the deletion of the application.
            GameClient.Reply added = target(b, ADD, a.roleId);
            ok(added);
            assertEquals(a.role().getName(), replyCache(added, FRIEND, UPDATE, a.roleId).getRoleName());
            replyCache(added, APPLY_CACHE, DELETE, a.roleId);
            assertEquals(b.role().getName(), awaitPush(a, FRIEND, UPDATE, b.roleId).getRoleName());
            // Compared as sets, so each side must hold exactly one friend.
            assertEquals(Set.of(b.roleId), Set.copyOf(list(a).getRoleFriend()));
            assertEquals(Set.of(a.roleId), Set.copyOf(list(b).getRoleFriend()));
            assertTrue(list(a).getSendApplyFriend().isEmpty() && list(b).getReceiveApplyFriend().isEmpty());
            // Reads the stored row, so the friendship must have been persisted and not only
            // cached.
            FriendList stored = FriendListDao.instance.selectByKey(b.roleId);
            assertTrue(stored.getRoleFriend().contains(a.roleId));
        }
    }

    @Test
    void applyAndAddAnswerTheirTipsForSelfFriendsBlacklistsAndFullLists() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            // These refusals come before any friendship or application exists.
            tip("不能添加自己为好友", target(a, APPLY, a.roleId));
            tip("目标并未请求添加好友", target(a, ADD, b.roleId));
            befriend(a, b);
            tip("玩家已经是好友了", target(a, APPLY, b.roleId));
            tip("玩家已经是好友了", target(b, ADD, a.roleId));

            // c blacklists a. a's application is then refused and never recorded on a's side, and
            // c cannot apply to a while a is on c's blacklist.
            ok(target(c, BLACK, a.roleId));
            tip("您已被对方拉黑", target(a, APPLY, c.roleId));
            assertFalse(list(a).getSendApplyFriend().contains(c.roleId));
            tip("您已拉黑对方，请先从黑名单移除", target(c, APPLY, a.roleId));

            // a full list refuses both ways: a's own application and others' applications to a
            long limit = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("firendUpperLimit").getValue();
            // There are limit - 1 fakes, with ids -1000, -1001 and so on. Together with b, a's
            // list reaches exactly the limit; for example, a limit of 50 gives 49 fakes plus b.
            List<Long> fakes = java.util.stream.LongStream.range(0, limit - 1).map(i -> -1000 - i).boxed().toList();
            list(a).getRoleFriend().addAll(fakes);
            try {
                tip("你的好友已经满员了", target(a, APPLY, c.roleId));
                // Taking a off the blacklist ensures the next refusal comes from the full list and
                // not from the blacklist.
                ok(target(c, BLACK_REMOVE, a.roleId));
                tip("对方好友已达上限", target(c, APPLY, a.roleId));
            } finally {
                fakes.forEach(list(a).getRoleFriend()::remove);
            }
            // an accept while the applier's list has filled up since drops the application on both sides
            ok(target(a, APPLY, c.roleId));
            list(a).getRoleFriend().addAll(fakes);
            try {
                GameClient.Reply full = target(c, ADD, a.roleId);
                tip("对方好友已达上限", full);
                replyCache(full, APPLY_CACHE, DELETE, a.roleId);
                assertFalse(list(c).getReceiveApplyFriend().contains(a.roleId) || list(a).getSendApplyFriend().contains(c.roleId));
            } finally {
                fakes.forEach(list(a).getRoleFriend()::remove);
            }
            // Once the fakes are gone, a normal application and accept succeed, which shows the
            // dropped application left no trace.
            ok(target(c, APPLY, a.roleId));
            ok(target(a, ADD, c.roleId));
        }
    }

    @Test
    void refuseAndTheOneKeyJobsHandleEveryApplication() throws Exception {
        try (GameClient b = GameClient.login(); GameClient a = GameClient.login(); GameClient c = GameClient.login();
             GameClient d = GameClient.login(); GameClient e = GameClient.login()) {
            ok(target(a, APPLY, b.roleId));
            GameClient.Reply refused = target(b, REFUSE, a.roleId);
            ok(refused);
            replyCache(refused, APPLY_CACHE, DELETE, a.roleId);
            assertFalse(list(a).getSendApplyFriend().contains(b.roleId));
            assertFalse(list(b).getReceiveApplyFriend().contains(a.roleId));
            // After the refusal there is no application left, so a second refusal gets the same
            // tip as adding without an application.
            tip("目标并未请求添加好友", target(b, REFUSE, a.roleId));

            ok(target(a, APPLY, b.roleId));
            ok(target(c, APPLY, b.roleId));
            // A one-key refuse clears both sides for every applier.
            ok(b.request(REFUSE_ALL, CmdFriendsMsg.CmdFriendRefuseOneKeyReqMsg.getDefaultInstance()));
            assertTrue(list(b).getReceiveApplyFriend().isEmpty());
            assertTrue(list(a).getSendApplyFriend().isEmpty() && list(c).getSendApplyFriend().isEmpty());

            for (GameClient x : List.of(a, c, d)) {
                ok(target(x, APPLY, b.roleId));
            }
            // One one-key accept makes all three appliers friends, and each of them receives a
            // push of b.
            ok(b.request(AGREE_ALL, CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg.getDefaultInstance()));
            assertEquals(Set.of(a.roleId, c.roleId, d.roleId), Set.copyOf(list(b).getRoleFriend()));
            for (GameClient x : List.of(a, c, d)) {
                assertEquals(Set.of(b.roleId), Set.copyOf(list(x).getRoleFriend()));
                awaitPush(x, FRIEND, UPDATE, b.roleId);
            }
            assertTrue(list(b).getReceiveApplyFriend().isEmpty());

            // an application the applier no longer holds: the one-key accept stops at the remote error
            ok(target(e, APPLY, b.roleId));
            // Removed only on e's side, so b still holds an application that e no longer holds.
            list(e).getSendApplyFriend().remove(b.roleId);
            GameClient.Reply stopped = b.request(AGREE_ALL, CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg.getDefaultInstance());
            // The one-key accept returns the same tip as a plain add without an application, and e
            // is not added.
            assertEquals("目标并未请求添加好友", stopped.tips());
            assertFalse(list(b).getRoleFriend().contains(e.roleId));
        }
    }

    @Test
    void removeAndBlackDropTheFriendshipOnBothSides() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            befriend(a, b);
            befriend(a, c);
            GameClient.Reply removed = target(a, REMOVE, b.roleId);
            ok(removed);
            replyCache(removed, FRIEND, DELETE, b.roleId);
            awaitPush(b, FRIEND, DELETE, a.roleId);
            assertFalse(list(a).getRoleFriend().contains(b.roleId) || list(b).getRoleFriend().contains(a.roleId));
            // After the removal, removing again from either side gets the missing-friend tip.
            tip("好友不存在", target(a, REMOVE, b.roleId));
            tip("好友不存在", target(b, REMOVE, a.roleId));

            // Blacklisting a friend deletes the friend entry and adds a blacklist entry in one
            // reply, and c receives a push deleting a.
            GameClient.Reply black = target(a, BLACK, c.roleId);
            ok(black);
            replyCache(black, FRIEND, DELETE, c.roleId);
            assertEquals(c.role().getName(), replyCache(black, BLACK_CACHE, UPDATE, c.roleId).getRoleName());
            awaitPush(c, FRIEND, DELETE, a.roleId);
            assertFalse(list(a).getRoleFriend().contains(c.roleId) || list(c).getRoleFriend().contains(a.roleId));
            assertTrue(list(a).getBlackFriend().contains(c.roleId));
            tip("目标已被拉黑", target(a, BLACK, c.roleId));

            GameClient.Reply unblack = target(a, BLACK_REMOVE, c.roleId);
            ok(unblack);
            replyCache(unblack, BLACK_CACHE, DELETE, c.roleId);
            tip("目标不存在黑名单中", target(a, BLACK_REMOVE, c.roleId));

            long limit = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendBlacklistUpperLimit").getValue();
            // Exactly limit fakes are added, because c has just been removed from the blacklist.
            // For example, a limit of 20 gives ids -1000 to -1019, and the next blacklist request
            // is refused.
            List<Long> fakes = java.util.stream.LongStream.range(0, limit).map(i -> -1000 - i).boxed().toList();
            list(a).getBlackFriend().addAll(fakes);
            try {
                tip("黑名单数量已达最大", target(a, BLACK, c.roleId));
            } finally {
                fakes.forEach(list(a).getBlackFriend()::remove);
            }
        }
    }

    @Test
    void searchDetailAndLikeReadAndRaiseTheOtherProfile() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            tip("不能搜索自己", target(a, SEARCH, a.roleId));
            // -7 is used as an id that belongs to no role.
            tip("玩家不存在", target(a, SEARCH, -7));
            tip("玩家不存在", target(a, DETAIL, -7));

            CmdFriendsMsg.CmdFriendDetailRspMsg detail = target(a, DETAIL, b.roleId).get(DETAIL, CmdFriendsMsg.CmdFriendDetailRspMsg.parser());
            Role rb = b.role();
            assertEquals(rb.getName(), detail.getCmdFriendsShowDetail().getRoleName());
            assertEquals(rb.getLv(), detail.getCmdFriendsShowDetail().getLevel());
            assertEquals(rb.getHeroId(), detail.getCmdFriendsShowDetail().getHeroId());
            assertEquals(rb.getEquipList().size(), detail.getEquipListCount());
            assertFalse(detail.getCmdFriendsShowDetail().getTodayLike());

            long popularity = rb.getPopularity();
            int likeNum = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendLikeNum").getValue();
            // A like raises b's popularity by friendLikeNum. A second like on the same day is
            // refused and leaves the popularity unchanged.
            ok(target(a, LIKE, b.roleId));
            assertEquals(popularity + likeNum, b.role().getPopularity());
            tip("今日已给该玩家点赞，明日再来吧", target(a, LIKE, b.roleId));
            assertEquals(popularity + likeNum, b.role().getPopularity());
            detail = target(a, DETAIL, b.roleId).get(DETAIL, CmdFriendsMsg.CmdFriendDetailRspMsg.parser());
            assertTrue(detail.getCmdFriendsShowDetail().getTodayLike());
            assertEquals(popularity + likeNum, detail.getCmdFriendsShowDetail().getPopularity());
            // Liking an unknown id expects a different tip from search and detail.
            tip("请求超时", target(a, LIKE, -7));
        }
    }

    @Test
    void staminaIsSentAndTakenOncePerFriendAndDay() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            befriend(a, b);
            int sends = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
            int takes = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("frineReceiveTimes").getValue();
            int gift = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendGiveStaNum").getValue();

            // Taking stamina before any send is refused.
            tip("今日未收到该好友赠送的体力", target(b, GET_END, a.roleId));
            GameClient.Reply sent = target(a, SEND_END, b.roleId);
            ok(sent);
            // After one send, field 26 in the reply must equal sends - 1.
            assertEquals(sends - 1, roleField(sent, 26));
            assertTrue(replyCache(sent, FRIEND, UPDATE, b.roleId).getTodaySend());
            // b's push of a's entry is awaited until todayReceive is true.
            awaitPush(b, FRIEND, UPDATE, a.roleId, CmdFriendsInfo.CmdFriendsShowDetail::getTodayReceive);
            tip("今日已赠送过该好友体力", target(a, SEND_END, b.roleId));
            // c is not a friend of a, so both send and take get the missing-friend tip.
            tip("好友不存在", target(a, SEND_END, c.roleId));
            tip("好友不存在", target(a, GET_END, c.roleId));

            int end = b.role().getEnd();
            GameClient.Reply taken = target(b, GET_END, a.roleId);
            ok(taken);
            // One take adds exactly friendGiveStaNum to b's stamina; the repeated take is refused
            // and adds nothing.
            assertEquals(end + gift, b.role().getEnd());
            assertEquals(takes - 1, roleField(taken, 27));
            assertTrue(replyCache(taken, FRIEND, UPDATE, a.roleId).getTodayTake());
            tip("今日已领取过该好友的体力", target(b, GET_END, a.roleId));
            assertEquals(end + gift, b.role().getEnd());

            // The counters are set straight to their limits, so single send, one-key send and take
            // all get the limit tips.
            list(a).setTodaySendEndNum(sends);
            list(b).setTodayTakeEndNum(takes);
            tip("今日赠送体力已达上限", target(a, SEND_END, b.roleId));
            tip("今日赠送体力已达上限", a.request(SEND_END_ALL, CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg.getDefaultInstance()));
            tip("今日领取体力已达上限", target(b, GET_END, a.roleId));

            // the counters count for the day of their last update: the next Role cache (here a new login) resets them
            list(a).setLastUpdateSendTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
            // A second client logs in as a with the flag set to true.
            try (GameClient again = new GameClient()) {
                GameClient.Reply login = again.login(a.roleId, true);
                // The login's CmdRole cache must still report a today-send count equal to sends,
                // and sending to b again still gets the already-sent tip.
                assertEquals(sends, CmdRoleInfo.CmdRole.parseFrom(login.caches("CmdRole").get(0).getData(0)).getTodaySendEndNum());
                tip("今日已赠送过该好友体力", target(again, SEND_END, b.roleId));
            }
        }
    }

    @Test
    void oneKeyGiftsReachEveryFriendUpToTheDailyLimit() throws Exception {
        try (GameClient b = GameClient.login(); GameClient a = GameClient.login(); GameClient c = GameClient.login()) {
            befriend(a, b);
            befriend(c, b);
            int sends = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
            int takes = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("frineReceiveTimes").getValue();
            int gift = (Integer) com.syralor.blcx.domain.res.ResCollection.gameConfigMap.get("friendGiveStaNum").getValue();

            // b has two friends, so one one-key send uses two of the daily sends, and both friends
            // receive a push.
            GameClient.Reply sent = b.request(SEND_END_ALL, CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg.getDefaultInstance());
            ok(sent);
            assertEquals(sends - 2, roleField(sent, 26));
            awaitPush(a, FRIEND, UPDATE, b.roleId, CmdFriendsInfo.CmdFriendsShowDetail::getTodayReceive);
            awaitPush(c, FRIEND, UPDATE, b.roleId, CmdFriendsInfo.CmdFriendsShowDetail::getTodayReceive);
            // With both friends already sent to, a second one-key send gets the no-friend-to-send
            // tip.
            tip("暂无好友可赠送体力", b.request(SEND_END_ALL, CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg.getDefaultInstance()));

            ok(target(a, SEND_END, b.roleId));
            ok(target(c, SEND_END, b.roleId));
            int end = b.role().getEnd();
            GameClient.Reply taken = b.request(GET_END_ALL, CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg.getDefaultInstance());
            ok(taken);
            // One one-key take collects both gifts, adding 2 * gift to b's stamina and using two
            // takes.
            assertEquals(end + 2 * gift, b.role().getEnd());
            assertEquals(takes - 2, roleField(taken, 27));
            // A second one-key take expects the daily-limit tip and leaves the stamina unchanged.
            tip("今日领取体力已达上限", b.request(GET_END_ALL, CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg.getDefaultInstance()));
            assertEquals(end + 2 * gift, b.role().getEnd());
        }
    }

    @Test
    void profileAndOnlineChangesReachTheFriend() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            befriend(a, b);
            String name = "n" + (b.roleId % 100000000);
            // The first worker run and push establish a's copy of b under b's current name, before
            // the rename.
            new TenMinuteWorker().run();
            awaitPush(a, FRIEND, UPDATE, b.roleId, d -> d.getRoleName().equals(b.role().getName()));
            ok(b.request(1996633358, com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleChangeNameReqMsg.newBuilder().setName(name).build()));
            new TenMinuteWorker().run();
            awaitPush(a, FRIEND, UPDATE, b.roleId, d -> d.getRoleName().equals(name));
            // a's friend cache must hold the new name as well as the pushed entry.
            assertEquals(name, CacheFactory.friendCache.get(a.roleId).get(b.roleId).getRoleName());

            b.close();
            // the session is unbound once its offline() has queued the change
            for (int i = 0; i < 100 && GameSessionFactory.factory.getSession(b.roleId) != null; i++) {
                Thread.sleep(50);
            }
            new OneMinuteWorker().run();
            // The pushed entry must be offline and carry the role's exact last-offline time.
            CmdFriendsInfo.CmdFriendsShowDetail off = awaitPush(a, FRIEND, UPDATE, b.roleId, d -> !d.getOnline());
            assertEquals(b.role().getLastOfflineTime(), off.getLastOfflineTime());

            try (GameClient again = new GameClient()) {
                // Logging in again on a new client and running the worker must push b back online
                // to a.
                ok(again.login(b.roleId, true));
                new OneMinuteWorker().run();
                awaitPush(a, FRIEND, UPDATE, b.roleId, CmdFriendsInfo.CmdFriendsShowDetail::getOnline);
            }
        }
    }

    @Test
    void suggestionsComeFromThePlayersTheCenterWasSent() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login();
             GameClient d = GameClient.login()) {
            befriend(a, c);
            ok(target(a, APPLY, d.roleId));
            // Registers the four roles as the players sent to the center, then the twenty-minute
            // worker pulls suggestions.
            var center = centerWith(List.of(a.roleId, b.roleId, c.roleId, d.roleId));
            new PerHourTwentyWorker().run();
            Set<Long> known = center.suggest(1).stream().map(f -> f.getRoleId()).collect(Collectors.toSet());
            // Removes a itself, its friend c and d, whom a applied to; only the remaining players
            // may be suggested.
            known.removeAll(List.of(a.roleId, c.roleId, d.roleId));

            List<CmdFriendsInfo.CmdFriendsShowDetail> shown = a.request(SUGGEST, CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg.getDefaultInstance())
                    .get(SUGGEST, CmdFriendsMsg.CmdFriendRefreshSuggestRspMsg.parser()).getTlSuggestFriendList();
            // At most 20 are shown; for example, 35 known players show 20, while 3 show 3.
            assertEquals(Math.min(20, known.size()), shown.size());
            assertTrue(known.containsAll(shown.stream().map(CmdFriendsInfo.CmdFriendsShowDetail::getRoleId).toList()));
            // b's name is checked only when every known player is shown, because above 20 b may be
            // left out.
            if (known.size() <= 20) {
                assertEquals(b.role().getName(), shown.stream().filter(s -> s.getRoleId() == b.roleId).findFirst().orElseThrow().getRoleName());
            }
            // An immediate second refresh is refused with the too-frequent tip.
            tip("刷新太频繁，稍后再试", a.request(SUGGEST, CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg.getDefaultInstance()));
        }
    }
}
