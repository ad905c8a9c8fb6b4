/*
 * Holds the store's last refresh time and the remaining stock per store entry, which updateData
 * refills from plan limits.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

import java.util.Map;

@Data
public class MysteriousStoreDetail {
    /**
     * 上次刷新时间
     */
    private long lastUpdateTime;
    /**
     * 库存key 当前活动期key 对应商店key 剩余库存
     */
    private Map<Integer, Integer> storeMap;
}
