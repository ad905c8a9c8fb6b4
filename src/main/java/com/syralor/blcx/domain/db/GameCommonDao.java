/*
 * Hands AbstractDao subclasses a game-database connection borrowed from HikariDBConfig. If the
 * pool throws SQLException, the stack trace is printed and callers get null instead of an
 * exception.
 */
package com.syralor.blcx.domain.db;

import com.cca.core.model.db.AbstractDao;
import com.syralor.blcx.config.HikariDBConfig;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 功能：游戏DAO父类
 */
public abstract class GameCommonDao<T> extends AbstractDao<T> {

	@Override
	public Connection getConnection() {
		Connection connection = null;
		try {
			connection = HikariDBConfig.getGameConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return connection;
	}
}
