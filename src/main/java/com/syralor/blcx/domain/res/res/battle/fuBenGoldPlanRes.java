/*
 * A JSON-loaded daily gold dungeon plan row that maps a sequence number to a dungeon id, with
 * Lombok @Data accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 天天赚钱副本计划
 */
@Data
public class fuBenGoldPlanRes extends JsonResSerializer {
    /** 序号 */
    private long resId;

    /** 对应副本id */
    private long fuben;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
