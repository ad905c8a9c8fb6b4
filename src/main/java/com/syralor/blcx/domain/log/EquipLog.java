/*
 * Produces an INSERT statement for the Equip table. It adds its own equipment id and info text to
 * the inherited roleId, resId, type and time. The role is looked up in roleCache and its name
 * escaped, while equipInfo goes between quotes exactly as it was set.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Timestamp;

/**
 * 功能：装备日志
 */
public class EquipLog extends GameLog {
	/** 装备Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Equip`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `equipId`,`resId`, `type`, `time`, `equipInfo`) VALUES (%s, '%s', '%s', '%s', '%s', %s,%s, %s, '%s', '%s')";

	private long equipId;
	/**
	 * Placed inside quotes in toSql without any escaping; a null renders as the text null.
	 */
	private String equipInfo;

	public void setEquipId(long equipId) {
		this.equipId = equipId;
	}

	public void setEquipInfo(String equipInfo) {
		this.equipInfo = equipInfo;
	}

	@Override
	public String toSql() {
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		// Doubling backslashes and single quotes keeps the name inside its quoted literal, e.g.
		// it's becomes it''s.
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";

		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, equipId, resId, type,
				new Timestamp(time), equipInfo);
	}

}
