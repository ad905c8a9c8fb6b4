/*
 * Each constant is one kind of unlock condition whose check compares a role's cached data with the
 * condition's parameter map; SystemService looks a constant up by the condition's type string and
 * calls checkCondition. Constants without an override use the base method, which always passes.
 */
package com.syralor.blcx.service.system.condition;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.system.CommonState;

import java.util.Map;
import java.util.Optional;

/**
 * 条件类型
 */
public enum ConditionType {
    /**
     * 条件解锁
     */
    open(),
    /**
     * 条件锁定
     */
    close() {
        @Override
        public boolean checkCondition(long roleId, Condition condition) {
            // A close condition never passes, so any config entry containing it stays locked.
            return false;
        }
    },
    /**
     * 规定等级
     */
    roleLevel() {
        @Override
        public boolean checkCondition(long roleId, Condition condition) {
            Role role = CacheFactory.roleCache.get(roleId);
            Map<String, Object> param = condition.getParam();
            // A missing value becomes -1 and the condition passes; a value that is not an Integer
            // would raise ClassCastException at the cast.
            int level = Optional.ofNullable(param.get("value")).map(obj -> (Integer) obj).orElse(-1);
            if (level == -1) {
                return true;
            }
            return role.getLv() >= level;
        }
    },
    /**
     * 完成对应的章节
     */
    finishChapter() {
        @Override
        public boolean checkCondition(long roleId, Condition condition) {
            Map<String, Object> param = condition.getParam();
            int resId = Optional.ofNullable(param.get("resId")).map(obj -> (Integer) obj).orElse(-1);
            if (resId == -1) {
                return true;
            }
            Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(roleId);
            // The int parameter is widened to long to match the cache's map keys; a chapter absent
            // for this role fails the check.
            Chapter chapter = chapterMap.get((long) resId);
            if (chapter == null) {
                return false;
            }
            // Only a chapter whose finish state equals the PASS result code counts.
            return chapter.getFinishState() == BattleResult.PASS.getResult();
        }
    },
    /**
     * 章节通关耗时
     */
    chapterLiveTime() {
        @Override
        public boolean checkCondition(long roleId, Condition condition) {
            Map<String, Object> param = condition.getParam();
            int resId = Optional.ofNullable(param.get("resId")).map(obj -> (Integer) obj).orElse(-1);
            int value = Optional.ofNullable(param.get("value")).map(obj -> (Integer) obj).orElse(-1);
            if (resId == -1) {
                return true;
            }
            Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(roleId);
            Chapter chapter = chapterMap.get((long) resId);
            if (chapter == null) {
                return false;
            }
            // Checked after the chapter lookup, so a missing value still needs the chapter to
            // exist: resId 3 with no value passes only if chapter 3 is present.
            if (value == -1) {
                return true;
            }
            // Passes when the recorded live time is at least the value, e.g. value 60 and live
            // time 75 passes.
            return chapter.getLiveTime() >= value;
        }
    },

    /**
     * 首次充值
     */
    firstRecharge() {
        @Override
        public boolean checkCondition(long roleId, Condition condition) {
            Role role = CacheFactory.roleCache.get(roleId);
            // Passes while the first-recharge state is anything but REWARDED (2), i.e. for UNDONE
            // or FINISH.
            return role.getFirstRecharge()!=CommonState.REWARDED.getState();
        }
    },
    ;

    /**
     * 检测是否条件完成
     *
     * @param roleId    玩家Id
     * @param condition 条件
     * @return 是否满足条件
     */
    public boolean checkCondition(long roleId, Condition condition) {
        // 默认都是开启的
        return true;
    }
}
