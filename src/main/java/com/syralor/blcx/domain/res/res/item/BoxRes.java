/*
 * Box definition keyed by resId: contentIds point at content groups through their contentId, and
 * boxType and number are kept alongside; checkData always returns true.
 */
package com.syralor.blcx.domain.res.res.item;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class BoxRes extends JsonResSerializer {

    private long resId;

    /**
     * box配置
     * 可掉多组物品
     */
    private List<Long> contentIds;

    private int boxType;

    /**
     * 掉几个物品
     */
    private int number;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
