/*
 * Keeps a static map from a fromId to a refId. addRefIdByFromId ignores fromId 0 and reports
 * success for it, keeps the first refId for each fromId, and returns false on a repeated fromId.
 */
package com.syralor.blcx.service.card;

import java.util.HashMap;
import java.util.Map;

public class CardResIdByFromId {

    public static Map<Integer, Integer> refIdByFromId = new HashMap<>();

    public static Map<Integer, Integer> getRefIdByFromId() {
        return refIdByFromId;
    }

    public static boolean addRefIdByFromId(Integer fromId, Integer refId) {
        // fromId is unboxed here, so a null value throws.
        if (fromId == 0) {
            return true;
        }
        if (refIdByFromId.containsKey(fromId)) {
            return false;
        }
        refIdByFromId.put(fromId, refId);
        return true;
    }

    public static void setRefIdByFromId(Map<Integer, Integer> refIdByFromId) {
        CardResIdByFromId.refIdByFromId = refIdByFromId;
    }
}
