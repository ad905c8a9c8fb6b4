/*
 * Turns a gift-pack event into an INSERT statement for the Gift table. It combines the inherited
 * roleId, type and time with its own operate value. The role has to be present in roleCache, and
 * its name is escaped for quoting before formatting.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：礼包日志
 */
public class GiftLog extends GameLog {
	/** Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Gift`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`,  `type`,`operate`, `time`) VALUES (%s, '%s', '%s', '%s', '%s',  %s,%s, '%s')";

	/**
	 * Written to the operate column as an unquoted number.
	 */
	private long operate;

	public long getOperate() {
		return operate;
	}

	public void setOperate(long operate) {
		this.operate = operate;
	}

	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		// No fallback exists for a role missing from roleCache, unlike GameLog.toSql.
		String roleName = role.getName();
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// Only type and operate describe the event; resId and the value fields are not written.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, type, operate, new Timestamp(time));
	}

}
