/*
 * Runs main-chapter battles. Entry needs the chapter unlocked and its predecessor passed, and it
 * costs stamina. Rewards go only to normal-difficulty chapters and combine the shared draw with
 * the chapter's pass or fail reward. Settlement is handed to ChapterService unless the battle is
 * waived. For an unpassed main chapter, the battle args are seeded from the role's boss save
 * point, which is dropped once that chapter is passed.
 */
package com.syralor.blcx.service.battle.logic;

import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.battle.res.BattleBeatRes;
import com.syralor.blcx.service.chapter.ChapterDifficult;
import com.syralor.blcx.service.chapter.ChapterService;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.role.RoleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * chapter battle logic
 */
public class ChapterBattleLogic extends AbsBattleLogic {

	@Override
	public BattleType battleType() {
		return BattleType.CHAPTER;
	}

	@Override
	public List<ResItem> battleReward(long roleId, long resId, Map<BattleDataArg, Integer> argMap, BattleResult battleResult) {
		// A waived battle gets nothing and skips the shared draw, so no gold is paid either.
		if (battleResult == BattleResult.WAIVE) {
			return new ArrayList<>();
		}
		ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;

		// Non-normal difficulties get no reward here at all, not even the draw or gold; a chapter
		// config is expected to exist for resId.
		if (chapterResManager.getChapterRefMap().get(resId).getDifficulty() != ChapterDifficult.NORMAL.getDifficult()) {
			return new ArrayList<>();
		}

		List<ResItem> reward = super.battleReward(roleId, resId, argMap, battleResult);

		// Any result that is neither waive nor PASS takes the fail reward.
		if (battleResult == BattleResult.PASS) {
			List<ResItem> passReward = chapterResManager.getChapterRefMap().get(resId).getPassReward();
			if (passReward != null) {
				reward.addAll(passReward);
			}
		} else {
			List<ResItem> failReward = chapterResManager.getChapterRefMap().get(resId).getFailReward();
			if (failReward != null) {
				reward.addAll(failReward);
			}
		}
		return reward;
	}

	/**
	 * 结算
	 * 
	 * @param roleId
	 * @param resId
	 * @param argMap
	 * @param battleResult
	 * @param context
	 * @return
	 */
	@Override
	public Map<String, Integer> battleSettle(long roleId, long resId, Map<BattleDataArg, Integer> argMap, BattleResult battleResult,
			GameMessageContext<?> context) {

		// A waive bypasses ChapterService and reports isNew=1, with bestPoint set to the live time
		// (0 when absent).
		if (battleResult == BattleResult.WAIVE) {
			Map<String, Integer> map = new HashMap<>();
			map.put("isNew", 1);
			map.put("bestPoint", argMap.getOrDefault(BattleDataArg.LIVE_TIME, 0));
			return map;
		}

		Role role = CacheFactory.roleCache.get(roleId);
		return ChapterService.chapterRecord(role, argMap, battleResult, resId, context);
	}

	@Override
	public Map<BattleDataArg, Integer> buildBattleDataArg(long roleId, long resId, CmdBattleInfo.CmdBattleBeat beat, BattleResult battleResult) {
		// The base map already has LAST_KILL_BOSS forced to 0; the save point below may overwrite
		// it and LAST_KILL_MONSTER.
		Map<BattleDataArg, Integer> argMap = super.buildBattleDataArg(roleId, resId, beat, battleResult);

		Role role = CacheFactory.roleCache.get(roleId);
		boolean unPassMainChapter = ChapterService.isUnPassMainChapter(role, resId, battleType().getType());

		// 如果是未通关的主线关卡，使用上一次的boss存点
		if (unPassMainChapter) {
			BattleBeatRes bossSavePoint = role.getBossSavePoint();
			if (bossSavePoint != null) {
				String lastKillMonsterArgKey = BattleDataArg.LAST_KILL_MONSTER.getKey();
				// Only keys present in the save point replace values, so a missing key leaves the
				// client's LAST_KILL_MONSTER or the zeroed LAST_KILL_BOSS in place.
				if (bossSavePoint.getArgs().containsKey(lastKillMonsterArgKey)) {
					argMap.put(BattleDataArg.LAST_KILL_MONSTER, bossSavePoint.getArgs().get(lastKillMonsterArgKey));
				}
				String lastKillBossArgKey = BattleDataArg.LAST_KILL_BOSS.getKey();
				if (bossSavePoint.getArgs().containsKey(lastKillBossArgKey)) {
					argMap.put(BattleDataArg.LAST_KILL_BOSS, bossSavePoint.getArgs().get(lastKillBossArgKey));
				}
			}
		}

		// 如果是主关卡，并且通关，清除boss存点
		if (unPassMainChapter && battleResult == BattleResult.PASS) {
			// The args were copied above, before the point is cleared, so this battle still uses
			// the old save point.
			role.setBossSavePoint(null);
		}

		return argMap;
	}

	@Override
	public ErrorCode isCanEnterBattle(Role role, int type, long resId, GameMessageContext<?> context) {

		// A chapter counts as unlocked when the role's chapter cache holds an entry for it.
		Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(role.getId());
		if (!chapterMap.containsKey(resId)) {
			return ErrorCode.CHAPTER_NOT_UNLOCK;
		}
		ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
		// A preResId of 0 means there is no predecessor; otherwise the predecessor must be in the
		// cache with finish state PASS.
		ChapterRefRes chapterRefRes = chapterResManager.getChapterRefMap().get(resId);

		// 是否通关前一关
		if (chapterRefRes.getPreResId() != 0
				&& (!chapterMap.containsKey(chapterRefRes.getPreResId())
						|| chapterMap.get(chapterRefRes.getPreResId()).getFinishState() != BattleResult.PASS
								.getResult())) {
			return ErrorCode.CHAPTER_NOT_UNLOCK;
		}

		// 是否有足够体力
		int normalChapter = (int) ResCollection.gameConfigMap.get("normalChapter").getValue();
		// Stamina equal to the cost is enough: 6 stamina against a cost of 6 leaves 0, which
		// passes.
		if (role.getEnd() - normalChapter < 0) {
			return ErrorCode.ROLE_END_NOT_ENOUGH;
		}
		// 消耗体力
		ResItem end = new ResItem();
		end.setResId(RolePropertyConstant.END.getId());
		end.setNumber(normalChapter);

		GoodsService goodsService = new GoodsService(role);
		// Stamina is taken here at entry, before the battle's outcome is known.
		goodsService.consume(2, end);

		// If stamina is now below the cap, the recovery clock restarts from now (in seconds) and
		// recoverBro is called; at or above the cap, neither happens.
		if (role.getEnd() < RoleService.getEndLimit(role)) {
			role.setEndRecoverTime(System.currentTimeMillis() / 1000);
			RoleService.recoverBro(role);
		}
		// The role is saved after both the consume and the recovery-time change.
		RoleDao.instance.update(role);

		return ErrorCode.REQUEST_SUCCESS;
	}

}
