/*
 * Builds two HikariCP connection pools from properties files and hands out connections from them
 * through static methods. init(path, ...) must run first: it builds the game pool from the second
 * argument's file and the log pool from the third's, each resolved against path. A failure on
 * either file is logged and leaves that pool's field as it was, so the other pool can still come
 * up.
 */
package com.syralor.blcx.config;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.slf4j.LoggerFactory;

public class HikariDBConfig {
    private static HikariDataSource gameDataSource;
    private static HikariDataSource logDataSource;

    public static void init(String path) {
        // Uses config/db-game.properties for the game pool and config/db-log.properties for the
        // log pool, both relative to path.
        init(path, "config/db-game.properties", "config/db-log.properties");
    }

    public static void init(String path, String centerConfigFile, String platformConfigFile) {
        InputStream is = null;
        try {
            is = Files.newInputStream(FileSystems.getDefault().getPath(path, centerConfigFile));
            Properties profile = new Properties();
            profile.load(is);
            // HikariConfig reads the pool settings straight from the loaded properties, so keys in
            // the file must use HikariCP's property names.
            gameDataSource = new HikariDataSource(new HikariConfig(profile));
        } catch (Exception e) {
            LoggerFactory.getLogger(HikariDBConfig.class).error("", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ee) {
                    LoggerFactory.getLogger(HikariDBConfig.class).error("", ee);
                }
            }
        }
        try {
            is = Files.newInputStream(FileSystems.getDefault().getPath(path, platformConfigFile));
            Properties profile = new Properties();
            profile.load(is);
            logDataSource = new HikariDataSource(new HikariConfig(profile));
        } catch (Exception e) {
            LoggerFactory.getLogger(HikariDBConfig.class).error("", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ee) {
                    LoggerFactory.getLogger(HikariDBConfig.class).error("", ee);
                }
            }
        }
    }

    public static void init(){
        HikariConfig hikariConfig = new HikariConfig();

        hikariConfig.setDataSourceClassName("com.mysql.cj.jdbc.Driver");
        hikariConfig.setJdbcUrl("jdbc:mysql://localhost:3306/crm?characterEncoding=UTF-8");
        hikariConfig.setUsername("root");
        hikariConfig.setPassword("root");
        hikariConfig.setMaximumPoolSize(100);
        hikariConfig.setMinimumIdle(10);
    }

    public static Connection getGameConnection() throws SQLException{
        // Borrows a connection from the game pool; the caller must close it to return it to the
        // pool. Throws NullPointerException if the game pool was never built.
        return gameDataSource.getConnection();
    }

    public static Connection getLogConnection() throws SQLException{
        return logDataSource.getConnection();
    }

    /**
     * Shuts both pools down, so both must have been built by init before this is called.
     */
    public static void close(){
        gameDataSource.close();
        logDataSource.close();
    }


}
