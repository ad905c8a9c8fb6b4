/*
 * Handles mall purchases: check accepts every order, and action grants the goods' configured
 * rewards and logs the purchase under the mall charge id whose fromId matches the order.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.MallChargeRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public class MallRechargeAction extends RechargeAction {

    public final static String type = "mall";

    public MallRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers){
        super(triggers);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey(Recharge recharge) {
        GoodsRes res = ResCollection.goodsMap.get(recharge.getFromId());
        return res.getKey();
    }

    @Override
    public boolean check(Role role, Recharge recharge,PayChannelRes res) {

        return true;
    }

    @Override
    public boolean action(Role role, Recharge recharge,PayChannelRes res) {
        int fromId = recharge.getFromId();
        GoodsRes mc = ResCollection.goodsMap.get(fromId);
        // Copied so the order's list stays separate from the goods config list.
        ArrayList<ResItem> rewards = new ArrayList<>(mc.getReward());
        recharge.setRewards(rewards);
        long resId = 0;
        //TODO 时间复杂度
        for (Map.Entry<Integer, MallChargeRes> e : ResCollection.mallChargeMap.entrySet()) {
            if (e.getValue().getFromId() == fromId) {
                resId = e.getValue().getId();
            }
        }
        // The log entry uses the category value 7, the id found above and the current time.
        LogCollection.mall(role.getId(), 7, resId, System.currentTimeMillis());

        return true;
    }
}
