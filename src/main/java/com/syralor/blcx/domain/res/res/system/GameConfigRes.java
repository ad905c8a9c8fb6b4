/*
 * Game config key-value row; the value is held as Object, so readers must cast it, and checkData
 * accepts every row.
 */
package com.syralor.blcx.domain.res.res.system;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 游戏配置，key-value，value 为原始 JSON 值
 */
@Data
public class GameConfigRes extends JsonResSerializer {
    private String key;
    private Object value;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
