/*
 * Maps LuckyCat objects to rows of the LuckyCat table, keyed by roleId. It supplies GameCommonDao
 * with SQL text, parameter binding and row mapping, and adds its own delete and select methods.
 * Every query method gets its own connection from getConnection, runs one statement, and passes
 * what it opened to close in a finally block. Failures are logged and swallowed, so callers get
 * false, 0, null or an empty list rather than an exception. endTime is held as epoch milliseconds
 * on the object and stored as a SQL TIMESTAMP.
 */
package com.syralor.blcx.domain.model.game.luckyCat.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class LuckyCatDaoImpl extends GameCommonDao<LuckyCat> {

	protected final String FULL_FIELDS = "`roleId`, `resId`, `processIndex`, `endTime`, `first`, `buy`";
	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `resId`, `processIndex`, `endTime`, `first`, `buy` FROM `LuckyCat` WHERE `roleId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `LuckyCat` WHERE `roleId` = ?";
	protected final String DELETE_IN_SQL = "DELETE FROM `LuckyCat` WHERE `roleId` IN(";
	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `resId`, `processIndex`, `endTime`, `first`, `buy` FROM `LuckyCat` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `LuckyCat` WHERE `roleId` = ?";

	/**
	 * Sets the base class's insert, update and full-table select statements. The placeholder order
	 * in INSERT_SQL and UPDATE_SQL is the order insertPreparedStatement and
	 * updatePreparedStatement bind in, so any column change must touch both strings and both
	 * methods.
	 */
	public LuckyCatDaoImpl() {
		INSERT_SQL = "INSERT INTO `LuckyCat`(`roleId`, `resId`, `processIndex`, `endTime`, `first`, `buy`) VALUES(?, ?, ?, ?, ?, ?)";
		UPDATE_SQL = "UPDATE `LuckyCat` SET `resId` = ?, `processIndex` = ?, `endTime` = ?, `first` = ?, `buy` = ? WHERE `roleId` = ?";
		SELECT_LIST_SQL = "SELECT `roleId`, `resId`, `processIndex`, `endTime`, `first`, `buy` FROM `LuckyCat`";
	}

	/**
	 * Matches on the object's roleId alone and ignores its other fields. Returns true when at
	 * least one row was removed, and false when none matched or the statement failed.
	 */
	@Override
	public boolean delete(LuckyCat t) {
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
	 * Writes the IN list inline from each object's roleId. For roleIds 5 and 9 the text grows to
	 * "IN(5,9," and the trailing comma is then overwritten with ")".
	 */
	public int deleteList(List<LuckyCat> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i).getRoleId()).append(",");
			}
			// With an empty list the "(" itself is overwritten, giving "IN)". The database rejects
			// that text, the exception is logged, and 0 is returned.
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
	 * Uses the same inline IN construction as deleteList, but reads raw roleId values straight
	 * from the list. Returns the affected row count, or 0 when the statement fails.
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
	 * Runs the same roleId delete as deleteByKey, but reports the number of rows removed instead
	 * of a flag.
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

	/**
	 * Binds all six columns in INSERT_SQL order. The endTime milliseconds are wrapped in a
	 * Timestamp, so a zero value is stored as the epoch instant rather than NULL.
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, LuckyCat t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getResId());
		stmt.setInt(3, t.getProcessIndex());
		stmt.setTimestamp(4, new java.sql.Timestamp(t.getEndTime()));
		stmt.setBoolean(5, t.getFirst());
		stmt.setBoolean(6, t.getBuy());
	}

	/**
	 * UPDATE_SQL places the roleId key in the WHERE clause after the five SET columns, so roleId
	 * is bound last, at index 6.
	 */
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, LuckyCat t) throws Exception {
		stmt.setLong(1, t.getResId());
		stmt.setInt(2, t.getProcessIndex());
		stmt.setTimestamp(3, new java.sql.Timestamp(t.getEndTime()));
		stmt.setBoolean(4, t.getFirst());
		stmt.setBoolean(5, t.getBuy());
		stmt.setLong(6, t.getRoleId());
	}

	/**
	 * Returns the first row for roleId mapped through model. Returns null when no row matches or
	 * the query fails.
	 */
	public LuckyCat selectByKey(long roleId) {
		LuckyCat t = null;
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
	 * Applies the same roleId filter as selectByKey but collects every matching row. If reading
	 * fails partway, the rows already read are still returned.
	 */
	public List<LuckyCat> selectListByRoleId(long roleId) {
		List<LuckyCat> list = new ArrayList<LuckyCat>();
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


	@Override
	protected LuckyCat model(ResultSet rs) throws Exception {
		LuckyCat t = new LuckyCat();
		t.setRoleId(rs.getLong("roleId"));
		t.setResId(rs.getLong("resId"));
		t.setProcessIndex(rs.getInt("processIndex"));
		java.sql.Timestamp endTimeStamp = rs.getTimestamp("endTime");
		// A NULL endTime leaves the field unset on the new object instead of failing on getTime.
		if (endTimeStamp != null) {
			t.setEndTime(endTimeStamp.getTime());
		}
		t.setFirst(rs.getBoolean("first"));
		t.setBuy(rs.getBoolean("buy"));
		return t;
	}
}
