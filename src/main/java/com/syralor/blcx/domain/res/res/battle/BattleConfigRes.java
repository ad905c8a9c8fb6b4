/*
 * Battle config row pairing a string key with a value held as Object, so callers must cast it;
 * checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 战斗配置，key-value
 */
@Data
public class BattleConfigRes extends JsonResSerializer {
    private String key;
    private Object value;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
