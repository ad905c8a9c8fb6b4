/*
 * Base log entry holding the shared role, resource, time and value fields. Its own toSql builds an
 * INSERT for a table named at construction, working out the old value from the new value and the
 * change. Subclasses override toSql with their own table and column layout. add lets repeated
 * changes to the same entry be merged before the row is written.
 */
package com.syralor.blcx.domain.log;

import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;

/**
 * 功能：游戏日志
 */
public class GameLog {
	/**
	 * Used wherever a column has no data: channels, a role missing from cache, and an old value
	 * that can't be derived.
	 */
	protected static final String emptyValue = "";
	/** 资源Sql格式 */
	protected static final String insertSqlFormat =
			"INSERT INTO `%s` (`roleId`,`roleName`,`serverId`,`bigChannel`,`smallChannel`,`smallChannelPack`,`resId`,`uniqueId`,`time`,`type`,`operateType`,`oldValue`,`changeValue`,`newValue`) VALUES(%s,'%s',%s,'%s','%s','%s',%s,%s,'%s',%s,%s,'%s','%s','%s')";
	/** 表名 */
	protected String tableName;
	/** 角色Id */
	protected long roleId;
	/** 资源id */
	protected long resId;
	/** 唯一id */
	protected long uniqueId;
	/** 操作类型 */
	protected int operateType;
	/** 操作原因 */
	protected int type;
	/** 时间 */
	protected long time;
	/** 改变的值 */
	protected Object changeValue;
	/** 新的值 */
	protected Object newValue;

	public GameLog() {
		super();
	}

	public GameLog(String tableName) {
		super();
		this.tableName = tableName;
	}

	public int getOperateType() {
		return operateType;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Merges another change into this entry when the new value is a Number of the same class as
	 * the current changeValue; otherwise it does nothing. changeValue must be non-null, because
	 * its class is read. Example: change 5 and new 105, then add(3, 108), gives change 8 and new
	 * 108.
	 */
	public void add(Object addChangeValue, Object newValue) {
		if (newValue instanceof Number) {
			if (!changeValue.getClass().equals(newValue.getClass())) {
				return;
			}
			// The new value is replaced even when none of the branches below matches the type.
			this.newValue = newValue;
			// Integer and Long are chosen by the type of addChangeValue, the other types by the
			// type of newValue.
			if (addChangeValue instanceof Integer) {
				Integer changeNumber = (Integer) changeValue;
				Integer addChangeNumber = (Integer) addChangeValue;
				changeValue = changeNumber + addChangeNumber;
			} else if (addChangeValue instanceof Long) {
				Long changeNumber = (Long) changeValue;
				Long addChangeNumber = (Long) addChangeValue;
				changeValue = changeNumber + addChangeNumber;
			} else if (newValue instanceof Double) {
				Double changeNumber = (Double) changeValue;
				Double addChangeNumber = (Double) addChangeValue;
				changeValue = changeNumber + addChangeNumber;
			} else if (newValue instanceof Float) {
				Float changeNumber = (Float) changeValue;
				Float addChangeNumber = (Float) addChangeValue;
				changeValue = changeNumber + addChangeNumber;
			} else if (newValue instanceof BigInteger) {
				BigInteger changeNumber = (BigInteger) changeValue;
				BigInteger addChangeNumber = (BigInteger) addChangeValue;
				changeValue = changeNumber.add(addChangeNumber);
			} else if (newValue instanceof BigDecimal) {
				BigDecimal changeNumber = (BigDecimal) changeValue;
				BigDecimal addChangeNumber = (BigDecimal) addChangeValue;
				changeValue = changeNumber.add(addChangeNumber);
			}
		}
	}

	/**
	 * Writes a row with an old value the caller supplies, so nothing is derived from newValue
	 * here.
	 */
	public String toSql(String oldValue) {
		String roleName = null;
		Role role = CacheFactory.roleCache.get(roleId);
		if (role != null) {
			// Escaping doubles backslashes and single quotes so the name stays inside its quoted
			// literal.
			roleName = role != null ? role.getName() : roleName;
			roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		} else {
			roleName = emptyValue;
		}
		String bigChannel = emptyValue;
		String smallChannel = emptyValue;
		String smallChannelPack = emptyValue;
		// CoreConfig.node fills the serverId column.
		return String.format(insertSqlFormat, tableName, roleId, roleName, CoreConfig.node, bigChannel, smallChannel, smallChannelPack, resId, uniqueId, new Timestamp(time), type, operateType,
				oldValue, changeValue, newValue);
	}

	public String toSql() {
		// Stays the empty string when the values are not numeric or their classes differ, and is
		// then written as ''.
		Object oldValue = emptyValue;
		// 根据改变值和新值推算旧值
		if (newValue instanceof Number && changeValue.getClass().equals(newValue.getClass())) {
			if (newValue instanceof Integer) {
				// The sign of changeValue is ignored and the direction comes only from type.
				// Example: type 1, change 30, new 100 gives old 70; type 2, change -30, new 70
				// gives old 100.
				Integer changeNumber = Math.abs((Integer) changeValue);
				Integer newNumber = (Integer) newValue;
				oldValue = type == 1 ? newNumber - changeNumber : newNumber + changeNumber;
			} else if (newValue instanceof Long) {
				Long changeNumber = Math.abs((Long) changeValue);
				Long newNumber = (Long) newValue;
				oldValue = type == 1 ? newNumber - changeNumber : newNumber + changeNumber;
			} else if (newValue instanceof Double) {
				Double changeNumber = Math.abs((Double) changeValue);
				Double newNumber = (Double) newValue;
				oldValue = type == 1 ? newNumber - changeNumber : newNumber + changeNumber;
			} else if (newValue instanceof Float) {
				Float changeNumber = Math.abs((Float) changeValue);
				Float newNumber = (Float) newValue;
				oldValue = type == 1 ? newNumber - changeNumber : newNumber + changeNumber;
			} else if (newValue instanceof BigInteger) {
				BigInteger changeNumber = ((BigInteger) changeValue).abs();
				BigInteger newNumber = (BigInteger) newValue;
				oldValue = type == 1 ? newNumber.subtract(changeNumber) : newNumber.add(changeNumber);
			} else if (newValue instanceof BigDecimal) {
				BigDecimal changeNumber = ((BigDecimal) changeValue).abs();
				BigDecimal newNumber = (BigDecimal) newValue;
				oldValue = type == 1 ? newNumber.subtract(changeNumber) : newNumber.add(changeNumber);
			}
		}
		String roleName = null;
		Role role = CacheFactory.roleCache.get(roleId);
		if (role != null) {
			roleName = role != null ? role.getName() : roleName;
			roleName = roleName.replace("\\", "\\\\").replace("'", "''");
		} else {
			roleName = emptyValue;
		}
		String bigChannel = emptyValue;
		String smallChannel = emptyValue;
		String smallChannelPack = emptyValue;

		return String.format(insertSqlFormat, tableName, roleId, roleName, CoreConfig.node, bigChannel, smallChannel, smallChannelPack, resId, uniqueId, new Timestamp(time), type, operateType,
				oldValue, changeValue, newValue);
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public void setResId(long resId) {
		this.resId = resId;
	}

	public void setUniqueId(long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public void setChangeValue(Object changeValue) {
		this.changeValue = changeValue;
	}

	public void setNewValue(Object newValue) {
		this.newValue = newValue;
	}

}
