/*
 * Reads and writes gift-code rows keyed by their string code through JDBC. The constructor fills
 * the insert, update and list SQL held by the GameCommonDao base, and the overridden binding and
 * mapping hooks follow the column order of those strings. Rewards are stored as JSON text, written
 * with toJson and parsed back into a ResItem list. The public methods log and swallow any
 * exception and close their resources in finally, so callers get false, 0 or null instead of an
 * error.
 */
package com.syralor.blcx.domain.model.game.backgroundGiftCode.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.BackgroundGiftCode;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public abstract class BackgroundGiftCodeDaoImpl extends GameCommonDao<BackgroundGiftCode> {

	protected final String FULL_FIELDS = "`code`, `time`, `rewards`";
	
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `BackgroundGiftCode` WHERE `code` = ?";
	
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `BackgroundGiftCode` WHERE `code` = ?";
	
	/**
	 * Ends in an open parenthesis; the list deletes append one placeholder per key and turn the
	 * last comma into the closing parenthesis.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `BackgroundGiftCode` WHERE `code` IN(";
	
	/**
	 * UPDATE binds the key last, and updatePreparedStatement mirrors that order.
	 */
	public BackgroundGiftCodeDaoImpl() {
		INSERT_SQL = "INSERT INTO `BackgroundGiftCode`(`code`, `time`, `rewards`) VALUES(?, ?, ?)";
		UPDATE_SQL = "UPDATE `BackgroundGiftCode` SET `time` = ?, `rewards` = ? WHERE `code` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `BackgroundGiftCode`";
	}
	
	/**
	 * Deletes by the entity's code only; returns true when at least one row was removed, and false
	 * when none matched or the call failed.
	 */
	@Override
	public boolean delete(BackgroundGiftCode t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setString(1, t.getCode());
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
	 * For example, three entities give IN(?,?,?), and each code is then bound at JDBC's 1-based
	 * index i + 1; the result is the affected row count.
	 */
	public int deleteList(List<BackgroundGiftCode> list) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append("?,");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.prepareStatement(sql.toString());
			for (int i = 0; i < len; i++) {
				stmt.setString(i + 1, list.get(i).getCode());
			}
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	/**
	 * Same IN-list delete as deleteList, but bound straight from the code strings.
	 */
	public int deleteListByKey(List<String> list) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sql.append("?,");
			}
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.prepareStatement(sql.toString());
			for (int i = 0; i < len; i++) {
				stmt.setString(i + 1, list.get(i));
			}
			count = stmt.executeUpdate();
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}
	
	public boolean deleteByKey(String code) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setString(1, code);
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
	 * Binds in INSERT_SQL column order; a null rewards list is stored as SQL NULL instead of being
	 * serialized.
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, BackgroundGiftCode t) throws Exception {
		stmt.setString(1, t.getCode());
		stmt.setString(2, t.getTime());
		Object rewards = t.getRewards();
		stmt.setString(3, rewards != null ? toJson(rewards) : null);
	}
	
	/**
	 * The SET columns come first and the key last, matching the WHERE clause of UPDATE_SQL.
	 */
	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, BackgroundGiftCode t) throws Exception {
		stmt.setString(1, t.getTime());
		Object rewards = t.getRewards();
		stmt.setString(2, rewards != null ? toJson(rewards) : null);
		stmt.setString(3, t.getCode());
	}
	
	/**
	 * Returns the mapped row, or null when no row has this code or the query failed.
	 */
	public BackgroundGiftCode selectByKey(String code) {
		BackgroundGiftCode t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setString(1, code);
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
	 * A NULL rewards column leaves rewards as the new object holds it; time is copied as text.
	 */
	@Override
	protected BackgroundGiftCode model(ResultSet rs) throws Exception {
		BackgroundGiftCode t = new BackgroundGiftCode();
		t.setCode(rs.getString("code"));
		t.setTime(rs.getString("time"));
		String rewardsString = rs.getString("rewards");
		if (rewardsString != null) {
			t.setRewards(readJsonValue(rewardsString, new TypeReference<List<ResItem>>() {}));
		}
		return t;
	}
	
}
