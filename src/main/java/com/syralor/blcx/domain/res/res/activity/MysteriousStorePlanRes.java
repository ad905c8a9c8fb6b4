/*
 * A JSON-loaded mystery store plan row giving a purchase cap, a price and the item rewards
 * granted; Lombok @Data supplies its accessors.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 神秘商店计划
 */
@Data
public class MysteriousStorePlanRes extends JsonResSerializer {
    /** 神秘商店唯一编号 */
    private int resId;

    /** 计划id */
    private int plan;

    /** 最大购买数量 */
    private int limit;

    /** 购买价格 */
    private int price;

    /** 奖励内容 */
    private List<ResItem> rewardList;

    @Override
    public boolean checkData() throws Exception {
        // No check is made here, for example on the values of limit or price.
        return true;
    }
}
