/*
 * Maps Rune objects to the Rune table, adding role-based select and delete on top of key-based
 * access. The constructor fills the inherited insert, update and list SQL, whose placeholder order
 * the two binding methods follow, and model turns a result row back into a Rune by column name.
 * Every public method opens a connection from the base class, runs one statement and closes its
 * resources in finally. On any exception it logs at info level and returns false, 0, null or an
 * empty list.
 */
package com.syralor.blcx.domain.model.game.rune.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.rune.Rune;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class RuneDaoImpl extends GameCommonDao<Rune> {
	/**
	 * Shared by every select here; model reads by column name, so reordering this list does not
	 * change mapping.
	 */
	protected final String FULL_FIELDS = "`id`, `roleId`, `resId`, `quality`, `phase`, `isNew`";

	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Rune` WHERE `id` = ?";

	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Rune` WHERE `id` = ?";

	/**
	 * Left open for deleteList and deleteListByKey, which append the ids and the closing
	 * parenthesis.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `Rune` WHERE `id` IN(";

	/**
	 * Used both by selectListByRoleId and by the map query in RuneDao.
	 */
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Rune` WHERE `roleId` = ?";

	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Rune` WHERE `roleId` = ?";

	public RuneDaoImpl() {

		INSERT_SQL = "INSERT INTO `Rune`(`id`, `roleId`, `resId`, `quality`, `phase`, `isNew`) VALUES(?, ?, ?, ?, ?, ?)";

		UPDATE_SQL = "UPDATE `Rune` SET `roleId` = ?, `resId` = ?, `quality` = ?, `phase` = ?, `isNew` = ? WHERE `id` = ?";

		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Rune`";

	}

	@Override
	public boolean delete(Rune t) {
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getId());
			int count = stmt.executeUpdate();
			// False when no row had this id.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return flag;
	}

	public int deleteList(List<Rune> list) {
		Connection conn = this.getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				// Ids 5 and 9 give `IN(5,9,`; the next step replaces the last comma with ')'.
				sql.append(list.get(i).getId()).append(",");
			}
			// Requires a non-empty list: with none the '(' becomes ')', the statement is rejected,
			// and 0 is returned after logging.
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	public int deleteListByKey(List<Long> list) {
		Connection conn = this.getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				// Same IN-list build as deleteList from raw ids, with the same non-empty
				// requirement.
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	public boolean deleteByKey(long id) {
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, id);
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return flag;
	}

	public int deleteByRoleId(long roleId) {
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			// Returns how many of the role's runes were removed; 0 when it had none.
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, Rune t) throws Exception {
		stmt.setLong(1, t.getId());
		stmt.setLong(2, t.getRoleId());
		stmt.setLong(3, t.getResId());
		stmt.setInt(4, t.getQuality());
		stmt.setInt(5, t.getPhase());
		// Order matches INSERT_SQL: id, roleId, resId, quality, phase, isNew.
		stmt.setBoolean(6, t.getIsNew());
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, Rune t) throws Exception {
		stmt.setLong(1, t.getRoleId());
		stmt.setLong(2, t.getResId());
		stmt.setInt(3, t.getQuality());
		stmt.setInt(4, t.getPhase());
		stmt.setBoolean(5, t.getIsNew());
		// The id binds last because UPDATE_SQL places it in the WHERE clause after the five SET
		// columns.
		stmt.setLong(6, t.getId());
	}

	public Rune selectByKey(long id) {
		Rune t = null;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, id);
			rs = stmt.executeQuery();
			// Only the first match is mapped; no match returns null.
			if (rs.next()) {
				t = model(rs);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return t;
	}

	public List<Rune> selectListByRoleId(long roleId) {
		List<Rune> list = new ArrayList<>();
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			// Rows are kept in the order the database returns them; no ordering is requested.
			while (rs.next()) {
				list.add(model(rs));
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			this.close(conn, stmt, rs);
		}
		return list;
	}

	@Override
	protected Rune model(ResultSet rs) throws Exception {
		Rune t = new Rune();
		t.setId(rs.getLong("id"));
		t.setRoleId(rs.getLong("roleId"));
		t.setResId(rs.getLong("resId"));
		t.setQuality(rs.getInt("quality"));
		t.setPhase(rs.getInt("phase"));
		t.setIsNew(rs.getBoolean("isNew"));
		return t;
	}
}
