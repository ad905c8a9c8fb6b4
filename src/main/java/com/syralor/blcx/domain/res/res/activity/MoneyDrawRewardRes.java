/*
 * A JSON-loaded row for one money-draw reward tier; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

/**
 * 摇钱摇乐透奖励
 */
@Data
public class MoneyDrawRewardRes extends JsonResSerializer {
    /** 唯一编号 */
    private long resId;

    /** 对应计划id */
    private int planId;

    /** 当前档位 */
    private int gear;

    /** 当前奖励内容 */
    private List<Long> now;

    /** 下一档位奖励内容 */
    private long last;

    private long fromId;

    @Override
    public boolean checkData() throws Exception {
        // Returns true unconditionally; no field of the row is checked here.
        return true;
    }
}
