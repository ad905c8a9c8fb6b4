/*
 * Maps FriendList objects to rows of the FriendList table and back over JDBC, building on
 * GameCommonDao for connections, closing, JSON helpers and logging. The constructor fills
 * INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL. insertPreparedStatement and updatePreparedStatement
 * bind values in the same column order as those statements, and model turns a result row back into
 * an object. The four id sets are stored as JSON text columns, and the counters and times as plain
 * numbers. Each query method opens its own connection and releases it in finally. When an
 * exception is thrown inside its try block, it logs the exception and returns false, 0, null or an
 * empty list instead of throwing.
 */
package com.syralor.blcx.domain.model.game.friendList.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.friendList.FriendList;

import io.vertx.core.impl.ConcurrentHashSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class FriendListDaoImpl extends GameCommonDao<FriendList> {
	/**
	 * Every SELECT here uses this column list, and model reads each of these columns by name.
	 */
	protected final String FULL_FIELDS = "`roleId`, `roleFriend`, `blackFriend`, `receiveApplyFriend`, `sendApplyFriend`, `todaySendEndNum`, `lastUpdateSendTime`, `todayTakeEndNum`, `lastUpdateTakeTime`";
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `FriendList` WHERE `roleId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `FriendList` WHERE `roleId` = ?";
	/**
	 * This prefix is left open on purpose: deleteList and deleteListByKey append comma-separated
	 * ids to it and then close the bracket.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `FriendList` WHERE `roleId` IN(";
	/**
	 * This is the same text as SELECT_BY_KEY_SQL, since both filter on roleId.
	 */
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `FriendList` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `FriendList` WHERE `roleId` = ?";

	/**
	 * 构造函数
	 */
	public FriendListDaoImpl() {
		// The placeholder order must match the setter order in insertPreparedStatement, with
		// roleId first and then the other eight columns.
		this.INSERT_SQL = "INSERT INTO `FriendList`(`roleId`, `roleFriend`, `blackFriend`, `receiveApplyFriend`, `sendApplyFriend`, `todaySendEndNum`, `lastUpdateSendTime`, `todayTakeEndNum`, `lastUpdateTakeTime`)" + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// roleId is the last placeholder because it sits in the WHERE clause, so
		// updatePreparedStatement binds it last.
		this.UPDATE_SQL = "UPDATE `FriendList` SET `roleFriend` = ?, `blackFriend` = ?, `receiveApplyFriend` = ?, `sendApplyFriend` = ?, `todaySendEndNum` = ?, `lastUpdateSendTime` = ?, `todayTakeEndNum` = ?, `lastUpdateTakeTime` = ? WHERE `roleId` = ?";
		this.SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `FriendList`";
	}

	/**
	 * 删除
	 * 
	 * @param friendList
	 *            对象
	 * @return boolean 是否成功
	 */
	@Override
	public boolean delete(FriendList friendList) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;

		boolean ret = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, friendList.getRoleId());

			int retInt = stmt.executeUpdate();
			// The result is true when at least one row with this roleId was removed; zero rows
			// gives false rather than an error.
			ret = retInt > 0;
		} catch (Exception e) {
			// The failure is logged and swallowed, so callers see false instead of an exception.
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return ret;
	}

	/**
	 * 删除
	 * 
	 * @param friendLists
	 *            对象列表
	 * @return int 删除数量
	 */
	public int deleteList(List<FriendList> friendLists) {
		Connection conn = getConnection();
		Statement stmt = null;

		int ret = 0;
		try {
			// The ids are written into the SQL text rather than bound as parameters, which is why
			// a plain Statement is used.
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = friendLists.size();
			for (int i = 0; i < len; i++) {
				sql.append(friendLists.get(i).getRoleId()).append(",");
			}
			// This turns the trailing comma into the closing bracket; for ids 5 and 7 the text
			// goes from "...IN(5,7," to "...IN(5,7)".
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			// This returns the number of rows the database removed, which is lower than the list
			// size when some ids have no row.
			ret = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return ret;
	}

	/**
	 * 删除
	 * 
	 * @param roleIds
	 *            键列表
	 * @return int 删除数量
	 */
	public int deleteListByKey(List<Long> roleIds) {
		Connection conn = getConnection();
		Statement stmt = null;

		int ret = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = roleIds.size();
			for (int i = 0; i < len; i++) {
				// The SQL is built the same way as in deleteList, but from the ids directly.
				sql.append(roleIds.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			ret = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return ret;
	}

	/**
	 * 根据主键删除
	 * 
	 * @param roleId
	 *            roleId
	 * @return boolean 是否成功
	 */
	public boolean deleteByKey(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;

		boolean ret = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);

			int retInt = stmt.executeUpdate();
			ret = retInt > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return ret;
	}

	/**
	 * 根据主键删除
	 * 
	 * @param roleId
	 *            roleId
	 * @return int 删除数量
	 */
	public int deleteByRoleId(long roleId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;

		int ret = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);

			// Unlike deleteByKey, this returns the raw affected-row count instead of a boolean.
			ret = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return ret;
	}

	/**
	 * 插入预处理语句
	 * 
	 * @param stmt
	 *            预处理语句
	 * @param friendList
	 *            对象
	 * @throws Exception
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, FriendList friendList) throws Exception {
		int i = 1;
		// i advances with each set call, so the bound values follow the column order of
		// INSERT_SQL.
		stmt.setLong(i++, friendList.getRoleId());
		Object roleFriendValue = friendList.getRoleFriend();
		// A null set is stored as SQL NULL; otherwise it is written as JSON text through toJson.
		stmt.setString(i++, roleFriendValue != null ? toJson(roleFriendValue) : null);
		Object blackFriendValue = friendList.getBlackFriend();
		stmt.setString(i++, blackFriendValue != null ? toJson(blackFriendValue) : null);
		Object receiveApplyFriendValue = friendList.getReceiveApplyFriend();
		stmt.setString(i++, receiveApplyFriendValue != null ? toJson(receiveApplyFriendValue) : null);
		Object sendApplyFriendValue = friendList.getSendApplyFriend();
		stmt.setString(i++, sendApplyFriendValue != null ? toJson(sendApplyFriendValue) : null);
		// The counters and times have no null case and are written unchanged.
		stmt.setInt(i++, friendList.getTodaySendEndNum());
		stmt.setLong(i++, friendList.getLastUpdateSendTime());
		stmt.setInt(i++, friendList.getTodayTakeEndNum());
		stmt.setLong(i++, friendList.getLastUpdateTakeTime());
	}

	/**
	 * 更新预处理语句
	 * 
	 * @param stmt
	 *            预处理语句
	 * @param friendList
	 *            对象
	 * @throws Exception
	 */
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, FriendList friendList) throws Exception {
		int i = 1;
		// The sets use the same encoding as insert, but roleId is skipped here and bound last for
		// the WHERE clause.
		Object roleFriendValue = friendList.getRoleFriend();
		stmt.setString(i++, roleFriendValue != null ? toJson(roleFriendValue) : null);
		Object blackFriendValue = friendList.getBlackFriend();
		stmt.setString(i++, blackFriendValue != null ? toJson(blackFriendValue) : null);
		Object receiveApplyFriendValue = friendList.getReceiveApplyFriend();
		stmt.setString(i++, receiveApplyFriendValue != null ? toJson(receiveApplyFriendValue) : null);
		Object sendApplyFriendValue = friendList.getSendApplyFriend();
		stmt.setString(i++, sendApplyFriendValue != null ? toJson(sendApplyFriendValue) : null);
		stmt.setInt(i++, friendList.getTodaySendEndNum());
		stmt.setLong(i++, friendList.getLastUpdateSendTime());
		stmt.setInt(i++, friendList.getTodayTakeEndNum());
		stmt.setLong(i++, friendList.getLastUpdateTakeTime());
		stmt.setLong(i++, friendList.getRoleId());
	}

	/**
	 * 根据主键查询
	 * 
	 * @param roleId
	 *            roleId
	 * @return FriendList 对象
	 */
	public FriendList selectByKey(long roleId) {
		FriendList ret = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);

			rs = stmt.executeQuery();
			// Only the first row is read; when there is no row, the result stays null.
			if (rs.next()) {
				ret = model(rs);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return ret;
	}

	/**
	 * 根据roleId查询
	 * 
	 * @param roleId
	 *            roleId
	 * @return List 对象
	 */
	public List<FriendList> selectListByRoleId(long roleId) {
		List<FriendList> ret = new ArrayList<FriendList>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);

			rs = stmt.executeQuery();
			// This collects every matching row. When nothing matches, or after a logged failure,
			// an empty list is returned.
			while (rs.next()) {
				ret.add(model(rs));
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return ret;
	}

	@Override
	protected FriendList model(ResultSet rs) throws Exception {
		// Columns are read by name to match FULL_FIELDS, so their order in the SELECT does not
		// matter.
		FriendList ret = new FriendList();
		ret.setRoleId(rs.getLong("roleId"));
		String roleFriendString = rs.getString("roleFriend");
		// A NULL column leaves the field unset, so the loaded set is null rather than empty and
		// callers must check it before use.
		if (roleFriendString != null) {
			ret.setRoleFriend(readJsonValue(roleFriendString, new TypeReference<ConcurrentHashSet<Long>>() {
			}));
		}
		String blackFriendString = rs.getString("blackFriend");
		if (blackFriendString != null) {
			ret.setBlackFriend(readJsonValue(blackFriendString, new TypeReference<ConcurrentHashSet<Long>>() {
			}));
		}
		String receiveApplyFriendString = rs.getString("receiveApplyFriend");
		if (receiveApplyFriendString != null) {
			ret.setReceiveApplyFriend(readJsonValue(receiveApplyFriendString, new TypeReference<ConcurrentHashSet<Long>>() {
			}));
		}
		String sendApplyFriendString = rs.getString("sendApplyFriend");
		if (sendApplyFriendString != null) {
			ret.setSendApplyFriend(readJsonValue(sendApplyFriendString, new TypeReference<ConcurrentHashSet<Long>>() {
			}));
		}
		// The numeric columns are read as primitives, so a NULL value comes back as 0.
		ret.setTodaySendEndNum(rs.getInt("todaySendEndNum"));
		ret.setLastUpdateSendTime(rs.getLong("lastUpdateSendTime"));
		ret.setTodayTakeEndNum(rs.getInt("todayTakeEndNum"));
		ret.setLastUpdateTakeTime(rs.getLong("lastUpdateTakeTime"));
		return ret;
	}
}
