/*
 * Holds one weighted reward entry: a group id, the reward items, a weight and a type; checkData
 * accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class SEquipRewardRes extends JsonResSerializer {

    private long id;


    private long groupId;


    private List<ResItem> reward;


    /**
     * Unlike the weight in MallDailyShopRewardRes, this field is not transient.
     */
    private int weight;


    private int type;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
