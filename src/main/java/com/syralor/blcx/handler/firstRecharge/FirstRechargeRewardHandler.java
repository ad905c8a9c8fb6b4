/*
 * Handles claiming the first-recharge reward. It checks the role's first-recharge state, grants
 * the rewards configured for the requested id, marks the role as rewarded and saves it, then
 * re-sends the role's fields. For any reward that is a configured unlock hero, the role's
 * hero-unlock reward state is set to 2 and saved. The hero task red dot is refreshed once if at
 * least one of those states changed.
 */
package com.syralor.blcx.handler.firstRecharge;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFirstRechargeMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.domain.model.game.heroUnlock.dao.HeroUnlockDao;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.hero.HeroUnlockRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FirstRechargeRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.system.CommonState;

import java.util.List;
import java.util.Map;

/**
 * 领取首充礼包奖励
 */
@HandlerAnnotation(messageId = 622072529, validate = FirstRechargeRewardHandlerValidate.class)
public class FirstRechargeRewardHandler extends GameBaseHandler<CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg> context) {
        CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg reqMsg = context.getMessage();

        int firstRecharge = context.getRole().getFirstRecharge();
        // Only a state other than UNDONE or REWARDED passes. Because the state is set to REWARDED
        // below, a repeated claim is rejected here before anything is granted.
        if (firstRecharge == CommonState.UNDONE.getState() || firstRecharge == CommonState.REWARDED.getState()) {
            context.error("");
            return;
        }
        CmdFirstRechargeMsg.CmdFirstRechargeRewardRspMsg.Builder rsp = CmdFirstRechargeMsg.CmdFirstRechargeRewardRspMsg.newBuilder();

        // The requested id is expected to exist in firstRechargeMap, as get is used without a null
        // check.
        List<ResItem> rewards = ResCollection.firstRechargeMap.get(reqMsg.getResId()).getRewards();
        GoodsService goodsService = new GoodsService(context.getRole());
        // The reward list is handed to gain with the fixed value 1, and complete then receives the
        // context.
        goodsService.gain(1, rewards);
        goodsService.complete(context);

        // Setting REWARDED and saving through RoleDao is what makes the state check above reject
        // later claims.
        context.getRole().setFirstRecharge(CommonState.REWARDED.getState());
        RoleDao.instance.update(context.getRole());

        // The field snapshot is built after the state change, so the client sees the rewarded
        // state.
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));

        // 首充奖励中包含的英雄, 将其解锁奖励状态置为已领取
        boolean needUpdateHeroUnlockRedDot = false;
        Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(context.getRole().getId());
        Map<Long, HeroUnlockRes> heroUnlockResMap = ResCollection.heroUnlockMap;
        // For each reward, a linear scan of every hero-unlock config finds the first entry whose
        // hero id equals the reward's resource id, with -1 meaning no match. E.g. a reward with
        // resId 1001 and a config with heroId 1001 and resId 5 gives resId 5.
        for (ResItem reward : rewards) {
            long resId = -1;
            for (HeroUnlockRes heroUnlockRes : heroUnlockResMap.values()) {
                if (heroUnlockRes.getHeroId() == reward.getResId()) {
                    resId = heroUnlockRes.getResId();
                    break;
                }
            }
            if (resId != -1) {
                // The role's hero-unlock cache is expected to hold a record for every matched
                // unlock id, as the record is used without a null check.
                HeroUnlock heroUnlock = map.get(resId);
                // Records already in state 2 are skipped, so they are not saved again and do not
                // trigger the red-dot refresh.
                if (heroUnlock.getRewardState() == 2) {
                    continue;
                }
                heroUnlock.setRewardState(2);
                HeroUnlockDao.instance.update(heroUnlock);
                needUpdateHeroUnlockRedDot = true;
            }
        }
        // The red dot is refreshed at most once per request, and only when some record changed.
        if (needUpdateHeroUnlockRedDot) {
            RedDotService.getInstance().updateRedDotCache(context.getRole().getId(), RedDotType.HERO_TASK);
        }

        context.addCmdMessage(context.getMessageId(), rsp);
        // The gift event is logged with 1 and 3, after the response is queued.
        LogCollection.gift(context.getRole().getId(), 1, 3, System.currentTimeMillis());
    }
}
