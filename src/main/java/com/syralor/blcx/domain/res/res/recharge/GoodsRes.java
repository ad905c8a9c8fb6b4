/*
 * Gift-shop row keyed by fromId and a string key, with a type, month-card and first-charge flags,
 * and reward items; checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 礼包商店配置
 *
 */
@Data
public class GoodsRes extends JsonResSerializer {
    private int fromId;

    // 礼包key
    private String key;
    // 限次限时
    private String type;
    // 是否是月卡礼包
    private int isMonthCard;


    private List<ResItem> reward;

    // 是否首充与礼包联动
    private int isFirstCharge;

    public GoodsRes() {
    }


    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
