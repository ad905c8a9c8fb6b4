/*
 * Shared Rune DAO, reached through instance, adding a per-role lookup keyed by rune id and a query
 * for the next free rune id.
 */
package com.syralor.blcx.domain.model.game.rune.dao;

import com.syralor.blcx.domain.model.game.rune.Rune;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class RuneDao extends RuneDaoImpl {

	public final static RuneDao instance = new RuneDao();

	RuneDao() {
	}

	/**
	 * 根据roleId查询map，以id为键
	 */
	public Map<Long, Rune> selectMapByRoleId(long roleId) {
		Map<Long, Rune> map = new HashMap<>();
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			// Each rune row for the role is mapped and stored under its id; an unknown role or a
			// failed query yields an empty map.
			while (rs.next()) {
				Rune rune = model(rs);
				map.put(rune.getId(), rune);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return map;
	}

	/**
	 * 查询当前最大id加1，即下一个可用id
	 */
	public long selectMaxId() {
		long id = 0;
		Connection conn = this.getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT MAX(`id`) FROM `Rune`");
			if (rs.next()) {
				// MAX over an empty table is SQL NULL, which getLong reads as 0, so the first id
				// is 1; if the max is 41 this gives 42. A failure leaves 0.
				id = rs.getLong(1) + 1;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return id;
	}
}
