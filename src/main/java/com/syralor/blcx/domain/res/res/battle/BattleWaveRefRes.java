/*
 * Config row linking a wave id to a wave plan id; checkData returns true for every row without
 * looking the plan up.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 波次配置
 */
@Data
public class BattleWaveRefRes extends JsonResSerializer {
    private int id;
    private int wavePlanId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
