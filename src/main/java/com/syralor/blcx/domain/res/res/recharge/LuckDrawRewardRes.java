/*
 * Describes one reward tier of a draw as a JSON-loaded row, pairing the tier value and its weight
 * with the items it grants.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class LuckDrawRewardRes extends JsonResSerializer {
    private long id;
    private long key;
    /**
     * 档位代表的奖励
     */
    private List<ResItem> reward;
    /**
     * 权重
     */
    private int weight;
    /**
     * 档位多少
     */
    private int type;

    /**
     * Accepts every row unconditionally.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
