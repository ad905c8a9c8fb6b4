/*
 * One weighted item entry within a box content group: item id, amount, quality, weight and an int
 * fixed flag.
 */
package com.syralor.blcx.domain.res.res.item;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class BoxContentRes extends JsonResSerializer {

    /**
     * id
     */
    private long id;

    /**
     * 分组
     */
    private long contentId;

    /**
     * item id
     */
    private long resId;

    /**
     * 个数
     */
    private int num;

    /**
     * 品质
     */
    private int quality;

    /**
     * 物品权重
     */
    private int weight;

    /**
     * 是否固定
     */
    private int fixed;


    @Override
    public boolean checkData() throws Exception {
        // Nothing is validated here, so a zero weight or zero count is accepted as loaded.
        return true;
    }
}
