/*
 * Exercises the rune requests through a logged-in client: wearing runes into numbered areas,
 * taking them off, replacing a worn rune, and merging runes by synthesis. Runes are created with
 * GM add commands, and their ids are read back in ascending order through Play.runes. Results are
 * checked against the role's rune map, the rune cache and the Rune table. The tests rely on that
 * order, so index 0 is always the lowest id of a kind.
 */
package com.syralor.blcx.rune;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.rune.Rune;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.syralor.blcx.role.Play.*;
import static org.junit.jupiter.api.Assertions.*;

/** Wearing, replacing and synthesising runes. */
class RuneJobsTest {
    private static final int PUT_ON = 648739037, TAKE_OFF = 887086199, REPLACE = 224396995, SYNTH = 1308719965,
            SYNTH_ONE_KEY = 1160730652;

    private static GameClient.Reply putOn(GameClient client, long id, int area) throws Exception {
        return client.request(PUT_ON, CmdRuneMsg.CmdRunePutOnReqMsg.newBuilder().setId(id).setArea(area).build());
    }

    private static GameClient.Reply takeOff(GameClient client, long id) throws Exception {
        return client.request(TAKE_OFF, CmdRuneMsg.CmdRuneTakeOffReqMsg.newBuilder().setId(id).setArea(1).build());
    }

    /**
     * A synthesis request carries a target quality, a phase and the ids of the runes to merge.
     */
    private static GameClient.Reply synth(GameClient client, int quality, int phase, Long... nid) throws Exception {
        return client.request(SYNTH, CmdRuneMsg.CmdRuneSynthesisReqMsg.newBuilder().setQuality(quality).setPhase(phase)
                .addAllNid(List.of(nid)).build());
    }

    private static Rune rune(GameClient client, long id) {
        return CacheFactory.runeCache.get(client.roleId).get(id);
    }

    @Test
    void oneRuneAnAreaAndTakeOffNeedsItWorn() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 301600 2 1");
            gm(client, "add 301601 1 2");
            List<Long> a = runes(client, 301600);
            long b = runes(client, 301601).get(0);
            GameClient.Reply on = putOn(client, a.get(0), 1);
            assertTrue(on.result, on.tips());
            assertFalse(on.caches("CmdRune").isEmpty());
            assertTrue(putOn(client, b, 2).result);
            // Wearing a second rune in area 1 takes the place of the first, so the map keeps one
            // rune per area.
            assertTrue(putOn(client, a.get(1), 1).result);
            assertEquals(Map.of(a.get(1), 1, b, 2), client.role().getRuneMap());
            assertEquals(30 + 5 + 60 + 5, client.role().getPower());
            // An id far past the ones just created is used as a rune the role does not own, so
            // wearing it fails.
            assertEquals("穿戴失败", putOn(client, b + 1000000, 3).tips());

            assertTrue(takeOff(client, b).result);
            assertEquals(Map.of(a.get(1), 1), client.role().getRuneMap());
            // Taking off needs the rune to be worn: b was just removed, and a.get(0) was pushed
            // out of area 1.
            assertEquals("脱下符文失败", takeOff(client, b).tips());
            assertEquals("脱下符文失败", takeOff(client, a.get(0)).tips());
        }
    }

    @Test
    void replaceSwapsAWornRuneInItsArea() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 301600 2 1");
            List<Long> ids = runes(client, 301600);
            CmdRuneMsg.CmdRuneReplaceReqMsg swap = CmdRuneMsg.CmdRuneReplaceReqMsg.newBuilder().setId(ids.get(0)).setReplaceId(ids.get(1)).build();
            // Replace fails while the first rune is not worn.
            assertEquals("替换失败", client.request(REPLACE, swap).tips());
            assertTrue(putOn(client, ids.get(0), 3).result);
            // Replacing with an id the role does not own also fails and leaves area 3 as it was.
            assertEquals("替换失败", client.request(REPLACE, swap.toBuilder().setReplaceId(ids.get(1) + 1000000).build()).tips());
            assertEquals(Map.of(ids.get(0), 3), client.role().getRuneMap());
            GameClient.Reply replaced = client.request(REPLACE, swap);
            assertTrue(replaced.result, replaced.tips());
            // A successful replace puts the new rune in the old one's area and drops the old one
            // from the map.
            assertEquals(Map.of(ids.get(1), 3), client.role().getRuneMap());
        }
    }

    @Test
    void synthesisNeedsEnoughRunesOfOneKindAndTheNeededQuality() throws Exception {
        try (GameClient client = GameClient.login()) {
            gm(client, "add 301600 4 1");
            gm(client, "add 301601 1 1");
            List<Long> ids = runes(client, 301600);
            long other = runes(client, 301601).get(0);
            // Each failing call breaks one rule: only two runes, a rune of another kind mixed in,
            // target quality 3, and four runes; only three runes of one kind at quality 2 merge.
            assertEquals("合成失败", synth(client, 2, 0, ids.get(0), ids.get(1)).tips());
            assertEquals("合成失败", synth(client, 2, 0, ids.get(0), ids.get(1), other).tips());
            assertEquals("合成失败", synth(client, 3, 0, ids.get(0), ids.get(1), ids.get(2)).tips());
            assertEquals("合成失败", synth(client, 2, 0, ids.get(0), ids.get(1), ids.get(2), ids.get(3)).tips());
            // Failed attempts use up no runes.
            assertEquals(4, runes(client, 301600).size());
            GameClient.Reply merged = synth(client, 2, 0, ids.get(0), ids.get(1), ids.get(2));
            assertTrue(merged.result, merged.tips());
            // The merge keeps the first id, raised to quality 2, and deletes the other two; the
            // fourth rune is untouched, so the sorted list holds ids 0 and 3.
            assertEquals(List.of(ids.get(0), ids.get(3)), runes(client, 301600));
            assertEquals(2, rune(client, ids.get(0)).getQuality());
            assertEquals(0, gameDb("SELECT COUNT(*) FROM Rune WHERE id IN (?, ?)", ids.get(1), ids.get(2)));
            assertEquals(1, gameDb("SELECT COUNT(*) FROM Rune WHERE id = ? AND quality = 2", ids.get(0)));
        }
    }

    @Test
    void oneKeySynthesisMergesEveryFullBatch() throws Exception {
        try (GameClient client = GameClient.login()) {
            CmdRuneMsg.CmdRuneSynthesisOneKeyReqMsg req = CmdRuneMsg.CmdRuneSynthesisOneKeyReqMsg.getDefaultInstance();
            // With no runes there is nothing to merge, so one-key synthesis fails.
            assertEquals("合成失败", client.request(SYNTH_ONE_KEY, req).tips());
            gm(client, "add 301601 4 1");
            gm(client, "add 301602 3 1");
            // Four runes of one kind and three of another each hold one full batch of three; the
            // extra 301601 rune is left over.
            GameClient.Reply reply = client.request(SYNTH_ONE_KEY, req);
            assertTrue(reply.result, reply.tips());
            List<Long> merged = reply.get(SYNTH_ONE_KEY, CmdRuneMsg.CmdRuneSynthesisOneKeyRspMsg.parser()).getIdList();
            assertEquals(2, merged.size());
            for (long id : merged) {
                assertEquals(2, rune(client, id).getQuality());
            }
            // Each batch leaves one merged rune: 4 - 3 + 1 = 2 of 301601 and 3 - 3 + 1 = 1 of
            // 301602, three rows in all.
            assertEquals(2, runes(client, 301601).size());
            assertEquals(1, runes(client, 301602).size());
            assertEquals(3, gameDb("SELECT COUNT(*) FROM Rune WHERE roleId = ?", client.roleId));
        }
    }
}
