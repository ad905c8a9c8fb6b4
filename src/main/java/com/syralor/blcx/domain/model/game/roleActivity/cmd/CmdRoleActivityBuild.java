/*
 * Builds the CmdActivity message for one role activity through a shared singleton. Start and end
 * times come from ActivityService.changTime, using the activity's ActivityOpenRes config entry
 * looked up by resId. The award time is the end time plus the configured number of days, and the
 * optional detail comes from RoleActivitySwitch.
 */
package com.syralor.blcx.domain.model.game.roleActivity.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd.CmdCacheField;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivity;
import com.syralor.blcx.cmd.CmdActivityInfo.CmdActivity_Key;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivitySwitch;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.service.activity.ActivityService;

import java.util.List;

/**
 * 协议构建对象
 */
public class CmdRoleActivityBuild extends CmdCacheModelBuild<RoleActivity, CmdActivity, CmdActivity_Key>{
	
	public static final CmdRoleActivityBuild instance = new CmdRoleActivityBuild();

	@Override
	protected CmdActivity_Key getKey(RoleActivity model) {
		CmdActivity_Key.Builder builder = CmdActivity_Key.newBuilder();
		builder.setId(model.getResId());
		return null;
	}

	@Override
	protected CmdCacheField cmdCacheField(RoleActivity model, int type) {
		return null;
	}

	@Override
	public CmdActivity build(RoleActivity model) {
		CmdActivity.Builder builder = CmdActivity.newBuilder();
		builder.setId(model.getResId());
		ActivityOpenRes res = ResCollection.activityOpen.get(model.getResId());
		// changTime's result is read as start time at index 0 and end time at index 1.
		List<Long> list = ActivityService.changTime(model.getActivityType(), model.getRoleId(), res, model.getTime());
		builder.setStartTime(list.get(0));
		builder.setEndTime(list.get(1));
		// The config's award time is a day count stored as a string. For "3" this adds 3 ×
		// 86,400,000 = 259,200,000 ms to the end time, and a non-numeric value makes parseLong
		// throw.
		long awardTime = 1000 * 60 * 60 * 24 * Long.parseLong(res.getAwardTime());
		builder.setAwardTime(list.get(1) + awardTime);
		builder.setActivityRefId(res.getActivityRefId());
		// The detail is only attached when content exists and switchDetail lists the id.
		if(model.getContent() != null) {
			com.syralor.blcx.cmd.CmdActivityInfo.CmdActivityDetail detail = RoleActivitySwitch.switchDetail(model);
			if (detail != null) {
				builder.setDetail(detail);
			}
		}
		return builder.build();
	}


}
