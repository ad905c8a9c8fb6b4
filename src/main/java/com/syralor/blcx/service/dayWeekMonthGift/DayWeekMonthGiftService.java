/*
 * Keeps each role's daily, weekly and monthly gift packs and its cumulative recharge rewards in
 * one cached Gift object, looked up by role id in CacheFactory.dayWeekMonthGiftCache. addGiftData
 * rebuilds each period's gift entries from config according to the role's chapter progress, and
 * resetBuyCount zeroes purchase counts once the stored stamp falls in an earlier day, week or
 * month. freeBuy and getRechargeReward grant goods through GoodsService and then persist through
 * GiftDao, while giftInfo turns the whole state into a client message. Gift ids are routed to a
 * period by the DayWeekMonthGiftConstant ranges, checked day, then week, then month. All calendar
 * checks use the JVM default time zone and locale.
 */
package com.syralor.blcx.service.dayWeekMonthGift;

import com.syralor.blcx.cmd.CmdDayWeekMonthGiftInfo;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.gift.Gift;
import com.syralor.blcx.domain.model.game.gift.dao.GiftDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.DayWeekMonthGiftRes;
import com.syralor.blcx.domain.res.res.recharge.entity.BuyCountRes;
import com.syralor.blcx.domain.res.res.recharge.entity.RewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.dayWeekMonthGift.DayWeekMonthGiftData;
import com.syralor.blcx.handler.dayWeekMonthGift.GiftData;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DayWeekMonthGiftService {
	/**
	 * Shared handle to the class; every method shown is static and reads or writes only the cached
	 * Gift, so this instance holds no state of its own.
	 */
	public final static DayWeekMonthGiftService instance = new DayWeekMonthGiftService();

	public static CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift giftInfo(Role role) {
		Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());
		DayWeekMonthGiftData dayGift = gift.getDayGift();
		DayWeekMonthGiftData weekGift = gift.getWeekGift();
		DayWeekMonthGiftData monthGift = gift.getMonthGift();
		
		// Keys are recharge thresholds and values are claim states: getRechargeReward pays out
		// only at state 1 and then stores 2.
		Map<Integer, Integer> rechargeState = gift.getRechargeState();//当前充值状态
		CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift.Builder builder = CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift.newBuilder();
		
		builder.setRechargeDay(gift.getRechargeCount());
		
		for(Entry<Integer, Integer> entry : rechargeState.entrySet()){
			CmdDayWeekMonthGiftInfo.RechargeCount.Builder rechargeCount = CmdDayWeekMonthGiftInfo.RechargeCount.newBuilder();
			rechargeCount.setResId(entry.getKey());
			rechargeCount.setBuyState(entry.getValue());
			// Rewards for a threshold come from config entry 1L, from the BuyCountRes whose count
			// equals the key; if none matches, the entry is sent with no rewards.
			for(BuyCountRes res : ResCollection.dayWeekMonthGiftConfigMap.get(1L).getBuyCount()){
				if(entry.getKey().intValue() == res.getCount()){
					rechargeCount.addAllRewards(toCmdGoods(res.getReward()));
					break;
				}
			}
			rechargeCount.build();
			builder.addTlRechargeCount(rechargeCount);
		}
		
		// Day, week and month gifts are written the same way, each in its own map's iteration
		// order.
		for(Entry<Long,GiftData> entry : dayGift.getGiftData().entrySet()){
			GiftData giftData = entry.getValue();
			
			CmdDayWeekMonthGiftInfo.EveryDayGift.Builder dayBuild = CmdDayWeekMonthGiftInfo.EveryDayGift.newBuilder();
			dayBuild.setGiftId(giftData.getGiftId());
			dayBuild.setBuyCount(giftData.getBuyCount());
			dayBuild.addAllRewards(toCmdGoods(giftData.getRewards()));
			dayBuild.setFromId(giftData.getFromId());
			dayBuild.build();
			
			builder.addTlDayGift(dayBuild);
		}
		
		for(Entry<Long,GiftData> entry : weekGift.getGiftData().entrySet()){
			GiftData giftData = entry.getValue();

			
			CmdDayWeekMonthGiftInfo.EveryDayGift.Builder dayBuild = CmdDayWeekMonthGiftInfo.EveryDayGift.newBuilder();
			dayBuild.setGiftId(giftData.getGiftId());
			dayBuild.setBuyCount(giftData.getBuyCount());
			dayBuild.addAllRewards(toCmdGoods(giftData.getRewards()));
			dayBuild.setFromId(giftData.getFromId());
			dayBuild.build();
			
			builder.addTlWeekGift(dayBuild);
		}
		for(Entry<Long,GiftData> entry : monthGift.getGiftData().entrySet()){
			GiftData giftData = entry.getValue();
			
			CmdDayWeekMonthGiftInfo.EveryDayGift.Builder dayBuild = CmdDayWeekMonthGiftInfo.EveryDayGift.newBuilder();
			dayBuild.setGiftId(giftData.getGiftId());
			dayBuild.setBuyCount(giftData.getBuyCount());
			dayBuild.addAllRewards(toCmdGoods(giftData.getRewards()));
			dayBuild.setFromId(giftData.getFromId());
			dayBuild.build();
			
			builder.addTlMonthGift(dayBuild);
		}
		
		return builder.build();
	}
	
	/**
	 * Number is sent as its toString form, so large amounts reach the client as text; an empty
	 * input gives an empty list.
	 */
	public static List<CmdGameInfo.CmdGoods> toCmdGoods(List<ResItem> rewards) {
		List<CmdGameInfo.CmdGoods> list = new ArrayList<>();
		for (ResItem reward : rewards) {
			CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
			builder.setResId(reward.getResId());
			builder.setNumber(reward.getNumber().toString());
			builder.setQuality(reward.getQuality());
			list.add(builder.build());
		}
		return list;
	}
	/**
	 * 添加记录的奖品
	 * 
	 * @param role
	 */
	public static void addGiftData(Role role) {
		// 记录那些奖励可以领取
		Map<Long, List<Integer>> indexMap = new HashMap<>();
		Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());
		// For each configured gift, collects the positions of reward tiers whose round is at or
		// below the highest chapter id divided by 100, e.g. max id 305 gives 3, so tiers with
		// rounds 1 to 3 qualify.
		for (Entry<Long, DayWeekMonthGiftRes> entry2 : ResCollection.dayWeekMonthGiftMap.entrySet()) {
			List<RewardRes> rewards = entry2.getValue().getRewards();
			List<Integer> index = new ArrayList<>();
			for (int i = 0; i < rewards.size(); i++) {
				RewardRes entry = rewards.get(i);
				if (entry.getRound().getValue() <= ChapterDao.instance.selectMaxId(role.getId()) / 100L) {
					// 通过对应章节
					index.add(i);
				}
			}
			// Gifts with no qualifying tier are left out, so any entry they already have in the
			// role's data stays as it is.
			if (index.size() > 0) {
				indexMap.put(entry2.getKey(), index);
			}
		}
		if (indexMap.size() <= 0) {
			return;
		}
		for (Entry<Long, List<Integer>> entry : indexMap.entrySet()) {
			// Uses the tier at position (qualifying count - 1); with positions [0,1,2] qualifying,
			// tier 2 is chosen.
			int i = entry.getValue().size() - 1;
			Long key = entry.getKey();
			DayWeekMonthGiftRes res = ResCollection.dayWeekMonthGiftMap.get(entry.getKey());
			RewardRes rewardRes = res.getRewards().get(i);
			int fromId = 0;
			int multiplyNum = rewardRes.getMultiplyNum();
			List<ResItem> list = new ArrayList<>();
			// Free gifts copy good1 so that the coin override below changes the copy and not the
			// shared config item; good2 and good3 are added as the config objects themselves.
			if (res.getIsFree() == 1) {
				// 是免费的
				ResItem good1 = new ResItem();
				good1.setResId(rewardRes.getGood1().getResId());
				good1.setNumber(rewardRes.getGood1().getNumber());
				good1.setQuality(rewardRes.getGood1().getQuality());
				if (rewardRes.getGood1().getResId() == RolePropertyConstant.COIN.getId()) {
					// Coin reward scales with progress: 7 finished chapters give getChapterNum 2,
					// and with multiplyNum 500 the amount is 1000.
					good1.setNumber(getChapterNum(role) * multiplyNum);
				}
				list.add(good1);
				list.add(rewardRes.getGood2());
				list.add(rewardRes.getGood3());
			} else {
				// 收费的
				fromId = rewardRes.getFromId();
				for (ResItem res1 : ResCollection.goodsMap.get(rewardRes.getFromId()).getReward()) {
					if (res1.getResId() == RolePropertyConstant.COIN.getId()) {
						ResItem coin = new ResItem();
						coin.setResId(res1.getResId());
						coin.setNumber(getChapterNum(role) * multiplyNum);
						coin.setQuality(res1.getQuality());
						res1 = coin;
					}
					list.add(res1);
				}
			}
			// Keys outside all three ranges fall through and get no entry.
			if (key >= DayWeekMonthGiftConstant.DAY_GIFT.begin && key <= DayWeekMonthGiftConstant.DAY_GIFT.end) {
				GiftData giftData = new GiftData();
				giftData.setGiftId(key);
				giftData.setFromId(fromId);
				giftData.setMultiplyNum(multiplyNum);
				// Carries over the existing buy count so that rebuilding the tier does not reset
				// purchases already made in the current period.
				if(gift.getDayGift().getGiftData().containsKey(key)){
					giftData.setBuyCount(gift.getDayGift().getGiftData().get(key).getBuyCount());					
				} else {
					giftData.setBuyCount(0);					
				}
				giftData.setRewards(list);
				gift.getDayGift().getGiftData().put(key, giftData);
			} else if (key >= DayWeekMonthGiftConstant.WEEK_GIFT.begin && key <= DayWeekMonthGiftConstant.WEEK_GIFT.end) {
				GiftData giftData = new GiftData();
				giftData.setGiftId(key);
				giftData.setFromId(fromId);
				giftData.setMultiplyNum(multiplyNum);
				if(gift.getWeekGift().getGiftData().containsKey(key)){
					giftData.setBuyCount(gift.getWeekGift().getGiftData().get(key).getBuyCount());					
				} else {
					giftData.setBuyCount(0);					
				}
				giftData.setRewards(list);
				gift.getWeekGift().getGiftData().put(key, giftData);
			} else if (key >= DayWeekMonthGiftConstant.MONTH_GIFT.begin && key <= DayWeekMonthGiftConstant.MONTH_GIFT.end) {
				GiftData giftData = new GiftData();
				giftData.setGiftId(key);
				giftData.setFromId(fromId);
				giftData.setMultiplyNum(multiplyNum);
				if(gift.getMonthGift().getGiftData().containsKey(key)){
					giftData.setBuyCount(gift.getMonthGift().getGiftData().get(key).getBuyCount());					
				} else {
					giftData.setBuyCount(0);					
				}
				giftData.setRewards(list);
				gift.getMonthGift().getGiftData().put(key, giftData);
			}
		}
		// Persists even when only some periods changed; the early return above skips this when no
		// gift qualified.
		GiftDao.instance.update(gift);
	}
	/**
	 * 清空购买记录
	 * 
	 * @param role
	 */
	public static void resetBuyCount(Role role) {
		// Each period resets on its own: when its stored stamp is in an earlier day, week or
		// month, every buy count is zeroed and the stamp moves to now.
		Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());
		long now = System.currentTimeMillis();
		// 重置每日礼包购买信息
		DayWeekMonthGiftData dayGift = gift.getDayGift();
		if (!isTheSameDay(dayGift.getTime(), now)) {
			// 不在同一天,重置数据
			for(Entry<Long,GiftData> entry : dayGift.getGiftData().entrySet()){
				entry.getValue().setBuyCount(0);
			}
			dayGift.setTime(now);
		}

		// 重置每周礼包购买信息
		DayWeekMonthGiftData weekGift = gift.getWeekGift();
		if (!isTheSameWeek(weekGift.getTime(), now)) {
			// 不在同一周,重置数据
			for(Entry<Long,GiftData> entry : weekGift.getGiftData().entrySet()){
				entry.getValue().setBuyCount(0);
			}
			weekGift.setTime(now);
		}

		// 重置每月礼包购买信息
		DayWeekMonthGiftData monthGift = gift.getMonthGift();
		if (!isTheSameMonth(monthGift.getTime(), now)) {
			// 不在同一月,重置数据
			for(Entry<Long,GiftData> entry : monthGift.getGiftData().entrySet()){
				entry.getValue().setBuyCount(0);
			}
			monthGift.setTime(now);
		}

		// Written back on every call, whether or not any period was reset.
		GiftDao.instance.update(gift);
	}
	/**
	 * 获取充值奖励
	 * @param role
	 * @param resId
	 * @param context
	 * @return
	 */
	public static List<CmdGameInfo.CmdGoods> getRechargeReward(Role role, int resId, GameMessageContext<?> context) {
		Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());
		Map<Integer, Integer> map = gift.getRechargeState();
		// A missing threshold or a state other than 1 (not yet reached or already claimed) gives
		// null.
		if(!map.containsKey(resId)){
			return null;
		}
		if(map.get(resId) != 1){
			return null;
		}
		List<ResItem> list = new ArrayList<>();
		// When no threshold matches, list stays the empty list, not null, so the grant below gives
		// nothing; the null check only catches a config entry whose reward is null.
		for(BuyCountRes res : ResCollection.dayWeekMonthGiftConfigMap.get(1L).getBuyCount()){
			if(res.getCount() == resId){
				list = res.getReward();
				break;
			}
		}
		if(list == null){
			return null;
		}
		// 发奖
		GoodsService goodsService = new GoodsService(role);
		goodsService.gain(1, list);
		// On a failed grant the state stays 1, so the claim can be retried.
		if (!goodsService.isResult()) {
			return null;
		}
		// Marks the threshold claimed only after gain succeeded, so a second call returns null.
		map.put(resId, 2);
		List<CmdGameInfo.CmdGoods> cmdGoods;
		goodsService.complete(context);
		GiftDao.instance.update(gift);
		cmdGoods = toCmdGoods(list);
		return cmdGoods;
	}

	/**
	 * 免费购买
	 * 
	 * @param role
	 * @param resId
	 * @return
	 */
	public static List<CmdGameInfo.CmdGoods> freeBuy(Role role, long resId, GameMessageContext<?> context) {
		DayWeekMonthGiftData dayGift;
		List<ResItem> list = new ArrayList<>();

		DayWeekMonthGiftRes res = ResCollection.dayWeekMonthGiftMap.get(resId);
		int isFree = res.getIsFree();
		// Only gifts flagged free (isFree == 1) can be taken here.
		if (isFree != 1) {
			return null;
		}
		Gift gift = CacheFactory.dayWeekMonthGiftCache.get(role.getId());
		dayGift = com(resId, gift);
		// getResItems already increments the buy count on the cached data, so a failed grant below
		// must undo it.
		list = getResItems(dayGift, resId, list);
		if(list == null){
			return null;
		}

		// 发奖
		GoodsService goodsService = new GoodsService(role);
		goodsService.gain(1, list);
		if (!goodsService.isResult()) {
			// Rolls back the increment so a failed grant does not use up the purchase limit.
			dayGift.getGiftData().get(resId).setBuyCount(dayGift.getGiftData().get(resId).getBuyCount() - 1);
			return null;
		}
		List<CmdGameInfo.CmdGoods> cmdGoods;
		goodsService.complete(context);
		GiftDao.instance.update(gift);
		cmdGoods = toCmdGoods(list);
		return cmdGoods;
	}
	public static List<ResItem> getResItems(DayWeekMonthGiftData dayGift, long resId, List<ResItem> list) {
		// Returns the gift's own stored reward list rather than a copy, and ignores the list
		// passed in.
		if(!dayGift.getGiftData().containsKey(resId)){
			return null;
		}
			GiftData giftData = dayGift.getGiftData().get(resId);
			// Rejects when one more purchase would exceed limitNum: with limit 3, a count of 3 is
			// refused and a count of 2 is allowed and becomes 3.
			if(giftData.getBuyCount()+1 > ResCollection.dayWeekMonthGiftMap.get(resId).getLimitNum()){
				return null;
			}
			giftData.setBuyCount(giftData.getBuyCount()+1);
			list = giftData.getRewards();
		return list;
	}

	/**
	 * 判断是否在同一天内
	 * 
	 * @param timeStamp1
	 * @param timeStamp2
	 * @return
	 */
	public static boolean isTheSameDay(final long timeStamp1, final long timeStamp2) {
		// Same day means year, month and day-of-month all match in the default zone.
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(timeStamp1);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(timeStamp2);
		if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
			return false;
		}
		if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
			return false;
		}
		if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否在同一周内
	 * 
	 * @param lastTime
	 * @param crtTime
	 * @return
	 */
	public static boolean isTheSameWeek(final long lastTime, final long crtTime) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTimeInMillis(lastTime);
		cal2.setTimeInMillis(crtTime);

		// 每周从周一开始
		cal1.setFirstDayOfWeek(Calendar.MONDAY);
		cal2.setFirstDayOfWeek(Calendar.MONDAY);

		// subYear==0,说明是同一年
		int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
		// Requires the same calendar year, so a Monday-to-Sunday week that spans New Year counts
		// as two weeks and triggers a weekly reset.
		if (subYear == 0) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
				return true;
		}
		return false;
	}

	/**
	 * 判断是否在同一月
	 * 
	 * @param timeStamp1
	 * @param timeStamp2
	 * @return
	 */
	public static boolean isTheSameMonth(final long timeStamp1, final long timeStamp2) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(timeStamp1);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(timeStamp2);
		// Same month means matching year and month, so March of two different years differ.
		if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
			return false;
		}
		if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取角色对应的章节数量
	 * 
	 * @param role
	 * @return
	 */
	public static int getChapterNum(Role role) {
		// Counts chapters whose finishState is 1 and divides by 3 with integer division: 7
		// finished chapters give 2, and 0 to 2 give 0.
		Map<Long, Chapter> map = CacheFactory.chapterCaChe.get(role.getId());
		int num = 0;
		for (Entry<Long, Chapter> chapterEntry : map.entrySet()) {
			Chapter chapter = chapterEntry.getValue();
			int finishState = chapter.getFinishState();
			if (finishState == 1) {
				num++;
			}
		}
		return num /= 3;
	}

	/**
	 * 根据类型获取对应的礼包
	 * 
	 * @param resId
	 * @param gift
	 * @return
	 */
	public static DayWeekMonthGiftData com(long resId, Gift gift) {
		DayWeekMonthGiftData dayGift = null;
		// Returns null when the id lies in none of the three ranges.
		if (resId >= DayWeekMonthGiftConstant.DAY_GIFT.begin && resId <= DayWeekMonthGiftConstant.DAY_GIFT.end) {
			dayGift = gift.getDayGift();
		} else if (resId >= DayWeekMonthGiftConstant.WEEK_GIFT.begin && resId <= DayWeekMonthGiftConstant.WEEK_GIFT.end) {
			dayGift = gift.getWeekGift();
		} else if (resId >= DayWeekMonthGiftConstant.MONTH_GIFT.begin
				&& resId <= DayWeekMonthGiftConstant.MONTH_GIFT.end) {
			dayGift = gift.getMonthGift();
		}
		return dayGift;
	}
	
}
