/*
 * Checks the rank lists the server returns and the rank reward mails sent when the center triggers
 * a reward. likedRoles gives three roles a known popularity order through likes, makes two of them
 * friends of the first and returns a CenterServer stub holding all three; the tests then run a
 * worker or the stub and read the lists back with ranks(). Tests read RankService's shared rank
 * map directly, and the one that clears it copies it first and restores it in finally.
 */
package com.syralor.blcx.rank;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.cmd.CmdRankInfo;
import com.syralor.blcx.cmd.CmdRankMsg;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.rank.abs.AbsRankRewardRes;
import com.syralor.blcx.executor.PerHourTwentyWorker;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.rank.RankService;
import com.syralor.blcx.stub.CenterServer;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.syralor.blcx.friends.Social.*;
import static org.junit.jupiter.api.Assertions.*;

class RankTest {

    /**
     * Asks for all given types in one request; ok fails the test on an error reply before parsing.
     */
    private static List<CmdRankInfo.CmdRank> ranks(GameClient c, CmdRankInfo.CmdRankType... types) throws Exception {
        GameClient.Reply r = c.request(RANK, CmdRankMsg.CmdGetRankListReqMsg.newBuilder().addAllTlRankType(List.of(types)).build());
        ok(r);
        return r.get(RANK, CmdRankMsg.CmdGetRankListRspMsg.parser()).getTlRankList();
    }

    private static List<String> goods(Mail m) {
        // Turns each goods entry into "resId x number", e.g. "2x100", so two mails' goods compare
        // with equals, order included.
        return m.getGoodsList().stream().map(g -> g.getResId() + "x" + g.getNumber()).toList();
    }

    private static int rankOf(CmdRankInfo.CmdRank rank, long roleId) {
        // Finds the role in the shown part of the list; orElseThrow fails the test if it is not
        // shown.
        return rank.getRankListList().stream().filter(r -> r.getRoleId() == roleId).findFirst().orElseThrow().getRank();
    }

    /** Three roles liked into a popularity order (b over c over a), friends of a, known to the center. */
    private static CenterServer likedRoles(GameClient a, GameClient b, GameClient c) throws Exception {
        // b gets likes from a and c and c gets one from a, so popularity runs b over c over a.
        ok(target(a, LIKE, b.roleId));
        ok(target(c, LIKE, b.roleId));
        ok(target(a, LIKE, c.roleId));
        befriend(b, a);
        befriend(c, a);
        return centerWith(List.of(a.roleId, b.roleId, c.roleId));
    }

    @Test
    void everyRankTypeIsOrderedByTheScoresTheCenterWasSent() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            CenterServer center = likedRoles(a, b, c);
            // Runs the worker once on the test thread, so its work is finished before any list is
            // requested.
            new PerHourTwentyWorker().run();
            List<CmdRankInfo.CmdRank> all = ranks(a, CmdRankInfo.CmdRankType.values());
            assertEquals(CmdRankInfo.CmdRankType.values().length, all.size());
            // rankShowNum caps how many roles each list may show.
            int shown = (Integer) ResCollection.gameConfigMap.get("rankShowNum").getValue();
            for (CmdRankInfo.CmdRank rank : all) {
                RankType type = RankType.getRankTypeByType(rank.getRankType().getNumber());
                List<CmdRankInfo.CmdRankRole> list = rank.getRankListList();
                assertTrue(list.size() <= shown);
                for (int i = 0; i < list.size(); i++) {
                    // Ranks run 1, 2, 3 with no gaps, and scores never rise down the list; equal
                    // scores are allowed.
                    assertEquals(i + 1, list.get(i).getRank());
                    assertTrue(i == 0 || list.get(i - 1).getScore() >= list.get(i).getScore(), type + " out of order");
                }
                assertEquals(a.roleId, rank.getMyRank().getRoleId());
                // A my-rank of -1 means a is not shown; then the list must be full and its last
                // shown score at least a's score.
                if (rank.getMyRank().getRank() == -1) {
                    // off the shown part of the list
                    assertEquals(shown, list.size());
                    assertTrue(list.stream().noneMatch(r -> r.getRoleId() == a.roleId));
                    assertTrue(list.get(shown - 1).getScore() >= rank.getMyRank().getScore());
                } else {
                    assertEquals(rankOf(rank, a.roleId), rank.getMyRank().getRank());
                }
                // Every role on a public list must be among those the center stub holds for that
                // type; a non-public list here shows exactly three roles.
                if (type.isPublicRank()) {
                    List<Long> fromCenter = center.ranks().get(type).stream().map(PlayerBase::getRoleId).toList();
                    assertTrue(fromCenter.containsAll(list.stream().map(CmdRankInfo.CmdRankRole::getRoleId).toList()));
                } else {
                    assertEquals(3, list.size());
                }
            }
            // Indexing by number − 1 assumes the reply lists ranks in the enum's order with
            // numbers starting at 1.
            CmdRankInfo.CmdRank popularity = all.get(CmdRankInfo.CmdRankType.SERVER_POPULARITY_RANK.getNumber() - 1);
            assertTrue(rankOf(popularity, b.roleId) < rankOf(popularity, c.roleId));
            // c's one like puts its score above a's, which received none.
            assertTrue(popularity.getRankListList().get(rankOf(popularity, c.roleId) - 1).getScore() > popularity.getMyRank().getScore());
            // The shown score is the popularity kept in b's cached role.
            assertEquals(CacheFactory.roleCache.get(b.roleId).getPopularity(),
                    popularity.getRankListList().get(rankOf(popularity, b.roleId) - 1).getScore());
            // a liked b, so b's entry is flagged as already liked for a.
            assertTrue(popularity.getRankListList().get(rankOf(popularity, b.roleId) - 1).getAlreadyLike());
        }
    }

    @Test
    void aPublicRankIsAnsweredBeforeTheFirstCenterSyncAndItsViewersAreNotAddedToIt() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login()) {
            // A copy is taken before clearing, so an empty map can stand for the state before any
            // center sync and be undone afterwards.
            Map<RankType, List<PlayerBase>> saved = new HashMap<>(RankService.getInstance().getRankMap());
            RankService.getInstance().getRankMap().clear();
            try {
                CmdRankInfo.CmdRank power = ranks(a, CmdRankInfo.CmdRankType.SERVER_POWER_RANK).get(0);
                // With nothing synced, a is answered at rank 1.
                assertEquals(1, power.getMyRank().getRank());
                // b sees only itself, so a's earlier view did not put a into the list.
                assertEquals(List.of(b.roleId), ranks(b, CmdRankInfo.CmdRankType.SERVER_POWER_RANK).get(0).getRankListList().stream()
                        .map(CmdRankInfo.CmdRankRole::getRoleId).toList());
            } finally {
                // Clear then refill, so any entries the requests added do not survive.
                RankService.getInstance().getRankMap().clear();
                RankService.getInstance().getRankMap().putAll(saved);
            }
        }
    }

    @Test
    void theCenterRankRewardMailsEveryRankedRoleOfThisServer() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            CenterServer center = likedRoles(a, b, c);
            // The lists the stub holds, the source of both the reward mails and the expected
            // ranks.
            Map<RankType, List<PlayerBase>> sent = center.ranks();
            Map<Long, Integer> mailsBefore = new HashMap<>();
            // Counts each ranked role's mails beforehand, so only the mails the reward adds are
            // compared later.
            sent.values().forEach(l -> l.forEach(p -> mailsBefore.put(p.getRoleId(), MailService.getMailMap(p.getRoleId()).size())));

            assertEquals(Boolean.TRUE, center.sendRankReward(1));
            // After the reward the local virtue list matches the one sent, role for role in order.
            assertEquals(sent.get(RankType.SERVER_VIRTUE_RANK).stream().map(PlayerBase::getRoleId).toList(),
                    RankService.getInstance().getRankMap().get(RankType.SERVER_VIRTUE_RANK).stream().map(PlayerBase::getRoleId).toList());
            Map<Long, List<Mail>> expected = new HashMap<>();
            for (Map.Entry<RankType, List<PlayerBase>> e : sent.entrySet()) {
                for (AbsRankRewardRes reward : ResManagerCollection.rankResManager.getRankRewardByType(e.getKey())) {
                    // Each reward row covers a rank range clipped to the list size, e.g. range 4
                    // to 10 with six ranked roles gives ranks 4, 5 and 6.
                    for (int rank = reward.getRange().get(0); rank <= Math.min(reward.getRange().get(1), e.getValue().size()); rank++) {
                        Mail m = new Mail();
                        m.setTitle(e.getKey().getDesc() + "-奖励");
                        m.setContent("恭喜您获取第" + rank + "名佳绩，特发以下奖励");
                        m.setGoodsList(reward.getReward());
                        // Rank r belongs to the role at index r − 1 of the sent list.
                        expected.computeIfAbsent(e.getValue().get(rank - 1).getRoleId(), k -> new ArrayList<>()).add(m);
                    }
                }
            }
            // b leads the popularity list, so a missing b would mean no range covers rank 1.
            assertTrue(expected.containsKey(b.roleId), "b is not among the rewarded ranks");
            for (Map.Entry<Long, List<Mail>> e : expected.entrySet()) {
                List<Mail> got = new ArrayList<>(MailService.getMailMap(e.getKey()).values());
                // Sorting by id and skipping the old count leaves the new mails, provided ids grow
                // as mails are created.
                got.sort((x, y) -> Long.compare(x.getId(), y.getId()));
                got = got.subList(mailsBefore.get(e.getKey()), got.size());
                assertEquals(e.getValue().size(), got.size(), "mails of " + e.getKey());
                for (Mail want : e.getValue()) {
                    // Matched in any order by title, content and goods.
                    assertTrue(got.stream().anyMatch(m -> m.getTitle().equals(want.getTitle()) && m.getContent().equals(want.getContent())
                            && goods(m).equals(goods(want))), want.getTitle() + want.getContent());
                }
            }
            // the online role sees its mail and got the mail red dot
            b.request(RANK, CmdRankMsg.CmdGetRankListReqMsg.getDefaultInstance());
            // Some push to b carried the red dot cache.
            assertTrue(b.pushes.stream().anyMatch(p -> p.data.getCmdCachesList().stream().anyMatch(x -> x.getCacheName().equals("CmdRedDotCache"))));
            String popularityTitle = RankType.SERVER_POPULARITY_RANK.getDesc() + "-奖励";
            // b's mail list request shows the popularity reward mail.
            assertTrue(b.request(319013138, CmdMailMsg.CmdMailListReqMsg.getDefaultInstance()).get(319013138, CmdMailMsg.CmdMailListRspMsg.parser())
                    .getTlCmdMailListList().stream().anyMatch(m -> m.getTitle().equals(popularityTitle)));
        }
    }
}
