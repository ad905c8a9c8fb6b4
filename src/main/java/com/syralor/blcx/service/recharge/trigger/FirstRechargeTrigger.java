/*
 * Pays the goods rewards for a payment channel once per role. This is tracked in the role's mall
 * record under key 6, whose content is a set of ChargeDetail JSON strings. The entry for this
 * channel is set to state 1; if it already was 1, the method returns with no save and no reward.
 */
package com.syralor.blcx.service.recharge.trigger;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChargeDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.MallChargeRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;

import java.util.Map;
import java.util.Set;

/**
 * 首充礼包
 *
 */
public class FirstRechargeTrigger extends RechargeTrigger {

    @Override
    public void trigger(Role role, Recharge recharge, PayChannelRes payChannel) {
        // The channel id keys the mall charge config, whose fromId in turn picks the goods config
        // holding the rewards.
        MallChargeRes res = ResCollection.mallChargeMap.get(payChannel.getId());
        GoodsRes goodsRes = ResCollection.goodsMap.get(res.getFromId());
        Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
        RoleMall mall = map.get(6L);
        Set<String> content = mall.getContent();
        for (String s : content) {
            try {
                ChargeDetail detail = JsonHelper.readValue(s, ChargeDetail.class);
                if(detail.getChargeId()!=payChannel.getId()) {
                    continue;
                }
                if(detail.getState()!=1) {
                    detail.setState(1);
                    String json = JsonHelper.toJson(detail);
                    // The old JSON is swapped for the new one; the break right after stops
                    // iterating the changed set.
                    content.remove(s);
                    content.add(json);
                } else {
                    return;
                }
                break;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        // Reached on a first claim, and also when no entry matched or parsed; every such case
        // saves and rewards.
        RoleMallDao.instance.update(mall);
        recharge.getRewards().addAll(goodsRes.getReward());
    }

}
