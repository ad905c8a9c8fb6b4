/*
 * Turns a role's LuckyCat state into its client cache message, keyed by roleId alone. build looks
 * up the LuckyCatRewardRes for the cat's resId in the recharge resource manager and sends the
 * process value at processIndex in that entry's list, along with the role, resource and end time.
 */
package com.syralor.blcx.domain.model.game.luckyCat.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdLuckyCatInfo;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.RechargeResManager;
import com.syralor.blcx.domain.res.res.recharge.LuckyCatRewardRes;

/**
 * 充值
 *
 */
public class CmdLuckyCatBuild extends CmdCacheModelBuild<LuckyCat, CmdLuckyCatInfo.CmdLuckyCatCache, CmdLuckyCatInfo.CmdLuckyCatCache_Key> {

	public final static CmdLuckyCatBuild instance = new CmdLuckyCatBuild();
	@Override
	protected CmdLuckyCatInfo.CmdLuckyCatCache_Key getKey(LuckyCat luckyCat) {
		CmdLuckyCatInfo.CmdLuckyCatCache_Key.Builder builder = CmdLuckyCatInfo.CmdLuckyCatCache_Key.newBuilder();
		builder.setRoleId(luckyCat.getRoleId());
		return builder.build();
	}

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(LuckyCat luckyCat, int fieldIndex) {
		return null;
	}


	@Override
	public CmdLuckyCatInfo.CmdLuckyCatCache build(LuckyCat luckyCat)
	{

		RechargeResManager rechargeResManager = ResManagerCollection.rechargeResManager;
		// Requires resId to be a key of the reward map and processIndex to be a valid position in
		// that entry's process list; for example, processIndex 2 sends the third process value.
		LuckyCatRewardRes luckyCatRewardRes = rechargeResManager.getLuckyCatRewardMap().get(luckyCat.getResId());
		CmdLuckyCatInfo.CmdLuckyCatCache.Builder builder = CmdLuckyCatInfo.CmdLuckyCatCache.newBuilder();
		builder.setRoleId(luckyCat.getRoleId());
		builder.setResId(luckyCat.getResId());
		builder.setProcess(luckyCatRewardRes.getProcess().get(luckyCat.getProcessIndex()));
		builder.setEndTime(luckyCat.getEndTime());
		return builder.build();
	}
}
