/*
 * First-recharge configuration row: a resource id and the reward items it grants, with Lombok
 * accessors.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 首充配置 元宝配置
 *
 */
@Data
public class FirstRechargeRes extends JsonResSerializer {

    private long resId;
    //奖励
    private List<ResItem> rewards;

    public FirstRechargeRes() {
    }


    @Override
    public boolean checkData() throws Exception {
        // Nothing is validated, so any row is accepted.
        return true;
    }
}
