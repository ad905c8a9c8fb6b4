/*
 * Chapter reward row naming a goods reference with its count and quality; Lombok supplies
 * accessors, and checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.chapter;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class ChapterRewardRes extends JsonResSerializer {
    private long resId;
    private long rewardId;
    private long goodsRefId;
    private int number;
    private int quality;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
