/*
 * Per-chapter data row: daily hero experience plus integer-keyed min and max ratio maps, with
 * Lombok accessors.
 */
package com.syralor.blcx.domain.res.res.chapter;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.Map;

@Data
public class ChapterMonsterStrongRes extends JsonResSerializer {
    private int chapterKey;
    private int dailyHeroExp;
    private Map<Integer, Double> dailyDropNumMinRatio;
    private Map<Integer, Double> dailyDropNumMaxRatio;

    @Override
    public boolean checkData() throws Exception {
        // No check ties the min ratios to the max ratios.
        return true;
    }
}
