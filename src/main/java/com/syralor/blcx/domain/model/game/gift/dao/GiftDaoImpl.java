/*
 * Maps one Gift row per roleId to and from the Gift table over JDBC. The constructor fills the
 * insert, update and list SQL fields inherited from GameCommonDao. insertPreparedStatement and
 * updatePreparedStatement bind Gift fields to those statements' placeholders, and model turns a
 * result row back into a Gift. The three gift columns and rechargeState are stored as JSON text
 * through toJson and read back through readJsonValue, while rechargeTime is kept as epoch
 * milliseconds in a timestamp column. Each public method opens its own connection, logs and
 * swallows any exception, and closes its resources in finally, returning false, 0, null or an
 * empty list on failure.
 */
package com.syralor.blcx.domain.model.game.gift.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.gift.Gift;
import com.syralor.blcx.handler.dayWeekMonthGift.DayWeekMonthGiftData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GiftDaoImpl extends GameCommonDao<Gift> {

	/**
	 * Column list shared by INSERT_SQL and SELECT_LIST_SQL; its order must match the placeholder
	 * indexes used in insertPreparedStatement.
	 */
	protected final String FULL_FIELDS = "`roleId`, `dayGift`, `weekGift`, `monthGift`, `rechargeCount`, `rechargeState`, `rechargeTime`";
	
	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `dayGift`, `weekGift`, `monthGift`, `rechargeCount`, `rechargeState`, `rechargeTime` FROM `Gift` WHERE `roleId` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Gift` WHERE `roleId` = ?";
	
	/**
	 * Left unclosed: deleteList and deleteListByKey append comma-separated roleIds and then turn
	 * the trailing comma into the closing parenthesis.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `Gift` WHERE `roleId` IN(";
	
	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `dayGift`, `weekGift`, `monthGift`, `rechargeCount`, `rechargeState`, `rechargeTime` FROM `Gift` WHERE `roleId` = ?";
	
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Gift` WHERE `roleId` = ?";
	
	public GiftDaoImpl() {
		INSERT_SQL = "INSERT INTO `Gift`("+ GiftDaoImpl.this.FULL_FIELDS +") VALUES(?, ?, ?, ?, ?, ?, ?)";
		// roleId comes last here, as the WHERE value, so updatePreparedStatement binds it at index
		// 7 after the six data columns.
		UPDATE_SQL = "UPDATE `Gift` SET `dayGift` = ?, `weekGift` = ?, `monthGift` = ?, `rechargeCount` = ?, `rechargeState` = ?, `rechargeTime` = ? WHERE `roleId` = ?";

		SELECT_LIST_SQL = "SELECT "+ GiftDaoImpl.this.FULL_FIELDS +" FROM `Gift`";
		
	}

	/**
	 * Deletes by the Gift's roleId alone; returns true when at least one row was removed, false
	 * when none matched or the statement failed.
	 */
	public boolean delete(Gift t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			int count = stmt.executeUpdate();
			flag = (count>0);
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * Removes every listed Gift in one statement built from their roleIds, returning the number of
	 * rows deleted, or 0 after a logged error.
	 */
	public int deleteList(List<Gift> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i ++) {
				sql.append(list.get(i).getRoleId()).append(",");
			}
			// Example: roleIds 5 and 7 build IN(5,7, and replacing the trailing comma gives
			// IN(5,7).
			sql.setCharAt(sql.length()-1, ')');
			// A plain Statement fits here because the roleIds are written into the SQL text, so
			// there are no placeholders to bind.
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/**
	 * Same as deleteList but takes the roleIds directly instead of reading them from Gift objects.
	 */
	public int deleteListByKey(List<Long> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i ++) {
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length()-1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	public boolean deleteByKey(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			int count = stmt.executeUpdate();
			flag = (count>0);
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * Runs the same roleId delete as deleteByKey but returns the row count instead of a boolean.
	 */
	public int deleteByRoleId(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	// 存储方法
	protected void insertPreparedStatement(PreparedStatement stmt, Gift t) throws Exception {
		// Indexes follow FULL_FIELDS; a null JSON field binds SQL NULL, which model later leaves
		// unset.
		stmt.setLong(1, t.getRoleId());
		Object dayGift = t.getDayGift();
		stmt.setString(2, (dayGift != null)?toJson(dayGift):null);
		Object weekGift = t.getWeekGift();
		stmt.setString(3, (weekGift != null)?toJson(weekGift):null);
		Object monthGift = t.getMonthGift();
		stmt.setString(4, (monthGift != null)?toJson(monthGift):null);
		stmt.setInt(5, t.getRechargeCount());
		Object rechargeState = t.getRechargeState();
		stmt.setString(6, (rechargeState != null)?toJson(rechargeState):null);
		// getRechargeTime is taken as epoch milliseconds; model reverses this with getTime.
		stmt.setTimestamp(7, new Timestamp(t.getRechargeTime()));
	}
	
	// 更新方法
	protected void updatePreparedStatement(PreparedStatement stmt, Gift t) throws Exception {
		// Same JSON and timestamp handling as insertPreparedStatement, shifted down one index
		// because roleId moves to the WHERE clause at index 7.
		Object dayGift = t.getDayGift();
		stmt.setString(1, (dayGift != null)?toJson(dayGift):null);
		Object weekGift = t.getWeekGift();
		stmt.setString(2, (weekGift != null)?toJson(weekGift):null);
		Object monthGift = t.getMonthGift();
		stmt.setString(3, (monthGift != null)?toJson(monthGift):null);
		stmt.setInt(4, t.getRechargeCount());
		Object rechargeState = t.getRechargeState();
		stmt.setString(5, (rechargeState != null)?toJson(rechargeState):null);
		stmt.setTimestamp(6, new Timestamp(t.getRechargeTime()));
		stmt.setLong(7, t.getRoleId());
	}
	
	/**
	 * Returns the Gift for roleId, or null when no row matches or the query fails; only the first
	 * row is read.
	 */
	public Gift selectByKey(long roleId) {
		Gift t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				t = model(rs);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return t;
	}
		
	/**
	 * Uses the same roleId filter as selectByKey but collects every matching row, giving an empty
	 * list on no match or on error.
	 */
	public List<Gift> selectListByRoleId(long roleId) {
		List<Gift> list = new ArrayList<Gift>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(model(rs));
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return list;
	}
	
	/**
	 * Reads columns by name, so it does not depend on the column order of the select.
	 */
	protected Gift model(ResultSet rs) throws Exception {
		Gift t = new Gift();
		t.setRoleId(rs.getLong("roleId"));
		String dayGiftString = rs.getString("dayGift");
		// Each JSON column is decoded only when non-null; a NULL column leaves the Gift's field at
		// its default.
		if (dayGiftString != null) {
			t.setDayGift(readJsonValue(dayGiftString, new TypeReference<DayWeekMonthGiftData>(){}));
		}
		String weekGiftString = rs.getString("weekGift");
		if (weekGiftString != null) {
			t.setWeekGift(readJsonValue(weekGiftString, new TypeReference<DayWeekMonthGiftData>(){}));
		}
		String monthGiftString = rs.getString("monthGift");
		if (monthGiftString != null) {
			t.setMonthGift(readJsonValue(monthGiftString, new TypeReference<DayWeekMonthGiftData>(){}));
		}
		t.setRechargeCount(rs.getInt("rechargeCount"));
		String rechargeStateString = rs.getString("rechargeState");
		if (rechargeStateString != null) {
			// rechargeState is decoded as a map from Integer to Integer.
			t.setRechargeState(readJsonValue(rechargeStateString, new TypeReference<Map<Integer, Integer>>(){}));
		}
		Timestamp rechargeTimestamp = rs.getTimestamp("rechargeTime");
		// A NULL rechargeTime leaves the default value in place instead of calling getTime on
		// null.
		if (rechargeTimestamp != null) {
			t.setRechargeTime(rechargeTimestamp.getTime());
		}
		return t;
	}
	
	
}
