/*
 * Settles a finished battle. Two checks run in order: the client's result code must map to a
 * BattleResult, and the role must be in battle. Either failure reports an error and ends the
 * handler without a response. When both pass, BattleService.battleResult produces the reward that
 * becomes the response body.
 */
package com.syralor.blcx.handler.battle;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BattleResultHandlerValidate;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleService;
import com.syralor.blcx.service.battle.BattleState;

@HandlerAnnotation(messageId = 475498478, validate = BattleResultHandlerValidate.class)
public class BattleResultHandler extends GameBaseHandler<CmdBattleMsg.CmdBattleResultReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBattleMsg.CmdBattleResultReqMsg> context) {
        CmdBattleMsg.CmdBattleResultReqMsg reqMsg = context.getMessage();
        BattleResult battleResult = BattleResult.getBattleResult(reqMsg.getResult());
        // An unmapped result code is rejected before the role's battle state is even read.
        if (battleResult == null) {
            context.error("错误的战斗结果，result=" + reqMsg.getResult());
            return;
        }

        Role role = context.getRole();
        // 如果没有正在战斗
        if (!BattleState.getBattleState(role.getBattleState()).hasBattle()) {
            context.error("客户端非法进入的战斗，战斗结算跳过");
            return;
        }
        // 战斗结算
        CmdBattleMsg.CmdBattleResultRspMsg.Builder rsp = CmdBattleMsg.CmdBattleResultRspMsg.newBuilder();
        // The client's final beat and the context itself are handed to settlement along with the
        // role, and the returned reward is placed straight into the response.
        rsp.setCmdBattleResultReward(BattleService.battleResult(role, battleResult, reqMsg.getBeat(), context));

        // 发送结果到客户端
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
