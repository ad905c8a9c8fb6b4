/*
 * Handles a plain recharge with no purchase rule: check accepts every order, and action grants the
 * reward list configured for the order's fromId.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CommonRechargeAction extends RechargeAction {

    public final static String type = "common";

    public CommonRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers){
        super(triggers);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey(Recharge recharge) {
        // The key comes from the pay channel config rather than the goods config the other actions
        // use, and an unknown channel id yields null.
        PayChannelRes res = ResCollection.payChannelMap.get(recharge.getPayChannelId());
        if(res!=null){
            return res.getKey();
        }else{
            return null;
        }
    }

    @Override
    public boolean check(Role role, Recharge recharge,PayChannelRes res) {

        return true;
    }

    @Override
    public boolean action(Role role, Recharge recharge,PayChannelRes res) {

        GoodsRes mc = ResCollection.goodsMap.get(recharge.getFromId());
        // Rewards are copied into a new list, so later changes to the order's rewards do not touch
        // the goods config list.
        ArrayList<ResItem> rewards = new ArrayList<>(mc.getReward());
        recharge.setRewards(rewards);
        return true;
    }
}
