/*
 * Handles a claim for a recharge reward. It looks up the record by the requested id in the role's
 * recharge cache and rejects it if it is missing or already has status 1. Otherwise it grants the
 * listed reward items, marks the record claimed and saves it, then replies with the granted goods.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.recharge.dao.RechargeDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleRechargeRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.List;

/**
 * 领取充值奖励
 */
@HandlerAnnotation(
        messageId = 232788777,
        validate = RoleRechargeRewardHandlerValidate.class)
public class RoleRechargeRewardHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleRechargeRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRoleMsg.CmdRoleRechargeRewardReqMsg> context) {
        CmdRoleMsg.CmdRoleRechargeRewardReqMsg reqMsg = context.getMessage();
        Role role = context.getRole();
        Recharge recharge = CacheFactory.rechargeCache.get(role.getId()).get(reqMsg.getId());
        if (recharge == null) {
            context.error("充值数据不存在!");
            return;
        }
        if (recharge.getStatus() == 1) {
            context.error("充值奖励已领取!");
            return;
        }
        CmdRoleMsg.CmdRoleRechargeRewardRspMsg.Builder rsp = CmdRoleMsg.CmdRoleRechargeRewardRspMsg.newBuilder();
        List<ResItem> rewards = recharge.getRewards();
        // A null or empty reward list still marks the record claimed, and the reply then carries
        // no rewards.
        if (rewards != null && !rewards.isEmpty()) {
            GoodsService goodsService = new GoodsService(role);
            goodsService.gain(0, rewards);
            // complete runs before getCmdGoodsList is read, so the reply is built from the
            // finished grant.
            goodsService.complete(context);
            rsp.addAllRewards(goodsService.getCmdGoodsList());
        }
        // The status is set to 1 only after the grant, which makes any later request for the same
        // id fail the check above.
        recharge.setStatus(1);
        RechargeDao.instance.update(recharge);

        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
