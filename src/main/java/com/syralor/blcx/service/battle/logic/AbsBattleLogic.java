/*
 * Holds the reward and argument handling shared by the battle logics. buildBattleDataArg turns the
 * client's key/value args into a BattleDataArg map. battleReward then uses that map to decide
 * which item groups, already rolled and stored on the role's battle data, are granted, and appends
 * any gained gold as coin. Subclasses call both through super and add their own checks and extra
 * rewards, while battleType, battleSettle and isCanEnterBattle are left to them.
 */
package com.syralor.blcx.service.battle.logic;

import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.battle.BattleEquipDrawingRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleDrawType;
import com.syralor.blcx.service.battle.BattleResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * abs battle logic
 */
public abstract class AbsBattleLogic implements BattleLogicImpl {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * 掉落奖励
	 * 
	 * @param roleId
	 * @param resId
	 * @param argMap
	 * @param battleResult
	 */
	@Override
	public List<ResItem> battleReward(long roleId, long resId, Map<BattleDataArg, Integer> argMap,
			BattleResult battleResult) {
		Role role = CacheFactory.roleCache.get(roleId);
		List<ResItem> reward = new ArrayList<>();
		long specialSkills = role.getSpecialSkills();

		// Each entry maps a drawing config id to the items already chosen for it, and that config
		// decides whether the group is earned.
		for (Map.Entry<Integer, List<ResItem>> entry : role.getBattleData().getRandomItems().entrySet()) {
			BattleEquipDrawingRefRes res = ResCollection.battleEquipDrawingRefMap.get(entry.getKey());
			if (res == null) {
				continue;
			}
			// A non-zero condition type requires the role's special-skills value to reach the
			// condition value; for example, a value of 5 with specialSkills 3 skips the entry.
			if (res.getCondictionType() != 0 && res.getCondictionValue() > specialSkills) {
				continue;
			}
			BattleDrawType battleDrawType = BattleDrawType.getByType(res.getType());
			if (battleDrawType == null) {
				logger.error("注意，配置表出现不存在的战斗类型掉落，type={}", res.getType());
				continue;
			}
			// The draw type checks the battle args against the config's need, and only on a match
			// is the whole group added.
			if (battleDrawType.meetCondition(argMap, res.getNeed())) {
				reward.addAll(entry.getValue());
			}
		}
		// A missing GAIN_GOLD counts as zero, and zero adds no coin item.
		int gold = argMap.getOrDefault(BattleDataArg.GAIN_GOLD, 0);
		if (gold != 0) {
			ResItem resItem = new ResItem();
			resItem.setResId(RolePropertyConstant.COIN.getId());
			resItem.setNumber(gold);
			reward.add(resItem);
		}

		return reward;
	}

	/**
	 * 组装数据
	 * 
	 * @param roleId
	 * @param resId
	 * @param beat
	 * @param battleResult
	 * @return
	 */
	@Override
	public Map<BattleDataArg, Integer> buildBattleDataArg(long roleId, long resId, CmdBattleInfo.CmdBattleBeat beat, BattleResult battleResult) {
		Map<BattleDataArg, Integer> argMap = new HashMap<>();
		for (CmdBattleInfo.CmdBattleArgs battleArg : beat.getArgsList()) {
			// Keys that BattleDataArg does not know are dropped rather than failing the build.
			BattleDataArg battleDataArg = BattleDataArg.getByKey(battleArg.getKey());
			if (battleDataArg == null) {
				continue;
			}
			argMap.put(battleDataArg, battleArg.getValue());
		}
		// LAST_KILL_BOSS is always reset to 0, overwriting any client value; ChapterBattleLogic
		// may then replace it from the boss save point.
		argMap.put(BattleDataArg.LAST_KILL_BOSS, 0);
		return argMap;
	}

}
