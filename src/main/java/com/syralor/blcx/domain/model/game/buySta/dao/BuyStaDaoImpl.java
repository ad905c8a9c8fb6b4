/*
 * Persists purchase-state rows keyed by role id through JDBC, using the insert, update and list
 * SQL the constructor hands to GameCommonDao. The buyState map is stored as JSON text and time as
 * a SQL timestamp built from epoch milliseconds, and model reverses both conversions. Single-key
 * calls use prepared statements, while the list deletes write the numeric ids straight into the
 * SQL text. The public methods log and swallow exceptions and close their resources in finally.
 */
package com.syralor.blcx.domain.model.game.buySta.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.buySta.BuySta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BuyStaDaoImpl extends GameCommonDao<BuySta> {

	protected final String FULL_FIELDS = "`roleId`, `buyState`, `time`";
	
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `BuySta` WHERE `roleId` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `BuySta` WHERE `roleId` = ?";
	
	/**
	 * The list deletes complete this by appending each id and a comma, then replacing the last
	 * comma with ')'.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `BuySta` WHERE `roleId` IN(";
	
	 /**
	 * 角色id
	 */
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `BuySta` WHERE `roleId` = ?";
	
	/**
	 * 角色id
	 */
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `BuySta` WHERE `roleId` = ?";
	
	/**
	 * The role-id select and delete strings above are the same text as the key versions; they back
	 * selectListByRoleId and deleteByRoleId.
	 */
	public BuyStaDaoImpl() {
		INSERT_SQL = "INSERT INTO `BuySta`(`roleId`, `buyState`, `time`) VALUES(?, ?, ?)";
		UPDATE_SQL = "UPDATE `BuySta` SET `buyState` = ?, `time` = ? WHERE `roleId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `BuySta`";
	}
	
	/**
	 * Deletes by the entity's roleId only; returns true when at least one row went away.
	 */
	@Override
	public boolean delete(BuySta t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * Ids are appended as decimal literals for a plain Statement, e.g. ids 5 and 9 give DELETE ...
	 * IN(5,9). Because getRoleId returns a long, the inserted text holds only digits and minus
	 * signs.
	 */
	public int deleteList(List<BuySta> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i).getRoleId()).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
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
	 * Same literal IN-list delete, built from boxed Long ids.
	 */
	public int deleteListByKey(List<Long> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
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
	 * Reports only whether any row was removed.
	 */
	public boolean deleteByKey(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * 角色id
	 */
	public int deleteByRoleId(long roleId) {
		// Runs the same delete as deleteByKey but returns the raw row count, or 0 on failure.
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
	
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, BuySta t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		Object buyState = t.getBuyState();
		stmt.setString(2, buyState != null ? toJson(buyState) : null);
		stmt.setTimestamp(3, new Timestamp(t.getTime()));
	}
	
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, BuySta t) throws Exception {
		Object buyState = t.getBuyState();
		stmt.setString(1, buyState != null ? toJson(buyState) : null);
		stmt.setTimestamp(2, new Timestamp(t.getTime()));
		stmt.setLong(3, t.getRoleId());
	}
	
	/**
	 * Returns the first matching row mapped, or null when none exists or the query fails.
	 */
	public BuySta selectByKey(long roleId) {
		BuySta t = null;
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
	 * 角色id
	 */
	public List<BuySta> selectListByRoleId(long roleId) {
		// Collects every matching row; if an exception occurs, the rows read before it stay in the
		// returned list.
		List<BuySta> list = new ArrayList<>();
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
	 * A NULL buyState leaves the map null, and a NULL time leaves time at 0, its default in the
	 * freshly built BuySta; otherwise the timestamp is turned back into epoch milliseconds.
	 */
	@Override
	protected BuySta model(ResultSet rs) throws Exception {
		BuySta t = new BuySta();
		t.setRoleId(rs.getLong("roleId"));
		String buyStateString = rs.getString("buyState");
		if (buyStateString != null) {
			t.setBuyState(readJsonValue(buyStateString, new TypeReference<Map<Integer, Integer>>() {}));
		}
		Timestamp timestamp = rs.getTimestamp("time");
		if (timestamp != null) {
			t.setTime(timestamp.getTime());
		}
		return t;
	}
	
}
