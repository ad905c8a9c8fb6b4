/*
 * Adds to the chapter DAO a lookup of the highest chapter resId a role has passed, falling back to
 * the first configured initial chapter when there is none.
 */
package com.syralor.blcx.domain.model.game.chapter.dao;

import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.service.battle.BattleResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ChapterDao extends ChapterDaoImpl {

	ChapterDao() {

	}

	public static final ChapterDao instance = new ChapterDao();

	public long selectMaxId(long roleId) {
		long id = 0;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// MAX over no matching rows yields SQL NULL, which getLong reads as 0, so a role with
			// no passed chapter leaves id at 0.
			String sql = "SELECT MAX(`resId`) FROM `Chapter` WHERE `roleId` = ? and finishState = ?";
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, roleId);
			stmt.setInt(2, BattleResult.PASS.getResult());
			rs = stmt.executeQuery();
			if (rs.next()) {
				id = rs.getLong(1);
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		// Zero also results when the query throws, since the exception is only logged; both cases
		// return getInitChapters().get(0).
		if(id == 0){
			id =ResManagerCollection.chapterResManager.getInitChapters().get(0);
		}
		return id;
	}
}
