/*
 * Wraps the client requests of one battle and holds the request ids and config lookups that the
 * battle tests share. A battle runs enter, then ENTER_BATTLE, then optional beats and a result.
 * fight runs that sequence and turns a failed entry or result into an IllegalStateException, so
 * callers get only the settlement. beat packs its four numbers as key/value args, and sum totals a
 * goods list by resId for the reward checks.
 */
package com.syralor.blcx.battle;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.res.ResCollection;

import java.math.BigInteger;
import java.util.List;

/** Shared steps of the battle, hang and task tests: a dungeon entered, fought and settled as a client would. */
public final class Fight {
    /**
     * Request ids; each reply is read back with the same id.
     */
    public static final int FU_BEN_ENTER = 827208359, ENTER_BATTLE = 954352089, BEAT = 85829995, RESULT = 475498478,
            REVIVE = 1029841078, ABANDON = 300817526, CHAPTER_REWARD = 1975570309, BUY_TIMES = 427584667, DAILY_BOX = 1528771729;

    private Fight() {
    }


    /** Today's dungeon of a type (2 gold, 3 daily) as the start picked it. */
    public static long today(int type) {
        // Reads system data entry 1. The Long from the map is unboxed, so a type without an entry
        // throws a NullPointerException.
        return CacheFactory.systemDataCache.get(1).getDataDetail().getTodayFuBenResIdMap().get(type);
    }

    public static int config(String key) {
        // A missing key throws a NullPointerException, and a non-Integer value throws a
        // ClassCastException.
        return (Integer) ResCollection.gameConfigMap.get(key).getValue();
    }

    public static CmdBattleInfo.CmdBattleBeat beat(int point, int kill, int killBoss, int gold) {
        CmdBattleInfo.CmdBattleBeat.Builder b = CmdBattleInfo.CmdBattleBeat.newBuilder();
        // The keys and values are parallel arrays: a value is paired with the key at the same
        // index.
        String[] keys = {"point", "kill", "killBoss", "gold"};
        int[] values = {point, kill, killBoss, gold};
        for (int i = 0; i < keys.length; i++) {
            b.addArgs(CmdBattleInfo.CmdBattleArgs.newBuilder().setKey(keys[i]).setValue(values[i]));
        }
        return b.build();
    }

    public static GameClient.Reply enter(GameClient c, long resId, int type) throws Exception {
        // forNumber returns null for an unknown type number, and the protobuf setter then throws a
        // NullPointerException.
        return c.request(FU_BEN_ENTER, CmdFuBenMsg.CmdFuBenEnterReqMsg.newBuilder().setResId(resId)
                .setType(CmdFuBenMsg.CmdBattleType.forNumber(type)).build());
    }

    public static GameClient.Reply result(GameClient c, int result, CmdBattleInfo.CmdBattleBeat beat) throws Exception {
        return c.request(RESULT, CmdBattleMsg.CmdBattleResultReqMsg.newBuilder().setResult(result).setBeat(beat).build());
    }

    /** Enters, starts and settles one battle; returns the settlement. */
    public static CmdBattleInfo.CmdBattleResultReward fight(GameClient c, long resId, int type, int result,
                                                            CmdBattleInfo.CmdBattleBeat beat) throws Exception {
        GameClient.Reply r = enter(c, resId, type);
        if (!r.result) {
            throw new IllegalStateException("enter failed: " + r.tips());
        }
        // The reply to starting the battle is not checked.
        c.request(ENTER_BATTLE, CmdBattleMsg.CmdEnterBattleReqMsg.getDefaultInstance());
        r = result(c, result, beat);
        if (!r.result) {
            throw new IllegalStateException("result failed: " + r.tips());
        }
        return r.get(RESULT, CmdBattleMsg.CmdBattleResultRspMsg.parser()).getCmdBattleResultReward();
    }

    /** Sum of the goods of one resId in a goods list. */
    public static long sum(List<CmdGameInfo.CmdGoods> goods, long resId) {
        // Each number is sent as a decimal string. A string that does not parse throws a
        // NumberFormatException, and longValue keeps only the low 64 bits of larger values.
        return goods.stream().filter(g -> g.getResId() == resId).mapToLong(g -> new BigInteger(g.getNumber()).longValue()).sum();
    }
}
