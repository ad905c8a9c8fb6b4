/*
 * Produces an INSERT statement for the Mall table from the inherited roleId, type, resId and time.
 * The role must be in roleCache, and its name is escaped before being placed in quotes.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：商城日志
 */
public class MallLog extends GameLog {
	/** Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Mall`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`,  `type`,`resId`, `time`) VALUES (%s, '%s', '%s', '%s', '%s',  %s,%s, '%s')";



	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// resId is written unquoted after type, matching the column order in the format string.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, type, resId, new Timestamp(time));
	}

}
