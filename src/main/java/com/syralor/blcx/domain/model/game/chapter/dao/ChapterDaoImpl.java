/*
 * JDBC persistence for Chapter rows keyed by the pair roleId and resId: the constructor fills the
 * inherited insert, update and list SQL, the two PreparedStatement hooks bind a Chapter's fields,
 * and model maps a result row back into a Chapter. The rewardState map is stored as JSON text and
 * decoded back into a Map of Long to Integer. Each query method takes a connection from the base
 * DAO, closes its resources in finally, and logs and swallows any exception, returning its default
 * (false, 0, null or an empty collection).
 */
package com.syralor.blcx.domain.model.game.chapter.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.chapter.Chapter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChapterDaoImpl extends GameCommonDao<Chapter> {

	/**
	 * Column order here must match the seven placeholders of INSERT_SQL and the indices 1 to 7
	 * bound in insertPreparedStatement; model reads columns by name and is not affected by the
	 * order.
	 */
	protected final String FULL_FIELDS = "`roleId`, `resId`, `finishState`, `liveTime`, `rewardState`, `giftState`, `hasBattle`";

	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Chapter` WHERE `roleId` = ? AND `resId` = ?";

	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Chapter` WHERE `roleId` = ? AND `resId` = ?";

	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Chapter` WHERE `roleId` = ?";

	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Chapter` WHERE `roleId` = ?";

	public ChapterDaoImpl() {
		super();
		INSERT_SQL = "INSERT INTO `Chapter`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?, ?, ?, ?)";
		// Updatable columns come first and the key columns last, matching indices 1 to 5 and 6 to
		// 7 in updatePreparedStatement; roleId and resId are never changed by an update.
		UPDATE_SQL = "UPDATE `Chapter` SET `finishState` = ?, `liveTime` = ?, `rewardState` = ?, `giftState` = ?, `hasBattle` = ? WHERE `roleId` = ? AND `resId` = ?";
		// No WHERE clause, so this selects every chapter row of every role.
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Chapter`";
	}

	/**
	 * 删除chapter
	 * 
	 * @param chapter
	 * @return
	 */
	@Override
	public boolean delete(Chapter chapter) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, chapter.getRoleId());
			stmt.setLong(2, chapter.getResId());
			int count = stmt.executeUpdate();
			// True only when a matching row was removed; a missing row or a failed statement gives
			// false.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * 删除chapter
	 * 
	 * @param roleId
	 * @param resId
	 * @return
	 */
	public boolean deleteByKey(long roleId, long resId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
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
	 * 删除chapter
	 * 
	 * @param roleId
	 * @return
	 */
	public int deleteByRoleId(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			// Number of rows removed, or 0 if the statement failed.
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}

	/**
	 * 删除chapter
	 * 
	 * @param roleId
	 * @param resIds
	 * @return
	 */
	public int deleteByRoleIdInResId(long roleId, List<Long> resIds) {
		// Without this guard an empty list would leave the SQL ending in "IN(", whose last
		// character would then be turned into ')', giving invalid SQL.
		if(resIds.isEmpty()){
			return 0;
		}
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder("DELETE FROM `Chapter` WHERE `roleId` = ? AND `resId` IN(");
			for(int i = 0, len = resIds.size(); i < len; i++){
				// The resIds are written into the SQL text because their number varies; only
				// roleId is bound. For [3, 7] this builds "IN(3,7,".
				sql.append(resIds.get(i)).append(",");
			}
			// Replaces the trailing comma with the closing bracket, turning "IN(3,7," into
			// "IN(3,7)".
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.prepareStatement(sql.toString());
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
	 * 选取HashMap
	 * 
	 * @param roleId
	 * @return
	 */
	public HashMap<Long, Chapter> selectHashMap(long roleId) {
		HashMap<Long, Chapter> map = new HashMap<Long, Chapter>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Chapter chapter = model(rs);
				// Rows are keyed by resId, so for one role a later row with the same resId would
				// replace an earlier one.
				map.put(chapter.getResId(), chapter);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}

	/**
	 * 选取ConcurrentHashMap
	 * 
	 * @param roleId
	 * @return
	 */
	public ConcurrentHashMap<Long, Chapter> selectConcurrentHashMap(long roleId) {
		// Same query and mapping as selectHashMap, returning a ConcurrentHashMap instead.
		ConcurrentHashMap<Long, Chapter> map = new ConcurrentHashMap<Long, Chapter>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Chapter chapter = model(rs);
				map.put(chapter.getResId(), chapter);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}

	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, Chapter m) throws Exception {
		stmt.setLong(1, m.getRoleId());
		stmt.setLong(2, m.getResId());
		stmt.setInt(3, m.getFinishState());
		stmt.setLong(4, m.getLiveTime());
		Object rewardState = m.getRewardState();
		// A null map is stored as SQL NULL, and model then leaves rewardState unset when reading
		// the row back.
		stmt.setString(5, rewardState != null ? toJson(rewardState) : null);
		stmt.setInt(6, m.getGiftState());
		stmt.setBoolean(7, m.getHasBattle());
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, Chapter m) throws Exception {
		stmt.setInt(1, m.getFinishState());
		stmt.setLong(2, m.getLiveTime());
		Object rewardState = m.getRewardState();
		stmt.setString(3, rewardState != null ? toJson(rewardState) : null);
		stmt.setInt(4, m.getGiftState());
		stmt.setBoolean(5, m.getHasBattle());
		stmt.setLong(6, m.getRoleId());
		stmt.setLong(7, m.getResId());
	}

	/**
	 * 选取chapter
	 * 
	 * @param roleId
	 * @param resId
	 * @return
	 */
	public Chapter selectByKey(long roleId, long resId) {
		Chapter chapter = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
			rs = stmt.executeQuery();
			// The key columns select at most one row; null is returned when it is absent or the
			// query fails.
			if (rs.next()) {
				chapter = model(rs);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return chapter;
	}

	/**
	 * 选取chapter
	 * 
	 * @param roleId
	 * @return
	 */
	public List<Chapter> selectListByRoleId(long roleId) {
		List<Chapter> list = new ArrayList<Chapter>();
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
	protected Chapter model(ResultSet rs) throws Exception {
		Chapter chapter = new Chapter();
		chapter.setRoleId(rs.getLong("roleId"));
		chapter.setResId(rs.getLong("resId"));
		chapter.setFinishState(rs.getInt("finishState"));
		chapter.setLiveTime(rs.getLong("liveTime"));
		String rewardStateString = rs.getString("rewardState");
		if (rewardStateString != null) {
			// The anonymous TypeReference carries the full generic type, so the JSON object keys,
			// which are strings in JSON, are decoded as Long values.
			chapter.setRewardState(readJsonValue(rewardStateString, new TypeReference<Map<Long, Integer>>() {
			}));
		}
		chapter.setGiftState(rs.getInt("giftState"));
		chapter.setHasBattle(rs.getBoolean("hasBattle"));
		return chapter;
	}
}
