/*
 * Drives a logged-in GameClient through guide, client-animation, red-dot and goods-dispel
 * requests. Each check looks at the reply first, then at what reached the role's caches and,
 * through the DAOs, the database. Every test opens its own client in try-with-resources, logging
 * in at the start and closing at the end. Checks that expect an empty starting state hold only
 * when that login gives a role with no guides, played animations or goods yet. The redDot helper
 * clears the client's push list before each request, so only the pushes of that request are looked
 * at.
 */
package com.syralor.blcx.system;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdGuideMsg;
import com.syralor.blcx.cmd.CmdRedDotInfo;
import com.syralor.blcx.cmd.CmdRedDotMsg;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.clientOpenAni.dao.ClientOpenAniDao;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.guide.Guide;
import com.syralor.blcx.domain.model.game.guide.dao.GuideDao;
import com.syralor.blcx.domain.model.game.roleItemState.dao.RoleItemStateDao;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Guides, played client animations, red dots. */
class UiStateTest {
    /**
     * Message ids passed to request and looked for in a reply's ids; the animation test uses its
     * two ids inline.
     */
    private static final int GUIDE_READ = 142005541, GUIDE_RECORD = 353871062, RED_DOT = 87323966, DISPEL = 805392448;

    /**
     * Asks whether a guide key still has to run: true while the key has no record, false once a
     * GUIDE_RECORD request has stored it, as the first test checks.
     */
    private static boolean notExecute(GameClient c, String key) throws Exception {
        return c.request(GUIDE_READ, CmdGuideMsg.CmdGuideReadReqMsg.newBuilder().setGuideKey(key).build())
                .get(GUIDE_READ, CmdGuideMsg.CmdGuideReadRspMsg.parser()).getNotExecute();
    }

    /**
     * Names of the caches a reply carries, used to show that a cache type was left out.
     */
    private static List<String> cacheNames(GameClient.Reply r) {
        return r.data.getCmdCachesList().stream().map(ProtoCmd.CmdCache::getCacheName).toList();
    }

    @Test
    void recordedGuidesReadAsDoneAndRepeatsAddNoRow() throws Exception {
        try (GameClient c = GameClient.login()) {
            assertTrue(notExecute(c, "guide_a"));
            // guide_a is sent twice, so the repeat must still succeed without storing a second
            // row; guide_b shows another key is kept apart.
            for (String key : List.of("guide_a", "guide_a", "guide_b")) {
                GameClient.Reply r = c.request(GUIDE_RECORD, CmdGuideMsg.CmdGuideRecordReqMsg.newBuilder().setGuideKey(key).build());
                assertTrue(r.result && r.ids.contains(GUIDE_RECORD), key);
            }
            assertFalse(notExecute(c, "guide_a"));
            assertFalse(notExecute(c, "guide_b"));
            // A key never recorded still reads as not executed.
            assertTrue(notExecute(c, "guide_c"));
            assertEquals(Set.of("guide_a", "guide_b"),
                    GuideDao.instance.selectListByRoleId(c.roleId).stream().map(Guide::getGuideKey).collect(Collectors.toSet()));
            // The set check alone would hide a duplicate guide_a row; a size of 2 shows the repeat
            // stored nothing.
            assertEquals(2, GuideDao.instance.selectListByRoleId(c.roleId).size());
        }
    }

    @Test
    void playedAnimationsAreRecordedSavedAndListed() throws Exception {
        try (GameClient c = GameClient.login()) {
            CmdSystemMsg.CmdGetAllPlayClientAniReqMsg all = CmdSystemMsg.CmdGetAllPlayClientAniReqMsg.getDefaultInstance();
            // The role must start with no recorded animation, or this count is not 0.
            assertEquals(0, c.request(1343478075, all).get(1343478075, CmdSystemMsg.CmdGetAllPlayClientAniRspMsg.parser()).getClientAniRefIdCount());
            for (int ani : new int[]{7, 12}) {
                assertTrue(c.request(855569897, CmdSystemMsg.CmdRecordClientAniReqMsg.newBuilder().setClientAniRefId(ani).build()).result);
            }
            List<Integer> listed = c.request(1343478075, all).get(1343478075, CmdSystemMsg.CmdGetAllPlayClientAniRspMsg.parser()).getClientAniRefIdList();
            // Only the members are compared, not their order, hence the sets.
            assertEquals(Set.of(7, 12), Set.copyOf(listed));
            // The DAO read shows both ids were saved for the role, not only held in memory.
            assertEquals(Set.of(7, 12), ClientOpenAniDao.instance.selectByKey(c.roleId).getAlreadyPlay());
        }
    }

    @Test
    void eachRedDotTypePushesItsCacheAndMailDotsCountUnreadMail() throws Exception {
        try (GameClient c = GameClient.login()) {
            // Each type must come back as a cache of that same type, and redDot requires it to be
            // the only CmdRedDotCache pushed.
            for (CmdRedDotInfo.CmdRedDotType type : CmdRedDotInfo.CmdRedDotType.values()) {
                assertEquals(type, redDot(c, type).getRedDotType());
            }
            // The unread mail count is taken as a baseline; two testMail GM commands must then
            // raise it by exactly two, for example from 0 to 2.
            int unread = redDot(c, CmdRedDotInfo.CmdRedDotType.RED_DOT_MAIL).getNumber();
            assertTrue(c.gm("testMail").result);
            assertTrue(c.gm("testMail").result);
            assertEquals(unread + 2, redDot(c, CmdRedDotInfo.CmdRedDotType.RED_DOT_MAIL).getNumber());
        }
    }

    /** The RedDot cache pushed (outside the reply) for one UpdateRedDot request. */
    private static CmdRedDotInfo.CmdRedDotCache redDot(GameClient c, CmdRedDotInfo.CmdRedDotType type) throws Exception {
        // Pushes left over from earlier requests would be counted too, so the list is emptied
        // before the request.
        c.pushes.clear();
        GameClient.Reply r = c.request(RED_DOT, CmdRedDotMsg.CmdUpdateRedDotReqMsg.newBuilder().setRedDotType(type).build());
        assertTrue(r.result && r.ids.contains(RED_DOT), type + " " + r.tips());
        List<ProtoCmd.CmdCache> caches = new ArrayList<>();
        // The red dot arrives in pushes rather than in the reply, so CmdRedDotCache caches are
        // gathered from every push received.
        c.pushes.forEach(p -> caches.addAll(p.caches("CmdRedDotCache")));
        assertEquals(1, caches.size(), type.toString());
        // Only the first data entry of the single cache is parsed.
        return CmdRedDotInfo.CmdRedDotCache.parseFrom(caches.get(0).getData(0));
    }

    @Test
    void dispelClearsNewFlagsOfOwnedGoodsOnlyAndSavesThem() throws Exception {
        try (GameClient c = GameClient.login()) {
            assertTrue(c.gm("add 200101 1 1").result);
            assertTrue(c.gm("add 301600 1 1").result);
            // Takes the first equip and rune in the role's caches; for a role that owned none
            // before the two adds, these are the ones just added, still flagged new.
            Equip equip = CacheFactory.equipCaChe.get(c.roleId).values().iterator().next();
            Rune rune = CacheFactory.runeCache.get(c.roleId).values().iterator().next();
            assertTrue(equip.getIsNew() && rune.getIsNew());
            // Resource ids of every item the role owns; each is sent below without an instance id.
            List<Long> owned = new ArrayList<>(CacheFactory.itemCache.get(c.roleId).keySet());
            assertFalse(owned.isEmpty());

            CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.Builder req = CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.newBuilder();
            owned.forEach(resId -> req.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(resId)));
            req.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(100501L)); // not owned
            // The known equip and rune are sent with their instance ids, beside an equip entry
            // whose id matches nothing.
            req.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(equip.getResId()).setId(equip.getId()));
            req.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(equip.getResId()).setId(equip.getId() + 1000000L)); // unknown
            req.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(rune.getResId()).setId(rune.getId()));
            GameClient.Reply r = c.request(DISPEL, req.build());
            assertTrue(r.result, r.tips());
            // The item cache must hold one entry per owned item, so the not-owned 100501 adds
            // none.
            assertEquals(owned.size(), r.caches("CmdItem").get(0).getDataCount());
            // One equip entry only: the unknown instance id adds no second one.
            assertEquals(1, r.caches("CmdEquip").get(0).getDataCount());
            assertEquals(1, r.caches("CmdRune").get(0).getDataCount());
            // The read state is saved as the set of item resource ids, which must equal the owned
            // set.
            assertEquals(Set.copyOf(owned), RoleItemStateDao.instance.selectByKey(c.roleId).getReadItem());
            assertFalse(EquipDao.instance.selectByKey(equip.getId()).getIsNew());
            // get(0) relies on the role's only rune being the one added above.
            assertFalse(RuneDao.instance.selectListByRoleId(c.roleId).get(0).getIsNew());

            // items already read are skipped: a second pass pushes no item cache
            CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.Builder again = CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.newBuilder();
            owned.forEach(resId -> again.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(resId)));
            GameClient.Reply second = c.request(DISPEL, again.build());
            assertTrue(second.result);
            assertFalse(cacheNames(second).contains("CmdItem"));

            // more than 100 entries are refused by the validator, with nothing changed
            assertTrue(c.gm("add 200101 1 1").result);
            // Picks whichever equip is still new, since the one dispelled above no longer is.
            Equip fresh = CacheFactory.equipCaChe.get(c.roleId).values().stream().filter(Equip::getIsNew).findFirst().orElseThrow();
            CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.Builder tooMany = CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg.newBuilder();
            // 101 copies of the same entry, one past the limit of 100; duplicates count each time.
            for (int i = 0; i < 101; i++) {
                tooMany.addDispelParam(CmdRedDotInfo.CmdGoodsRedDot.newBuilder().setResId(fresh.getResId()).setId(fresh.getId()));
            }
            assertFalse(c.request(DISPEL, tooMany.build()).result);
            // The new flag is still set, showing the refused request changed nothing.
            assertTrue(EquipDao.instance.selectByKey(fresh.getId()).getIsNew());
        }
    }
}
