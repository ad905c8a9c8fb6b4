/*
 * A JSON-loaded daily dungeon reward row holding a box type and its item rewards under a reward
 * structure id; Lombok @Data supplies accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 日常副本奖励
 */
@Data
public class fuBenDailyRewardRes extends JsonResSerializer {
    /** 副本奖励Id */
    private int id;

    /** 对应的达成结构ID */
    private int rewardId;

    /** 宝箱类型 */
    private int boxType;

    /** 奖励内容 */
    private List<ResItem> reward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
