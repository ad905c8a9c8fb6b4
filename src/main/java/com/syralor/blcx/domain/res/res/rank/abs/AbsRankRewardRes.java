/*
 * Base for ranking reward rows: an id, a two-bound rank range and the reward items for that range.
 */
package com.syralor.blcx.domain.res.res.rank.abs;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 排行榜奖励
 */
@Data
public abstract class AbsRankRewardRes extends JsonResSerializer {


    private int id;
    /**
     * 排名区间，必须为两个值
     */
    private List<Integer> range;

    private List<ResItem> reward;


    @Override
    public boolean checkData() throws Exception {
        // The order of the two bounds is not checked, so [5, 1] also passes.
        return range.size() == 2;
    }
}
