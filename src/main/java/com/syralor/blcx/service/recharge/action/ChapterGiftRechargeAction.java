/*
 * Handles one kind of gift purchase. The order's fromId maps to a gift resource id. check marks
 * that gift as bought inside the role's mall record, and action hands out the configured rewards
 * and writes a mall log entry. The mall record keeps each gift as a JSON string in a set, so check
 * replaces the matching string rather than editing an object in place.
 */
package com.syralor.blcx.service.recharge.action;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.domain.res.res.recharge.entity.ChapterResIdByFromId;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChapterGiftRechargeAction extends RechargeAction {

    public static final String type = "XinShouGift";

    public ChapterGiftRechargeAction(LinkedHashSet<Class<RechargeTrigger>> triggers) {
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
        Long resId = (Long) ChapterResIdByFromId.getRefIdByFromId().get(recharge.getFromId());

        // Reads the mall record stored under key 1L in the role's mall cache. Its content set is
        // changed in place and saved below.
        RoleMall mall = CacheFactory.roleMallCache.get(role.getId()).get(1L);
        Set<String> strings = mall.getContent();
        for (String content : strings) {
            try {
                ChapterGiftDetail detail = JsonHelper.readValue(content, ChapterGiftDetail.class);
                // A detail whose state is 0 is flipped to 1 and serialized again. One whose state
                // is not 0 makes check return false without saving.
                if (detail.getResId()==resId) {
                    if(detail.getState()==0){
                        detail.setState(1);
                        String json = JsonHelper.toJson(detail);
                        strings.remove(content);
                        strings.add(json);
                        // Leaves the loop right after removing from and adding to the set being
                        // iterated, so iteration does not go on over the changed set.
                        break;
                    }else{
                        return false;
                    }
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        // Saved even when no entry matched, and check still returns true in that case.
        RoleMallDao.instance.update(mall);
        return true;
    }

    @Override
    public boolean action(Role role, Recharge recharge, PayChannelRes res) {
        GoodsRes goodsRes = ResCollection.goodsMap.get(recharge.getFromId());
        ArrayList<ResItem> rewards = new ArrayList<>(goodsRes.getReward());
        recharge.setRewards(rewards);
        // Logs the gift resource id, found by the same fromId lookup check uses, along with the
        // current time.
        LogCollection.mall(role.getId(), 1,(Long) ChapterResIdByFromId.getRefIdByFromId().get(recharge.getFromId()), System.currentTimeMillis());

        return true;
    }
}
