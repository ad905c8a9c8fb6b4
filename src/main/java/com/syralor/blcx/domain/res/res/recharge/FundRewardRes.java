/*
 * Fund reward row pairing a fund id and a grade id with a role level and the items it grants;
 * checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 基金奖励表
 *
 */
@Data
public class FundRewardRes extends JsonResSerializer {

    private long resId;

    private long gradeId;

    private int roleLevel;
    /**
     * 奖励
     */
    private List<ResItem> reward;



    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
