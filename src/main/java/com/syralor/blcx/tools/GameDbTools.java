/*
 * Reads a table name from standard input and generates Java entity and DAO source files for that
 * MySQL table. main initialises CoreConfig's root path and Log4j, then passes the trimmed name to
 * makeGameTable. makeGameTable derives the source directory and package names from
 * CoreConfig.rootPath, sets static DbConfig options, loads connection settings from
 * config/db-game.properties and runs MysqlGenerator. CoreConfig.initPath must run first, because
 * makeGameTable reads CoreConfig.rootPath.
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
 * 数据生成，使用方法，执行后输入表名即可生成 .java 文件
 */
public class GameDbTools {
	public static void main(String[] args) {
		CoreConfig.initPath();
		Log4jConfig.init(CoreConfig.rootPath);
		String tableName = null;
		Logger logger = LoggerFactory.getLogger(GameDbTools.class);
		// tableName was just set to null, so this prompt branch always runs.
		if (null == tableName) {
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			logger.info("输入表名:");
			try {
				tableName = br.readLine().trim();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This runs after the try, so if readLine throws, generation still starts with a null
			// name.
			makeGameTable(tableName);
		}
	}

	public static void makeGameTable(String tableName) {
		Logger logger = LoggerFactory.getLogger(GameDbTools.class);
		String rootPath = CoreConfig.rootPath;
		String target = "target\\classes\\";
		// A run from compiled classes has a root ending in target\classes\, which is stripped to
		// give the project root: C:\proj\target\classes\ becomes C:\proj\. A root with forward
		// slashes fails this check and stays unchanged.
		if (rootPath.endsWith(target)) {
			rootPath = rootPath.substring(0, rootPath.length() - target.length());
		}
		String baseDir = rootPath + "src/main/java";
		String basePackage = "com.syralor.blcx";
		String entityPackage = basePackage + ".domain.model.game." + DbConfig.toLowerCase(tableName);
		String daoPackage = entityPackage + ".dao";
		String superDao = basePackage + ".domain.db.GameCommonDao";
		// These options go on static DbConfig state, so they must be set before generate runs.
		DbConfig.setDateType(1);
		DbConfig.byFields.add("roleId");
		Properties profile = new Properties();
		InputStream is = null;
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
		// All four keys must be present, because a missing key makes get return null and toString
		// throw NullPointerException.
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
