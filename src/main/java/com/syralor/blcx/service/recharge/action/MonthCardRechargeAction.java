/*
 * Sells month cards: check accepts every order. action grants the goods' rewards, maps the fromId
 * to a card resource id and extends that card through CardService.addTime. It then logs the gift,
 * refreshes the month-card red dot and pushes the card's updated build to an online session.
 */
package com.syralor.blcx.service.recharge.action;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.card.cmd.CmdCardBuild;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.card.CardResIdByFromId;
import com.syralor.blcx.service.card.CardService;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public class MonthCardRechargeAction extends RechargeAction {

    public final static String type = "monthCard";

    public MonthCardRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers){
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

        GoodsRes mc = ResCollection.goodsMap.get(recharge.getFromId());
        ArrayList<ResItem> rewards = new ArrayList<>(mc.getReward());
        recharge.setRewards(rewards);

        // Card resource id for this fromId; the same id is used below to read the card back from
        // cache.
        Integer resId = (Integer) CardResIdByFromId.getRefIdByFromId().get(recharge.getFromId());
        CardService.addTime(role, resId);


        LogCollection.gift(role.getId(), 2, 2, System.currentTimeMillis());

        // 更新RedDotCache
        RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.MONTH_CARD);

        // Read after addTime, so the pushed build carries the extended card.
        Map<Integer, Card> cardMap = (Map) CacheFactory.cardCache.get(role.getId());
        Card card = cardMap.get(resId);
        //推送Build
        Session session = GameSessionFactory.factory.getSession(role.getId());
        // Nothing is pushed when the role has no session.
        if(session!=null){
            session.broadCaches(CmdCardBuild.instance.updateCacheBuild(card).build());
        }
        return true;
    }
}
