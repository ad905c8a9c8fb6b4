/*
 * Lists chapter difficulty tiers with their numeric codes. getChapterDifficult looks a code up in
 * a map filled once at class load, so any code other than 1, 2 or 3 returns null.
 */
package com.syralor.blcx.service.chapter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 难度
 **/
public enum ChapterDifficult {
    NORMAL(1),
    DIFFICULTY(2),
    PURGATORY(3);
    /**
     * 难度
     **/
    private final int difficult;

    ChapterDifficult(int difficult) {
        this.difficult = difficult;
    }

    private static final Map<Integer, ChapterDifficult> CHAPTER_DIFFICULT_MAP = new HashMap<>();

    static {
        for (ChapterDifficult chapterDifficult : ChapterDifficult.values()) {
            CHAPTER_DIFFICULT_MAP.put(chapterDifficult.getDifficult(), chapterDifficult);
        }
    }

    public static ChapterDifficult getChapterDifficult(int difficult) {
        return CHAPTER_DIFFICULT_MAP.get(difficult);
    }

    public int getDifficult() {
        return difficult;
    }
}
