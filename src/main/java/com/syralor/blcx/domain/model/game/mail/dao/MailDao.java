/*
 * Exposes one shared Mail data-access instance and adds a query for the largest stored mail id.
 */
package com.syralor.blcx.domain.model.game.mail.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 邮件
 */
public class MailDao extends MailDaoImpl {

    public static final MailDao instance = new MailDao();

    MailDao() {
    }

    /**
     * MAX over an empty table yields SQL NULL, which getLong reads as 0. So 0 is returned both
     * when there are no mails and when the query fails.
     */
    public long selectMaxId() {
        long id = 0L;
        Connection conn = getConnection();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT MAX(`id`) FROM `Mail`");
            if (rs.next()) {
                id = rs.getLong(1);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return id;
    }

}
