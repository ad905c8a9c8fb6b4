/*
 * Handles a request to leave the current battle. If the role's stored state counts as in battle,
 * the handler resets it to NO_BATTLE and, when the battle type resolves, dispatches a
 * JoinBattleEvent with the role id and that type. It then clears the battle data and saves the
 * role. The empty response is added in every case, so a role that was not in battle still gets a
 * reply.
 */
package com.syralor.blcx.handler.battle;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.AbandonBattleHandlerValidate;
import com.syralor.blcx.service.battle.BattleState;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.JoinBattleEvent;

@HandlerAnnotation(messageId = 300817526, validate = AbandonBattleHandlerValidate.class)
public class AbandonBattleHandler extends GameBaseHandler<CmdBattleMsg.CmdAbandonBattleReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBattleMsg.CmdAbandonBattleReqMsg> context) {
        Role role = context.getRole();
        if (BattleState.getBattleState(role.getBattleState()).hasBattle()) {
            // Only the state is reset here; the type on the next line is still read from the
            // battle data, which must not be cleared until after the event is built.
            role.setBattleState(BattleState.NO_BATTLE.getState());
            BattleType battleType = BattleType.getBattleType(role.getBattleData().getType());
            // When the type code maps to no BattleType, no event goes out, but the data is still
            // cleared and the role saved.
            if (battleType != null) {
                // 发布JoinBattleEvent事件
                JoinBattleEvent joinBattleEvent = new JoinBattleEvent(role.getId(), battleType);
                EventDispatcher.getInstance().dispatch(joinBattleEvent);
            }
            role.setBattleData(null);
            // The role is saved only on this path, so a request from a role not in battle changes
            // nothing.
            RoleDao.instance.update(role);
        }

        CmdBattleMsg.CmdAbandonBattleRspMsg.Builder rsp = CmdBattleMsg.CmdAbandonBattleRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
