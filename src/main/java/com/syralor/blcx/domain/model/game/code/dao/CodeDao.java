/*
 * Provides the single shared DAO for the Code table and adds a query for the next id above the
 * current maximum.
 */
package com.syralor.blcx.domain.model.game.code.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Code数据模型Dao类
 * 自定义的SQL方法或者重写Impl中的方法请写在这个类中
 */
public class CodeDao extends CodeDaoImpl {

    public static final CodeDao instance = new CodeDao();

    /**
     * 禁止外部实例化，外部可以通过instance获得单例
     */
    CodeDao() { }

    public long selectMaxId() {
        long id = 0l;
        Connection conn = getConnection();
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT MAX(`id`) FROM `Code`");
            if (rs.next()) {
                // MAX over an empty table yields NULL, which getLong reads as 0, so the result is
                // 1; a maximum of 41 gives 42. If an exception is caught, the method returns 0.
                id = rs.getLong(1) + 1L;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return id;
    }
}
