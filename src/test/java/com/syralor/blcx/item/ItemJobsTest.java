/*
 * Tests item use, choice boxes, and two role properties that goods change: gem and level. Each
 * test grants goods with gm commands and sends a request or another gm command. It then checks the
 * cached counts, the Item or Role rows and the log rows. The level test follows the level table:
 * reaching level L needs 100 × 2^(L − 2) exp and pays 100 × L coin, and level 10 is the top.
 */
package com.syralor.blcx.item;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdItemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static com.syralor.blcx.role.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Using items and opening boxes; and the role properties (gem, level) that goods change. */
class ItemJobsTest {
    /**
     * Message ids for item use and box use.
     */
    private static final int USE = 486417821, BOX = 522720460;

    private static GameClient.Reply use(GameClient client, long resId, int number) throws Exception {
        return client.request(USE, CmdItemMsg.CmdItemUseReqMsg.newBuilder().setResId(resId).setNumber(number).build());
    }

    /**
     * Each chosen resId is sent as one goods entry whose number is the string "1".
     */
    private static GameClient.Reply open(GameClient client, long resId, int number, long... chosen) throws Exception {
        CmdGameInfo.CmdGoodsList.Builder goods = CmdGameInfo.CmdGoodsList.newBuilder();
        for (long c : chosen) {
            goods.addTlCmdGoods(CmdGameInfo.CmdGoods.newBuilder().setResId(c).setNumber("1"));
        }
        return client.request(BOX, CmdItemMsg.CmdItemBoxUseReqMsg.newBuilder().setResId(resId).setNumber(number)
                .setCmdGoodsList(goods).build());
    }

    @Test
    void useConsumesOnlyWhatIsHeld() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 100101 5");
            // 5 − 2 leaves 3, and the Item row is updated to 3.
            GameClient.Reply used = use(client, 100101, 2);
            assertTrue(used.result, used.tips());
            used.get(USE, CmdItemMsg.CmdItemUseRspMsg.parser()); // lists gains only, and using gains nothing
            assertFalse(used.caches("CmdItem").isEmpty());
            assertEquals(3, count(client, 100101));
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Item WHERE roleId = ? AND resId = 100101 AND number = 3", client.roleId));

            // Asking for more than is held is refused and takes nothing.
            assertEquals("物品不足", use(client, 100101, 4).tips());
            assertEquals(3, count(client, 100101));
            // Using the last 3 deletes the Item row rather than leaving it at 0.
            assertTrue(use(client, 100101, 3).result);
            assertEquals(0, count(client, 100101));
            assertEquals(0, gameDb("SELECT COUNT(*) FROM Item WHERE roleId = ? AND resId = 100101", client.roleId));
        }
    }

    @Test
    void aChoiceBoxGivesTheChosenContentsOncePerBox() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 100604 3");
            assertEquals(3, count(client, 100604));
            // 100101 is not in the box and is skipped
            GameClient.Reply opened = open(client, 100604, 2, 200301, 301600, 100101);
            assertTrue(opened.result, opened.tips());
            assertFalse(opened.caches("CmdEquip").isEmpty());
            assertEquals(1, count(client, 100604));
            assertEquals(2, equips(client, 200301).size());
            assertEquals(2, runes(client, 301600).size());
            assertEquals(0, count(client, 100101));
            // Equips from this box come at quality 2.
            assertEquals(2, CacheFactory.equipCaChe.get(client.roleId).get(equips(client, 200301).get(0)).getQuality());

            // Only one box is left, so opening 2 fails: the count stays 1 and the chosen equip is
            // not given.
            open(client, 100604, 2, 200201);
            assertEquals(1, count(client, 100604));
            assertTrue(equips(client, 200201).isEmpty());
        }
    }

    @Test
    void gemIsGainedSpentAndSaved() throws Exception {
        try (GameClient client = GameClient.login()) {
            GameClient.Reply gained = gm(client, "add 4 100");
            assertEquals(BigInteger.valueOf(100), client.role().getGem());
            assertFalse(gained.caches("CmdRole").isEmpty());
            gm(client, "consume 4 30");
            assertEquals(BigInteger.valueOf(70), client.role().getGem());
            // 100 − 30 = 70 is saved to the Role row, and both the gain and the spend are logged.
            assertEquals(70, gameDb("SELECT gem FROM Role WHERE id = ?", client.roleId));
            assertEquals(2, logRows("Gem", client.roleId));
        }
    }

    @Test
    void expLevelsTheRoleUpAndTheLevelIsSaved() throws Exception {
        try (GameClient client = GameClient.login()) {
            // Level 2 needs 100 exp, so 150 exp gives level 2 with 50 exp left over and pays its
            // 200 coin.
            gm(client, "add 3 150");
            assertEquals(2, client.role().getLv());
            assertEquals(50, client.role().getExp());
            assertEquals(2, gameDb("SELECT lv FROM Role WHERE id = ?", client.roleId));
            assertEquals(1, logRows("Lv", client.roleId));
            assertEquals(BigInteger.valueOf(200), client.role().getCoin()); // the reward of level 2
            // 200 + 400 + 800 + 1600 + 3200 + 6400 + 12800 more reach level 9, with rewards 300 to 900
            gm(client, "add 3 25350");
            // 50 + 25350 = 25400, which exactly fills levels 3 to 9. Coin is 200 + (300 + … + 900)
            // = 200 + 4200 = 4400.
            assertEquals(9, client.role().getLv());
            assertEquals(BigInteger.valueOf(4400), client.role().getCoin());
            gm(client, "add 3 99999999"); // the last row of level.json
            // The role stops at level 10 however much exp is added, and level 10 pays 1000 more
            // coin.
            assertEquals(10, client.role().getLv());
            assertEquals(BigInteger.valueOf(5400), client.role().getCoin());
        }
    }
}
