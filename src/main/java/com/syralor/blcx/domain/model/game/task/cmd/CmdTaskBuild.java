/*
 * Turns a Task into its CmdTask protobuf message, copying resId, count and reward state, and gives
 * the base builder a CmdTask_Key holding only resId.
 */
package com.syralor.blcx.domain.model.game.task.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.domain.model.game.task.Task;

public class CmdTaskBuild extends CmdCacheModelBuild<Task, CmdTaskInfo.CmdTask, CmdTaskInfo.CmdTask_Key> {

	public static final CmdTaskBuild instance = new CmdTaskBuild();

		@Override
		protected CmdTaskInfo.CmdTask_Key getKey(Task model) {
			CmdTaskInfo.CmdTask_Key.Builder builder = CmdTaskInfo.CmdTask_Key.newBuilder();
			builder.setResId(model.getResId());
			return builder.build();
		}

		/**
		 * No cache field is supplied, whatever the sync type.
		 */
		@Override
		protected ProtoCmd.CmdCacheField cmdCacheField(Task model, int syncType) {
			return null;
		}

		@Override
		public CmdTaskInfo.CmdTask build(Task t) {
			CmdTaskInfo.CmdTask.Builder builder = CmdTaskInfo.CmdTask.newBuilder();
			builder.setResId(t.getResId());
			builder.setCount(t.getCount());
			// The stored int is looked up as a CmdCommonState number, so rewardState must hold a
			// number that enum defines.
			builder.setRewardState(CmdGameInfo.CmdCommonState.valueOf(t.getRewardState()));
			return builder.build();
		}

}
