/*
 * Records a battle heartbeat sent by the client. A role that is not in battle is rejected with an
 * error. Otherwise the beat and its boss-save-point flag are passed to
 * BattleService.recordBattleBeat, and an empty acknowledgement is sent back.
 */
package com.syralor.blcx.handler.battle;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BattleBeatHandlerValidate;
import com.syralor.blcx.service.battle.BattleService;
import com.syralor.blcx.service.battle.BattleState;

@HandlerAnnotation(messageId = 85829995, validate = BattleBeatHandlerValidate.class)
public class BattleBeatHandler extends GameBaseHandler<CmdBattleMsg.CmdBattleBeatReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBattleMsg.CmdBattleBeatReqMsg> context) {
        CmdBattleMsg.CmdBattleBeatReqMsg reqMsg = context.getMessage();
        // 是否为boss存档点
        boolean bossSavePoint = reqMsg.getBossSavePoint();
        Role role = context.getRole();
        // 如果没有正在战斗
        if (!BattleState.getBattleState(role.getBattleState()).hasBattle()) {
            // The method returns before any response is added, so on this path only the error
            // reaches the context.
            context.error("客户端非法进入的战斗，心跳记录跳过");
            return;
        }

        // 记录战斗心跳
        BattleService.recordBattleBeat(role, reqMsg.getCmdBattleBeat(), bossSavePoint);

        // The response has no fields and is added only after the beat has been recorded.
        CmdBattleMsg.CmdBattleBeatRspMsg.Builder rsp = CmdBattleMsg.CmdBattleBeatRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
