/*
 * Builds an INSERT for the Online table holding only the time and the online count. It ignores
 * every role field inherited from GameLog.
 */
package com.syralor.blcx.domain.log;

import java.sql.Timestamp;

/**
 * 功能：在线日志
 */
public class OnlineLog extends GameLog {

	/** 在线Sql格式 */
	private static final String insertOnlineSqlFormat = "INSERT INTO `Online` (`time`, `online`) VALUES('%s', %s)";

	/** 在线人数 */
	private int online;

	@Override
	public String toSql() {
		// No role lookup happens here, so no role needs to be set or cached.
		return String.format(insertOnlineSqlFormat, new Timestamp(time), online);
	}

	public void setOnline(int online) {
		this.online = online;
	}
}
