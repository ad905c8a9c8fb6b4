/*
 * Sells the final payout of the role's lucky cat. check passes only when the cat is not yet
 * bought, the order's fromId is the one configured for the cat's reward resource, and the cat has
 * reached the last step of that resource's process list. action marks the cat bought and saves it,
 * grants a single gem reward sized by the config's last value, and logs the gift. It then pushes a
 * cache-delete build to an online session and shows the reward.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;
import com.syralor.blcx.domain.model.game.luckyCat.cmd.CmdLuckyCatBuild;
import com.syralor.blcx.domain.model.game.luckyCat.dao.LuckyCatDao;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.RechargeResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.LuckyCatRewardRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MoneyDrawRechargeAction extends RechargeAction {

    public final static String type = "moneyDraw";

    public MoneyDrawRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers) {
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
    public boolean check(Role role, Recharge recharge, PayChannelRes res) {
        LuckyCat luckyCat = CacheFactory.luckyCatCache.get(role.getId());
        // A cat that has been bought once rejects any further purchase.
        if (luckyCat.getBuy()) {
            return false;
        }
        RechargeResManager rechargeResManager = ResManagerCollection.rechargeResManager;
        LuckyCatRewardRes luckyCatRewardRes = (LuckyCatRewardRes) rechargeResManager.getLuckyCatRewardMap().get(luckyCat.getResId());
        if (luckyCatRewardRes.getFromId() != recharge.getFromId()) {
            return false;
        }
        // The process index must be the last index, so with a process list of 4 steps only index 3
        // passes.
        if (luckyCat.getProcessIndex() != luckyCatRewardRes.getProcess().size() - 1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean action(Role role, Recharge recharge, PayChannelRes res) {
        LuckyCat luckyCat = CacheFactory.luckyCatCache.get(role.getId());
        // Checked again so that a repeated action call does not grant gems twice.
        if (luckyCat.getBuy()) {
            return false;
        }
        luckyCat.setBuy(true);
        luckyCat.setEndTime(System.currentTimeMillis());
        // State is saved before the reward is built.
        LuckyCatDao.instance.update(luckyCat);

        RechargeResManager rechargeResManager = ResManagerCollection.rechargeResManager;
        long num = ((LuckyCatRewardRes) rechargeResManager.getLuckyCatRewardMap().get(luckyCat.getResId())).getLast();
        ResItem resItem = new ResItem();
        resItem.setResId(RolePropertyConstant.GEM.getId());
        resItem.setNumber(String.valueOf(num));
        List<ResItem> list = new ArrayList<>();
        list.add(resItem);
        // The order gets its own copy, while the original single-item list goes to the reward
        // display.
        ArrayList<ResItem> rewards = new ArrayList<>(list);
        recharge.setRewards(rewards);
        LogCollection.gift(role.getId(), 4, 2, System.currentTimeMillis());

        // 推送Build
        Session session = GameSessionFactory.factory.getSession(role.getId());
        if (session != null) {
            // Pushed only when the role has a live session; nothing is sent for an offline role.
            session.broadCaches(CmdLuckyCatBuild.instance.deleteCacheBuild(luckyCat).build());
        }

        ItemService.broRewardShow(role.getId(), list);
        return true;
    }
}
