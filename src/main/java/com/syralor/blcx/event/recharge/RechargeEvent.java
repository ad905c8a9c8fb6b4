/*
 * Event handler that passes a recharge message to RechargeService.action and returns that call's
 * result.
 */
package com.syralor.blcx.event.recharge;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.service.recharge.RechargeMessage;
import com.syralor.blcx.service.recharge.RechargeService;

public class RechargeEvent extends EventHandler<RechargeMessage> {
    @Override
    public Object handle(RechargeMessage message) {
        return RechargeService.action(message);
    }
}
