/*
 * Enumerates the red-dot categories by a fixed integer type code and pairs each with a role id,
 * producing the (role id, type) pairs that CmdRedDotBuild takes as its argument. A static map,
 * filled once at class load, resolves codes back to constants.
 */
package com.syralor.blcx.domain.model.game.reddot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 小红点类型，参数为type的值
 */
public enum RedDotType {

    TEST(1),//测试
    DAILY_TASK(2),//日常任务
    WEEKLY_TASK(3),//周常任务
    ACHIEVEMENT_TASK(4),//成就任务
    HERO_TASK(5),//武将任务
    EVERY_DAY_SIGN(6),//签到
    DAY_WEEK_MONTH_GIFT(7),//日周月礼包
    MONTH_CARD(8),//月卡
    MAIL(9),//邮件
    ;

    private final int type;
    private RedDotType(int type) {
        this.type = type;
    }

    /**
     * 针对类型的key进行缓存
     */
    private final static Map<Integer, RedDotType> RED_DOT_TYPE_MAP = new HashMap<>();

    static {
        // Codes must stay unique: a duplicate would make the later constant overwrite the earlier
        // one here.
        for (RedDotType value : values()) {
            RED_DOT_TYPE_MAP.put(value.getType(), value);
        }
    }

    /**
     * An unknown code such as 10 yields a pair whose right side is null.
     */
    public static Pair<Long, RedDotType> getRedDotType(long roleId, int type) {
        return Pair.of(roleId, RED_DOT_TYPE_MAP.get(type));
    }

    public Pair<Long, RedDotType> getRedDotType(long roleId) {
        return Pair.of(roleId, this);
    }

    /**
     * 根据角色id去获取所有红点类型
     * @param roleId 角色id
     * @return 类型列表
     */
    public static List<Pair<Long, RedDotType>> getRedDotTypeList(long roleId) {
        List<Pair<Long, RedDotType>> redDotTypeList = new ArrayList<>();
        for (RedDotType value : values()) {
            redDotTypeList.add(Pair.of(roleId, value));
        }
        return redDotTypeList;
    }

    public static RedDotType getByType(int type) {
        return RED_DOT_TYPE_MAP.get(type);
    }

    public int getType() {
        return type;
    }
}
