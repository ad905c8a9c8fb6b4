/*
 * Runs daily dungeon battles. Entry needs a passed chapter, a remaining free attempt and enough
 * stamina, and it uses up both the attempt and the stamina. Rewards add hero exp and energy to the
 * shared draw, both derived from the highest passed chapter id and scaled by a fail factor when
 * the battle is not passed. Settlement goes to FuBenService.dailyResult unless the battle is
 * waived.
 */
package com.syralor.blcx.service.battle.logic;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterMonsterStrongRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MonthBuffRes;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.fuben.FuBenService;
import com.syralor.blcx.service.fuben.res.FuBenRes;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.role.RoleService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * daily battle logic
 */
public class DailyBattleLogic extends AbsBattleLogic {

	@Override
	public BattleType battleType() {
		return BattleType.DAILY;
	}

	@Override
	public List<ResItem> battleReward(long roleId, long resId, Map<BattleDataArg, Integer> argMap, BattleResult battleResult) {
		if (battleResult == BattleResult.WAIVE) {
			return new ArrayList<>();
		}

		List<ResItem> reward = super.battleReward(roleId, resId, argMap, battleResult);

		Role role = CacheFactory.roleCache.get(roleId);
		Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(roleId);
		// 找到已通关的最大主线关卡
		long curMaxChapter = 0;
		// The largest passed resId wins; if no chapter is passed, it stays 0.
		for (Chapter chapter : chapterMap.values()) {
			if (chapter.getFinishState() == BattleResult.PASS.getResult()) {
				curMaxChapter = curMaxChapter >= chapter.getResId() ? curMaxChapter : chapter.getResId();
			}
		}
		ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
		// The config for that chapter supplies the patrol exp base and the key into the
		// monster-strength table.
		ChapterRefRes chapterRefRes = chapterResManager.getChapterRefMap().get(curMaxChapter);
		int chapterKey = chapterRefRes.getKey();
		ChapterMonsterStrongRes chapterMonsterStrongRes = ResManagerCollection.chapterResManager.getChapterMonsterStrongMap().get(chapterKey);
		// A missing strength entry for that key gives zero energy.
		int energyNum = chapterMonsterStrongRes == null ? 0 : chapterMonsterStrongRes.getDailyHeroExp();

		Double muExp = (Double) ResCollection.gameConfigMap.get("fuBenDailyExp").getValue();

		int expPatrol = chapterRefRes.getExpPatrol();
		ResItem exp = new ResItem();
		exp.setResId(RolePropertyConstant.EXP.getId());

		// percent starts at 1, and each matching month-card buff adds its addition as a
		// percentage; for example, buffs of 10 and 5 give 1.15.
		float percent = 1;
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		if (map != null) {
			for (Map.Entry<Integer, Card> entry : map.entrySet()) {
				// Each owned card id is looked up in the month card config, and every listed buff
				// id found in the buff table adds once per card.
				List<Integer> buffId = ResCollection.monthCardMap.get(entry.getKey()).getBuffId();
				for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap.entrySet()) {
					if (buffId.contains(buffRes.getKey())) {
						percent += buffRes.getValue().getAddition() * 0.01;
					}
				}
			}
		}
		// A pass uses a factor of 1, and any other result uses the configured fail factor.
		double resultFactor = battleResult == BattleResult.PASS ? 1
				: (Double) ResCollection.gameConfigMap.get("fuBenDailyFailFactor").getValue();

		// Exp is floor(60 × expPatrol × percent × fuBenDailyExp × resultFactor), stored as a
		// decimal string; for example, expPatrol 10, percent 1, muExp 1.5 and a pass give 900.
		exp.setNumber(String.valueOf(new BigDecimal(
				Math.floor(60 * expPatrol * percent * muExp.doubleValue() * resultFactor))));
		reward.add(exp);

		ResItem energy = new ResItem();
		energy.setResId(RolePropertyConstant.ENERGY.getId());
		// Energy is floored after scaling, so energyNum 7 with a factor of 0.5 gives 3.
		energy.setNumber((int) Math.floor(energyNum * resultFactor));
		reward.add(energy);

		return reward;
	}

	@Override
	public Map<String, Integer> battleSettle(long roleId, long resId, Map<BattleDataArg, Integer> argMap,
			BattleResult battleResult, GameMessageContext<?> context) {

		// Live time defaults to 0 when the client sent none.
		int liveTime = argMap.getOrDefault(BattleDataArg.LIVE_TIME, 0);
		if (battleResult == BattleResult.WAIVE) {
			Map<String, Integer> map = new HashMap<>();
			map.put("isNew", 1);
			map.put("bestPoint", liveTime);
			return map;
		}

		Role role = CacheFactory.roleCache.get(roleId);
		return FuBenService.dailyResult(role, resId, liveTime, context);
	}

	@Override
	public ErrorCode isCanEnterBattle(Role role, int type, long resId, GameMessageContext<?> context) {

		// the settlement pays by the highest passed chapter, so one must be passed (every role holds the first, unpassed)
		if (CacheFactory.chapterCaChe.get(role.getId()).values().stream().noneMatch(c -> c.getFinishState() == BattleResult.PASS.getResult())) {
			return ErrorCode.CHAPTER_NOT_UNLOCK;
		}

		// The free-attempt counter lives on this type's FuBen record, and zero means no attempts
		// are left.
		FuBen fuBen = FuBenService.typeGetFuBen(role, type);
		FuBenRes info = fuBen.getInfo();
		int freeTime = info.getFreeTime();
		if (freeTime == 0) {
			return ErrorCode.ROLE_FUBEN_ENTER_TODAY_MAX;
		}

		// 消耗体力
		int consumeEnd = (int) ResCollection.gameConfigMap.get("dailyChallenge").getValue();
		// These checks run before anything changes, so a refusal leaves both attempts and stamina
		// untouched.
		if (role.getEnd() - consumeEnd < 0) {
			return ErrorCode.ROLE_END_NOT_ENOUGH;
		}

		ResItem end = new ResItem();
		end.setResId(RolePropertyConstant.END.getId());
		end.setNumber(consumeEnd);
		GoodsService goodsService = new GoodsService(role);
		goodsService.consume(2, end);

		// The attempt is deducted only after stamina has been consumed.
		info.setFreeTime(freeTime - 1);

		// 消耗后体力未满，更新恢复时间
		int endLimit = RoleService.getEndLimit(role);
		if (role.getEnd() < endLimit) {
			role.setEndRecoverTime(System.currentTimeMillis() / 1000);
		}
		RoleDao.instance.update(role);

		// Unlike the chapter path, recoverBro runs whether or not stamina is below the cap.
		RoleService.recoverBro(role);

		// The fuben is saved and its updated state is queued on the context for the client.
		FuBenDao.instance.update(fuBen);
		context.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));

		return ErrorCode.REQUEST_SUCCESS;
	}

}
