/*
 * Reads and writes rows of the MailModel table through JDBC, on top of GameCommonDao, which
 * supplies the connection, close, logger, JSON helpers and the INSERT_SQL, UPDATE_SQL and
 * SELECT_LIST_SQL fields that the constructor fills. Each public method opens a connection, runs
 * one statement, logs any exception and closes its resources in finally, so a failure shows up
 * only as false, 0 or null. The hooks insertPreparedStatement and updatePreparedStatement bind
 * values in the exact order of the placeholders in the SQL strings, and model reads them back by
 * column name. goodsList is stored as JSON text and read back as a list of ResItem.
 */
package com.syralor.blcx.domain.model.game.mailModel.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.mailModel.MailModel;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

public abstract class MailModelDaoImpl extends GameCommonDao<MailModel> {
	
	/**
	 * 表中的所有字段，用于select * 操作
	 */
	protected final String FULL_FIELDS = "`id`, `title`, `content`, `goodsList`, `time`, `source`";
	
	/**
	 * Selects the FULL_FIELDS columns so that model(rs) can read each one by name.
	 */
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `MailModel` WHERE `id` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `MailModel` WHERE `id` = ?"; 
	
	protected final String DELETE_IN_SQL = "DELETE FROM `MailModel` WHERE `id` IN(";
	
	/**
	 * The placeholder order in these statements must match the positions bound in
	 * insertPreparedStatement and updatePreparedStatement. id is left out of INSERT so that
	 * insertGeneratedKeys can read it back as the generated key.
	 */
	public MailModelDaoImpl() {
		INSERT_SQL = "INSERT INTO `MailModel`(`title`, `content`, `goodsList`, `time`, `source`) VALUES(?, ?, ?, ?, ?)";
		UPDATE_SQL = "UPDATE `MailModel` SET `title` = ?, `content` = ?, `goodsList` = ?, `time` = ?, `source` = ? WHERE `id` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `MailModel`";
	}
	
	@Override
	public boolean delete(MailModel t) {
		boolean flag = false;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, t.getId());
			int count = stmt.executeUpdate();
			// True only when a row with this id existed and was removed.
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	public int deleteList(List<MailModel> list) {
		int count = 0;
		Connection conn = this.getConnection();
		Statement stmt = null;
		try {
			// Example: ids 5 and 9 build "...IN(5,9," and the trailing comma is then replaced,
			// giving "IN(5,9)".
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; ++i) {
				// Ids are long numbers written straight into the SQL text, which then runs through
				// a plain Statement with no bound parameters.
				sql.append(list.get(i).getId()).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/**
	 * Works like deleteList but takes the raw ids; it returns the number of rows removed, or 0 on
	 * error.
	 */
	public int deleteListByKey(List<Long> list) {
		int count = 0;
		Connection conn = this.getConnection();
		Statement stmt = null;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i=0;i<len; ++i) {
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}

	/**
	 * Runs the same statement as delete(MailModel) but takes the id directly.
	 */
	public boolean deleteByKey(long id) {
		boolean flag = false;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, id);
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}
	
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, MailModel t) throws Exception {
		stmt.setString(1, t.getTitle());
		stmt.setString(2, t.getContent());
		Object goodsList = t.getGoodsList();
		// A null goodsList is stored as SQL NULL; any other value is serialized to JSON text with
		// the inherited toJson.
		stmt.setString(3, goodsList != null ? this.toJson(goodsList) : null);
		// time is held in milliseconds, since Timestamp takes milliseconds and model reads it back
		// with getTime().
		stmt.setTimestamp(4, new Timestamp(t.getTime()));
		stmt.setInt(5, t.getSource());
	}
	
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, MailModel t) throws Exception {
		stmt.setString(1, t.getTitle());
		stmt.setString(2, t.getContent());
		Object goodsList = t.getGoodsList();
		stmt.setString(3, goodsList != null ? this.toJson(goodsList) : null);
		stmt.setTimestamp(4, new Timestamp(t.getTime()));
		stmt.setInt(5, t.getSource());
		// id is bound last because it fills the WHERE placeholder after the five SET columns.
		stmt.setLong(6, t.getId());
	}
	
	/**
	 * 本方法的目的是自增长id或自动生成主键，可以读取并自动设置到主键上
	 */
	public boolean insertGeneratedKeys(MailModel t) {
		boolean flag = false;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {
			// RETURN_GENERATED_KEYS makes the driver report the key created for the new row; the
			// first column of that result becomes t's id.
			stmt = conn.prepareStatement(INSERT_SQL, Statement.RETURN_GENERATED_KEYS);
			insertPreparedStatement(stmt, t);
			int count = stmt.executeUpdate();
			if (count > 0) {
				rs = stmt.getGeneratedKeys();
				if (rs.next()) {
					t.setId(rs.getLong(1));
				}
				// Set to true whenever a row was inserted, even if no key came back, in which case
				// t keeps its previous id.
				flag = true;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return flag;
	}
	
	/**
	 * Returns the mail with this id, or null when no row matches or the query fails.
	 */
	public MailModel selectByKey(long id) {
		MailModel t = null;
		Connection conn = this.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, id);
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

	@Override
	protected MailModel model(ResultSet rs) throws Exception {
		MailModel t = new MailModel();
		t.setId(rs.getLong("id"));
		t.setTitle(rs.getString("title"));
		t.setContent(rs.getString("content"));
		String goodsListString = rs.getString("goodsList");
		// A NULL column leaves goodsList unset; the TypeReference keeps the element type, so the
		// JSON array becomes a List<ResItem>.
		if (goodsListString != null) {
			t.setGoodsList(this.readJsonValue(goodsListString, new TypeReference<List<ResItem>>() {}));
		}
		Timestamp timestamp = rs.getTimestamp("time");
		// A NULL time column leaves the model's time unset.
		if (timestamp != null) {
			t.setTime(timestamp.getTime());
		}
		t.setSource(rs.getInt("source"));

		return t;
	}
}
