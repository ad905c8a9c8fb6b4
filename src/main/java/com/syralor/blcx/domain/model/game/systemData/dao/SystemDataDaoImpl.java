/*
 * Reads and writes SystemData rows keyed only by systemId. Each method takes a connection from
 * getConnection, runs one statement and passes the connection and statement to close in its
 * finally block; an exception is logged and the method returns its default of false, 0 or null.
 * Rows become objects through model, and objects become parameters through the two binder methods,
 * whose positions must match the SQL text set in the constructor.
 */
package com.syralor.blcx.domain.model.game.systemData.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.systemData.SystemData;
import com.syralor.blcx.domain.model.game.systemData.SystemDataDetail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

public abstract class SystemDataDaoImpl extends GameCommonDao<SystemData>{

	protected final String FULL_FIELDS = "`systemId`, `dataDetail`, `lastUpdateTime`";

	protected final String SELECT_BY_KEY_SQL = "SELECT `systemId`, `dataDetail`, `lastUpdateTime` FROM `SystemData` WHERE `systemId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `SystemData` WHERE `systemId` = ?";
	protected final String DELETE_IN_SQL = "DELETE FROM `SystemData` WHERE `systemId` IN(";

	/**
	 * Fills the SQL fields the base class declares; the ? order here is the order
	 * insertPreparedStatement and updatePreparedStatement bind in, so changing one needs the same
	 * change in the other.
	 */
	public SystemDataDaoImpl() {
		INSERT_SQL = "INSERT INTO `SystemData`(`systemId`, `dataDetail`, `lastUpdateTime`) VALUES(?, ?, ?)";
		UPDATE_SQL = "UPDATE `SystemData` SET `dataDetail` = ?, `lastUpdateTime` = ? WHERE `systemId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `SystemData`";
	}

	/**
	 * Deletes by the object's systemId only, ignoring its other fields, and returns true when at
	 * least one row matched.
	 */
	@Override
	public boolean delete(SystemData t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setInt(1, t.getSystemId());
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
	 * 通过主键集合批量删除<code>SystemData</code>对象
	 * @param list 整合了SystemData对象，用于删除该SystemData对象
	 * @return 成功删除SystemData对象的数量
	 */
	public int deleteList(List<SystemData> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			// Builds the IN list by concatenating the int keys, each followed by a comma; the last
			// comma is then overwritten with the closing parenthesis, so ids 3 and 7 give
			// ...IN(3,7).
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i).getSystemId()).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	/**
	 * 通过主键集合批量删除<code>SystemData</code>对象
	 * @param list 整合了主键SystemId对象，用于删除该SystemData对象
	 * @return 成功删除SystemData对象的数量
	 */
	public int deleteListByKey(List<Integer> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			// Same construction as deleteList, but from the raw keys.
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append(list.get(i)).append(",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return count;
	}

	/**
	 * Same statement as delete, taking the key directly; true means a row matched.
	 */
	public boolean deleteByKey(int systemId) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setInt(1, systemId);
			int count = stmt.executeUpdate();
			flag = count > 0;
		} catch (Exception e) {
			this.logger.info("", e);
		} finally {
			this.close(conn, stmt);
		}
		return flag;
	}


	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, SystemData t) throws Exception {
		stmt.setInt(1, t.getSystemId());
		Object dataDetailObject = t.getDataDetail();
		// A null detail is written as SQL NULL instead of being serialized, and model reads NULL
		// back as a null detail.
		stmt.setString(2, dataDetailObject != null ? toJson(dataDetailObject) : null);
		// lastUpdateTime is always converted to a timestamp, so this column is never written as
		// NULL.
		stmt.setTimestamp(3, new Timestamp(t.getLastUpdateTime()));
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, SystemData t) throws Exception {
		Object dataDetailObject = t.getDataDetail();
		stmt.setString(1, dataDetailObject != null ? toJson(dataDetailObject) : null);
		stmt.setTimestamp(2, new Timestamp(t.getLastUpdateTime()));
		// The key is bound last because it follows the two SET columns, in the WHERE clause.
		stmt.setInt(3, t.getSystemId());
	}

	/**
	 * 通过主键来获取<code>SystemData</code>对象
	 * @param systemId  
	 * @return SystemData 对象
	 */
	public SystemData selectByKey(int systemId) {
		SystemData t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setInt(1, systemId);
			rs = stmt.executeQuery();
			// Only the first row is read; with no match the result stays null.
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


	@Override
	protected SystemData model(ResultSet rs) throws Exception {
		SystemData t = new SystemData();
		// Columns are read by name, so the column order in the SELECT does not matter here.
		t.setSystemId(rs.getInt("systemId"));
		String dataDetailString = rs.getString("dataDetail");
		if (dataDetailString != null) {
			// The anonymous TypeReference passes SystemDataDetail to readJsonValue as the target
			// type.
			t.setDataDetail(readJsonValue(dataDetailString, new TypeReference<SystemDataDetail>() {}));
		}
		Timestamp lastUpdateTimestamp = rs.getTimestamp("lastUpdateTime");
		// A NULL timestamp leaves lastUpdateTime at its default of 0.
		if (lastUpdateTimestamp != null) {
			t.setLastUpdateTime(lastUpdateTimestamp.getTime());
		}
		return t;
	}

}
