/*
 * Handles a recharge that buys a special gift, found by matching the recharge's fromId against the
 * special gift config. check asks SpecialGiftService whether the role may buy it. action marks the
 * role's gift record rewarded and saves it, sets the goods rewards on the recharge, logs the buy
 * and has an online client drop its cached gift.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.cmd.CmdSpecialGiftInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;
import com.syralor.blcx.domain.model.game.specialGift.cmd.CmdSpecialGiftBuild;
import com.syralor.blcx.domain.model.game.specialGift.dao.SpecialGiftDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.domain.res.res.recharge.SpecialGiftRes;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;
import com.syralor.blcx.service.specialGift.SpecialGiftService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public class SpecialGiftRechargeAction extends RechargeAction {
    public static final String type = "specialGift";

    public SpecialGiftRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers) {
        super(triggers);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey(Recharge recharge) {
        // The goods config is keyed by the recharge's fromId, and the same entry supplies the
        // rewards in action.
        return ResCollection.goodsMap.get(recharge.getFromId()).getKey();
    }

    @Override
    public boolean check(Role role, Recharge recharge, PayChannelRes payChannel) {
        // resId stays 0 when no config entry has this fromId, so 0 means not found; the scan stops
        // at the first match.
        long resId = 0;
        for (Map.Entry<Long, SpecialGiftRes> entry : ResCollection.specialGiftMap.entrySet()) {
            if(entry.getValue().getFromId() == recharge.getFromId()) {
                resId = entry.getValue().getResId();
                break;
            }
        }
        if(resId==0) {
            return false;
        }
        return SpecialGiftService.canBuy(role, resId);
    }

    @Override
    public boolean action(Role role, Recharge recharge, PayChannelRes payChannel) {
        // Same lookup as check; no match returns false before any state changes.
        long resId = 0;
        for (Map.Entry<Long, SpecialGiftRes> entry : ResCollection.specialGiftMap.entrySet()) {
            if(entry.getValue().getFromId() == recharge.getFromId()) {
                resId = entry.getValue().getResId();
                break;
            }
        }
        if(resId==0) {
            return false;
        }
        SpecialGift specialGift = CacheFactory.specialGiftCache.get(role.getId());
        // After the buy the gift record is reset: state REWARDED, fail count and end time 0, then
        // it is saved.
        specialGift.setState(CommonState.REWARDED.getState());
        specialGift.setFailTimes(0);
        specialGift.setEndTime(0);
        SpecialGiftDao.instance.update(specialGift);
        GoodsRes goodsRes = ResCollection.goodsMap.get(recharge.getFromId());
        // Rewards are replaced by a new list copied from the goods config, so later changes to the
        // recharge's reward list leave the config list untouched.
        recharge.setRewards(new ArrayList<>(goodsRes.getReward()));
        // 日志
        LogCollection.gift(role.getId(), 5, 2, System.currentTimeMillis());
        // 删除前端缓存
        Session session = GameSessionFactory.factory.getSession(role.getId());
        // Offline roles get no client message; an online client is told to delete its cached gift
        // entry keyed by resId.
        if(session!=null) {
            CmdSpecialGiftInfo.CmdSpecialGiftCache_Key deleteKey = CmdSpecialGiftInfo.CmdSpecialGiftCache_Key.newBuilder().setResId(resId).build();
            session.broadCaches(CmdSpecialGiftBuild.instance.deleteCacheBuild(deleteKey).build());
        }
        return true;
    }
}
