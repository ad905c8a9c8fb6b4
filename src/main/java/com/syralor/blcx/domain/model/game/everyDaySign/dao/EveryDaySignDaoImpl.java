/*
 * Maps EveryDaySign objects to the EveryDaySign table over JDBC, keyed by roleId. The constructor
 * sets the inherited INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL strings. insertPreparedStatement
 * and updatePreparedStatement bind an object's fields to the placeholders, and model turns a
 * result row back into an object, with rewardState kept as JSON text and signTime as a SQL
 * timestamp. Each query or delete method takes a connection, runs one statement and closes it in
 * finally. Failures are caught and logged, so callers get false, 0, null or an empty list instead
 * of an exception.
 */
package com.syralor.blcx.domain.model.game.everyDaySign.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**** 每日签到 ****/
public abstract class EveryDaySignDaoImpl extends GameCommonDao<EveryDaySign> {

	protected final String FULL_FIELDS = "`roleId`, `signDays`, `rewardState`, `signTime`, `rewardDay`";
	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `signDays`, `rewardState`, `signTime`, `rewardDay` FROM `EveryDaySign` WHERE `roleId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `EveryDaySign` WHERE `roleId` = ?";
	protected final String DELETE_IN_SQL = "DELETE FROM `EveryDaySign` WHERE `roleId` IN(";
	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `signDays`, `rewardState`, `signTime`, `rewardDay` FROM `EveryDaySign` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `EveryDaySign` WHERE `roleId` = ?";

	public EveryDaySignDaoImpl() {
		super();
		// This column order fixes the order in which insertPreparedStatement must bind: roleId
		// first through rewardDay fifth.
		INSERT_SQL = "INSERT INTO `EveryDaySign`(`roleId`, `signDays`, `rewardState`, `signTime`, `rewardDay`) VALUES(?, ?, ?, ?, ?)";
		// roleId comes last because it fills the WHERE placeholder, and updatePreparedStatement
		// binds in the same order.
		UPDATE_SQL = "UPDATE `EveryDaySign` SET `signDays` = ?, `rewardState` = ?, `signTime` = ?, `rewardDay` = ? WHERE `roleId` = ?";
		SELECT_LIST_SQL = "SELECT `roleId`, `signDays`, `rewardState`, `signTime`, `rewardDay` FROM `EveryDaySign`";
	}

	@Override
	public boolean delete(EveryDaySign t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			// Only the roleId of t is used, so the other fields play no part in which row is
			// deleted.
			stmt.setLong(1, t.getRoleId());
			int count = stmt.executeUpdate();
			// True when at least one row was removed; false both when nothing matched and when the
			// statement failed.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * 
	 * 批量删除<br>
	 */
	public int deleteList(List<EveryDaySign> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				// Each id is appended as a number with a trailing comma, so roleIds 5 and 7 give
				// "...IN(5,7," before the last character is replaced.
				sql.append(list.get(i).getRoleId()).append(",");
			}
			// Turns the final comma into ')', giving "...IN(5,7)". With an empty list the '('
			// itself is overwritten, the statement fails, and 0 is returned after logging.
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
	 * Builds the same IN list as deleteList from raw ids and returns the affected-row count.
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
	 * 删除<br>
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
	 * roleId 删除<br>
	 */
	public int deleteByRoleId(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			// This SQL text is the same as DELETE_BY_KEY_SQL, so it removes the same rows as
			// deleteByKey but reports a count instead of a boolean.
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
	protected void insertPreparedStatement(PreparedStatement stmt,
			EveryDaySign t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setInt(2, t.getSignDays());
		Object rewardState = t.getRewardState();
		// A null rewardState is stored as SQL NULL, not as JSON text, so the null check in model
		// skips it on read.
		stmt.setString(3, rewardState != null ? toJson(rewardState) : null);
		// signTime is kept as epoch milliseconds and wrapped in a Timestamp for the column.
		stmt.setTimestamp(4, new Timestamp(t.getSignTime()));
		stmt.setInt(5, t.getRewardDay());
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt,
			EveryDaySign t) throws Exception {
		stmt.setInt(1, t.getSignDays());
		Object rewardState = t.getRewardState();
		stmt.setString(2, rewardState != null ? toJson(rewardState) : null);
		stmt.setTimestamp(3, new Timestamp(t.getSignTime()));
		stmt.setInt(4, t.getRewardDay());
		stmt.setLong(5, t.getRoleId());
	}

	/**** key select ****/
	public EveryDaySign selectByKey(long roleId) {
		EveryDaySign t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			// Only the first row is read; null comes back when nothing matches or the query
			// failed.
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

	/**** roleId select ****/
	public List<EveryDaySign> selectListByRoleId(long roleId) {
		List<EveryDaySign> list = new ArrayList<EveryDaySign>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Uses the same filter as selectByKey but collects every matching row.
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
	protected EveryDaySign model(ResultSet rs) throws Exception {
		EveryDaySign t = new EveryDaySign();
		t.setRoleId(rs.getLong("roleId"));
		t.setSignDays(rs.getInt("signDays"));
		String rewardStateString = rs.getString("rewardState");
		if (rewardStateString != null) {
			// The anonymous TypeReference keeps the Map<Integer, Integer> type, so JSON keys and
			// values come back as Integers rather than strings.
			t.setRewardState(readJsonValue(rewardStateString,
					new TypeReference<Map<Integer, Integer>>() {
					}));
		}
		Timestamp signTimeStamp = rs.getTimestamp("signTime");
		// A NULL signTime leaves the field with the value it had after construction.
		if (signTimeStamp != null) {
			t.setSignTime(signTimeStamp.getTime());
		}
		t.setRewardDay(rs.getInt("rewardDay"));
		return t;
	}

}
