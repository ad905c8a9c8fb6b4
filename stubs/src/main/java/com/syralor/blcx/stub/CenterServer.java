// Stands in for the center server: answers BLCX_CENTER (player updates, ranks, suggested friends, start date, server info).
package com.syralor.blcx.stub;

import com.cca.core.network.event.EventHandler;
import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.VertxServer;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.friend.GetSuggestFriendResult;
import com.syralor.blcx.common.event.player.PlayerUpdateRequestData;
import com.syralor.blcx.common.event.rank.GetRankResult;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.common.event.rank.SendRankRewardRequestData;
import com.syralor.blcx.event.BlcxCenterEventRouter;
import com.syralor.blcx.event.BlcxServerEventRouter;
import com.syralor.blcx.event.rank.SendRankRewardEvent;

import io.vertx.core.json.Json;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps the latest PlayerBase of every role the game servers report. Public ranks (RankType.isPublicRank) span all
 * servers, top RANK_SIZE by the type's score (ties by roleId); suggested friends are the requesting node's most recently logged-in roles.
 * Run: CenterServer (clustered); stdin commands "reward NODE" (sends SendRankRewardEvent with the ranks) and "stop".
 */
public class CenterServer {
    public static final int RANK_SIZE = 100;
    public static final int SUGGEST_SIZE = 100;

    private record Player(int serverId, PlayerBase base) {
    }

    private final Map<Long, Player> players = new ConcurrentHashMap<>();
    private final long startDate = System.currentTimeMillis();
    private final CountDownLatch stopped = new CountDownLatch(1);

    /** Answers BLCX_CENTER on the Vert.x that VertxServer has already started (clustered or local). */
    public static CenterServer register() {
        CenterServer c = new CenterServer();
        c.on(BlcxCenterEventRouter.PLAYER_UPDATE, new EventHandler<PlayerUpdateRequestData>() {
            public Object handle(PlayerUpdateRequestData m) {
                if (m.getPlayerBases() != null) {
                    m.getPlayerBases().forEach(p -> c.players.put(p.getRoleId(), new Player(m.getServerId(), p)));
                }
                return true;
            }
        });
        c.on(BlcxCenterEventRouter.GET_RANK, new EventHandler<Integer>() {
            public Object handle(Integer node) {
                GetRankResult r = new GetRankResult();
                r.setRankMap(c.ranks());
                return Json.CODEC.toString(r);
            }
        });
        c.on(BlcxCenterEventRouter.GET_SUGGEST_FRIEND, new EventHandler<Integer>() {
            public Object handle(Integer node) {
                GetSuggestFriendResult r = new GetSuggestFriendResult();
                r.setSuggestFriendList(c.suggest(node));
                return Json.CODEC.toString(r);
            }
        });
        c.on(BlcxCenterEventRouter.START_DATE, new EventHandler<Object>() {
            public Object handle(Object m) {
                return c.startDate;
            }
        });
        c.on(BlcxCenterEventRouter.SERVER_INFO, new EventHandler<Object>() {
            public Object handle(Object m) {
                Map<Integer, Integer> roles = new TreeMap<>();
                c.players.values().forEach(p -> roles.merge(p.serverId, 1, Integer::sum));
                return Json.CODEC.toString(Map.of("startDate", c.startDate, "serverRoles", roles));
            }
        });
        c.on(BlcxCenterEventRouter.SHUTDOWN_EVENT_HANDLER, new EventHandler<Object>() {
            public Object handle(Object m) {
                c.stopped.countDown();
                return true;
            }
        });
        return c;
    }

    private void on(EventRouter router, EventHandler<?> handler) {
        VertxServer.registerEventHandler(router.getAddress(), router.getCode(), handler);
    }

    /** Every public rank type, best first. */
    public Map<RankType, List<PlayerBase>> ranks() {
        Map<RankType, List<PlayerBase>> map = new EnumMap<>(RankType.class);
        for (RankType type : RankType.values()) {
            if (type.isPublicRank()) {
                List<PlayerBase> list = new ArrayList<>(players.values().stream().map(Player::base)
                        .sorted(Comparator.comparingLong(PlayerBase::getRoleId)).toList());
                type.sortRank(list);
                map.put(type, new ArrayList<>(list.subList(0, Math.min(RANK_SIZE, list.size()))));
            }
        }
        return map;
    }

    public List<FriendBase> suggest(int node) {
        return players.values().stream().filter(p -> p.serverId == node).map(Player::base)
                .sorted(Comparator.comparingLong(PlayerBase::getLastLoginTime).reversed()).limit(SUGGEST_SIZE).map(p -> {
                    FriendBase f = new FriendBase();
                    f.setRoleId(p.getRoleId());
                    f.setRoleName(p.getRoleName());
                    f.setRoleImg(p.getRoleImg());
                    f.setHeadFrame(p.getHeadFrame());
                    f.setPower(p.getPower());
                    f.setLastLoginTime(p.getLastLoginTime());
                    f.setLastOfflineTime(p.getLastOfflineTime());
                    return f;
                }).toList();
    }

    /** Sends the current ranks to node's SendRankRewardEvent, which mails the rewards; returns its reply (null on failure). */
    public Boolean sendRankReward(int node) {
        SendRankRewardRequestData data = new SendRankRewardRequestData();
        data.setRankMap(ranks());
        return BlcxServerEventRouter.serverEventRequest(node, data, SendRankRewardEvent.class, Boolean.class, 30);
    }

    /** Waits for the shutdown event. */
    public void awaitShutdown() throws InterruptedException {
        stopped.await();
    }

    public static void main(String[] args) throws Exception {
        VertxServer.startVertx(true);
        CenterServer c = register();
        System.out.println("center server on BLCX_CENTER");
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] cmd = line.trim().split("\\s+");
                    if (cmd[0].equals("reward") && cmd.length == 2) {
                        System.out.println("rank reward to node " + cmd[1] + ": " + c.sendRankReward(Integer.parseInt(cmd[1])));
                    } else if (cmd[0].equals("stop")) {
                        c.stopped.countDown();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        console.setDaemon(true);
        console.start();
        c.awaitShutdown();
        VertxServer.shutdown();
    }
}
