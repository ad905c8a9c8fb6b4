/*
 * Fund configuration row: id, type, level limit and a transient source id.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 基金配置表
 *
 */
@Data
public class FundRes extends JsonResSerializer {

    /**
     * 基金ID
     */
    private long resId;

    /**
     * 基金类型
     */
    private int type;
    /**
     * 基金限制等级
     */
    private int level;

    /**
     * Transient, so Lombok leaves it out of equals and hashCode and Java serialization skips it.
     */
    transient long fromId;


    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
