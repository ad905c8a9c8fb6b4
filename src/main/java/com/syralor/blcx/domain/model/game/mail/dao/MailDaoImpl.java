/*
 * Maps Mail objects to rows of the Mail table, keyed by id and also selectable or deletable by the
 * owning roleId. It gives GameCommonDao the SQL text, parameter binding and row mapping, and adds
 * its own delete and select methods. Each of these gets a connection, runs one statement, hands
 * its resources to close in a finally block, and logs failures instead of throwing them. goodsList
 * is stored as JSON text and read back as a List of ResItem. time and readTime are held as epoch
 * milliseconds and stored as SQL TIMESTAMPs.
 */
package com.syralor.blcx.domain.model.game.mail.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件
 */
public abstract class MailDaoImpl extends GameCommonDao<Mail> {

    protected final String FULL_FIELDS = "`id`, `roleId`, `title`, `content`, `goodsList`, `readState`, `drawState`, `time`, `readTime`, `source`";
    protected final String SELECT_BY_KEY_SQL = "SELECT `id`, `roleId`, `title`, `content`, `goodsList`, `readState`, `drawState`, `time`, `readTime`, `source` FROM `Mail` WHERE `id` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Mail` WHERE `id` = ?";
    protected final String DELETE_IN_SQL = "DELETE FROM `Mail` WHERE `id` IN(";
    protected final String SELECT_BY_ROLEID_SQL = "SELECT `id`, `roleId`, `title`, `content`, `goodsList`, `readState`, `drawState`, `time`, `readTime`, `source` FROM `Mail` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Mail` WHERE `roleId` = ?";

    /**
     * Sets the base class's insert, update and full-table select statements.
     * insertPreparedStatement and updatePreparedStatement bind by position in exactly this column
     * order, so a change here must be mirrored there.
     */
    public MailDaoImpl() {
        INSERT_SQL = "INSERT INTO `Mail`(`id`, `roleId`, `title`, `content`, `goodsList`, `readState`, `drawState`, `time`, `readTime`, `source`) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `Mail` SET `roleId` = ?, `title` = ?, `content` = ?, `goodsList` = ?, `readState` = ?, `drawState` = ?, `time` = ?, `readTime` = ?, `source` = ? WHERE `id` = ?";
        SELECT_LIST_SQL = "SELECT `id`, `roleId`, `title`, `content`, `goodsList`, `readState`, `drawState`, `time`, `readTime`, `source` FROM `Mail`";
    }

    /**
     * Deletes by the mail's id only. Returns true when a row was removed, and false when none
     * matched or the statement failed.
     */
    @Override
    public boolean delete(Mail t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getId());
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
     * Builds the IN list inline from each mail's id. For ids 5 and 9 the text becomes "IN(5,9,"
     * and the last comma is replaced with ")".
     */
    public int deleteList(List<Mail> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i).getId()).append(",");
            }
            // An empty list has no trailing comma, so the "(" is replaced instead, giving "IN)".
            // The statement then fails, the error is logged, and the count stays 0.
            sql.setCharAt(sql.length() - 1, ')');
            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Uses the same inline IN construction as deleteList, but reads the raw id values directly.
     * Returns the number of rows removed, or 0 on failure.
     */
    public int deleteListByKey(List<Long> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i)).append(",");
            }
            sql.setCharAt(sql.length() - 1, ')');
            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Single-id delete that reports whether any row was removed rather than how many.
     */
    public boolean deleteByKey(long id) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, id);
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
     * Removes every mail owned by roleId and returns how many rows went. Returns 0 when the role
     * has none or the statement fails.
     */
    public int deleteByRoleId(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            count = stmt.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, Mail t) throws Exception {
        stmt.setLong(1, t.getId());
        stmt.setLong(2, t.getRoleId());
        stmt.setString(3, t.getTitle());
        stmt.setString(4, t.getContent());
        Object goodsList = t.getGoodsList();
        // A null goodsList is stored as SQL NULL rather than as JSON text. model skips the field
        // when it reads NULL back.
        stmt.setString(5, goodsList != null ? toJson(goodsList) : null);
        stmt.setInt(6, t.getReadState());
        stmt.setInt(7, t.getDrawState());
        // Each millisecond value is wrapped in a new Timestamp, so a readTime of 0 is stored as
        // the epoch instant, not NULL.
        stmt.setTimestamp(8, new java.sql.Timestamp(t.getTime()));
        stmt.setTimestamp(9, new java.sql.Timestamp(t.getReadTime()));
        stmt.setInt(10, t.getSource());
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, Mail t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setString(2, t.getTitle());
        stmt.setString(3, t.getContent());
        Object goodsList = t.getGoodsList();
        stmt.setString(4, goodsList != null ? toJson(goodsList) : null);
        stmt.setInt(5, t.getReadState());
        stmt.setInt(6, t.getDrawState());
        stmt.setTimestamp(7, new java.sql.Timestamp(t.getTime()));
        stmt.setTimestamp(8, new java.sql.Timestamp(t.getReadTime()));
        stmt.setInt(9, t.getSource());
        stmt.setLong(10, t.getId());
    }

    /**
     * Returns the mail with this id mapped through model. Returns null when no row matches or the
     * query fails.
     */
    public Mail selectByKey(long id) {
        Mail t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, id);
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
     * Collects every mail owned by roleId in the order the database returns them. A failure midway
     * keeps the rows already read.
     */
    public List<Mail> selectListByRoleId(long roleId) {
        List<Mail> list = new ArrayList<Mail>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return list;
    }

    @Override
    protected Mail model(ResultSet rs) throws Exception {
        Mail t = new Mail();
        t.setId(rs.getLong("id"));
        t.setRoleId(rs.getLong("roleId"));
        t.setTitle(rs.getString("title"));
        t.setContent(rs.getString("content"));
        String goodsListString = rs.getString("goodsList");
        if (goodsListString != null) {
            // The anonymous TypeReference subclass carries the full List<ResItem> type to
            // readJsonValue, which erasure would otherwise drop.
            t.setGoodsList(this.<List<ResItem>>readJsonValue(goodsListString, new TypeReference<List<ResItem>>() {
            }));
        }
        t.setReadState(rs.getInt("readState"));
        t.setDrawState(rs.getInt("drawState"));
        java.sql.Timestamp timeStamp = rs.getTimestamp("time");
        // NULL time or readTime columns leave the matching field untouched instead of failing on
        // getTime.
        if (timeStamp != null) {
            t.setTime(timeStamp.getTime());
        }
        java.sql.Timestamp readTimeStamp = rs.getTimestamp("readTime");
        if (readTimeStamp != null) {
            t.setReadTime(readTimeStamp.getTime());
        }
        t.setSource(rs.getInt("source"));
        return t;
    }

}
