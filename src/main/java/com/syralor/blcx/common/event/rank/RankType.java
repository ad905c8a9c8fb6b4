/*
 * Defines each ranking board with its type number, a description, a public-or-friend flag and a
 * function that reads the board's score from a PlayerBase. A lookup map, filled once when the enum
 * class initialises, turns a type number back into its constant. getScore and sortRank apply the
 * same function, so a board is ordered by exactly the score it reports.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * 排行榜类型，type与协议CmdRankType的编号一致
 */
public enum RankType {
    /**
     * 全服战力排行
     */
    SERVER_POWER_RANK(1, "战力排行", true, PlayerBase::getPower),
    /**
     * 全服侠义排行
     */
    SERVER_VIRTUE_RANK(2, "侠义排行", true, PlayerBase::getVirtue),
    /**
     * 全服人气排行
     */
    SERVER_POPULARITY_RANK(3, "人气排行", true, PlayerBase::getPopularity),
    /**
     * 好友战力排行，由本服好友数据生成
     */
    FRIEND_POWER_RANK(4, "好友排行", false, PlayerBase::getPower),
    ;

    /**
     * Filled in the static block below. If two constants shared a type number, the one declared
     * later would replace the earlier entry.
     */
    private static final Map<Integer, RankType> RANK_TYPE_MAP = new HashMap<>();

    static {
        for (RankType rankType : values()) {
            RANK_TYPE_MAP.put(rankType.type, rankType);
        }
    }

    private final int type;
    private final String desc;
    /**
     * true 全服榜（center同步），false 好友榜
     */
    private final boolean publicRank;
    private final ToLongFunction<PlayerBase> score;

    RankType(int type, String desc, boolean publicRank, ToLongFunction<PlayerBase> score) {
        this.type = type;
        this.desc = desc;
        this.publicRank = publicRank;
        this.score = score;
    }

    /**
     * Returns null for an unknown type.
     */
    public static RankType getRankTypeByType(int type) {
        return RANK_TYPE_MAP.get(type);
    }

    public long getScore(PlayerBase playerBase) {
        return score.applyAsLong(playerBase);
    }

    /**
     * 按分数从高到低排序（原地，分数相同保持原顺序）
     */
    public void sortRank(List<PlayerBase> list) {
        // Sorts by descending score. For example, scores 5, 9, 5 come out as 9, then the two 5s in
        // their original order.
        list.sort(Comparator.comparingLong(score).reversed());
    }

    public String getDesc() {
        return desc;
    }

    public boolean isPublicRank() {
        return publicRank;
    }
}
