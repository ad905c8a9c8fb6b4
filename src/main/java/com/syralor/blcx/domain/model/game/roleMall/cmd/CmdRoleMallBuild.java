/*
 * Builds the message for one RoleMall row: a key made of the row's resId only, and a message
 * holding that id plus the detail from RoleMallSwitch. One shared instance is exposed, and
 * cmdCacheField returns null for every row and index.
 */
package com.syralor.blcx.domain.model.game.roleMall.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.RoleMallSwitch;

public class CmdRoleMallBuild extends CmdCacheModelBuild<RoleMall, CmdMallInfo.CmdMall, CmdMallInfo.CmdMall_Key> {
	public static final CmdRoleMallBuild instance = new CmdRoleMallBuild();

	@Override
	protected CmdMallInfo.CmdMall_Key getKey(RoleMall t){
		com.syralor.blcx.cmd.CmdMallInfo.CmdMall_Key.Builder builder = com.syralor.blcx.cmd.CmdMallInfo.CmdMall_Key.newBuilder();
		builder.setId(t.getResId());
		return builder.build();
	}

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(RoleMall t, int i) {
		return null;
	}

	@Override
	public CmdMallInfo.CmdMall build(RoleMall t) {
		com.syralor.blcx.cmd.CmdMallInfo.CmdMall.Builder mallBuilder = com.syralor.blcx.cmd.CmdMallInfo.CmdMall.newBuilder();
		// The message id repeats the key's resId; roleId is not copied.
		mallBuilder.setId(t.getResId());
		//特殊处理
		mallBuilder.setDetail(RoleMallSwitch.switchDetail(t));
		return mallBuilder.build();
	}
}
