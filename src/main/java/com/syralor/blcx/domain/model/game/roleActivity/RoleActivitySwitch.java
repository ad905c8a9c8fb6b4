/*
 * Turns a stored role activity into the protobuf CmdActivityDetail sent to clients, choosing one
 * branch by the activity's resId. Each branch wraps the RoleActivity in a type-specific class and
 * reads that wrapper's data field. If data is null, it substitutes an empty detail object, then
 * copies the detail's maps or sets into the matching sub-message builder. Each result sets only
 * one sub-message. An id that no branch lists yields null, and CmdRoleActivityBuild takes that to
 * mean there is no detail to attach.
 */
package com.syralor.blcx.domain.model.game.roleActivity;

import com.syralor.blcx.cmd.CmdActivityInfo.CmdActTaskDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityConsumeGiftDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityDayRechargeDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityMysteriousStoreDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityNewPlayerSignDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityNewPlayerSignRewardState;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivitySevenDaysBox;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivitySevenDaysDetail;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivitySevenDaysQuest;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivitySevenDaysQuestOfDay;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdMysteriousStoreData;
import com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityConsumeGift;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityDayMysteriousStore;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityDayRecharge;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityNewPlayerSign;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivitySevenDays;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ActTaskDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ConsumeGiftDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.DailyRechargeDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MysteriousStoreDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysQuestOfDay;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 角色活动记录模型转换类
 */
public class RoleActivitySwitch {
	
	/**
	 * 活动详情
	 */
	public static CmdActivityDetail switchDetail(RoleActivity roleActivity){
		// Only the resource id selects the branch; activityType is not consulted here.
		long id = roleActivity.getResId();
		CmdActivityDetail.Builder actDetail = CmdActivityDetail.newBuilder();
		if(id == 1001001L) {// 七日活动
			RoleActivitySevenDays sevenDays = new RoleActivitySevenDays(roleActivity);
			SevenDaysDetail data = sevenDays.data;
			// With no stored detail the client still receives a seven-day message showing day 1,
			// speed 0 and no boxes or quests. The two maps are created empty rather than left null
			// because the loops below call entrySet on them.
			if (data == null) {
				data = new SevenDaysDetail();
				data.setSpeed(0);
				data.setDays(1);
				Map<Integer, Integer> boxData = new HashMap<>();
				Map<Integer,Map<Long,SevenDaysQuestOfDay>> questData = new HashMap<>();
				data.setBoxData(boxData);
				data.setQuestData(questData);
			}

			CmdActivitySevenDaysDetail.Builder builder = CmdActivitySevenDaysDetail.newBuilder();
			builder.setSpeed(data.getSpeed());
			builder.setDays(data.getDays());
			// Each box entry becomes one box message, with the map key sent as the box resId and
			// the value as its state.
			for (Entry<Integer, Integer> entry : data.getBoxData().entrySet()) {
				CmdActivitySevenDaysBox.Builder boxDetail = CmdActivitySevenDaysBox.newBuilder();
				boxDetail.setResId(entry.getKey());
				boxDetail.setState(entry.getValue());
				builder.addBoxData(boxDetail.build());
			}
			// The outer map is keyed by day, and each day yields one quest message holding one
			// entry per quest of that day. The inner map's keys are never sent; each resId comes
			// from the quest value itself.
			for (Entry<Integer, Map<Long, SevenDaysQuestOfDay>> entry : data.getQuestData().entrySet()) {
				CmdActivitySevenDaysQuest.Builder questDetail = CmdActivitySevenDaysQuest.newBuilder();
				Map<Long, SevenDaysQuestOfDay> value = entry.getValue();
				for (Entry<Long, SevenDaysQuestOfDay> quest : value.entrySet()) {
					CmdActivitySevenDaysQuestOfDay.Builder questOfDayDetail = CmdActivitySevenDaysQuestOfDay.newBuilder();
					questOfDayDetail.setResId(quest.getValue().getResId());
					// The stored count is narrowed to int with intValue to fit the message field.
					questOfDayDetail.setCount(quest.getValue().getCount().intValue());
					questOfDayDetail.setState(quest.getValue().getState());
					questDetail.addCmdActivitySevenDaysQuestOfDay(questOfDayDetail.build());
				}
				questDetail.setDay(entry.getKey());
				builder.addQuestData(questDetail.build());
			}

			actDetail.setCmdActivitySevenDaysDetail(builder);
			return actDetail.build();
		} else if (id == 1001002L || id == 1001003L) { // 新手签到
			RoleActivityNewPlayerSign newPlayerSign = new RoleActivityNewPlayerSign(roleActivity);
			NewPlayerSignDetail data = newPlayerSign.data;
			// When nothing is stored, days is sent as 0; the reward-state entries are still read
			// from this object below.
			if (data == null) {
				data = new NewPlayerSignDetail();
				data.setDay(0);
			}
			CmdActivityNewPlayerSignDetail.Builder builder = CmdActivityNewPlayerSignDetail.newBuilder();
			builder.setDays(data.getDay());
			// Each entry pairs a reward resId (key) with its reward state (value).
			for (Entry<Integer, Integer> entry : data.getRewardState().entrySet()) {
				CmdActivityNewPlayerSignRewardState.Builder newBuilder = CmdActivityNewPlayerSignRewardState
						.newBuilder();
				newBuilder.setResId(entry.getKey());
				newBuilder.setRewardState(entry.getValue());
				builder.addCmdActivityNewPlayerSignRewardState(newBuilder.build());
			}
			actDetail.setCmdActivityNewPlayerSignDetail(builder);
			return actDetail.build();
		}else if (id == 1001005L){ // 每日充值
			RoleActivityDayRecharge dayRecharge = new RoleActivityDayRecharge(roleActivity);
			DailyRechargeDetail data = dayRecharge.data;
			if (data == null){
				data = new DailyRechargeDetail();
			}
			CmdActivityDayRechargeDetail.Builder builder = CmdActivityDayRechargeDetail.newBuilder();
			// Only the task map's values are sent, because each task carries its own resId, count
			// and state.
			for (ActTaskDetail actTaskDetail : data.getActTaskDetailMap().values()) {
				CmdActTaskDetail.Builder actTaskDetailBuilder = CmdActTaskDetail.newBuilder();
				actTaskDetailBuilder.setResId(actTaskDetail.getResId());
				actTaskDetailBuilder.setCount(actTaskDetail.getCount());
				// The stored integer state is mapped to CmdCommonState by its enum number, so
				// stored states must be numbers that enum defines.
				actTaskDetailBuilder.setState(CmdCommonState.valueOf(actTaskDetail.getState()));
				builder.addTlActTaskDetail(actTaskDetailBuilder.build());
			}
			actDetail.setCmdActivityDayRechargeDetail(builder);
			return actDetail.build();
		}else if (id == 1001006L){ // 神秘商店
			RoleActivityDayMysteriousStore mysteriousStore = new RoleActivityDayMysteriousStore(roleActivity);
			MysteriousStoreDetail data = mysteriousStore.data;
			if (data == null) {
				data = new MysteriousStoreDetail();
			}
			CmdActivityMysteriousStoreDetail.Builder builder = CmdActivityMysteriousStoreDetail.newBuilder();
			// Each store entry maps an item resId to the number of times it has been bought.
			for (Entry<Integer, Integer> entry : data.getStoreMap().entrySet()) {
				CmdMysteriousStoreData.Builder mysteriousStoreDetailBuilder = CmdMysteriousStoreData.newBuilder();
				mysteriousStoreDetailBuilder.setResId(entry.getKey());
				mysteriousStoreDetailBuilder.setBuyNum(entry.getValue());
				builder.addTlMysteriousStoreData(mysteriousStoreDetailBuilder.build());
			}
			actDetail.setCmdActivityMysteriousStoreDetail(builder);
			return actDetail.build();
		}else if (id == 1001007L){ // 消费礼包
			RoleActivityConsumeGift consumeGift = new RoleActivityConsumeGift(roleActivity);
			ConsumeGiftDetail data = consumeGift.data;
			if (data == null){
				data = new ConsumeGiftDetail();
			}
			CmdActivityConsumeGiftDetail.Builder builder = CmdActivityConsumeGiftDetail.newBuilder();
			// Sends the consumed amount and every id in the already-taken set; the set's iteration
			// order fixes their order in the repeated field.
			builder.setConsume(data.getConsume());
			builder.addAllTlAlreadyTake(data.getAlreadyTakeSet());
			actDetail.setCmdActivityConsumeGiftDetail(builder);
			return actDetail.build();
		}
		// Reached for any resId outside the branches above.
		return null;
	}
	
}
