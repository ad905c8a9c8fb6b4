/*
 * Reads and deletes rows of the MailRole table, each linking a role to a mail by the pair (roleId,
 * mailId), on top of GameCommonDao, which supplies the connection, close, logger and the shared
 * SQL fields that the constructor fills. Lookups and deletes work by the full pair or by role
 * alone, and each opens its own connection, logs any exception and then returns null, false, 0 or
 * an empty collection. Every select method builds its results through model, which reads the two
 * columns by name.
 */
package com.syralor.blcx.domain.model.game.mailRole.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.mailRole.MailRole;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MailRoleDaoImpl extends GameCommonDao<MailRole> {
	
	/**
	 * 表中的所有字段，用于select * 操作
	 */
	protected final String FULL_FIELDS = "`roleId`, `mailId`";
	
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `MailRole` WHERE `roleId` = ? AND `mailId` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `MailRole` WHERE `roleId` = ? AND `mailId` = ?";
	
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `MailRole` WHERE `roleId` = ?";
	
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `MailRole` WHERE `roleId` = ?"; 
	
	public MailRoleDaoImpl() {
		// roleId is bound first and mailId second, matching insertPreparedStatement.
		INSERT_SQL = "INSERT INTO `MailRole`(`roleId`, `mailId`) VALUES(?, ?)";
		UPDATE_SQL = "UPDATE `MailRole` SET  WHERE `roleId` = ? AND `mailId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `MailRole`";
	}
	
	@Override
	public boolean delete(MailRole t) {
		boolean flag = false;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getRoleId());
			stmt.setLong(2, t.getMailId());
			int count = stmt.executeUpdate();
			// True only when a row with both ids matched.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * Runs the same statement as delete(MailRole) but takes both ids directly.
	 */
	public boolean deleteByKey(long roleId,long mailId) {
		boolean flag = false;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, mailId);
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
	 * Removes every link of one role and returns the number of rows deleted.
	 */
	public int deleteByRoleId(long roleId) {
		int count = 0;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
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
	 * roleId is bound as a parameter while the mail ids are written into the text. Example: roleId
	 * 4 with [10, 11] runs "roleId = ? AND mailId IN(10,11)" with ? set to 4; an empty list skips
	 * the database and returns 0.
	 */
	public int deleteByRoleIdInMailId(long roleId,List<Long> list) {
		int count = 0;
		if (!list.isEmpty()) {
			Connection conn = this.getConnection();
			PreparedStatement stmt = null;
			try {
				StringBuilder sql = new StringBuilder("DELETE FROM `MailRole` WHERE `roleId` = ? AND `mailId` IN(");
				int len = list.size();
				for (int i=0;i<len; ++i) {
					sql.append(list.get(i)).append(",");
				}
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
	 * Keys each of the role's links by mailId; a later row with the same mailId would replace the
	 * earlier one. Returns an empty map when the query fails.
	 */
	public HashMap<Long,MailRole> selectHashMap(long roleId) {
		HashMap<Long,MailRole> map = new HashMap<>();
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				MailRole t = model(rs);
				map.put(t.getMailId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}
	
	/**
	 * Same query and keying as selectHashMap, but the returned map allows access from several
	 * threads at once.
	 */
	public ConcurrentHashMap<Long,MailRole> selectConcurrentHashMap(long roleId) {
		ConcurrentHashMap<Long,MailRole> map = new ConcurrentHashMap<>();
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				MailRole t = model(rs);
				map.put(t.getMailId(), t);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return map;
	}
	
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, MailRole t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getMailId());
	}
	
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, MailRole t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getMailId());
	}
	
	/**
	 * Returns the link for this pair, or null when none exists or the query fails.
	 */
	public MailRole selectByKey(long roleId,long mailId) {
		MailRole t = null;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, mailId);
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
	 * Rows come back in whatever order the database returns them, since the query has no ORDER BY.
	 */
	public List<MailRole> selectListByRoleId(long roleId) {
		List<MailRole> list = new ArrayList<>();
		Connection conn = this.getConnection();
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
	protected MailRole model(ResultSet rs) throws Exception {
		MailRole t = new MailRole();
		t.setRoleId(rs.getLong("roleId"));
		t.setMailId(rs.getLong("mailId"));

		return t;
	}
}
