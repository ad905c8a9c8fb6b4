/*
 * Pairs a gift id with the list of items it rewards, as one JSON-loaded resource row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class MallChapterGiftRewardRes extends JsonResSerializer {
    private long id;
    private long giftId;
    private List<ResItem> reward;

    /**
     * No validation is done; it always returns true.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
