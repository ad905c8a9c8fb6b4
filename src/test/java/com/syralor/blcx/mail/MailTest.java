/*
 * Tests the mailbox through a logged-in client and finds new mails by comparing the role's cached
 * mail ids before and after an action. The share test follows one mail through arrival, read, draw
 * and delete, and checks the reply, the cached role and the Mail row at each step. The other tests
 * cover the delete-list request, mails without goods, expiry at login, and the cap of
 * MailService.MaxMailNum mails. When the cap drops undrawn mails, their coin is still paid.
 */
package com.syralor.blcx.mail;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdMailInfo;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.cmd.CmdShareMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.mail.dao.MailDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.mail.MailContentRes;
import com.syralor.blcx.service.mail.MailService;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Mail list, read, draw, delete and delete-list, and the share reward that arrives by mail. */
class MailTest {

    /**
     * Requests the whole mail list; the request and the reply use the same message id.
     */
    private static List<CmdMailInfo.CmdMailList> list(GameClient c) throws Exception {
        return c.request(319013138, CmdMailMsg.CmdMailListReqMsg.getDefaultInstance())
                .get(319013138, CmdMailMsg.CmdMailListRspMsg.parser()).getTlCmdMailListList();
    }

    /**
     * Copies the cached key set, so a snapshot taken before an action does not change with the
     * cache.
     */
    private static Set<Long> ids(GameClient c) {
        return new HashSet<>(CacheFactory.mailCache.get(c.roleId).keySet());
    }

    /**
     * Returns the first cached mail id not in before, and throws when no new mail has arrived.
     */
    private static long newMail(GameClient c, Set<Long> before) {
        return ids(c).stream().filter(id -> !before.contains(id)).findFirst().orElseThrow();
    }

    private static GameClient.Reply draw(GameClient c, long id) throws Exception {
        return c.request(134371016, CmdMailMsg.CmdMailDrawReqMsg.newBuilder().setId(id).build());
    }

    private static GameClient.Reply delete(GameClient c, long id) throws Exception {
        return c.request(172353567, CmdMailMsg.CmdMailDeleteReqMsg.newBuilder().setId(id).build());
    }

    private static GameClient.Reply share(GameClient c) throws Exception {
        return c.request(883372771, CmdShareMsg.CmdShareGetRewardReqMsg.getDefaultInstance());
    }

    /**
     * Fails the test, with the command as the message, when the gm command is refused.
     */
    private static void gm(GameClient c, String cmd) throws Exception {
        assertTrue(c.gm(cmd).result, cmd);
    }

    /**
     * The share reward mail content is keyed by the shareRewardId game config value, which is
     * stored as an Integer and widened to a Long key.
     */
    private static MailContentRes shareMail() {
        return ResCollection.mailContentMap.get(Long.valueOf((Integer) ResCollection.gameConfigMap.get("shareRewardId").getValue()));
    }

    /**
     * Sums the numbers of every resId 2 entry; an empty list gives zero.
     */
    private static BigInteger coinIn(List<ResItem> items) {
        return items.stream().filter(i -> i.getResId() == 2).map(ResItem::getNumber).reduce(BigInteger.ZERO, BigInteger::add);
    }

    @Test
    void shareRewardComesOnceByMailThatIsReadDrawnAndDeleted() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = CacheFactory.roleCache.get(c.roleId);
            Set<Long> before = ids(c);
            GameClient.Reply share = share(c);
            assertTrue(share.result, share.tips());
            assertFalse(share.caches("CmdRole").isEmpty());
            // The share flag on the role is what makes the second request return the
            // already-claimed tip.
            assertTrue(role.getAlreadyShare());
            assertEquals("已领取过", share(c).tips());

            // Only mails that were not there before the share count, so existing mails do not
            // spoil the once check.
            List<CmdMailInfo.CmdMailList> mails = list(c).stream().filter(m -> !before.contains(m.getId())).toList();
            assertEquals(1, mails.size(), "one mail, and once");
            long id = mails.get(0).getId();
            assertEquals(shareMail().getTitle(), mails.get(0).getTitle());
            assertEquals(0, mails.get(0).getReadState());

            CmdMailInfo.CmdMail read = c.request(546189302, CmdMailMsg.CmdMailReadReqMsg.newBuilder().setId(id).build())
                    .get(546189302, CmdMailMsg.CmdMailReadRspMsg.parser()).getCmdMail();
            assertEquals(1, read.getReadState());
            // Reading sets both the read state and a read time, and the state is saved to the Mail
            // row.
            assertTrue(read.getReadTime() > 0);
            assertEquals(shareMail().getRewards().size(), read.getCmdGoodsList(0).getTlCmdGoodsCount());
            assertEquals(1, MailDao.instance.selectByKey(id).getReadState());

            // A mail whose goods are not drawn cannot be deleted.
            assertEquals("奖励未领取", delete(c, id).tips());
            BigInteger coin = role.getCoin();
            GameClient.Reply draw = draw(c, id);
            assertTrue(draw.result, draw.tips());
            assertEquals(shareMail().getRewards().size(), draw.get(134371016, CmdMailMsg.CmdMailDrawRspMsg.parser()).getTlGoodsRewardCount());
            // The draw adds exactly the coin in the mail's rewards; a second draw is refused and
            // adds nothing.
            assertEquals(coin.add(coinIn(shareMail().getRewards())), role.getCoin());
            assertEquals(1, MailDao.instance.selectByKey(id).getDrawState());
            assertEquals("领取失败", draw(c, id).tips(), "drawn once");
            assertEquals(coin.add(coinIn(shareMail().getRewards())), role.getCoin());

            // After the draw, delete succeeds, echoes the id, and removes the mail from both cache
            // and database; a second delete finds nothing.
            CmdMailMsg.CmdMailDeleteRspMsg deleted = delete(c, id).get(172353567, CmdMailMsg.CmdMailDeleteRspMsg.parser());
            assertTrue(deleted.getRes());
            assertEquals(id, deleted.getId());
            assertFalse(ids(c).contains(id));
            assertNull(MailDao.instance.selectByKey(id));
            assertEquals("邮件不存在", delete(c, id).tips());
        }
    }

    @Test
    void deleteListSkipsUnknownAndUndrawnMailAndMailWithoutGoodsIsNotDrawn() throws Exception {
        try (GameClient c = GameClient.login()) {
            Set<Long> before = ids(c);
            gm(c, "testMail");
            long plain = newMail(c, before);
            // The plain mail is added to before so that newMail below finds the goods mail and not
            // this one.
            before.add(plain);
            gm(c, "testItemMail 100101 3");
            long goods = newMail(c, before);
            // A mail without goods cannot be drawn.
            assertEquals("领取失败", draw(c, plain).tips());
            // Id -1 is unknown and the goods mail is undrawn, so both are skipped. The reply lists
            // the mails left, which include the goods mail but not the deleted plain one.
            List<CmdMailInfo.CmdMailList> left = c.request(1690151005, CmdMailMsg.CmdMailDeleteListReqMsg.newBuilder()
                            .addId(plain).addId(goods).addId(-1).build())
                    .get(1690151005, CmdMailMsg.CmdMailDeleteListRspMsg.parser()).getTlCmdMailListList();
            Set<Long> kept = left.stream().map(CmdMailInfo.CmdMailList::getId).collect(Collectors.toSet());
            assertTrue(kept.contains(goods));
            assertFalse(kept.contains(plain));
            assertNull(MailDao.instance.selectByKey(plain));
            // Time 0 marks the mail expired, so a fresh client logging in as the same role must
            // not see it.
            CacheFactory.mailCache.get(c.roleId).get(goods).setTime(0); // expired
            try (GameClient again = new GameClient()) {
                again.login(c.roleId, true);
                assertFalse(list(again).stream().anyMatch(m -> m.getId() == goods), "expired mails leave the list at login");
            }
        }
    }

    @Test
    void mailBoxKeepsFiftyAndGrantsTheGoodsOfTheOldestMailItDrops() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = CacheFactory.roleCache.get(c.roleId);
            assertTrue(share(c).result);
            Map<Long, BigInteger> undrawn = new HashMap<>();
            for (Mail m : CacheFactory.mailCache.get(c.roleId).values()) {
                // Records for each mail the coin it would still pay: its undrawn goods, or zero
                // when it is drawn or has no goods.
                undrawn.put(m.getId(), m.getDrawState() == 0 && m.getGoodsList() != null ? coinIn(m.getGoodsList()) : BigInteger.ZERO);
            }
            // The highest id is taken as the share mail.
            long shared = Collections.max(undrawn.keySet());
            BigInteger coin = role.getCoin();
            // Test mails are added until the share mail drops out, with at most one more than the
            // cap.
            for (int i = 0; i < MailService.MaxMailNum + 1 && ids(c).contains(shared); i++) {
                gm(c, "testMail");
            }
            assertEquals(MailService.MaxMailNum, list(c).size());
            assertFalse(ids(c).contains(shared), "the oldest mails go first");
            // Sums the coin of every mail that dropped out; the role's coin must grow by exactly
            // this sum.
            BigInteger granted = undrawn.entrySet().stream().filter(e -> !ids(c).contains(e.getKey()))
                    .map(Map.Entry::getValue).reduce(BigInteger.ZERO, BigInteger::add);
            assertTrue(granted.signum() > 0);
            assertEquals(coin.add(granted), role.getCoin(), "undrawn goods are granted, not lost");
        }
    }
}
