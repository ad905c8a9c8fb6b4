/*
 * Builds one INSERT statement for a login row from a caller-set name, login time and address, plus
 * the inherited roleId.
 */
package com.syralor.blcx.domain.log;

import java.sql.Timestamp;

/**
 * 功能：登录日志
 */
public class LoginLog extends GameLog {
	/** 登录Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Login`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `loginTime`, `ip`) VALUES (%s, '%s', '%s', '%s', '%s', '%s', '%s')";

	private String roleName;
	/** 登录时间 */
	private long loginTime;
	private String ip;

	@Override
	public String toSql() {
		// A null name becomes an empty string; otherwise backslashes and quotes are doubled.
		String name = roleName == null ? "" : roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// The address only has its quotes doubled. The login time comes from loginTime, not from
		// the inherited time.
		return String.format(insertLoginSqlFormat, roleId, name, bigChannel, smallChannel, smallChannelPack, new Timestamp(loginTime), ip == null ? "" : ip.replace("'", "''"));
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

}
