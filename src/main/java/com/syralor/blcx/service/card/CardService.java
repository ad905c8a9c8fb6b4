/*
 * Handles the month cards each role holds in cardCache, keyed by card resId. addTime extends a
 * card or creates one for 30 days, and overdue deletes expired cards. getReward pays the daily
 * reward once per claim window, and resetReward mails missed rewards and reopens claiming on a new
 * day. The buff methods total the time or power of the buffs linked to cards. A card's rewardState
 * moves between FINISH, which is claimable, and REWARDED, and rewardTime records the last claim or
 * mailing.
 */
package com.syralor.blcx.service.card;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.card.cmd.CmdCardBuild;
import com.syralor.blcx.domain.model.game.card.dao.CardDao;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MonthBuffRes;
import com.syralor.blcx.domain.res.res.recharge.MonthCardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.activity.ActivityService;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;

public class CardService {

	public static void addTime(Role role, int resId) {
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		Card card;
		// 已有月卡
		if (map.containsKey(resId)) {
			// The card is extended from its current expiry, not from now: a card ending in 5 days
			// ends 35 days from now after the call.
			card = map.get(resId);
			long time = card.getTime();
			Date date = DateUtils.addDays(
					new Date(time), 30);
			card.setTime(date.getTime());
			CardDao.instance.update(card);
		} else {
			// 没有月卡
			Date date = DateUtils.addDays(
					new Date(), 30);
			// A new card starts active and claimable (FINISH) and expires 30 days from now.
			card = new Card();
			card.setActivationState(1);
			card.setRewardState(CommonState.FINISH.getState());
			card.setTime(date.getTime());
			card.setResId(resId);
			card.setRoleId(role.getId());
			map.put(resId, card);
			CardDao.instance.insert(card);
		}
		RoleDao.instance.update(role);
		Session session = GameSessionFactory.factory.getSession(role.getId());
		if (session != null) {
			CmdCardBuild.instance.updateCacheBuild(card);
		}
	}

	/**
	 * 过期月卡处理
	 * 
	 * @param role
	 */
	public static void overdue(Role role) {
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		Iterator<Map.Entry<Integer, Card>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Card> entry = iterator.next();
			// Expiry is inclusive, so a card whose time equals now is removed. Removing through
			// the iterator keeps the loop valid while entries leave the cached map.
			if (entry.getValue().getTime() <= System.currentTimeMillis()) {
				CardDao.instance.delete(entry.getValue());
				iterator.remove();
			}
		}
	}

	public static CmdGameInfo.CmdGoods getReward(Role role, int resId,
			GameMessageContext<?> ctx) {
		CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods
				.newBuilder();
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		if (map != null && map.containsKey(resId)) {
			Card card = map.get(resId);
			// The reward is only given when the card is active and in FINISH state. Afterwards the
			// card moves to REWARDED, so a second claim on the same day returns null.
			if (card.getActivationState() == 1
					&& card.getRewardState() == CommonState.FINISH.getState()) {
				// 月卡奖励领取
				MonthCardRes res = ResCollection.monthCardMap.get(resId);
				// The resId must exist in monthCardMap, because res is used directly.
				ResItem reward = res.getEveryReward();
				builder.setResId(reward.getResId());
				builder.setNumber(reward.getNumber().toString());
				builder.setQuality(reward.getQuality());
				// 领取奖励
				GoodsService goodsService = new GoodsService(role);
				goodsService.gain(1, reward);
				if (!goodsService.isResult()) {
					return null;
				}
				goodsService.complete(ctx);
				card.setRewardState(CommonState.REWARDED.getState());
				card.setRewardTime(System.currentTimeMillis());
				CardDao.instance.update(card);
				// 缓存推送
				ctx.addCmdCache(CmdCardBuild.instance.updateCacheBuild(card));
				// 修改是否可领取

				RedDotService.getInstance().updateRedDotCache(role.getId(),
						RedDotType.MONTH_CARD);
				return builder.build();
			}
		}

		return null;
	}

	/**
	 * 加急次数
	 * 
	 * @param role
	 */
	public static void addHangTimes(Role role) {
		int time = 0;
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		if (map != null) {
			for (Map.Entry<Integer, Card> entry : map.entrySet()) {
				// Sums over every card in the map, including any not yet removed by overdue; for
				// example, two cards sharing a buff with time 3 add 6.
				List<Integer> buffId = ResCollection.monthCardMap.get(
						entry.getKey()).getBuffId();
				for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap
						.entrySet()) {
					if (buffId.contains(buffRes.getKey())) {
						time += buffRes.getValue().getTime();
					}
				}
			}
		}
		// The total is added to the current count rather than replacing it.
		role.setQuickHangTimes(role.getQuickHangTimes() + time);
	}

	/**
	 * 增加耐久
	 * 
	 * @param role
	 */
	public static void addEnd(Role role, int resId) {
		// Only the given card's buffs count. If the role lacks that card, power stays 0, but
		// addEnd(0) and recoverBro still run.
		int power = 0;
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		if (map.containsKey(resId)) {
			List<Integer> buffId = ResCollection.monthCardMap.get(resId)
					.getBuffId();
			for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap
					.entrySet()) {
				if (buffId.contains(buffRes.getKey())) {
					power += buffRes.getValue().getPower();
				}
			}
		}

		role.addEnd(power);
		RoleService.recoverBro(role);
	}

	/**
	 * 每天领取月卡奖励重置
	 */
	public static void resetReward(Role role, GameMessageContext<?> ctx) {
		Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
		if (map.isEmpty()) {
			return;
		}

		List<Card> list = new ArrayList<>();
		for (Map.Entry<Integer, Card> entry : map.entrySet()) {
			Card value = entry.getValue();
			// time is the current moment minus one day and serves as the reference point for
			// missed rewards.
			Calendar cd = Calendar.getInstance();
			cd.setTime(new Date(System.currentTimeMillis()));
			cd.add(Calendar.DATE, -1);
			final long time = cd.getTimeInMillis();
			// A card with no reward time is given the current time and queued for saving before
			// the interval is computed.
			if (value.getRewardTime() == 0) {
				value.setRewardTime(System.currentTimeMillis());
				list.add(value);
			}
			int day = ActivityService.getIntervalDays(time,
					value.getRewardTime());
			if (value.getActivationState() == 1
					&& value.getRewardState() == CommonState.FINISH.getState()
					&& day > 0) {
				MonthCardRes res = ResCollection.monthCardMap.get(value
						.getResId());
				ResItem reward = new ResItem();
				reward.setResId(res.getEveryReward().getResId());
				// The mailed amount is the daily reward times day; for example, 100 per day with
				// day 3 mails 300.
				reward.setNumber(Integer.valueOf(res.getEveryReward().getNumber().intValue() * day));
				Mail mail = new Mail();
				mail.setRoleId(role.getId());
				mail.setId(MailCollection.getMailId());
				mail.setDrawState(0);
				mail.setReadTime(0L);
				mail.setReadState(0);
				mail.setTitle("月卡奖励请笑纳");
				mail.setContent("未领取月卡奖励发送到你邮箱里，请及时查收");
				mail.setTime(System.currentTimeMillis());
				List<ResItem> rewards = new ArrayList<>();
				rewards.add(reward);
				mail.setGoodsList(rewards);
				mail.setSource(1);
				MailService.addMail(role.getId(), mail, ctx);
				// rewardTime moves to the reference point, and the card is queued for saving.
				value.setRewardTime(time);
				list.add(value);
			}

			// A REWARDED card returns to FINISH once its rewardTime falls on an earlier day, which
			// makes it claimable again.
			if (value.getActivationState() == 1
					&& value.getRewardState() == CommonState.REWARDED.getState()) {
				if (!CalendarUtils.isTheSameDay(value.getRewardTime(),
						System.currentTimeMillis())) {
					value.setRewardState(CommonState.FINISH.getState());
					map.put(value.getResId(), value);
					list.add(value);
				}
			}
		}
		// A card changed in more than one branch can be in the list more than once; all changes
		// are saved in one batch update.
		if (list.size() != 0) {
			CardDao.instance.update(list);
		}

	}

	public static List<Card> getActiveCard(long roleId) {
		List<Card> activeCards = new ArrayList<Card>();
		Map<Integer, Card> map = CacheFactory.cardCache.get(roleId);
		for (Card card : map.values()) {
			// Only the expiry time is checked here; activationState is not considered.
			if (System.currentTimeMillis() <= card.getTime()) {
				activeCards.add(card);
			}
		}
		return activeCards;
    }

}
