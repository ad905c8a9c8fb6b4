/*
 * Builds the INSERT statement for the Breach table from the inherited role, type, newValue and
 * time fields. The role must already be in roleCache, and its name is escaped for quoting.
 * newValue is written unquoted through its toString.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：突破日志
 */
public class BreachLog extends GameLog {
	/** 突破Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Breach`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`,  `type`,`newValue` ,`time`) VALUES (%s, '%s', '%s', '%s', '%s',  %s,%s, '%s')";



	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// newValue fills an unquoted slot, so a null becomes the bare word null.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, type, newValue, new Timestamp(time));
	}

}
