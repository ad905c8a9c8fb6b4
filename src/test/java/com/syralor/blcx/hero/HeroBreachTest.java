/*
 * Tests heroes through a logged-in client: changing the active hero, single and one-key level ups,
 * the panel log, unlock rewards and the two breakthrough kinds. Each test grants what it needs
 * with gm commands and sends a request. It then checks the reply, the cached hero or role, and the
 * rows in the game or log database. The level tests rely on each level n costing 50 × (n − 1)
 * coin, as the comments trace, and on level 10 being the top.
 */
package com.syralor.blcx.hero;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdBreachMsg;
import com.syralor.blcx.cmd.CmdHeroInfo;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.BattleWinEvent;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import static com.syralor.blcx.role.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Heroes, hero unlock rewards and breakthroughs. */
class HeroBreachTest {
    /**
     * Message ids. LEVEL_UP and ONE_KEY use the same request type, and levelUp's id argument
     * chooses between them.
     */
    private static final int CHANGE = 302212057, LEVEL_UP = 914609230, ONE_KEY = 200868985, OPEN = 1722636353,
            UNLOCK_INFO = 647497073, UNLOCK_REWARD = 2024711478, BREACH = 287063570;

    /**
     * Looks the hero up by resId in the role's cached hero map.
     */
    private static Hero hero(GameClient client, long resId) {
        return CacheFactory.heroCache.get(client.roleId).get(resId);
    }

    /**
     * Sends a level-up request for resId under the given message id, so one helper serves both
     * single and one-key level ups.
     */
    private static GameClient.Reply levelUp(GameClient client, int id, long resId) throws Exception {
        return client.request(id, CmdHeroMsg.CmdHeroLevelUpReqMsg.newBuilder().setResId(resId).build());
    }

    /**
     * type chooses the breakthrough kind; as the test below shows, 1 raises passive skills and 2
     * raises special skills.
     */
    private static GameClient.Reply breach(GameClient client, int type, long resId) throws Exception {
        return client.request(BREACH, CmdBreachMsg.CmdBreachReqMsg.newBuilder().setType(type).setResId(resId).build());
    }

    @Test
    void changeOnlyToAnOwnedHero() throws Exception {
        try (GameClient client = GameClient.login()) {
            // A new role starts on hero 400001 and does not own 400002, so the first change fails
            // and leaves the hero as it was.
            assertEquals(400001, client.role().getHeroId());
            GameClient.Reply missing = client.request(CHANGE, CmdHeroMsg.CmdHeroChangeReqMsg.newBuilder().setResId(400002).build());
            assertFalse(missing.result);
            assertEquals(400001, client.role().getHeroId());
            // Granting 400002 is what lets the same request succeed.
            gm(client, "getHero 400002");
            GameClient.Reply changed = client.request(CHANGE, CmdHeroMsg.CmdHeroChangeReqMsg.newBuilder().setResId(400002).build());
            assertTrue(changed.result);
            assertFalse(changed.caches("CmdRole").isEmpty());
            assertEquals(400002, client.role().getHeroId());
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Role WHERE id = ? AND heroId = 400002", client.roleId));
        }
    }

    @Test
    void levelUpPaysTheNextLevelsCost() throws Exception {
        try (GameClient client = GameClient.login()) {
            // A new role cannot level up either hero, so both requests are refused with the same
            // tip.
            assertEquals("升级失败", levelUp(client, LEVEL_UP, 400001).tips());
            assertEquals("升级失败", levelUp(client, LEVEL_UP, 400002).tips());
            // 80 coin minus the 50 for level 2 leaves the 30 checked below.
            gm(client, "add 2 80");
            GameClient.Reply up = levelUp(client, LEVEL_UP, 400001);
            assertTrue(up.result, up.tips());
            assertFalse(up.caches("CmdHero").isEmpty());
            assertEquals(2, hero(client, 400001).getLevel());
            assertEquals(BigInteger.valueOf(30), client.role().getCoin());
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Hero WHERE roleId = ? AND resId = 400001 AND level = 2", client.roleId));
            // level 3 costs 100
            assertEquals("升级失败", levelUp(client, LEVEL_UP, 400001).tips());
            // The refusal changes neither the level nor the coin.
            assertEquals(2, hero(client, 400001).getLevel());
            assertEquals(BigInteger.valueOf(30), client.role().getCoin());
        }
    }

    @Test
    void oneKeyLevelsUpWhileAffordableAndStopsAtTheTop() throws Exception {
        try (GameClient client = GameClient.login()) {
            // With no coin added, not even one level is affordable.
            assertEquals("升级失败", levelUp(client, ONE_KEY, 400001).tips());
            // levels 2, 3, 4 cost 50 + 100 + 150; level 5 would cost 200 more
            gm(client, "add 2 320");
            // 320 − 300 leaves 20, which is under the 200 for level 5, so one-key stops at level
            // 4.
            assertTrue(levelUp(client, ONE_KEY, 400001).result);
            assertEquals(4, hero(client, 400001).getLevel());
            assertEquals(BigInteger.valueOf(20), client.role().getCoin());
            // levels 5 to 10 cost 200 + 250 + 300 + 350 + 400 + 450
            gm(client, "add 2 5000");
            // 20 + 5000 = 5020, and levels 5 to 10 cost 1950, leaving 3070. One-key stops at level
            // 10 with coin to spare because 10 is the top.
            assertTrue(levelUp(client, ONE_KEY, 400001).result);
            assertEquals(10, hero(client, 400001).getLevel());
            assertEquals(BigInteger.valueOf(3070), client.role().getCoin());
            // At the top both kinds of level up are refused and spend nothing.
            assertEquals("升级失败", levelUp(client, ONE_KEY, 400001).tips());
            assertEquals("升级失败", levelUp(client, LEVEL_UP, 400001).tips());
            assertEquals(BigInteger.valueOf(3070), client.role().getCoin());
        }
    }

    @Test
    void openingThePanelIsLogged() throws Exception {
        try (GameClient client = GameClient.login()) {
            GameClient.Reply reply = client.request(OPEN, CmdHeroMsg.CmdHeroOpenReqMsg.getDefaultInstance());
            reply.get(OPEN, CmdHeroMsg.CmdHeroOpenRspMsg.parser());
            // Opening the panel writes exactly one Hero log row.
            assertEquals(1, logRows("Hero", client.roleId));
        }
    }

    @Test
    void unlockRewardIsClaimedOnceWhenItsCountIsReached() throws Exception {
        try (GameClient client = GameClient.login()) {
            CmdHeroMsg.CmdHeroUnlockRewardReqMsg unlock2 = CmdHeroMsg.CmdHeroUnlockRewardReqMsg.newBuilder().setResId(2).build();
            // Unlock 2 has not been reached and resId 99 has no row, so both claims fail.
            assertFalse(client.request(UNLOCK_REWARD, unlock2).result);
            assertFalse(client.request(UNLOCK_REWARD, CmdHeroMsg.CmdHeroUnlockRewardReqMsg.newBuilder().setResId(99).build()).result);
            // unlock 2 counts the highest chapter passed / 100 on a battle win; it needs 2
            gm(client, "changeChapter 202");
            // The win event is dispatched directly, as a fight would do, so unlock 2 counts 202 /
            // 100 = 2.
            EventDispatcher.getInstance().dispatch(new BattleWinEvent(client.roleId, BattleType.values()[0]));
            Map<Long, CmdHeroInfo.CmdHeroUnlockInfo> info = new HashMap<>();
            for (CmdHeroInfo.CmdHeroUnlockInfo i : client.request(UNLOCK_INFO, CmdHeroMsg.CmdHeroUnlockGetInfoReqMsg.getDefaultInstance())
                    .get(UNLOCK_INFO, CmdHeroMsg.CmdHeroUnlockGetInfoRspMsg.parser()).getCmdHeroUnlockInfoList()) {
                info.put(i.getResId(), i);
            }
            // Keyed by resId, the role has three unlock rows. Reward state 0 means not reached and
            // 1 means claimable.
            assertEquals(3, info.size());
            assertEquals(1, info.get(1L).getCount()); // first login today
            assertEquals(0, info.get(1L).getRewardState());
            assertEquals(2, info.get(2L).getCount());
            assertEquals(1, info.get(2L).getRewardState());

            // The claim grants hero 400003 and moves the state to 2, so a second claim is refused.
            GameClient.Reply claimed = client.request(UNLOCK_REWARD, unlock2);
            assertTrue(claimed.result, claimed.tips());
            assertNotNull(hero(client, 400003));
            assertEquals(2, CacheFactory.heroUnlockCache.get(client.roleId).get(2L).getRewardState());
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Hero WHERE roleId = ? AND resId = 400003", client.roleId));
            assertFalse(client.request(UNLOCK_REWARD, unlock2).result);
        }
    }

    @Test
    void breachChecksTheLevelPaysAndSetsTheSkill() throws Exception {
        try (GameClient client = GameClient.login()) {
            // A new role lacks the cost of breakthrough 1 and the level for breakthrough 2 of
            // either type.
            assertEquals("玩家物品不足", breach(client, 1, 1).tips());
            assertEquals("玩家等级不满足条件", breach(client, 1, 2).tips());
            assertEquals("玩家等级不满足条件", breach(client, 2, 2).tips());
            // The role gets 15 of resId 6 and one item 100201. The passive breakthrough takes 10
            // of resId 6 (15 − 10 leaves the energy of 5), and the special one takes the item.
            gm(client, "add 6 15");
            gm(client, "add 100201 1");
            long power = client.role().getPower();
            GameClient.Reply passive = breach(client, 1, 1);
            assertTrue(passive.result, passive.tips());
            assertFalse(passive.caches("CmdRole").isEmpty());
            assertEquals(1, client.role().getPassiveSkills());
            assertEquals(BigInteger.valueOf(5), client.role().getEnergy());
            GameClient.Reply special = breach(client, 2, 1);
            assertTrue(special.result, special.tips());
            assertEquals(1, client.role().getSpecialSkills());
            assertEquals(0, count(client, 100201));
            // Power grows by 1 for the passive breakthrough and by 3 for the special one.
            assertEquals(power + 1 + 3, client.role().getPower());
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Role WHERE id = ? AND passiveSkills = 1 AND specialSkills = 1", client.roleId));
            // Each successful breakthrough logs one Breach row.
            assertEquals(2, logRows("Breach", client.roleId));
            // The item is used up, so another special breakthrough is refused.
            assertEquals("玩家物品不足", breach(client, 2, 1).tips());
        }
    }
}
