/*
 * Stores Share rows over JDBC, matching every read, update and delete on roleId. The constructor
 * fills the insert, update and list SQL fields declared by GameCommonDao, while
 * insertPreparedStatement, updatePreparedStatement and model supply the column binding and row
 * mapping for them. Each method here opens its own connection, logs any exception and returns
 * whatever result it had so far, and closes the connection, statement and result set in finally.
 */
package com.syralor.blcx.domain.model.game.share.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.share.Share;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class ShareDaoImpl extends GameCommonDao<Share> {

    protected final String FULL_FIELDS = "`roleId`, `shareState`, `rewardState`";
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Share` WHERE `roleId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Share` WHERE `roleId` = ?";
    /**
     * Left open; the list deletes append comma-separated ids and overwrite the last comma with the
     * closing bracket.
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `Share` WHERE `roleId` IN(";

    /**
     * Same text as SELECT_BY_KEY_SQL; selectListByRoleId collects every matching row, selectByKey
     * only the first.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Share` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Share` WHERE `roleId` = ?";
    public ShareDaoImpl() {
        INSERT_SQL = "INSERT INTO `Share`(" + FULL_FIELDS
                + ") VALUES(?, ?, ?)";
        // Placeholders run the two states first and roleId last, so the update binder uses a
        // different index order from the insert binder.
        UPDATE_SQL = "UPDATE `Share` SET `shareState` = ?, `rewardState` = ? WHERE `roleId` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Share`";
    }

    @Override
    public boolean delete(Share t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());
            int count = stmt.executeUpdate();
            // True if at least one row had this roleId; false on no match or on an exception.
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
            return flag;
        } finally {
            close(conn, stmt);
        }
        return flag;
    }

    public int deleteList(List<Share> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            // Example: roleIds 5 and 7 build "IN(5,7," and the last comma becomes ")"; the list
            // needs at least one element, since otherwise the opening bracket itself is
            // overwritten.
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for(int i = 0; i < len; i++) {
                sql.append(list.get(i).getRoleId()).append(",");
            }
            sql.setCharAt(sql.length()-1, ')');
            // The ids are written into the SQL text, so a plain Statement runs it without bind
            // parameters.
            stmt = conn.createStatement();
            // Returns the number of rows removed, or 0 if the statement throws.
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
            return count;
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Same IN-list delete as deleteList, but built directly from id values.
     */
    public int deleteListByKey(List<Long> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for(int i = 0; i < len; i++) {
                sql.append(list.get(i)).append(",");
            }
            sql.setCharAt(sql.length()-1, ')');
            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
            return count;
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Same as delete, taking the id instead of a record.
     */
    public boolean deleteByKey(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
            return flag;
        } finally {
            close(conn, stmt);
        }
        return flag;
    }
    /**
     * Runs the same statement text as deleteByKey but reports the row count rather than a boolean.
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
            return count;
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, Share t) throws Exception {
        // Bind indexes follow the FULL_FIELDS column order.
        stmt.setLong(1, t.getRoleId());
        stmt.setInt(2, t.getShareState());
        stmt.setInt(3, t.getRewardState());
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, Share t) throws Exception {
        // roleId goes last because it fills the WHERE placeholder.
        stmt.setInt(1, t.getShareState());
        stmt.setInt(2, t.getRewardState());
        stmt.setLong(3, t.getRoleId());
    }

    public Share selectByKey(long roleId) {
        Share t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            // Only the first row is mapped; the result stays null when no row matches or the query
            // throws.
            if(rs.next()) {
                t = model(rs);
            }
        } catch (Exception e) {
            logger.info("", e);
            return t;
        } finally {
            close(conn, stmt, rs);
        }
        return t;
    }

    public List<Share> selectListByRoleId(long roleId) {
        List<Share> list = new ArrayList<>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            // Returns an empty list for no match; on an exception it returns the rows mapped
            // before it.
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
            return list;
        } finally {
            close(conn, stmt, rs);
        }
        return list;
    }

    @Override
    protected Share model(ResultSet rs) throws Exception {
        // Columns are read by name, so this does not depend on FULL_FIELDS order.
        Share t = new Share();
        t.setRoleId(rs.getLong("roleId"));
        t.setShareState(rs.getInt("shareState"));
        t.setRewardState(rs.getInt("rewardState"));
        return t;
    }

}
