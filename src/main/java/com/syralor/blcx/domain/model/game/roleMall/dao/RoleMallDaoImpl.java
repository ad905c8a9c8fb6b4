/*
 * Maps RoleMall rows, keyed by roleId and resId, to and from the RoleMall table. The constructor
 * fills the inherited insert, update and list SQL fields, while insertPreparedStatement and
 * updatePreparedStatement bind values and model rebuilds rows. Each query method takes a
 * connection, runs one statement, logs any exception and closes its resources in finally. Failures
 * therefore come back as false, 0, null or an empty or partly filled collection instead of being
 * thrown.
 */
package com.syralor.blcx.domain.model.game.roleMall.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RoleMallDaoImpl extends GameCommonDao<RoleMall> {
	
	
	/**
	 * The order roleId, resId, content, time fixes the four insert placeholders that
	 * insertPreparedStatement binds as 1 to 4.
	 */
	protected final String FULL_FIELDS = "`roleId`, `resId`, `content`, `time`";
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleMall` WHERE `roleId` = ? AND `resId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RoleMall` WHERE `roleId` = ? AND `resId` = ?";
	
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleMall` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `RoleMall` WHERE `roleId` = ?";
	
	public RoleMallDaoImpl(){
		this.INSERT_SQL = "INSERT INTO `RoleMall`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?)";
		// Content and time come first and the key last; updatePreparedStatement binds in this same
		// order.
		this.UPDATE_SQL = "UPDATE `RoleMall` SET `content` = ?, `time` = ? WHERE `roleId` = ? AND `resId` = ?";
		this.SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleMall`";
	}
	@Override
	public boolean delete(RoleMall t){
		Connection con = getConnection();
        PreparedStatement st = null;
        boolean result = false;
        try{
             st = con.prepareStatement(DELETE_BY_KEY_SQL);
             st.setLong(1, t.getRoleId());
	         st.setLong(2, t.getResId());
             int updateCount = st.executeUpdate();
              result = updateCount > 0;
        }catch(Exception e){
        	logger.info("", e);
        }finally {
        	close(con, st);
        }
        return result;
	}
	
	/**
	 * Same statement as delete, taking the raw key values instead of a row.
	 */
	public boolean deleteByKey(long roleId, long resId){
		Connection con = getConnection();
        PreparedStatement st = null;
        boolean result = false;
        try{
             st = con.prepareStatement(DELETE_BY_KEY_SQL);
	         st.setLong(1, roleId);
	         st.setLong(2, resId);
             int updateCount = st.executeUpdate();
              result = updateCount > 0;
        }catch(Exception e){
        	logger.info("", e);
        }finally {
        	close(con, st);
        }
        return result;
	}
	
	/**
	 * Returns the number of the role's rows removed, or 0 on failure.
	 */
	public int deleteByRoleId(long roleId){
		Connection con = getConnection();
		PreparedStatement st = null;
		int ret = 0;
		try {
			st = con.prepareStatement(DELETE_BY_ROLEID_SQL);
	         st.setLong(1, roleId);
	         ret = st.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally{
			close(con, st);
		}
		return ret;
	}
	
	
	public int deleteByRoleIdInResId(long roleId, List<Long> values){
		// An empty list returns 0 before any connection is taken.
		if (values.isEmpty()){
			return 0;
		}
		Connection con = getConnection();
		PreparedStatement st = null;
		int ret = 0;
		try {
			StringBuilder sb = new StringBuilder();
			// Only roleId is a bound parameter; the resId values are written straight into the SQL
			// text.
			sb.append("DELETE FROM `RoleMall` WHERE `roleId` = ?");
			sb.append(" AND `resId` IN(");
			int len = values.size();
			for(int i = 0; i < len; i ++){
				sb.append(values.get(i) + ",");
			}
			// Each id was appended with a trailing comma, so the last comma becomes the closing
			// bracket: values [3, 5] give "IN(3,5," and then "IN(3,5)".
			sb.setCharAt(sb.length() - 1, ')');
			st = con.prepareStatement(sb.toString());
			st.setLong(1, roleId);
	         ret = st.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally{
			close(con, st);
		}
		return ret;
	}
	
	/**
	 * Keys each of the role's rows by resId; a later row with the same resId replaces an earlier
	 * one. A failure partway through returns the rows read so far.
	 */
	public HashMap<Long, RoleMall> selectHashMap(long roleId){
		HashMap<Long, RoleMall> map = new HashMap<Long, RoleMall>();
		Connection con = getConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
		try {
			st = con.prepareStatement(SELECT_BY_ROLEID_SQL);
			st.setLong(1, roleId);
			rs = st.executeQuery();
			while(rs.next()){
				RoleMall t = model(rs);
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally{
			close(con, st, rs);
		}
		return map;
	}
	
	/**
	 * Same query and resId keying as selectHashMap; only the map type differs.
	 */
	public ConcurrentHashMap<Long, RoleMall> selectConcurrentHashMap(long roleId){
		ConcurrentHashMap<Long, RoleMall> map = new ConcurrentHashMap<Long, RoleMall>();
		Connection con = getConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
		try {
			st = con.prepareStatement(SELECT_BY_ROLEID_SQL);
			st.setLong(1, roleId);
			rs = st.executeQuery();
			while(rs.next()){
				RoleMall t = model(rs);
				map.put(t.getResId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally{
			close(con, st, rs);
		}
		return map;
	}
	
	
	@Override
	protected void insertPreparedStatement(PreparedStatement st, RoleMall t) throws Exception {
		st.setLong(1, t.getRoleId());
		st.setLong(2, t.getResId());
		Object contentDBObject = t.getContent();
		// Null content is stored as SQL NULL, anything else as JSON text; model reverses this.
		st.setString(3, contentDBObject != null ? toJson(contentDBObject) : null);
		// time is treated as epoch milliseconds, the unit the java.sql.Timestamp constructor
		// expects.
		st.setTimestamp(4, new java.sql.Timestamp(t.getTime()));
	}
	
	@Override
	protected void updatePreparedStatement(PreparedStatement st, RoleMall t) throws Exception {
		Object contentDBObject = t.getContent();
		st.setString(1, contentDBObject != null ? toJson(contentDBObject) : null);
		st.setTimestamp(2, new java.sql.Timestamp(t.getTime()));
		st.setLong(3, t.getRoleId());
		st.setLong(4, t.getResId());
	}
	
	/**
	 * Returns null both when no row matches and when the query fails; only the first result row is
	 * used.
	 */
	public RoleMall selectByKey(long roleId, long resId){
		RoleMall t = null;
		Connection con = getConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
       try{
	       st = con.prepareStatement(SELECT_BY_KEY_SQL);
	       st.setLong(1, roleId);
	       st.setLong(2, resId);
	       rs = st.executeQuery();
	       if(rs.next()){
	    	   t = model(rs);
	       }
       }catch(Exception e){
    	   logger.info("", e);
       }finally{
    	   close(con, st, rs);
       }
       return t;
	}
	
	public List<RoleMall> selectListByRoleId(long roleId){
		List<RoleMall> list = new ArrayList<RoleMall>();
		Connection con = getConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
		try {
			st = con.prepareStatement(SELECT_BY_ROLEID_SQL);
			st.setLong(1, roleId);
			rs = st.executeQuery();
			while(rs.next()){
				list.add(model(rs));
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally{
			close(con, st, rs);
		}
		return list;
	}
	@Override
	protected RoleMall model(ResultSet rs) throws Exception {
		RoleMall t = new RoleMall();
		t.setRoleId(rs.getLong("roleId"));
		t.setResId(rs.getLong("resId"));
		String contentString = rs.getString("content");
		if(contentString != null){
			// Content is read back as a JSON set of strings; a null column leaves content unset.
			t.setContent(readJsonValue(contentString, new TypeReference<Set<String>>(){}));
		}
		java.sql.Timestamp timestamp = rs.getTimestamp("time");
		// A null time column leaves the model's default time in place.
		if(timestamp != null){
			t.setTime(timestamp.getTime());
		}
		return t;
	}

}
