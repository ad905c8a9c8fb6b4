/*
 * Keeps one static map, shared by every caller, from channel id to a first-kill reward resource
 * id; the getter hands out that same live map and the setter replaces it as a whole.
 */
package com.syralor.blcx.domain.res.res.recharge.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据渠道id获取首杀奖励资源id
 */
public class ChapterResIdByFromId {

    public static Map<Integer, Long> refIdByFromId = new HashMap<>();

    public static Map<Integer, Long> getRefIdByFromId() {
        return refIdByFromId;
    }

    public static boolean addRefIdByFromId(Integer fromId, Long refId) {
        // Channel 0 reports success but is never stored; a repeated channel returns false and
        // keeps its first id.
        if (fromId == 0) {
            return true;
        }
        if (refIdByFromId.containsKey(fromId)) {
            return false;
        }
        refIdByFromId.put(fromId, refId);
        return true;
    }

    public static void setRefIdByFromId(Map<Integer, Long> refIdByFromId) {
        ChapterResIdByFromId.refIdByFromId = refIdByFromId;
    }
}
