package com.syralor.blcx.service.battle.logic;

import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;

import java.util.List;
import java.util.Map;

/**
 * battle impl
 */
public interface BattleLogicImpl {

	/**
	 * 战斗类型
	 * 
	 * @return
	 */
	BattleType battleType();

	/**
	 * 战斗掉落
	 * 
	 * @param roleId
	 * @param resId
	 * @param argMap
	 * @param battleResult
	 * @return
	 */
	List<ResItem> battleReward(long roleId, long resId, Map<BattleDataArg, Integer> argMap, BattleResult battleResult);

	/**
	 * 战斗结算
	 * 
	 * @param roleId
	 * @param resId
	 * @param argMap
	 * @param battleResult
	 * @param context
	 * @return
	 */
	Map<String, Integer> battleSettle(long roleId, long resId, Map<BattleDataArg, Integer> argMap, BattleResult battleResult,
			GameMessageContext<?> context);

	/**
	 * 整合数据
	 * 
	 * @param roleId
	 * @param resId
	 * @param beat
	 * @param battleResult
	 * @return
	 */
	Map<BattleDataArg, Integer> buildBattleDataArg(long roleId, long resId, CmdBattleInfo.CmdBattleBeat beat, BattleResult battleResult);

	/**
	 * 是否能进入
	 * 
	 * @param role
	 * @param type
	 * @param resId
	 * @param context
	 * @return
	 */
	ErrorCode isCanEnterBattle(Role role, int type, long resId, GameMessageContext<?> context);
}
