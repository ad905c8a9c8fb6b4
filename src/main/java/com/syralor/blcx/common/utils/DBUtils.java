/*
 * Closes JDBC resources in one call, logging any failure instead of throwing it.
 */
package com.syralor.blcx.common.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库工具
 */
public class DBUtils {
    private static final Logger logger = LoggerFactory.getLogger(DBUtils.class);

    /**
     * 关闭结果集、语句和连接，null跳过，异常只记录
     */
    public static void close(Connection connection, PreparedStatement preparedStatement, ResultSet resultSet) {
        // Closes in reverse order of opening. A failure on one resource is logged and the loop
        // still closes the rest.
        for (AutoCloseable closeable : new AutoCloseable[]{resultSet, preparedStatement, connection}) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }
}
