/*
 * Holds one special gift config row: signDays, times, quality, fromId and lists of equip and
 * chapter ids; checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class SpecialGiftRes extends JsonResSerializer {

    private long resId;

    
    private int signDays;

    
    private List<Long> equipId;

    
    private long quality;

    
    private List<Long> chapterId;

    
    private int times;

    
    private long fromId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
