/*
 * Persists Guide rows, keyed by the pair of roleId and guideKey, in the Guide table over JDBC. The
 * constructor sets the insert and list SQL inherited from GameCommonDao, the bind methods fill
 * placeholders from a Guide, and model rebuilds a Guide from a row. Queries filtered by roleId
 * return a role's guides as a list or as maps keyed by guideKey. Every public method opens its own
 * connection, logs and swallows exceptions, and closes resources in finally, returning false, 0,
 * null or an empty collection on failure.
 */
package com.syralor.blcx.domain.model.game.guide.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.guide.Guide;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GuideDaoImpl extends GameCommonDao<Guide> {

	protected final String FULL_FIELDS = "`roleId`, `guideKey`";
	
	/**
	 * Both the select and the delete by key expect roleId at index 1 and guideKey at index 2.
	 */
	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `guideKey` FROM `Guide` WHERE `roleId` = ? AND `guideKey` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Guide` WHERE `roleId` = ? AND `guideKey` = ?";
	
	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `guideKey` FROM `Guide` WHERE `roleId` = ?";
	
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Guide` WHERE `roleId` = ?";
	
	public GuideDaoImpl() {
		INSERT_SQL = "INSERT INTO `Guide`("+ GuideDaoImpl.this.FULL_FIELDS +") VALUES(?, ?)";
		UPDATE_SQL = "UPDATE `Guide` SET  WHERE `roleId` = ? AND `guideKey` = ?";

		SELECT_LIST_SQL = "SELECT "+ GuideDaoImpl.this.FULL_FIELDS +" FROM `Guide`";
		
	}

	/**
	 * Deletes the row matching both the Guide's roleId and guideKey; returns true only when a row
	 * was removed.
	 */
	public boolean delete(Guide t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			stmt.setString(2, t.getGuideKey());
			int count = stmt.executeUpdate();
			flag = (count>0);
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	public boolean deleteByKey(long roleId, String guideKey) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setString(2, guideKey);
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
	 * Removes all guides of a role and returns how many rows were deleted, or 0 after a logged
	 * error.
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
	 * Deletes the listed guideKeys for one role in one statement, binding each key as a parameter;
	 * for keys a and b the SQL ends IN(?,?), roleId binds at index 1 and the keys at 2 and 3.
	 */
	public int deleteByRoleIdInGuideKey(long roleId, List<String> list) {
		int count = 0;
		// Needed because with no keys the trailing-character replacement would overwrite the '('
		// itself; returning here also skips opening a connection.
		if (list.isEmpty()) {
			return 0;
		}
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		try {
			StringBuilder sql = new StringBuilder("DELETE FROM `Guide` WHERE `roleId` = ? AND `guideKey` IN(");
			int len = list.size();
			for (int i = 0; i < len; i ++) {
				sql.append("?").append(",");
			}
			// Turns the last comma into the closing parenthesis.
			sql.setCharAt(sql.length()-1, ')');
			stmt = conn.prepareStatement(sql.toString());
			stmt.setLong(1, roleId);
			// guideKey 参数从第 2 个占位符开始
			for (int i = 0; i < len; i ++) {
				stmt.setString(i + 2, list.get(i));
			}
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/**
	 * Maps each of the role's guides by guideKey; if two rows share a guideKey, the later row
	 * replaces the earlier one.
	 */
	public HashMap<String, Guide> selectHashMap(long roleId) {
		HashMap<String, Guide> map = new HashMap<String, Guide>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Guide t = model(rs);
				map.put(t.getGuideKey(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}
	
	/**
	 * Same as selectHashMap but returns a ConcurrentHashMap, which rejects null keys, so a row
	 * with a NULL guideKey throws; the error is logged and the rows read so far are returned.
	 */
	public ConcurrentHashMap<String, Guide> selectConcurrentHashMap(long roleId) {
		ConcurrentHashMap<String, Guide> map = new ConcurrentHashMap<String, Guide>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Guide t = model(rs);
				map.put(t.getGuideKey(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}
	
	
	// 存储方法
	protected void insertPreparedStatement(PreparedStatement stmt, Guide t) throws Exception {
		// Binds in FULL_FIELDS order, matching the two placeholders of INSERT_SQL.
		stmt.setLong(1, t.getRoleId());
		stmt.setString(2, t.getGuideKey());
	}
	
	// 更新方法
	protected void updatePreparedStatement(PreparedStatement stmt, Guide t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setString(2, t.getGuideKey());
	}
	
	/**
	 * Returns the guide matching both keys, or null when none matches or the query fails.
	 */
	public Guide selectByKey(long roleId, String guideKey) {
		Guide t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setString(2, guideKey);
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
	 * Returns every guide of the role in result-set order; the list is empty on no match or on
	 * error.
	 */
	public List<Guide> selectListByRoleId(long roleId) {
		List<Guide> list = new ArrayList<Guide>();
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
	 * Reads columns by name, so it serves every select here regardless of column order.
	 */
	protected Guide model(ResultSet rs) throws Exception {
		Guide t = new Guide();
		t.setRoleId(rs.getLong("roleId"));
		t.setGuideKey(rs.getString("guideKey"));
		return t;
	}
	
	
}
