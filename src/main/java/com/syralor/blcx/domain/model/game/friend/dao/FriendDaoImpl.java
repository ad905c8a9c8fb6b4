/*
 * Moves rows of the Friend table, keyed by the pair roleId and friendId, to and from Friend
 * objects over JDBC. The constructor fills the inherited INSERT_SQL, UPDATE_SQL and
 * SELECT_LIST_SQL strings. insertPreparedStatement and updatePreparedStatement bind Friend fields
 * in the same order as those placeholders. Each query method takes a connection from
 * getConnection, runs one statement, builds Friend objects through model, and closes its resources
 * in finally. Errors are caught and logged, so callers get false, 0, null or an empty collection
 * instead of an exception.
 */
package com.syralor.blcx.domain.model.game.friend.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.friend.Friend;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FriendDaoImpl extends GameCommonDao<Friend> {
	
	/**
	 * Column order shared by every SELECT here and by the INSERT, whose bind indexes 1 to 15
	 * follow this order.
	 */
	protected final String FULL_FIELDS = "`roleId`, `friendId`, `roleName`, `roleImg`, `headFrame`, "
			+ "`power`, `popularity`, `virtue`, `online`, `lastLoginTime`, "
			+ "`lastOfflineTime`, `lastEndSendTime`, `lastEndReceiveTime`, `lastTakeEndTime`, `lastLikeTime`";
	
	protected final String SELECT_BY_KEY_SQL = 
			"SELECT " + FULL_FIELDS + " FROM `Friend` WHERE `roleId` = ? AND `friendId` = ?";
	
	protected final String DELETE_BY_KEY_SQL = 
			"DELETE FROM `Friend` WHERE `roleId` = ? AND `friendId` = ?";
	
	protected final String SELECT_BY_ROLEID_SQL = 
			"SELECT " + FULL_FIELDS + " FROM `Friend` WHERE `roleId` = ?"; 

	protected final String DELETE_BY_ROLEID_SQL = 
			"DELETE FROM `Friend` WHERE `roleId` = ?"; 
	
	/**
	 * The SQL strings are assigned to inherited fields so the base class's generic insert, update
	 * and list operations use the Friend table.
	 */
	public FriendDaoImpl() {
		INSERT_SQL = "INSERT INTO `Friend`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// roleId and friendId appear only as WHERE parameters 14 and 15, so an update never
		// changes a row's key.
		UPDATE_SQL = "UPDATE `Friend` SET `roleName` = ?, `roleImg` = ?, `headFrame` = ?, `power` = ?, `popularity` = ?, `virtue` = ?, "
				+ "`online` = ?, `lastLoginTime` = ?, `lastOfflineTime` = ?, `lastEndSendTime` = ?, `lastEndReceiveTime` = ?, `lastTakeEndTime` = ?, "
				+ "`lastLikeTime` = ? WHERE `roleId` = ? AND `friendId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Friend`";
	}
	
	/**
	 * Only the entity's composite key is used; its other fields are ignored. Returns true when at
	 * least one row was removed, and false both when no row matched and when the statement failed.
	 */
	@Override
	public boolean delete(Friend t){
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			stmt.setLong(2, t.getFriendId());
			int count = stmt.executeUpdate();
			if (count > 0) {
				flag = true;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * Same statement and result rules as delete(Friend), with the key parts passed directly.
	 */
	public boolean deleteByKey(long roleId, long friendId){
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, friendId);
			int count = stmt.executeUpdate();
			if (count > 0) {
				flag = true;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	/**
	 * Removes every friend row of the role and returns how many went, 0 when none matched or on
	 * error.
	 */
	public int deleteByRoleId(long roleId){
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
	 * An empty list returns 0 without taking a connection.
	 */
	public int deleteByRoleIdInFriendId(long roleId, List<Long> list){
		int count = 0;
		if (!list.isEmpty()) {
			Connection conn = getConnection();
			PreparedStatement stmt = null;
			try {
				// The friend ids are written into the SQL text and only roleId is bound. Example:
				// roleId 7 and list [3, 5] build "IN(3,5," and the trailing comma becomes ")",
				// giving IN(3,5).
				StringBuilder sql = new StringBuilder("DELETE FROM `Friend` WHERE `roleId` = ? AND `friendId` IN(");
				int len = list.size();
				for(int i = 0; i < len; i++){
					sql.append(list.get(i)).append(",");
				}
				// replace the trailing comma with the closing parenthesis
				sql.setCharAt(sql.length() - 1, ')');
				
				stmt = conn.prepareStatement(sql.toString());
				stmt.setLong(1, roleId);
				count = stmt.executeUpdate();
			} catch (Exception e) {
				logger.info("", e);
			} finally {
				close(conn, stmt);
			}
		}
		return count;
	}
	
	/**
	 * Keys each Friend by friendId; if two rows shared a friendId, the later row would replace the
	 * earlier one.
	 */
	public HashMap<Long, Friend> selectHashMap(long roleId) {
		HashMap<Long, Friend> map = new HashMap<Long, Friend>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			
			while (rs.next()) {
				Friend t = model(rs);
				map.put(t.getFriendId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}

	/**
	 * Same query and keying as selectHashMap, but the result is a ConcurrentHashMap, which several
	 * threads may read and change.
	 */
	public ConcurrentHashMap<Long, Friend> selectConcurrentHashMap(long roleId) {
		ConcurrentHashMap<Long, Friend> map = new ConcurrentHashMap<Long, Friend>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			
			while (rs.next()) {
				Friend t = model(rs);
				map.put(t.getFriendId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}
	
	/**
	 * A column added to FULL_FIELDS needs a placeholder in INSERT_SQL and a bind here at the
	 * matching index.
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, Friend t) throws Exception{
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getFriendId());
		stmt.setString(3, t.getRoleName());
		stmt.setLong(4, t.getRoleImg());
		stmt.setLong(5, t.getHeadFrame());
		stmt.setLong(6, t.getPower());
		stmt.setLong(7, t.getPopularity());
		stmt.setLong(8, t.getVirtue());
		stmt.setBoolean(9, t.getOnline());
		stmt.setLong(10, t.getLastLoginTime());
		stmt.setLong(11, t.getLastOfflineTime());
		stmt.setLong(12, t.getLastEndSendTime());
		stmt.setLong(13, t.getLastEndReceiveTime());
		stmt.setLong(14, t.getLastTakeEndTime());
		stmt.setLong(15, t.getLastLikeTime());
	}

	/**
	 * Indexes 1 to 13 fill the SET columns and 14 and 15 the WHERE key, matching UPDATE_SQL.
	 */
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, Friend t) throws Exception{
		stmt.setString(1, t.getRoleName());
		stmt.setLong(2, t.getRoleImg());
		stmt.setLong(3, t.getHeadFrame());
		stmt.setLong(4, t.getPower());
		stmt.setLong(5, t.getPopularity());
		stmt.setLong(6, t.getVirtue());
		stmt.setBoolean(7, t.getOnline());
		stmt.setLong(8, t.getLastLoginTime());
		stmt.setLong(9, t.getLastOfflineTime());
		stmt.setLong(10, t.getLastEndSendTime());
		stmt.setLong(11, t.getLastEndReceiveTime());
		stmt.setLong(12, t.getLastTakeEndTime());
		stmt.setLong(13, t.getLastLikeTime());
		stmt.setLong(14, t.getRoleId());
		stmt.setLong(15, t.getFriendId());
	}

	/**
	 * Reads at most the first row. Returns null when no row matches or the query fails.
	 */
	public Friend selectByKey(long roleId, long friendId) {
		Friend t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, friendId);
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
	 * Rows keep the order the database returns, since the query has no ORDER BY.
	 */
	public List<Friend> selectListByRoleId(long roleId) {
		List<Friend> list = new ArrayList<Friend>();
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
	 * Reads by column name, so it works for any query selecting FULL_FIELDS. By JDBC rules a SQL
	 * NULL gives 0 from getLong, false from getBoolean and null from getString.
	 */
	@Override
	protected Friend model(ResultSet rs) throws Exception{
		Friend t = new Friend();
		t.setRoleId(rs.getLong("roleId"));
		t.setFriendId(rs.getLong("friendId"));
		t.setRoleName(rs.getString("roleName"));
		t.setRoleImg(rs.getLong("roleImg"));
		t.setHeadFrame(rs.getLong("headFrame"));
		t.setPower(rs.getLong("power"));
		t.setPopularity(rs.getLong("popularity"));
		t.setVirtue(rs.getLong("virtue"));
		t.setOnline(rs.getBoolean("online"));
		t.setLastLoginTime(rs.getLong("lastLoginTime"));
		t.setLastOfflineTime(rs.getLong("lastOfflineTime"));
		t.setLastEndSendTime(rs.getLong("lastEndSendTime"));
		t.setLastEndReceiveTime(rs.getLong("lastEndReceiveTime"));
		t.setLastTakeEndTime(rs.getLong("lastTakeEndTime"));
		t.setLastLikeTime(rs.getLong("lastLikeTime"));
		return t;
	}
}
