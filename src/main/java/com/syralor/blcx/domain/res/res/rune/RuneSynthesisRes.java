/*
 * Configuration row for rune synthesis. Lombok @Data generates the accessors.
 */
package com.syralor.blcx.domain.res.res.rune;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 描述：符文合成配置
 */
@Data
public class RuneSynthesisRes extends JsonResSerializer {
    private long resId;
    private int quality;
    private int phase;
    private int needQuality;
    private int needPhase;
    private int number;

    @Override
    public boolean checkData() throws Exception {
        // checkData passes every row, so quality, phase or number values that are out of range are
        // not rejected here.
        return true;
    }
}
