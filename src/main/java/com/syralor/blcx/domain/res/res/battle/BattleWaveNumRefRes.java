/*
 * A JSON-loaded row giving, per wave number, the wave's duration and the points it is worth;
 * Lombok @Data supplies accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 战斗波数参考
 */
@Data
public class BattleWaveNumRefRes extends JsonResSerializer {
    /** 波数 */
    private int id;

    /** 每波时长 */
    private int duration;

    /** 对应的积分 */
    private int point;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
