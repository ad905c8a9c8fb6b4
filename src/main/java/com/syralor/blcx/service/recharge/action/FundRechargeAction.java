/*
 * Sells funds. The fund config whose fromId matches the order is found by scanning the fund table.
 * check refuses a fund the role lacks or has already bought, and action passes the fund id to
 * FundService.buyFund and returns its result.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.fund.Fund;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.FundRes;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.fund.FundService;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.LinkedHashSet;
import java.util.Map;

public class FundRechargeAction extends RechargeAction {

    public final static String type = "fund";

    public FundRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers){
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
        FundRes fundRes = null;
        // Linear scan in which the first fund whose fromId matches wins.
        for (Map.Entry<Long, FundRes> e : ResCollection.fundMap.entrySet()) {
            if (e.getValue().getFromId() == recharge.getFromId()) {
                fundRes = e.getValue();
                break;
            }
        }
        if (fundRes==null) {
            return false;
        }
        // The role's funds are keyed by fund resource id, and a fund missing here cannot be
        // bought.
        Map<Long, Fund> map = (Map) CacheFactory.fundCache.get(role.getId());
        if (!map.containsKey(fundRes.getResId())) {
           return false;
        }
        // A buy state of 1 marks a fund already bought, so a second purchase is refused.
        if (map.get(fundRes.getResId()).getBuyState()==1) {
                return false;
        }
        return true;
    }

    @Override
    public boolean action(Role role, Recharge recharge,PayChannelRes res) {

        // 0L means no matching fund was found, and action then returns false.
        Long fundId = 0L;
        for (Map.Entry<Long, FundRes> e : ResCollection.fundMap.entrySet()) {
            if (e.getValue().getFromId() == recharge.getFromId()) {
                fundId = e.getValue().getResId();
                break;
            }
        }
        if (fundId==0) {
            return false;
        }
        // Fund ownership changes happen inside FundService.buyFund, and its result becomes the
        // action's result.
        boolean res1 = FundService.buyFund(role, fundId);
        return res1;
    }
}
