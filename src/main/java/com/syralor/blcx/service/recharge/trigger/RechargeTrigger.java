/*
 * Base for the extra steps run for a role's recharge and payment channel; subclasses implement
 * trigger.
 */
package com.syralor.blcx.service.recharge.trigger;

import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;

public abstract class RechargeTrigger {

    public abstract void trigger(Role role, Recharge recharge,PayChannelRes payChannel);
}
