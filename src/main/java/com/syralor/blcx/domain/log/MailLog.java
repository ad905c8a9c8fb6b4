/*
 * Records a mail action as an INSERT statement for the Mail table. The id, draw state and read
 * state are taken from the attached Mail at the moment toSql runs. The action type is held in a
 * field that hides the inherited one. A mail and a cached role must both be present before toSql
 * is called.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：邮件日志
 */
public class MailLog extends GameLog {
	/** 邮件Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Mail`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `mailId`, `type`, `rewardState`, `readState`, `time`) VALUES (%s, '%s', '%s', '%s', '%s', %s,%s, %s,%s, '%s')";

	private Mail mail;
	/**
	 * Hides GameLog.type, so getType, setType and toSql here all use this copy.
	 */
	private int type;

	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	public Mail getMail() {
		return mail;
	}

	public void setMail(Mail mail) {
		this.mail = mail;
	}

	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		// The draw and read states are read when the SQL is built, so later changes to the Mail
		// before this call show up in the row.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, mail.getId(), type,
				mail.getDrawState(), mail.getReadState(), new Timestamp(time));
	}

}
