/*
 * Builds one INSERT statement for a registration row from a caller-set name and address, plus the
 * inherited roleId and time.
 */
package com.syralor.blcx.domain.log;

import java.sql.Timestamp;

/**
 * 功能：注册日志
 */
public class RegisterLog extends GameLog {
	/** 注册Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Register`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `ip`, `time`) VALUES (%s, '%s', '%s', '%s', '%s', '%s', '%s')";

	private String roleName;
	private String ip;

	@Override
	public String toSql() {
		String name = roleName == null ? "" : roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// Arguments follow the column list, so the address comes before the time. A null name or
		// address becomes an empty string.
		return String.format(insertLoginSqlFormat, roleId, name, bigChannel, smallChannel, smallChannelPack, ip == null ? "" : ip.replace("'", "''"), new Timestamp(time));
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

}
