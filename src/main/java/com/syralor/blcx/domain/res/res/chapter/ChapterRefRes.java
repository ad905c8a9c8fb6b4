/*
 * Chapter data row linking to a previous entry, boxes, bonuses, patrol income and item reward
 * lists, with Lombok generating accessors and equality.
 */
package com.syralor.blcx.domain.res.res.chapter;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.cca.core.service.json.loader.JsonUncheck;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class ChapterRefRes extends JsonResSerializer {
    private long resId;
    @JsonUncheck
    private long preResId;
    private int key;
    private int difficulty;
    private List<Integer> box;
    private List<Integer> bonus;
    private long hanging;
    
    // 巡游收益
    private int coinPatrol;
    private int expPatrol;
    /**
     * Unlike the coin and exp values, this patrol income is fractional.
     */
    private double jingPatrol;
    // transient: left out of equals/hashCode, still shown in toString
    transient long fuben;
    // 道具奖励
    private List<ResItem> passReward;
    private List<ResItem> failReward;
    private List<ResItem> fastPatrolReward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
