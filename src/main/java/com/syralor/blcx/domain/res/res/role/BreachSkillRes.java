/*
 * Breakthrough skill config holding the required role level and the item id and count it consumes,
 * both stored as long. checkData returns true for every row, so nothing checks that the item
 * exists.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 突破技能
 */
@Data
public class BreachSkillRes extends JsonResSerializer {
    private long resId;
    /**
     * 需要的角色等级
     */
    private int level;
    /**
     * 消耗道具id
     */
    private long depId;
    /**
     * 消耗数目
     */
    private long deplete;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
