/*
 * Drives the profile and stamina requests through a logged-in GameClient and checks each answer
 * against the role read back from the cache and, where rows are written, against the game and log
 * databases. Each test logs in its own role, so the rename count, stamina and daily purchase
 * limits start fresh. GM commands from Play add or consume resources between requests to reach the
 * paid and low-stamina cases. Steps within a test depend on their order, because each request
 * changes the role that the next one sees.
 */
package com.syralor.blcx.role;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdBuyStaInfo;
import com.syralor.blcx.cmd.CmdBuyStaMsg;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.model.game.role.Role;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static com.syralor.blcx.role.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Rename, avatar, head frame, stamina tick, buying stamina. */
class ProfileStaminaTest {
    /**
     * Message ids are used both to send a request and to pick the matching answer out of the
     * reply; END is the stamina refresh, and STA_INFO and STA_BUY are the purchase info and the
     * buy.
     */
    private static final int NAME = 1996633358, IMG = 912768250, FRAME = 2075087664, END = 1865990615,
            STA_INFO = 2114050331, STA_BUY = 730345707;

    /**
     * Returns the whole reply, so callers can read the result flag, the tip or the typed answer.
     */
    private static GameClient.Reply rename(GameClient client, String name) throws Exception {
        return client.request(NAME, CmdRoleMsg.CmdRoleChangeNameReqMsg.newBuilder().setName(name).build());
    }

    /**
     * Prefixing the role id in base 36 gives names that differ between roles, so one test's names
     * never collide with another's in the shared Role table.
     */
    private static String freshName(GameClient client, String prefix) {
        return prefix + Long.toString(client.roleId, 36); // role ids stay below 36^9, so at most 10 chars
    }

    @Test
    void firstRenameIsFreeThenTheRenameItemIsPaid() throws Exception {
        try (GameClient client = GameClient.login()) {
            String first = freshName(client, "a");
            // No item is added before this call, so the first rename needs no payment.
            GameClient.Reply reply = rename(client, first);
            assertTrue(reply.get(NAME, CmdRoleMsg.CmdRoleChangeNameRspMsg.parser()).getResult());
            assertFalse(reply.caches("CmdRole").isEmpty());
            assertEquals(first, client.role().getName());
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Role WHERE id = ? AND name = ?", client.roleId, first));

            String second = freshName(client, "b");
            // With no rename item owned, the second rename is refused and the name stays as it
            // was.
            GameClient.Reply unpaid = rename(client, second);
            assertFalse(unpaid.result);
            assertEquals("物品不足", unpaid.tips());
            assertEquals(first, client.role().getName());

            // Two rename items are granted; the paid rename uses one, which leaves one behind.
            gm(client, "add 100302 2");
            assertTrue(rename(client, second).result);
            assertEquals(second, client.role().getName());
            assertEquals(1, count(client, 100302));
            // The count covers both renames, the free one included.
            assertEquals(2, client.role().getRenameNum());
            assertEquals(1, logRows("Name", client.roleId));
        }
    }

    @Test
    void badNamesAreAnsweredWithTheirTips() throws Exception {
        try (GameClient client = GameClient.login(); GameClient other = GameClient.login()) {
            // A second client claims a name first, so the duplicate-name check has a real owner.
            String taken = freshName(other, "t");
            assertTrue(rename(other, taken).result);
            String old = client.role().getName();
            // Each call breaks one rule in turn: the current name, a space, a name another role
            // holds, a sensitive word, and eleven letters, which is too long.
            assertEquals("新旧名字一致", rename(client, old).tips());
            assertEquals("包含空格", rename(client, "a b").tips());
            assertEquals("名字已存在", rename(client, taken).tips());
            assertEquals("包含敏感字", rename(client, "xBadWordx").tips());
            assertEquals("名字过长", rename(client, "abcdefghijk").tips());
            // None of the refused attempts changes the name or counts as a rename.
            assertEquals(old, client.role().getName());
            assertEquals(0, client.role().getRenameNum());
        }
    }

    @Test
    void avatarAndFrameMustBeOwned() throws Exception {
        try (GameClient client = GameClient.login()) {
            // An avatar the role does not own is refused; after the GM add grants it, the same
            // request succeeds.
            GameClient.Reply notOwned = client.request(IMG, CmdRoleMsg.CmdRoleChangeImgReqMsg.newBuilder().setResId(100403).build());
            assertEquals("头像未拥有", notOwned.tips());
            gm(client, "add 100403 1");
            GameClient.Reply img = client.request(IMG, CmdRoleMsg.CmdRoleChangeImgReqMsg.newBuilder().setResId(100403).build());
            assertTrue(img.get(IMG, CmdRoleMsg.CmdRoleChangeImgRspMsg.parser()).getResult());
            assertEquals(100403, client.role().getImg());

            GameClient.Reply badFrame = client.request(FRAME, CmdRoleMsg.CmdRoleChangeHeadFrameReqMsg.newBuilder().setResId(100404).build());
            assertEquals("头像框未拥有", badFrame.tips());
            // The refused frame change keeps the role's starting frame.
            assertEquals(100402, client.role().getHeadFrame());
            gm(client, "add 100404 1");
            GameClient.Reply frame = client.request(FRAME, CmdRoleMsg.CmdRoleChangeHeadFrameReqMsg.newBuilder().setResId(100404).build());
            assertTrue(frame.get(FRAME, CmdRoleMsg.CmdRoleChangeHeadFrameRspMsg.parser()).getResult());
            assertEquals(100404, client.role().getHeadFrame());
            // Both choices are saved to the Role row, not only to the cache.
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Role WHERE id = ? AND img = 100403 AND headFrame = 100404", client.roleId));
        }
    }

    @Test
    void endUpdateAddsATickAtTheNextTimeOnlyBelowTheCap() throws Exception {
        try (GameClient client = GameClient.login()) {
            // At full stamina (60) this request reports nextTime 0, meaning no recovery tick is
            // pending.
            CmdRoleMsg.CmdRoleEndUpdateReqMsg req = CmdRoleMsg.CmdRoleEndUpdateReqMsg.newBuilder().setTime(0).build();
            CmdRoleMsg.CmdRoleEndUpdateRspMsg full = client.request(END, req).get(END, CmdRoleMsg.CmdRoleEndUpdateRspMsg.parser());
            assertEquals(60, full.getEnd());
            assertEquals(0, full.getNextTime());
            // Consuming 10 of resource 1 lowers stamina from 60 to 50, which is below the cap, so
            // a recovery tick becomes due.
            gm(client, "consume 1 10");
            // The role is read after the consume, so its endRecoverTime is the time the next tick
            // counts from.
            Role role = client.role();
            CmdRoleMsg.CmdRoleEndUpdateRspMsg low = client.request(END, req).get(END, CmdRoleMsg.CmdRoleEndUpdateRspMsg.parser());
            assertEquals(50, low.getEnd());
            assertEquals(role.getEndRecoverTime() + 300, low.getNextTime());
            // Sending the due time adds one point (50 to 51) and moves the next tick another 300
            // on.
            CmdRoleMsg.CmdRoleEndUpdateRspMsg tick = client.request(END, req.toBuilder().setTime(low.getNextTime()).build())
                    .get(END, CmdRoleMsg.CmdRoleEndUpdateRspMsg.parser());
            assertEquals(51, tick.getEnd());
            assertEquals(low.getNextTime() + 300, tick.getNextTime());
        }
    }

    @Test
    void buyingStaminaPaysThePriceOfTheTimeAndStopsAtTheDailyLimit() throws Exception {
        try (GameClient client = GameClient.login()) {
            // resId 2 is the purchase that takes no payment and resId 1 is the one paid in coin,
            // as the steps below show.
            CmdBuyStaMsg.CmdBuyStaBuyReqMsg free = CmdBuyStaMsg.CmdBuyStaBuyReqMsg.newBuilder().setResId(2).build();
            CmdBuyStaMsg.CmdBuyStaBuyReqMsg paid = CmdBuyStaMsg.CmdBuyStaBuyReqMsg.newBuilder().setResId(1).build();
            // Pushes are cleared so that the stamina and reward pushes read below come from this
            // purchase.
            client.pushes.clear();
            GameClient.Reply bought = client.request(STA_BUY, free);
            assertTrue(bought.result, bought.tips());
            // The free purchase adds 10, taking stamina from 60 to 70.
            assertEquals(70, client.role().getEnd());
            assertEquals(70, client.push(1882529373).get(1882529373, CmdCommonBro.CmdEndBroMsg.parser()).getEnd());
            assertEquals(1, client.push(782054035).get(782054035, CmdCommonBro.CmdGoodsRewardBroMsg.parser()).getTlGoodsRewardCount());
            // A second free purchase on the same day hits the daily limit.
            assertEquals("体力购买已达今日上限", client.request(STA_BUY, free).tips());

            assertEquals("玩家物品不足", client.request(STA_BUY, paid).tips());
            // 149 added coins cover the first paid purchase and leave 99, which then falls short
            // of the second.
            gm(client, "add 2 149");
            assertTrue(client.request(STA_BUY, paid).result);
            assertEquals(BigInteger.valueOf(99), client.role().getCoin());
            assertEquals("玩家物品不足", client.request(STA_BUY, paid).tips());
            // One more coin makes 100, and the second paid purchase takes all of it.
            gm(client, "add 2 1");
            assertTrue(client.request(STA_BUY, paid).result);
            assertEquals(BigInteger.ZERO, client.role().getCoin());
            // Each paid purchase adds 30, so 70 plus two purchases gives 130.
            assertEquals(130, client.role().getEnd());
            assertEquals("体力购买已达今日上限", client.request(STA_BUY, paid).tips());

            CmdBuyStaMsg.CmdBuyStaInfoRspMsg info = client.request(STA_INFO, CmdBuyStaMsg.CmdBuyStaInfoReqMsg.getDefaultInstance())
                    .get(STA_INFO, CmdBuyStaMsg.CmdBuyStaInfoRspMsg.parser());
            // Both options are listed; after both have hit their limit here, the paid one (resId
            // 1) reports state 2 and the other state 1.
            assertEquals(2, info.getCmdBuyStaStateCount());
            for (CmdBuyStaInfo.CmdBuyStaState state : info.getCmdBuyStaStateList()) {
                assertEquals(state.getResId() == 1 ? 2 : 1, state.getState());
            }
        }
    }
}
