/*
 * Describes one coin shop entry loaded from JSON, listing its content by id and carrying an int
 * isFirstFree flag.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class MallCoinRes extends JsonResSerializer {
    private long resId;
    private List<Long> contentIds;
    private int isFirstFree;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
