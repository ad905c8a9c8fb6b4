/*
 * Records one battle as a single INSERT statement for the Battle table. Callers fill the fields
 * through the setters and then call toSql. The role name comes from roleCache, and the reward list
 * is stored as JSON. Time comes from the inherited GameLog field.
 */
package com.syralor.blcx.domain.log;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.sql.Timestamp;
import java.util.List;

/**
 * 功能：战斗日志
 */
public class BattleLog extends GameLog {
	/** 插入战斗Sql格式 */
	private static final String insertLoginSqlFormat = "INSERT INTO `Battle`(`roleId`, `roleName`, `bigChannel`, `smallChannel`, `smallChannelPack`, `fuBenId`, `type`, `reward`, `battleState`, `time`, `heroId`, `liveTime`) VALUES (%s, '%s', '%s', '%s', '%s', %s, %s, '%s',%s, '%s', '%s', '%s')";

	private long fuBenId;
	/**
	 * Hides GameLog.type, so setType and toSql here use this field and leave the inherited one
	 * untouched.
	 */
	private int type;
	/**
	 * Serialized to JSON in toSql; the item objects are kept as passed in, not copied.
	 */
	private List<ResItem> reward;
	private int result;
	private long heroId;
	private int liveTime;

	@Override
	public String toSql() {
		// The role must already be in roleCache, because its name is read with no null fallback.
		Role role = CacheFactory.roleCache.get(roleId);
		String roleName = role.getName();
		// Doubles backslashes and single quotes so the name fits inside the quoted literal, e.g.
		// a'b\c becomes a''b\\c.
		roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		String bigChannel = "";
		String smallChannel = "";
		String smallChannelPack = "";
		String s = null;
		try {
			// A null reward leaves s null, which %s renders as the text null inside quotes.
			s = reward != null ? JsonHelper.toJson(reward) : null;
		} catch (JsonProcessingException e) {
			// On a serialization failure s stays null and the row is still built.
			e.printStackTrace();
		}
		// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f form that is placed in the quoted
		// time column.
		return String.format(insertLoginSqlFormat, roleId, roleName, bigChannel, smallChannel, smallChannelPack, fuBenId, type, s, result,
				new Timestamp(time), heroId, liveTime);
	}

	public void setFuBenId(final long fuBenId) {
		this.fuBenId = fuBenId;
	}

	@Override
	public void setType(final int type) {
		this.type = type;
	}

	public void setReward(final List<ResItem> reward) {
		this.reward = reward;
	}

	public void setResult(final int result) {
		this.result = result;
	}

	public void setHeroId(final long heroId) {
		this.heroId = heroId;
	}

	public void setLiveTime(final int liveTime) {
		this.liveTime = liveTime;
	}

}
