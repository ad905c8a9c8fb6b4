/*
 * Answers a client entering a battle that the role already has set up. A role in NO_BATTLE is
 * rejected. Otherwise the response gets the resource id, type and level from the battle data and
 * one saved heartbeat, and the role is then marked ENTER_BATTLE and saved. The boss save point
 * replaces the regular heartbeat only when the role is not already in ENTER_BATTLE, the main
 * chapter is not yet passed, and the save point's resource id matches the current battle.
 */
package com.syralor.blcx.handler.battle;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EnterBattleHandlerValidate;
import com.syralor.blcx.service.battle.BattleService;
import com.syralor.blcx.service.battle.BattleState;
import com.syralor.blcx.service.chapter.ChapterService;

@HandlerAnnotation(messageId = 954352089, validate = EnterBattleHandlerValidate.class)
public class EnterBattleHandler extends GameBaseHandler<CmdBattleMsg.CmdEnterBattleReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBattleMsg.CmdEnterBattleReqMsg> context) {
        CmdBattleMsg.CmdEnterBattleRspMsg.Builder rsp = CmdBattleMsg.CmdEnterBattleRspMsg.newBuilder();
        // 获取角色
        Role role = context.getRole();
        // Only the NO_BATTLE code is rejected; every other stored state passes through.
        if (role.getBattleState() == BattleState.NO_BATTLE.getState()) {
            context.error("非法进入战斗");
            return;
        }
        rsp.setResId(role.getBattleData().getResId());
        rsp.setType(role.getBattleData().getType());
        rsp.setLevel(role.getBattleData().getLevel());
        // 战斗心跳数据
        CmdBattleInfo.CmdBattleBeat beat = BattleService.getCmdBattleBeat(role, false);

        // 主线关卡未通过时，优先使用boss存档点
        boolean hasFinishSetBeat = false;
        boolean unPassMainChapter = ChapterService.isUnPassMainChapter(role, role.getBattleData().getResId(),
                role.getBattleData().getType());
        // A role already in ENTER_BATTLE, for example on a repeated enter request, never gets the
        // boss save point and falls through to the regular beat.
        if (role.getBattleState() != BattleState.ENTER_BATTLE.getState() && unPassMainChapter) {// 没过主线关卡
            CmdBattleInfo.CmdBattleBeat bossSavePoint = BattleService.getCmdBattleBeat(role, true);
            if (bossSavePoint != null) {
                // A save point left over from a different stage is ignored, so the regular beat is
                // used instead.
                if (role.getBossSavePoint().getResId() == role.getBattleData().getResId()) {
                    rsp.setCmdBattleBeat(bossSavePoint);
                    rsp.setBossSavePoint(true);
                    hasFinishSetBeat = true;
                }
            }
        }

        // When neither heartbeat exists, the response is sent without a beat and without setting
        // the boss-save-point flag.
        if (!hasFinishSetBeat) {
            if (beat != null) {
                rsp.setCmdBattleBeat(beat);
                rsp.setBossSavePoint(false);
            }
        }

        // 设置当前正在战斗
        role.setBattleState(BattleState.ENTER_BATTLE.getState());
        RoleDao.instance.update(role);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
