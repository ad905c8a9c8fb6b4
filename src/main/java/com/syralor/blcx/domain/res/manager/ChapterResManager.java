/*
 * Holds chapter configuration loaded from JSON into four annotated maps. In initData it derives
 * lookup structures from them: boxes grouped by chapter id, rewards grouped by reward id, the
 * starting chapters and each chapter's direct successors. The getters return the live collections,
 * not copies.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterMonsterStrongRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRewardRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 章节资源管理器
 */
@ResManagerAnnotation
public class ChapterResManager implements ResManager {

    @JsonAnnotation(keys = "resId")
    private Map<Long, ChapterRefRes> chapterRefMap = new HashMap<>();

    @JsonAnnotation(keys = "resId")
    private Map<Long, ChapterBoxRes> chapterBoxMap = new HashMap<>();

    @JsonAnnotation(keys = "resId")
    private Map<Long, ChapterRewardRes> chapterRewardMap = new HashMap<>();

    @JsonAnnotation(keys = "chapterKey")
    private Map<Integer, ChapterMonsterStrongRes> chapterMonsterStrongMap = new HashMap<>();

    /**
     * Filled only by initData. Chapters without boxes have no entry, so get returns null for them.
     */
    private Map<Long, List<ChapterBoxRes>> chapterBoxResListMap = new HashMap<>();

    /**
     * Keyed by reward id rather than chapter id.
     */
    private Map<Long, List<ChapterRewardRes>> ChapterRewardResListMap = new HashMap<>();

    /**
     * Chapters whose preResId is 0, in the map's iteration order rather than sorted.
     */
    private List<Long> initChapters = new ArrayList<>();

    /**
     * Maps a chapter's resId to the resIds of the chapters that name it as their predecessor.
     */
    private Map<Long, Set<Long>> nextChaptersMap = new HashMap<>();

    @Override
    public void initData() {
        // Must run after JSON loading. Calling initData again appends duplicates to the lists,
        // while the successor sets stay unchanged.
        chapterBoxMap.values().forEach(res -> {
            chapterBoxResListMap.computeIfAbsent(res.getChapterId(), key -> new ArrayList<>()).add(res);
        });
        chapterRewardMap.values().forEach(res -> {
            ChapterRewardResListMap.computeIfAbsent(res.getRewardId(), key -> new ArrayList<>()).add(res);
        });
        // Example: chapter 1 with preResId 0 and chapters 2 and 3 with preResId 1 give
        // initChapters [1] and nextChaptersMap {1=[2, 3]}.
        chapterRefMap.values().forEach(res -> {
            if (res.getPreResId() == 0) {
                initChapters.add(res.getResId());
            }
            if (res.getPreResId() != 0) {
                nextChaptersMap.computeIfAbsent(res.getPreResId(), key -> new HashSet<>()).add(res.getResId());
            }
        });
    }

    public Map<Long, ChapterRefRes> getChapterRefMap() {
        return chapterRefMap;
    }

    public Map<Long, ChapterBoxRes> getChapterBoxMap() {
        return chapterBoxMap;
    }

    public Map<Long, ChapterRewardRes> getChapterRewardMap() {
        return chapterRewardMap;
    }

    public Map<Integer, ChapterMonsterStrongRes> getChapterMonsterStrongMap() {
        return chapterMonsterStrongMap;
    }

    public Map<Long, List<ChapterBoxRes>> getChapterBoxResListMap() {
        return chapterBoxResListMap;
    }

    public Map<Long, List<ChapterRewardRes>> getChapterRewardResListMap() {
        return ChapterRewardResListMap;
    }

    public List<Long> getInitChapters() {
        return initChapters;
    }

    public Map<Long, Set<Long>> getNextChaptersMap() {
        return nextChaptersMap;
    }
}
