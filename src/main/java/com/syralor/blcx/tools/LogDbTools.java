/*
 * Prompts for a table name on standard input and generates Java entity and DAO sources for it
 * through MysqlGenerator. main initialises CoreConfig's root path and Log4j before anything reads
 * CoreConfig.rootPath, then calls makeGameTable with the trimmed name. makeGameTable builds paths
 * and packages from the project root, sets static DbConfig options and reads connection settings
 * from config/db-game.properties. It generates into the domain.model.game package tree, with
 * GameCommonDao as the DAO supertype.
 */
package com.syralor.blcx.tools;

import com.cca.core.config.Log4jConfig;
import com.cca.core.model.db.generator.DbConfig;
import com.cca.core.model.db.generator.mysql.MysqlGenerator;
import com.cca.core.model.db.generator.mysql.MysqlTableDao;
import com.syralor.blcx.config.CoreConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志数据
 */
public class LogDbTools {
	public static void main(String[] args) {
		CoreConfig.initPath();
		Log4jConfig.init(CoreConfig.rootPath);
		String tableName = null;
		Logger logger = LoggerFactory.getLogger(LogDbTools.class);
		// Always true, because tableName is null just above.
		if (null == tableName) {
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			logger.info("输入表名:");
			try {
				// At end of input readLine returns null, and trim then throws
				// NullPointerException, which this catch does not handle.
				tableName = br.readLine().trim();
			} catch (IOException e) {
				e.printStackTrace();
			}
			makeGameTable(tableName);
		}
	}

	public static void makeGameTable(String tableName) {
		Logger logger = LoggerFactory.getLogger(LogDbTools.class);
		String rootPath = CoreConfig.rootPath;
		String target = "target\\classes\\";
		// A trailing backslash-style target\classes\ is cut off, so C:\proj\target\classes\
		// becomes C:\proj\ and sources land in C:\proj\src/main/java.
		if (rootPath.endsWith(target)) {
			rootPath = rootPath.substring(0, rootPath.length() - target.length());
		}
		String baseDir = rootPath + "src/main/java";
		String basePackage = "com.syralor.blcx";
		// The entity package ends with the table name as converted by DbConfig.toLowerCase, and
		// the DAO package is that package plus .dao.
		String entityPackage = basePackage + ".domain.model.game." + DbConfig.toLowerCase(tableName);
		String daoPackage = entityPackage + ".dao";
		String superDao = basePackage + ".domain.db.GameCommonDao";
		DbConfig.setDateType(1);
		DbConfig.byFields.add("roleId");
		Properties profile = new Properties();
		InputStream is = null;
		// The stream is closed in finally whether or not loading succeeded, and close errors are
		// only logged.
		try {
			is = Files.newInputStream(FileSystems.getDefault().getPath(rootPath, "src/main/resources/config/db-game.properties"));
			profile.load(is);
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					logger.error("", e);
				}
			}
		}
		// Each key must exist in the properties, because a missing key gives null and toString
		// throws NullPointerException.
		MysqlTableDao tableDao = new MysqlTableDao(
				profile.get("driverClassName").toString(),
				profile.get("jdbcUrl").toString(),
				profile.get("username").toString(),
				profile.get("password").toString()
		);
		MysqlGenerator mysqlGenerator = new MysqlGenerator(tableDao, baseDir, entityPackage, daoPackage, superDao);
		mysqlGenerator.generate(tableName);
	}
}
