/*
 * Maps RoleActivity rows to JDBC, with each row identified by the pair roleId and resId. The
 * constructor fills the insert, update and list SQL held by GameCommonDao, and the binding and
 * row-mapping overrides below supply values in the column order those statements use. Every method
 * that runs SQL takes a connection from getConnection, logs any exception at info level instead of
 * throwing, and closes its resources in finally. Callers therefore get false, 0, null or an empty
 * collection on failure rather than an error.
 */
package com.syralor.blcx.domain.model.game.roleActivity.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库存储层：角色活动表
 */
public abstract class RoleActivityDaoImpl extends GameCommonDao<RoleActivity> {
	
	
	
	public RoleActivityDaoImpl() {
		super();
		INSERT_SQL = "INSERT INTO `RoleActivity`(`roleId`, `resId`, `activityType`, `content`, `time`) VALUES(?, ?, ?, ?, ?)";
		UPDATE_SQL = "UPDATE `RoleActivity` SET `activityType` = ?, `content` = ?, `time` = ? WHERE `roleId` = ? AND `resId` = ?";
		SELECT_LIST_SQL = "SELECT `roleId`, `resId`, `activityType`, `content`, `time` FROM `RoleActivity`";
	}

	/**
	 * The key and roleId selects share this column list, and model reads these five columns back
	 * by name.
	 */
	protected final String FULL_FIELDS = "`roleId`, `resId`, `activityType`, `content`, `time`";
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleActivity` WHERE `roleId` = ? AND `resId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RoleActivity` WHERE `roleId` = ? AND `resId` = ?";
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleActivity` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `RoleActivity` WHERE `roleId` = ?";
	
	
	@Override
	public boolean delete(RoleActivity t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			
			stmt.setLong(1, t.getRoleId());
			stmt.setLong(2, t.getResId());
			
			int count = stmt.executeUpdate();
			// Returns true only if at least one row matched both roleId and resId.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt); 
		}
		
		return flag;
	}
	
	/**
	 * Same statement as delete, but takes the key values directly instead of reading them from a
	 * model.
	 */
	public boolean deleteByKey(long roleId,long resId) {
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
	 * 删除角色指定的记录
	 * @param roleId 角色ID
	 * @param list 活动资源ID列表
	 * @return 删除的记录数
	 */
	public int deleteByRoleIdInResId(long roleId, List<Long> list) {
		int count = 0;
		// An empty list skips the database and returns 0. Without this check the SQL would end in
		// "IN(" and the character replacement below would turn it into "IN)".
		if(list.size() != 0) {
			Connection conn = getConnection();
			PreparedStatement stmt = null;
			try {
				StringBuilder sql = new StringBuilder("DELETE FROM `RoleActivity` WHERE `roleId` = ? AND `resId` IN(");
				int len = list.size();
				// The ids are appended as literal text, so roleId is the only bound parameter. For
				// [5, 7] the loop builds "IN(5,7," and the trailing comma is then replaced with
				// ")".
				for(int i = 0; i < len; i++) {
					sql.append(list.get(i)).append(",");
				}
				sql.setCharAt(sql.length()-1, ')');
				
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
	 * 查询 
	 * @param roleId 角色ID 
	 * @return {@link HashMap}
	 */
	public HashMap<Long, RoleActivity> selectHashMap(long roleId) {
		HashMap<Long, RoleActivity> map = new HashMap<Long, RoleActivity>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, roleId);
			
			rs = stmt.executeQuery();
			while(rs.next()) {
				RoleActivity t = model(rs);
				// Rows are keyed by resId alone because they all share this roleId; a repeated
				// resId would replace the earlier entry.
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs); 
		}
		
		return map;
	}
	
	/**
	 * 查询 
	 * @param roleId 角色ID 
	 * @return {@link ConcurrentHashMap}
	 */
	public ConcurrentHashMap<Long, RoleActivity> selectConcurrentHashMap(long roleId) {
		// Runs the same query and mapping as selectHashMap and differs only in returning a
		// ConcurrentHashMap.
		ConcurrentHashMap<Long, RoleActivity> map = new ConcurrentHashMap<Long, RoleActivity>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, roleId);
			
			rs = stmt.executeQuery();
			while(rs.next()) {
				RoleActivity t = model(rs);
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs); 
		}
		
		return map;
	}
	
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, RoleActivity t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getResId());
		stmt.setInt(3, t.getActivityType());
		stmt.setString(4, t.getContent());
		stmt.setTimestamp(5, new Timestamp(t.getTime()));
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, RoleActivity t) throws Exception {
		stmt.setInt(1, t.getActivityType());
		stmt.setString(2, t.getContent());
		stmt.setTimestamp(3, new Timestamp(t.getTime()));
		stmt.setLong(4, t.getRoleId());
		stmt.setLong(5, t.getResId());
	}
	
	public RoleActivity selectByKey(long roleId, long resId) {
		RoleActivity t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
			
			rs = stmt.executeQuery();
			// Only the first row is read; null is returned when no row matches or the query fails.
			if(rs.next()) {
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
	 * 查询活动列表
	 * @param roleId 角色ID 
	 * @return {@link List}
	 */
	public List<RoleActivity> selectListByRoleId(long roleId) {
		List<RoleActivity> list = new ArrayList<RoleActivity>();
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
			logger.info("", e);
		} finally {
			close(conn, stmt, rs); 
		}
		
		return list;
	}
	
	@Override
	protected RoleActivity model(ResultSet rs) throws Exception {
		RoleActivity t = new RoleActivity();
		
		t.setRoleId(rs.getLong("roleId"));
		t.setResId(rs.getLong("resId"));
		t.setActivityType(rs.getInt("activityType"));
		t.setContent(rs.getString("content"));
		
		Timestamp timestamp = rs.getTimestamp("time");
		// A NULL time column leaves the model's time at whatever value RoleActivity starts with,
		// instead of calling getTime on null.
		if (timestamp != null) {
			t.setTime(timestamp.getTime());
		}
		
		return t;
	}
	
}
