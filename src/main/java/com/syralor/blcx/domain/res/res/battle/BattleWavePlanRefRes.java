/*
 * A JSON-loaded plan row listing, under one id, the ids of the wave effects it uses, with
 * accessors from Lombok @Data.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class BattleWavePlanRefRes extends JsonResSerializer {
    /** 编号 */
    private int id;

    /** 波数效果对应的id列表 */
    private List<Integer> waveId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
