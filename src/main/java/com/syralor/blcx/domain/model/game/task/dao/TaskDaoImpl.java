/*
 * Reads and writes Task rows keyed by the pair roleId and resId, and offers role-wide reads and
 * deletes on roleId alone. Every method takes a connection from getConnection, runs one statement
 * and passes it to close in finally; an exception is logged and the method returns false, 0, null
 * or an empty collection. model turns each row into a Task, and the two binder methods fill the
 * constructor's INSERT and UPDATE statements in their ? order.
 */
package com.syralor.blcx.domain.model.game.task.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.task.Task;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TaskDaoImpl extends GameCommonDao<Task>{

	protected final String FULL_FIELDS = "`roleId`, `resId`, `count`, `rewardState`";

	/**
	 * Key lookups bind roleId first and resId second, matching the WHERE order.
	 */
	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `resId`, `count`, `rewardState` FROM `Task` WHERE `roleId` = ? AND `resId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Task` WHERE `roleId` = ? AND `resId` = ?";
	/**
	 * Role-wide statements, used by the list, HashMap and ConcurrentHashMap reads and by
	 * deleteByRoleId.
	 */
	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `resId`, `count`, `rewardState` FROM `Task` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Task` WHERE `roleId` = ?";

	/**
	 * The ? order in INSERT_SQL and UPDATE_SQL must match insertPreparedStatement and
	 * updatePreparedStatement; the update changes only count and rewardState.
	 */
	public TaskDaoImpl() {
		INSERT_SQL = "INSERT INTO `Task`(`roleId`, `resId`, `count`, `rewardState`) VALUES(?, ?, ?, ?)";
		UPDATE_SQL = "UPDATE `Task` SET `count` = ?, `rewardState` = ? WHERE `roleId` = ? AND `resId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Task`";
	}

	/**
	 * Deletes using both key parts of t; count and rewardState play no part.
	 */
	@Override
	public boolean delete(Task t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			stmt.setLong(2, t.getResId());
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return flag;
	}

	/**
	 * Same as delete, with the key given directly.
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
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return flag;
	}

	/**
	 * 删除<code>Task</code>对象
	 * @param roleId  
	 * @return 成功删除Task对象的数量
	 */
	public int deleteByRoleId(long roleId) {
		// Removes every task of the role and returns how many rows went, which is 0 when none
		// matched or on failure.
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			count = stmt.executeUpdate();
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}
	/**
	 * 批量删除<code>Task</code>对象
	 * @param roleId  
	 * @param list 整合了resId，用于删除对应的Task对象
	 * @return 成功删除Task对象的数量
	 */
	public int deleteByRoleIdInResId(long roleId, List<Long> list) {
		int count = 0;
		// An empty list returns 0 before any connection is taken.
		if (list.isEmpty()) {
			return count;
		}
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		try {
			// roleId is bound as a parameter while the resIds are concatenated as Long values,
			// each followed by a comma; the last comma becomes the closing parenthesis, so roleId
			// 5 with resIds 10 and 11 runs ... WHERE roleId = 5 AND resId IN(10,11).
			StringBuilder sql = new StringBuilder("DELETE FROM `Task` WHERE `roleId` = ? AND `resId` IN(");
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.prepareStatement(sql.toString());
			stmt.setLong(1, roleId);
			count = stmt.executeUpdate();
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	/**
	 * 通过roleId获取<code>Task</code>对象的HashMap映射
	 * @param roleId  
	 * @return key:<code>Task</code>的resId,value:<code>Task</code>对象的hashMap 
	 */
	public HashMap<Long, Task> selectHashMap(long roleId) {
		// Builds a fresh map on each call, keyed by resId; all rows share the one roleId.
		HashMap<Long, Task> map = new HashMap<>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while(rs.next()) {
				Task t = model(rs);
				// A later row with the same resId would replace an earlier one in the map.
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return map;
	}

	/**
	 * 通过roleId获取<code>Task</code>对象的ConcurrentHashMap映射
	 * @param roleId  
	 * @return key:<code>Task</code>的resId,value:<code>Task</code>对象的ConcurrentHashMap 
	 */
	public ConcurrentHashMap<Long, Task> selectConcurrentHashMap(long roleId) {
		// Same query and keying as selectHashMap; only the map type differs.
		ConcurrentHashMap<Long, Task> map = new ConcurrentHashMap<>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while(rs.next()) {
				Task t = model(rs);
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return map;
	}


	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, Task t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getResId());
		stmt.setInt(3, t.getCount());
		stmt.setInt(4, t.getRewardState());
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, Task t) throws Exception {
		stmt.setInt(1, t.getCount());
		stmt.setInt(2, t.getRewardState());
		// Key columns come last, matching their place in the WHERE clause after the two SET
		// columns.
		stmt.setLong(3, t.getRoleId());
		stmt.setLong(4, t.getResId());
	}

	/**
	 * 通过主键来获取<code>Task</code>对象
	 * @param roleId  
	 * @param resId  
	 * @return Task 对象
	 */
	public Task selectByKey(long roleId, long resId) {
		Task t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
			rs = stmt.executeQuery();
			// At most one row is read; with no match the result is null.
			if (rs.next()) {
				t = model(rs);
			}
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return t;
	}

	/**
	 * 通过roleId来获取<code>Task</code>对象列表
	 * @param roleId  
	 * @return Task 对象列表
	 */
	public List<Task> selectListByRoleId(long roleId) {
		// Returns an empty list, never null, when the role has no tasks or the query fails.
		List<Task> list = new ArrayList<>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while(rs.next()) {
				list.add(model(rs));
			}
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return list;
	}


	@Override
	protected Task model(ResultSet rs) throws Exception {
		// Each column is read by name into a new Task, so the column order in the SELECT does not
		// matter.
		Task t = new Task();
		t.setRoleId(rs.getLong("roleId"));
		t.setResId(rs.getLong("resId"));
		t.setCount(rs.getInt("count"));
		t.setRewardState(rs.getInt("rewardState"));
		return t;
	}

}
