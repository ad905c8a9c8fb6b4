/*
 * Builds one INSERT statement for a logout row from a caller-set name, login and logout times,
 * online minutes and address, with roleId inherited.
 */
package com.syralor.blcx.domain.log;

import java.sql.Timestamp;

/**
 * 功能：登出日志
 */
public class LoginOutLog extends GameLog {
	/** 登出Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `LoginOut`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `loginTime`, `logOutTime`, `onlineMinute`, `ip`) VALUES (%s, '%s', '%s', '%s', '%s', '%s', '%s', %s, '%s')";

	private String roleName;
	/** 登出时间 */
	private long logOutTime;
	/** 登录时间 */
	private long loginTime;
	/** 在线分钟 */
	private int onlineMinute;
	private String ip;

	@Override
	public String toSql() {
		String name = roleName == null ? "" : roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// onlineMinute is the one value left unquoted, because the column takes a number. A null
		// name or address becomes an empty string.
		return String.format(insertLoginSqlFormat, roleId, name, bigChannel, smallChannel, smallChannelPack, new Timestamp(loginTime),
				new Timestamp(logOutTime), onlineMinute, ip == null ? "" : ip.replace("'", "''"));
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setLogOutTime(long logOutTime) {
		this.logOutTime = logOutTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Stored as given; toSql does not derive it from the two times, so callers keep it consistent.
	 */
	public void setOnlineMinute(int onlineMinute) {
		this.onlineMinute = onlineMinute;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

}
