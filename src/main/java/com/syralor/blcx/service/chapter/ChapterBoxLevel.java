/*
 * Maps a configured box level to the rule that decides whether a chapter's reward box becomes
 * claimable. Levels 1 and 2 need the chapter's best live time to exceed the box's point and the
 * box's reward state to still be UNDONE, where a missing entry counts as UNDONE. Level 3 also
 * needs the chapter to be passed. getByLevel resolves numbers through a map built at class load
 * and returns null for unknown levels.
 */
package com.syralor.blcx.service.chapter;

import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.system.CommonState;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 宝箱等级
 **/
public enum ChapterBoxLevel {
    ONE_LEVEL(1),
    TWO_LEVEL(2),
    THREE_LEVEL(3){
        @Override
        public boolean meetCondition(Chapter chapter,ChapterBoxRes chapterBoxRes) {
            // Adds the pass check on top of the shared time and state rule.
            return super.meetCondition(chapter,chapterBoxRes) &&
                    chapter.getFinishState() == BattleResult.PASS.getResult();
        }
    };
    /**
     * 宝箱等级
     **/
    private final int boxLevel;

    ChapterBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    private static final Map<Integer, ChapterBoxLevel> CHAPTER_BOX_LEVEL_MAP = new HashMap<>();

    static {
        for(ChapterBoxLevel chapterBoxLevel : ChapterBoxLevel.values()){
            CHAPTER_BOX_LEVEL_MAP.put(chapterBoxLevel.getBoxLevel(),chapterBoxLevel);
        }
    }

    public static ChapterBoxLevel getByLevel(int boxLevel){
        return CHAPTER_BOX_LEVEL_MAP.get(boxLevel);
    }


    /**
     * @Description 判断是否满足领取条件
     * @param chapter
     * @param chapterBoxRes
     * @return boolean
     **/
    public boolean meetCondition(Chapter chapter, ChapterBoxRes chapterBoxRes) {
        // The comparison is strict: with a point of 60, a live time of exactly 60 fails and 61
        // succeeds.
        return chapter.getLiveTime() > chapterBoxRes.getPoint() &&
                chapter.getRewardState().getOrDefault(chapterBoxRes.getResId(), CommonState.UNDONE.getState()) == CommonState.UNDONE.getState();
    }
    public int getBoxLevel() {
        return boxLevel;
    }
}
