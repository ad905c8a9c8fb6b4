package com.syralor.blcx.friends;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.ByteString;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.stub.CenterServer;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.*;

/** Shared steps of the friend, hall and rank tests: message ids, befriending, waiting for cache pushes, the center. */
public final class Social {
    /**
     * Message ids, sent as the request id and matched by the switch in target. Each constant must
     * stay distinct, since two equal case labels would not compile.
     */
    public static final int SEARCH = 246249338, DETAIL = 1169482284, SUGGEST = 429905916, APPLY = 2057674506,
            ADD = 552573225, AGREE_ALL = 1277358288, REFUSE = 1262322162, REFUSE_ALL = 1734010408, REMOVE = 1219983774,
            BLACK = 227867847, BLACK_REMOVE = 78131250, LIKE = 545204978, SEND_END = 1466069662, SEND_END_ALL = 384409047,
            GET_END = 2055097216, GET_END_ALL = 437546553, HALL = 1624091372, RANK = 610372471;
    /**
     * Matched exactly against CmdCache.getCacheName() in find.
     */
    public static final String FRIEND = "CmdFriendCache", APPLY_CACHE = "CmdApplyFriendCache", BLACK_CACHE = "CmdBlackFriendCache";
    /**
     * Cache types. detail treats every type other than UPDATE as a delete and returns null.
     */
    public static final int UPDATE = 1, DELETE = 2;

    /**
     * Shared by every test in this JVM. It is only read or replaced inside the synchronized
     * centerWith.
     */
    private static CenterServer center;

    private Social() {
    }

    /** A request that takes a target id (every friend request but the one-key ones and the suggestion refresh). */
    public static GameClient.Reply target(GameClient c, int messageId, long targetId) throws Exception {
        // An id that has no target field throws here, so a wrong constant fails before anything is
        // sent.
        com.google.protobuf.MessageLite req = switch (messageId) {
            case SEARCH -> CmdFriendsMsg.CmdFriendsSearchReqMsg.newBuilder().setTargetId(targetId).build();
            case DETAIL -> CmdFriendsMsg.CmdFriendDetailReqMsg.newBuilder().setTargetId(targetId).build();
            case APPLY -> CmdFriendsMsg.CmdFriendsApplyReqMsg.newBuilder().setTargetId(targetId).build();
            case ADD -> CmdFriendsMsg.CmdFriendsAddReqMsg.newBuilder().setTargetId(targetId).build();
            case REFUSE -> CmdFriendsMsg.CmdFriendsRefuseReqMsg.newBuilder().setTargetId(targetId).build();
            case REMOVE -> CmdFriendsMsg.CmdFriendsRemoveReqMsg.newBuilder().setTargetId(targetId).build();
            case BLACK -> CmdFriendsMsg.CmdFriendsBlackReqMsg.newBuilder().setTargetId(targetId).build();
            case BLACK_REMOVE -> CmdFriendsMsg.CmdFriendBlackRemoveReqMsg.newBuilder().setTargetId(targetId).build();
            case LIKE -> CmdFriendsMsg.CmdFriendLikeReqMsg.newBuilder().setTargetId(targetId).build();
            case SEND_END -> CmdFriendsMsg.CmdFriendSendEndReqMsg.newBuilder().setTargetId(targetId).build();
            case GET_END -> CmdFriendsMsg.CmdFriendGetEndReqMsg.newBuilder().setTargetId(targetId).build();
            default -> throw new IllegalArgumentException("no target in " + messageId);
        };
        return c.request(messageId, req);
    }

    public static void ok(GameClient.Reply r) {
        // The message is a supplier, so tips() is only evaluated when the assertion fails.
        assertTrue(r.result, () -> "failed: " + r.tips());
    }

    public static void tip(String expected, GameClient.Reply r) {
        // Failure is asserted first, so a successful reply that happens to carry the expected tip
        // still fails the test.
        assertFalse(r.result);
        assertEquals(expected, r.tips());
    }

    /** a applies to b and b accepts. */
    public static void befriend(GameClient a, GameClient b) throws Exception {
        // Order matters: b can only accept after a's application exists.
        ok(target(a, APPLY, b.roleId));
        ok(target(b, ADD, a.roleId));
    }

    /** The roleId (field 1) of an entry or key of the friend, apply and black caches. */
    public static long roleIdOf(ByteString data) throws Exception {
        // Entries and keys of these caches share field 1, so the key message can parse either form
        // and read the role id.
        return CmdFriendsInfo.CmdFriendCache_Key.parseFrom(data).getRoleId();
    }

    /** The cache named cacheName of type type among caches that holds an entry of roleId, or null. */
    public static ProtoCmd.CmdCache find(Collection<ProtoCmd.CmdCache> caches, String cacheName, int type, long roleId) throws Exception {
        for (ProtoCmd.CmdCache c : caches) {
            // Both name and type must match; an update and a delete of the same cache are told
            // apart here.
            if (c.getCacheName().equals(cacheName) && c.getType() == type) {
                for (ByteString d : c.getDataList()) {
                    if (roleIdOf(d) == roleId) {
                        return c;
                    }
                }
            }
        }
        // The first match in iteration order wins.
        return null;
    }

    public static CmdFriendsInfo.CmdFriendsShowDetail awaitPush(GameClient c, String cacheName, int type, long roleId) throws Exception {
        return awaitPush(c, cacheName, type, roleId, d -> true);
    }

    /**
     * Waits for a pushed cache (client index 0) naming roleId whose detail (null for a delete) passes the test, and
     * removes it and every earlier push of that cache and role from the client's pushes.
     */
    public static CmdFriendsInfo.CmdFriendsShowDetail awaitPush(GameClient c, String cacheName, int type, long roleId,
                                                               Predicate<CmdFriendsInfo.CmdFriendsShowDetail> test) throws Exception {
        for (int seen = 0; ; seen++) {
            // A new push is read only once every buffered push has been checked. Pushes left by
            // earlier calls are therefore matched before the socket is read again.
            if (seen == c.pushes.size()) {
                c.pushes.add(c.read());
            }
            // There is no exit without a match, so the call waits as long as c.read() does.
            ProtoCmd.CmdCache cache = find(c.pushes.get(seen).data.getCmdCachesList(), cacheName, type, roleId);
            if (cache != null) {
                // The decrement cancels the loop's seen++, so the index is checked again with the
                // push that moved into it. Matching pushes that fail the test are dropped as well,
                // so a later await cannot find them.
                c.pushes.remove(seen--);
                if (test.test(detail(cache, roleId))) {
                    return detail(cache, roleId);
                }
            }
        }
    }

    /** The detail of roleId in a cache update (null for a delete). */
    public static CmdFriendsInfo.CmdFriendsShowDetail detail(ProtoCmd.CmdCache cache, long roleId) throws Exception {
        // With the default test d -> true, a delete also satisfies awaitPush and yields null.
        if (cache.getType() != UPDATE) {
            return null;
        }
        for (ByteString d : cache.getDataList()) {
            CmdFriendsInfo.CmdFriendCache f = CmdFriendsInfo.CmdFriendCache.parseFrom(d);
            if (f.getRoleId() == roleId) {
                return f.getFriendDetail();
            }
        }
        return null;
    }

    /** The detail of roleId in a cache of a reply. */
    public static CmdFriendsInfo.CmdFriendsShowDetail replyCache(GameClient.Reply r, String cacheName, int type, long roleId) throws Exception {
        ProtoCmd.CmdCache cache = find(r.data.getCmdCachesList(), cacheName, type, roleId);
        // On failure the message lists every cache in the reply.
        assertNotNull(cache, () -> "no " + cacheName + " type " + type + " for " + roleId + " in " + r.data.getCmdCachesList());
        return detail(cache, roleId);
    }

    /**
     * The center stand-in on this JVM's event bus (registered on first use), after the hourly sync to the center of
     * the queued roles has run and the center holds every role of roleIds.
     */
    public static synchronized CenterServer centerWith(List<Long> roleIds) throws Exception {
        GameClient.server();
        // There are at most two attempts. The second registers a fresh center and queues the roles
        // again, in case another test replaced the center on the bus.
        for (int attempt = 0; attempt < 2; attempt++) {
            if (center == null || attempt > 0) {
                // first use, or another test put its own center on the bus since
                center = CenterServer.register();
                // Roles are queued only when a center is registered. A reused center is expected
                // to hold them from an earlier sync.
                roleIds.forEach(id -> FriendsNoticeService.getInstance().addNoticeFriendRole(id, FriendUpdateType.ONLINE_STATE));
            }
            FriendsNoticeService.getInstance().syncRoleToCenter();
            // Each attempt polls 40 times at 50 ms, about 2 s, before giving up.
            for (int i = 0; i < 40; i++) {
                if (center.suggest(1).stream().map(FriendBase::getRoleId).toList().containsAll(roleIds)) {
                    return center;
                }
                Thread.sleep(50);
            }
        }
        throw new AssertionError("the center never got " + roleIds);
    }
}
