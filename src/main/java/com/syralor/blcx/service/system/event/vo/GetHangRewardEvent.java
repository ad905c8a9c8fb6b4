/*
 * Marker event for claiming the idle reward, carrying nothing but the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 领取挂机奖励事件
 */
public class GetHangRewardEvent extends BaseEvent {
    public GetHangRewardEvent(long roleId) {
        super(roleId);
    }
}
