/*
 * Base type for each kind of paid purchase. A subclass names its type, derives a key for an order,
 * and decides in check whether the order may go ahead; in some subclasses check also records the
 * purchase. It then fills the order's rewards in action. Trigger classes passed at construction
 * are kept in insertion order and returned by getTriggers.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.LinkedHashSet;

public abstract class RechargeAction {

    protected LinkedHashSet<Class<RechargeTrigger>> triggers;

    public RechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers){
        this.triggers = triggers;
    }

    public abstract String getType();

    public abstract String getKey(Recharge recharge);

    public abstract boolean check(Role role, Recharge recharge,PayChannelRes res);

    public abstract boolean action(Role role, Recharge recharge,PayChannelRes res);

    public LinkedHashSet<Class<RechargeTrigger>> getTriggers() {
        return triggers;
    }
}
