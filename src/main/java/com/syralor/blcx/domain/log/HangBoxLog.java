/*
 * Builds one INSERT statement for a HangBox row from the cached role's name, the inherited roleId
 * and time, and a caller-set state.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：挂机宝箱日志
 */
public class HangBoxLog extends GameLog {
	/** Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `HangBox`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `state`, `time`) VALUES (%s, '%s', '%s', '%s', '%s', %s, '%s')";

	/** 领取状态 */
	private int state;

	@Override
	public String toSql() {
		// The role must be in CacheFactory.roleCache; its name is escaped the same way as in
		// FuBenLog.
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// Timestamp prints as date, time and fractional seconds, which fills the quoted time
		// literal.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, state, new Timestamp(time));
	}

	public void setState(int state) {
		this.state = state;
	}

}
