/*
 * Lazily created singleton that reports whether a text contains any word from the forbidden word
 * table, matching substrings without regard to case.
 */
package com.syralor.blcx.service.sensitive;

import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.system.ForbidWordRes;

/**
 * 敏感字检查，词库为forbidWord表
 */
public class SensitiveWordService {
    /**
     * The holder class is only initialized on the first getInstance call, so the JVM creates the
     * instance once, lazily.
     */
    private static class ServiceHolder {
        private static final SensitiveWordService instance = new SensitiveWordService();
    }

    public static SensitiveWordService getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * 文本包含任一屏蔽字（不区分大小写）时返回true
     */
    public boolean checkText(String text) {
        if (text == null || ResCollection.forbidWordMap == null) {
            return false;
        }
        String lower = text.toLowerCase();
        // the map keys are not used: the words are read from the rows themselves
        for (ForbidWordRes res : ResCollection.forbidWordMap.values()) {
            String word = res.getName();
            // Null and empty words are skipped, because contains with an empty string is always
            // true and would flag every text.
            if (word != null && !word.isEmpty() && lower.contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
