/*
 * Moves a role into a dungeon battle. Checks run in order: no unfinished battle on the role, a
 * known battle type, and that type's battle logic allowing entry, and the first failure ends with
 * an error. It then builds a BattleBeatRes holding the resId, the type, a monster level read from
 * the role's cached dungeon records, an empty role list, empty extra data and args, and drops that
 * are rolled only for normal chapters. That data and the ENTER_FU_BEN state are stored on the role
 * and persisted before an empty response is sent.
 */
package com.syralor.blcx.handler.fuBen;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FuBenEnterHandlerValidate;
import com.syralor.blcx.service.battle.BattleService;
import com.syralor.blcx.service.battle.BattleState;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.battle.logic.BattleLogicImpl;
import com.syralor.blcx.service.battle.res.BattleBeatRes;
import com.syralor.blcx.service.battle.res.BattleRoleRes;
import com.syralor.blcx.service.chapter.ChapterDifficult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HandlerAnnotation(messageId = 827208359,
        validate = FuBenEnterHandlerValidate.class)
public class FuBenEnterHandler extends GameBaseHandler<CmdFuBenMsg.CmdFuBenEnterReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFuBenMsg.CmdFuBenEnterReqMsg> context) {
        CmdFuBenMsg.CmdFuBenEnterReqMsg reqMsg = context.getMessage();
        long resId = reqMsg.getResId();
        //角色状态
        Role role = context.getRole();
        //是否有过未完成的战斗，有不能再进入战斗，重刷
        if (BattleState.getBattleState(role.getBattleState()).hasBattle()){
            // Alongside the error, an empty battle broadcast message is pushed on the role's
            // session.
            CmdCommonBro.CmdBattleBroMsg.Builder cmdBattleBroMsg = CmdCommonBro.CmdBattleBroMsg.newBuilder();
            context.getSession().broadcast(1253466612, cmdBattleBroMsg.build());
            context.error("还有未完成的战斗，不能重复进入");
            return ;
        }

        //检查有没有类型
        BattleType battleType = BattleType.getBattleType(reqMsg.getType().getNumber());
        // getBattleType yields null for a request type number it does not map, and that case is
        // rejected before any battle logic is looked up.
        if (battleType == null){
            context.error("暂不支持该战斗类型，type="+ reqMsg.getType());
            return ;
        }

        //战斗校验，准备战斗的数据
        BattleLogicImpl battleLogic = BattleService.getInstance().getBattleLogicImplByType(battleType.getType());
        ErrorCode errorCode = battleLogic.isCanEnterBattle(context.getRole(), battleType.getType(), resId, context);
        if(!errorCode.success()){
            context.error(errorCode.getTip());
            return ;
        }

        BattleBeatRes battleBeatRes = new BattleBeatRes();
        battleBeatRes.setResId(resId);
        battleBeatRes.setType(battleType.getType());
        //怪物级别
        int level = 0;
        Map<Long, FuBen> map = CacheFactory.fuBenCache.get(role.getId());
        for(Map.Entry<Long, FuBen> entry:map.entrySet()){
            if ( entry.getValue().getInfo().getType() == battleType.getType() ){
                level = entry.getValue().getInfo().getLevel();
                break ;
            }
        }
        //角色数据描叙
        List<BattleRoleRes> battleRoleRes = new ArrayList<>();
        battleBeatRes.setLevel(level);
        battleBeatRes.setBattleRole(battleRoleRes);
        battleBeatRes.setExtend("");//设置额外数据
        Map<String,Integer> args = new HashMap<>();
        battleBeatRes.setArgs(args);
        //随机掉落的物品
        Map<Integer, List<ResItem>> randomItems = new HashMap<>();
        //普通关卡才掉落道具
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        ChapterRefRes chapterRefRes = chapterResManager.getChapterRefMap().get(resId);
        // The flag is true only when a chapter config exists for resId and its difficulty differs
        // from NORMAL. A resId with no chapter entry therefore still counts as normal and rolls
        // drops.
        boolean isChapterNotNormal = chapterRefRes != null
                && chapterRefRes.getDifficulty() != ChapterDifficult.NORMAL.getDifficult();
        if (!isChapterNotNormal) {
           // When this is skipped, randomItems stays the empty map, so the battle data never holds
           // null drops.
           randomItems = BattleService.randomDropReward(role, battleType.getType(), resId);
        }
        battleBeatRes.setRandomItems(randomItems);

        //更新角色并放入数据
        role.setBattleData(battleBeatRes);
        role.setBattleState(BattleState.ENTER_FU_BEN.getState());
        RoleDao.instance.update(role);
        //返回数据
        CmdFuBenMsg.CmdFuBenEnterRspMsg.Builder rsp = CmdFuBenMsg.CmdFuBenEnterRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
