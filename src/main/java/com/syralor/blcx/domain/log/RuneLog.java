/*
 * Converts a rune event into an INSERT statement for the Rune table. Its own rune id and info text
 * are combined with the inherited roleId, type and time. The role has to be cached in roleCache,
 * and its name is escaped for quoting.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：符文日志
 */
public class RuneLog extends GameLog {
	/** 符文Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Rune`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `runeId`, `type`, `time`, `runeInfo`) VALUES (%s, '%s', '%s', '%s', '%s', %s, %s, '%s', '%s')";

	private long runeId;
	/**
	 * Goes between quotes in toSql as set, without escaping; a null becomes the text null.
	 */
	private String runeInfo;

	public void setRuneId(long runeId) {
		this.runeId = runeId;
	}

	public void setRuneInfo(String runeInfo) {
		this.runeInfo = runeInfo;
	}

	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		// Doubles backslashes and single quotes, e.g. x\y becomes x\\y, so the name stays inside
		// its quoted literal.
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// The inherited resId is not written, only runeId.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, runeId, type,
				new Timestamp(time), runeInfo);
	}

}
