/*
 * Singleton DAO for the RoleActivity table that adds a query for the next free id on top of the
 * key-based operations inherited from RoleActivityDaoImpl.
 */
package com.syralor.blcx.domain.model.game.roleActivity.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 数据库存储层：角色活动表
 */
public class RoleActivityDao extends RoleActivityDaoImpl {
	
	public static final RoleActivityDao instance = new RoleActivityDao();
	
	RoleActivityDao() {
	}
	
	/**
	 * Returns MAX(id) + 1. On an empty table MAX is NULL, which getLong reads as 0, so the result
	 * is 1; if the query throws, the error is logged and 0 is returned.
	 */
	public long selectMaxId() {
		long id = 0L;
		Connection conn = getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.createStatement();
			
			rs = stmt.executeQuery("SELECT MAX(`id`) FROM `RoleActivity`");
			if(rs.next()) {
				id = rs.getLong(1) + 1;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs); 
		}
		
		return id;
	}

}
