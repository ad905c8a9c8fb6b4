/*
 * Exercises the equipment handlers as a new role. GM commands add equipment and items, requests go
 * through byId or synth, and the checks cover the equip cache, the role's worn set and power, coin
 * and item counts, and rows counted in the game and log databases. Costs, the level cap and power
 * are pinned as literal numbers, so a change to the equipment tables breaks these tests. The tests
 * cover slot replacement and the weapon–hero binding, enhancement cost and refund, and synthesis
 * by triples, general materials and phase refunds.
 */
package com.syralor.blcx.equip;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

import static com.syralor.blcx.role.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Wearing, enhancing, refunding and synthesising equipment. */
class EquipJobsTest {
    private static final int PUT_ON = 1590438949, TAKE_OFF = 815656949, UP = 154590858, UP_ONE_KEY = 811059887,
            DOWN_LEVEL = 913006223, DOWN_PHASE = 2034382662, SYNTH = 1232752479, SYNTH_ONE_KEY = 1327952486;

    private static GameClient.Reply byId(GameClient client, int messageId, long id) throws Exception {
        CmdEquipMsg.CmdEquipPutOnReqMsg req = CmdEquipMsg.CmdEquipPutOnReqMsg.newBuilder().setId(id).build();
        return client.request(messageId, req); // every single-id equip request has the same field 1
    }

    /**
     * The nid values may mix equip ids with a material item resId, as the general-material case
     * passes 100501L. List.of throws a NullPointerException on a null element.
     */
    private static GameClient.Reply synth(GameClient client, int quality, int phase, Long... nid) throws Exception {
        return client.request(SYNTH, CmdEquipMsg.CmdEquipSynthesisReqMsg.newBuilder().setQuality(quality).setPhase(phase)
                .addAllNid(List.of(nid)).build());
    }

    /**
     * Returns null once an equip has been consumed.
     */
    private static Equip equip(GameClient client, long id) {
        return CacheFactory.equipCaChe.get(client.roleId).get(id);
    }

    @Test
    void putOnReplacesTheSameSlotAndTakeOffNeedsItWorn() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200201 2 1");
            gm(client, "add 200301 1 1");
            List<Long> chest = equips(client, 200201);
            long legs = equips(client, 200301).get(0);
            GameClient.Reply on = byId(client, PUT_ON, chest.get(0));
            assertTrue(on.result, on.tips());
            assertFalse(on.caches("CmdEquip").isEmpty());
            assertTrue(byId(client, PUT_ON, legs).result);
            assertTrue(byId(client, PUT_ON, chest.get(1)).result);
            // The second chest piece displaces the first from the same slot.
            assertEquals(Set.of(chest.get(1), legs), client.role().getEquipList());
            // Two pieces of quality 1 each add the same 1*30+5+1 to power.
            assertEquals(1 * 30 + 5 + 1 + 1 * 30 + 5 + 1, client.role().getPower());

            assertTrue(byId(client, TAKE_OFF, legs).result);
            assertEquals(Set.of(chest.get(1)), client.role().getEquipList());
            assertEquals("脱下装备失败", byId(client, TAKE_OFF, legs).tips());
            // Taking off an equip fails both for one no longer worn and for one never worn, and
            // putting on an unknown id fails.
            assertEquals("脱下装备失败", byId(client, TAKE_OFF, chest.get(0)).tips());
            assertEquals("穿戴失败", byId(client, PUT_ON, legs + 1000000).tips());
        }
    }

    @Test
    void aWeaponMustMatchTheHero() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200101 1 1");
            gm(client, "add 200102 1 1");
            long sword = equips(client, 200101).get(0), other = equips(client, 200102).get(0);
            GameClient.Reply on = byId(client, PUT_ON, sword);
            assertTrue(on.result, on.tips());
            // Wearing a weapon pushes a CmdHero cache entry and sets hero 400001's equip to that
            // id.
            assertFalse(on.caches("CmdHero").isEmpty());
            assertEquals(sword, CacheFactory.heroCache.get(client.roleId).get(400001L).getEquip());
            // Weapon 200102 is refused for this hero, and the worn weapon stays in place.
            assertEquals("穿戴失败", byId(client, PUT_ON, other).tips());
            assertEquals(Set.of(sword), client.role().getEquipList());
            assertEquals(sword, CacheFactory.heroCache.get(client.roleId).get(400001L).getEquip());
            gm(client, "add 200101 1 2");
            long better = equips(client, 200101).get(1);
            assertTrue(byId(client, PUT_ON, better).result);
            assertEquals(Set.of(better), client.role().getEquipList());
            assertEquals(better, CacheFactory.heroCache.get(client.roleId).get(400001L).getEquip());
            GameClient.Reply off = byId(client, TAKE_OFF, better);
            assertFalse(off.caches("CmdHero").isEmpty());
            assertEquals(0, CacheFactory.heroCache.get(client.roleId).get(400001L).getEquip());
            // Taking the weapon off resets the hero's equip to 0, both in the cache and in the
            // database.
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Hero WHERE roleId = ? AND resId = 400001 AND equip = 0", client.roleId));
        }
    }

    @Test
    void enhancingPaysCoinAndDrawingsUpToTheCapAndDownLevelRefundsIt() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200201 1 1");
            long id = equips(client, 200201).get(0);
            gm(client, "add 100102 10");
            // Drawings alone are not enough; the failed attempt takes none of them.
            assertEquals("升级失败", byId(client, UP, id).tips());
            assertEquals(10, count(client, 100102));
            gm(client, "add 2 1000");
            GameClient.Reply up = byId(client, UP, id);
            assertTrue(up.result, up.tips());
            assertFalse(up.caches("CmdItem").isEmpty());
            assertEquals(2, equip(client, id).getLevel());
            // Level 2 costs 40 coin (1000 to 960) and 1 drawing (10 to 9).
            assertEquals(BigInteger.valueOf(960), client.role().getCoin());
            assertEquals(9, count(client, 100102));
            // levels 3, 4, 5 cost 60 + 80 + 100 coin and 2 + 2 + 3 drawings; quality 1 caps at 5
            assertTrue(byId(client, UP_ONE_KEY, id).result);
            assertEquals(5, equip(client, id).getLevel());
            assertEquals(BigInteger.valueOf(720), client.role().getCoin());
            // Continuing from 960 coin and 9 drawings: 960 - 240 = 720 coin and 9 - 7 = 2
            // drawings.
            assertEquals(2, count(client, 100102));
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Equip WHERE id = ? AND level = 5", id));
            assertEquals("升级失败", byId(client, UP, id).tips());
            // At the cap, both single and one-key upgrades fail.
            assertEquals("升级失败", byId(client, UP_ONE_KEY, id).tips());

            assertTrue(byId(client, DOWN_LEVEL, id).result);
            assertEquals(1, equip(client, id).getLevel());
            // Down-level returns to level 1 and refunds all the coin and drawings spent on levels
            // 2 to 5.
            assertEquals(BigInteger.valueOf(1000), client.role().getCoin());
            assertEquals(10, count(client, 100102));
            // Level 1 cannot go down further.
            assertEquals("降级失败", byId(client, DOWN_LEVEL, id).tips());
        }
    }

    @Test
    void oneKeyStopsAtTheLastAffordableLevel() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200201 1 1");
            long id = equips(client, 200201).get(0);
            gm(client, "add 100102 10");
            assertEquals("升级失败", byId(client, UP_ONE_KEY, id).tips());
            gm(client, "add 2 150"); // 40 + 60 = 100 for levels 2 and 3; level 4 would need 180
            assertTrue(byId(client, UP_ONE_KEY, id).result);
            assertEquals(3, equip(client, id).getLevel());
            // 150 - 100 = 50 coin left; drawings fall from 10 by 1 + 2 to 7.
            assertEquals(BigInteger.valueOf(50), client.role().getCoin());
            assertEquals(7, count(client, 100102));
        }
    }

    @Test
    void synthesisUpgradesTheMainEquipFromMatchingMaterials() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200101 3 1");
            List<Long> ids = equips(client, 200101);
            assertTrue(byId(client, PUT_ON, ids.get(0)).result);
            gm(client, "add 100101 1");
            gm(client, "add 2 40");
            // The 40 coin and one 100101 added just above pay for exactly one upgrade of the
            // second weapon.
            assertTrue(byId(client, UP, ids.get(1)).result);
            // Synthesis is refused for a repeated material id, for a target quality other than 2,
            // and for too few materials.
            assertEquals("合成失败", synth(client, 2, 0, ids.get(0), ids.get(1), ids.get(1)).tips());
            assertEquals("合成失败", synth(client, 3, 0, ids.get(0), ids.get(1), ids.get(2)).tips());
            assertEquals("合成失败", synth(client, 2, 0, ids.get(0), ids.get(1)).tips());
            GameClient.Reply merged = synth(client, 2, 0, ids.get(0), ids.get(1), ids.get(2));
            assertTrue(merged.result, merged.tips());
            assertEquals(List.of(ids.get(0)), equips(client, 200101));
            assertEquals(2, equip(client, ids.get(0)).getQuality());
            // the merged weapon comes back unworn; the levelled material's enhancement is refunded
            assertTrue(client.role().getEquipList().isEmpty());
            assertEquals(0, CacheFactory.heroCache.get(client.roleId).get(400001L).getEquip());
            assertEquals(BigInteger.valueOf(40), client.role().getCoin());
            assertEquals(1, count(client, 100101));
            // Both material equips are deleted from the database, and the main equip keeps its id
            // at quality 2.
            assertEquals(0, gameDb("SELECT COUNT(*) FROM Equip WHERE id IN (?, ?)", ids.get(1), ids.get(2)));
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Equip WHERE id = ? AND quality = 2", ids.get(0)));

            // a general material item (100501 for quality 1 of this slot) stands in for one equip
            gm(client, "add 200201 2 1");
            gm(client, "add 100501 1");
            List<Long> more = equips(client, 200201);
            // The item takes the place of a third equip and is consumed; the second equip is
            // removed.
            assertTrue(synth(client, 2, 0, more.get(0), more.get(1), 100501L).result);
            assertEquals(0, count(client, 100501));
            assertEquals(2, equip(client, more.get(0)).getQuality());
            assertNull(equip(client, more.get(1)));
        }
    }

    @Test
    void downPhaseRefundsTheGeneralMaterialsOfThePhase() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 200201 2 3");
            List<Long> ids = equips(client, 200201);
            // An equip at phase 0 cannot go down a phase.
            assertEquals("降级失败", byId(client, DOWN_PHASE, ids.get(0)).tips());
            assertTrue(synth(client, 3, 1, ids.get(0), ids.get(1)).result);
            assertEquals(1, equip(client, ids.get(0)).getPhase());
            GameClient.Reply down = byId(client, DOWN_PHASE, ids.get(0));
            assertTrue(down.result, down.tips());
            assertEquals(0, equip(client, ids.get(0)).getPhase());
            // Going from phase 1 back to 0 refunds one item 100503.
            assertEquals(1, count(client, 100503));
            assertEquals("降级失败", byId(client, DOWN_PHASE, ids.get(0)).tips());
        }
    }

    @Test
    void oneKeySynthesisMergesEachTripleOfLowQuality() throws Exception {
        try (GameClient client = GameClient.login()) {
            // A role with no equipment gets the nothing-to-merge tip.
            assertEquals("没有可合成的装备", client.request(SYNTH_ONE_KEY, CmdEquipMsg.CmdEquipSynthesisOneKeyReqMsg.getDefaultInstance()).tips());
            gm(client, "add 200301 4 1");
            gm(client, "add 200401 3 1");
            GameClient.Reply reply = client.request(SYNTH_ONE_KEY, CmdEquipMsg.CmdEquipSynthesisOneKeyReqMsg.getDefaultInstance());
            assertTrue(reply.result, reply.tips());
            List<Long> merged = reply.get(SYNTH_ONE_KEY, CmdEquipMsg.CmdEquipSynthesisOneKeyRspMsg.parser()).getIdList();
            // Four 200301 and three 200401 make one triple each, leaving two 200301 (the merged
            // one and the leftover) and one 200401.
            assertEquals(2, merged.size());
            assertEquals(2, equips(client, 200301).size());
            assertEquals(1, equips(client, 200401).size());
            for (long id : merged) {
                assertEquals(2, equip(client, id).getQuality());
                // Each merged id must have exactly one type 3 row in the log database.
                assertEquals(1, logDb("SELECT COUNT(*) FROM Equip WHERE roleId = ? AND type = 3 AND equipId = ?", client.roleId, id));
            }
            assertEquals(3, gameDb("SELECT COUNT(*) FROM Equip WHERE roleId = ?", client.roleId));
        }
    }
}
