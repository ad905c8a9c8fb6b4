/*
 * Persists each role's set of read item ids in the RoleItemState table, one row per roleId, with
 * the set held as JSON in readItem. The constructor supplies the inherited insert, update and list
 * SQL, and the two binding methods fill their parameters in that SQL's order. model rebuilds an
 * object from a row. Each method that runs SQL opens a connection and closes everything in
 * finally. It logs rather than rethrows, returning false, 0, null or an empty list on failure.
 */
package com.syralor.blcx.domain.model.game.roleItemState.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.roleItemState.RoleItemState;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * RoleItemState 已读状态
 */
public abstract class RoleItemStateDaoImpl extends GameCommonDao<RoleItemState>{
	
	/** 全字段语句 */
	protected final String FULL_FIELDS = "`roleId`, `readItem`";
	/** 通过主键查询的sql */
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleItemState` WHERE `roleId` = ?";
	/** 通过主键删除的sql */
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RoleItemState` WHERE `roleId` = ?";
	/** delete in List 语句 */
	protected final String DELETE_IN_SQL = "DELETE FROM `RoleItemState` WHERE `roleId` IN(";
	/** 通过RoleId查询的sql */
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleItemState` WHERE `roleId` = ?";
	/** 通过RoleId删除的sql */
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `RoleItemState` WHERE `roleId` = ?";

	public RoleItemStateDaoImpl(){
		// roleId binds at 1 and readItem at 2, matching insertPreparedStatement.
		INSERT_SQL = "INSERT INTO `RoleItemState`("+FULL_FIELDS+") VALUES(?, ?)";
		// SET comes before WHERE, so updatePreparedStatement binds readItem first and roleId
		// second.
		UPDATE_SQL = "UPDATE `RoleItemState` SET `readItem` = ? WHERE `roleId` = ?";
		SELECT_LIST_SQL = "SELECT "+FULL_FIELDS+" FROM `RoleItemState`";
	}
	
	/**
	 * Removes rows by the object's roleId alone; true if any row was deleted.
	 */
	@Override
	public boolean delete(RoleItemState t) {
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try{  
			//获得预编译命令
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			//设置命令参数
			stmt.setLong(1, t.getRoleId());
			//命令执行结果
			int count = stmt.executeUpdate();
			//根据结果判断
			flag = (count> 0);
		} catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
		
	}
	
	public int deleteList(List<RoleItemState> list){
		Connection conn = this.getConnection();
		Statement stmt = null;
		int count = 0;
		try{  
			// The roleIds are written straight into the IN text, each with a trailing comma. Ids 4
			// and 9 give IN(4,9, which the next step closes as IN(4,9).
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			//遍历主键
			int len = list.size();
			for(int i = 0; i < len; i++) {
				sql.append(list.get(i).getRoleId()).append(",");
			}
			//设置语句最后的“,”为“)”
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			// Returns the count of rows the database removed, or 0 if the statement failed.
			count = stmt.executeUpdate(sql.toString());
		}catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/**
	 * Takes ids directly instead of objects; otherwise it builds the same IN text as deleteList.
	 */
	public int deleteListByKey(List<Long> list){
		Connection conn = this.getConnection();
		Statement stmt = null;
		int count = 0;
		try{  
			
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			//遍历主键
			int len = list.size();
			for(int i = 0; i < len; i++) {
				sql.append(list.get(i)).append(",");
			}
			//设置语句最后的“,”为“)”
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		}catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/** 
	 * 主键删除
	 */
	public boolean deleteByKey(long roleId) {
		// True only when at least one row with roleId was deleted; errors are logged and give
		// false.
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try{  
			//获得预编译命令
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			//设置命令参数
			stmt.setLong(1, roleId);
			//命令执行结果
			int count = stmt.executeUpdate();
			//根据结果判断
			flag = (count> 0);
		} catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	
    }
	
	/**
	 * Uses DELETE_BY_KEY_SQL, whose text equals DELETE_BY_ROLEID_SQL, and returns the row count
	 * instead of a flag.
	 */
	public int deleteByRoleId(long roleId) {
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try{  
			//获得预编译命令
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			//设置命令参数
			stmt.setLong(1, roleId);
			count = stmt.executeUpdate();
		} catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
    }
	
	/**
	 *  设置插入语句的全部参数
	 * @param t 具体一个属性RoleItemState
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, RoleItemState t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		Object readItem = t.getReadItem();
		// A null set is stored as SQL NULL; otherwise it is stored as JSON from toJson.
		stmt.setString(2, readItem!=null?toJson(readItem):null);
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, RoleItemState t) throws Exception {
		// Binding order follows UPDATE_SQL: the JSON first, then roleId for WHERE.
		Object readItem = t.getReadItem();
		stmt.setString(1, readItem!=null?toJson(readItem):null);
		stmt.setLong(2, t.getRoleId());
	}
	
	/**
	 * Only the first matching row is read; returns null when none matches or the query throws.
	 */
	public RoleItemState selectByKey(long roleId) {
		RoleItemState t = null;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{  
			//获得预编译命令
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			//设置命令参数
			stmt.setLong(1, roleId);
			//命令执行结果
			rs = stmt.executeQuery();
			//如果查询到,构建对象
			if(rs.next()){
				t = model(rs);
			}
		} catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return t;
	}
	
	/**
	 * Runs the same key query as selectByKey but gathers all rows into a list, which stays empty
	 * on no match or on failure.
	 */
	public List<RoleItemState> selectListByRoleId(long roleId) {
		List<RoleItemState> list = new ArrayList<>();
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{  
			//获得预编译命令
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			//设置命令参数
			stmt.setLong(1, roleId);
			//命令执行结果
			rs = stmt.executeQuery();
			//如果查询到,构建对象
			while(rs.next()){
				list.add(model(rs));
			}
		} catch(Exception e){
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return list;
	}
	
	@Override
	protected RoleItemState model(ResultSet rs) throws Exception{
		RoleItemState t = new RoleItemState();
		t.setRoleId(rs.getLong("roleId"));
		String readItemString = rs.getString("readItem");
		// A NULL column leaves readItem unset, the counterpart of writing NULL for a null set.
		if(readItemString != null){
			// The TypeReference keeps HashSet<Long> as the target type, so a stored [3,8] comes
			// back as a set of the Long values 3 and 8.
			t.setReadItem(readJsonValue(readItemString, new TypeReference<HashSet<Long>>() {}));
		}
		return t;
	}
}
