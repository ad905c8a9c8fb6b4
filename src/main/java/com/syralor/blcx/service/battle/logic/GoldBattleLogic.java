/*
 * Runs gold dungeon battles. Entry only needs a free attempt and spends one, with no stamina cost.
 * Rewards are just the shared draw plus any gained gold. Settlement goes to
 * FuBenService.goldResult with the live time unless the battle is waived.
 */
package com.syralor.blcx.service.battle.logic;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.fuben.FuBenService;
import com.syralor.blcx.service.fuben.res.FuBenRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * gold battle logic
 */
public class GoldBattleLogic extends AbsBattleLogic {
	
	@Override
	public BattleType battleType() {
		return BattleType.GOLD;
	}
	
	@Override
	public List<ResItem> battleReward(long roleId,long resId,Map<BattleDataArg, Integer> argMap,BattleResult battleResult){
		// A waived battle pays nothing, gold included.
		if (battleResult == BattleResult.WAIVE) {
			return new ArrayList<>();
		}
		return super.battleReward(roleId, resId, argMap,battleResult);
	}

	@Override
	public Map<String, Integer> battleSettle(long roleId, long resId, Map<BattleDataArg, Integer> argMap,
			BattleResult battleResult, GameMessageContext<?> context) {
		int liveTime = argMap.getOrDefault(BattleDataArg.LIVE_TIME, 0);
		// A waive reports isNew=1 and sets bestPoint to the live time, without calling
		// FuBenService.
		if (battleResult == BattleResult.WAIVE) {
			Map<String, Integer> map = new HashMap<>();
			map.put("isNew", 1);
			map.put("bestPoint", liveTime);
			return map;
		}

		Role role = CacheFactory.roleCache.get(roleId);
		// Unlike the daily path, goldResult is not given the context.
		return FuBenService.goldResult(role, resId, liveTime);
	}

	@Override
	public ErrorCode isCanEnterBattle(Role role, int type, long resId, GameMessageContext<?> context) {

		FuBen fuBen = FuBenService.typeGetFuBen(role, type);
		FuBenRes info = fuBen.getInfo();
		int freeTime = info.getFreeTime();
		// Zero free attempts refuses entry; otherwise one attempt is deducted, saved and queued on
		// the context for the client.
		if (freeTime == 0) {
			return ErrorCode.ROLE_FUBEN_ENTER_TODAY_MAX;
		}
		info.setFreeTime(freeTime - 1);
		FuBenDao.instance.update(fuBen);
		context.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));

		return ErrorCode.REQUEST_SUCCESS;
	}

}
