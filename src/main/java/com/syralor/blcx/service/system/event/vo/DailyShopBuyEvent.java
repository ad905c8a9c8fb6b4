/*
 * Marker event for a daily shop purchase; only the role id travels with it.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 每日购买商品
 */
public class DailyShopBuyEvent extends BaseEvent {
    public DailyShopBuyEvent(long roleId) {
        super(roleId);
    }
}
