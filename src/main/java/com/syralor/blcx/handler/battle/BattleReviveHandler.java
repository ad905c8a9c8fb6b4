/*
 * Charges the cost of a battle revive. The request type picks the cost entries in battleConfigMap:
 * 1 selects the coin resource id and amount, and 2 selects the gem ones. GoodsService consumes
 * that item and completes against the context. The response state is 1 when the charge succeeded
 * and 2 when it did not. No battle state is changed here.
 */
package com.syralor.blcx.handler.battle;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BattleReviveHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

@HandlerAnnotation(messageId = 1029841078, validate = BattleReviveHandlerValidate.class)
public class BattleReviveHandler extends GameBaseHandler<CmdBattleMsg.CmdBattleReviveReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBattleMsg.CmdBattleReviveReqMsg> context) {
        CmdBattleMsg.CmdBattleReviveReqMsg reqMsg = context.getMessage();
        int type = reqMsg.getType();
        Role role = context.getRole();

        ResItem resItem = new ResItem();
        // For a type other than 1 or 2, neither branch sets a resource id or amount, and the
        // ResItem goes to consume exactly as new ResItem() left it.
        if (type == 1) {// 金币复活
            //复活需要消耗的金币
            resItem.setResId(
                    (int) ResCollection.battleConfigMap.get("reviveCostCoinResId").getValue());
            resItem.setNumber(
                    (int) ResCollection.battleConfigMap.get("reviveCostCoinNumber").getValue());
        } else if (type == 2) {
            //复活需要消耗的钻石
            resItem.setResId(
                    (int) ResCollection.battleConfigMap.get("reviveCostGemResId").getValue());
            resItem.setNumber(
                    (int) ResCollection.battleConfigMap.get("reviveCostGemNumber").getValue());
        }

        GoodsService goodsService = new GoodsService(role);
        goodsService.consume(2, resItem);

        // The result flag is read only after complete has run with the context.
        goodsService.complete(context);

        CmdBattleMsg.CmdBattleReviveRspMsg.Builder rsp = CmdBattleMsg.CmdBattleReviveRspMsg.newBuilder();
        if (!goodsService.isResult()) {
            rsp.setState(2);
        } else {
            rsp.setState(1);
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
