/*
 * Provides one shared MailRole DAO through instance and adds a bulk delete by mail id, across
 * every role, on top of MailRoleDaoImpl.
 */
package com.syralor.blcx.domain.model.game.mailRole.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

public class MailRoleDao extends MailRoleDaoImpl {
	public static final MailRoleDao instance = new MailRoleDao();
	MailRoleDao() {}
	
	/**
	 * Removes links for any role that point to any of the given mail ids and returns the number of
	 * rows deleted, or 0 on error. Example: [3, 7] gives "IN(3,7)".
	 */
	public int deleteByInMailId(List<Long> list) {
		int count = 0;
		// Without this check an empty list would turn "IN(" into "IN)" once the last character is
		// replaced, so an empty list returns 0 without touching the database.
		if (!list.isEmpty()) {
			Connection conn = this.getConnection();
			PreparedStatement stmt = null;
			try {
				StringBuilder sql = new StringBuilder("DELETE FROM `MailRole` WHERE `mailId` IN(");
				int len = list.size();
				for (int i = 0; i < len; ++i) {
					sql.append(list.get(i)).append(",");
				}
				sql.setCharAt(sql.length() - 1, ')');
				stmt = conn.prepareStatement(sql.toString());
				count = stmt.executeUpdate();
			} catch (Exception e) {
				logger.info("", e);
			} finally {
				close(conn, stmt);
			}
		}
		return count;
	}
}
