/*
 * Stores SpecialGift rows over JDBC, matching every read, update and delete on roleId alone. It
 * follows the same pattern as the share DAO: the constructor sets the insert, update and list SQL,
 * the binders and model convert between record and row, and each method logs exceptions and
 * returns its partial result. Two fields need conversion: endTime travels as epoch milliseconds in
 * a SQL Timestamp, and alreadyShow as a JSON string that is read back into a set of Long ids.
 */
package com.syralor.blcx.domain.model.game.specialGift.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class SpecialGiftDaoImpl extends GameCommonDao<SpecialGift> {

    /**
     * Column order here fixes the bind indexes used by insertPreparedStatement.
     */
    protected final String FULL_FIELDS = "`roleId`, `resId`, `state`, `endTime`, `failTimes`, `alreadyShow`";
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `SpecialGift` WHERE `roleId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `SpecialGift` WHERE `roleId` = ?";
    /**
     * Prefix for the list deletes, which append ids and replace the trailing comma with ")"; with
     * roleIds 3 and 9 the text becomes "IN(3,9)".
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `SpecialGift` WHERE `roleId` IN(";

    /**
     * Identical to SELECT_BY_KEY_SQL; selectListByRoleId returns all rows for the role,
     * selectByKey the first.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `SpecialGift` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `SpecialGift` WHERE `roleId` = ?";
    public SpecialGiftDaoImpl() {
        INSERT_SQL = "INSERT INTO `SpecialGift`(" + FULL_FIELDS
                + ") VALUES(?, ?, ?, ?, ?, ?)";
        // resId is in the SET list, and the WHERE clause names only roleId, so each row of that
        // role receives these values.
        UPDATE_SQL = "UPDATE `SpecialGift` SET `resId` = ?, `state` = ?, `endTime` = ?, `failTimes` = ?, `alreadyShow` = ? WHERE `roleId` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `SpecialGift`";
    }

    @Override
    public boolean delete(SpecialGift t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());
            int count = stmt.executeUpdate();
            // True when a row with this roleId was removed.
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
            return flag;
        } finally {
            close(conn, stmt);
        }
        return flag;
    }

    public int deleteList(List<SpecialGift> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for(int i = 0; i < len; i++) {
                sql.append(list.get(i).getRoleId()).append(",");
            }
            // Needs a non-empty list; with none, the "(" itself would be overwritten.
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

    public int deleteListByKey(List<Long> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for(int i = 0; i < len; i++) {
                // Ids are written straight into the SQL text for a plain Statement.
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
     * Like delete, but given the id directly.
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
     * Returns the deleted row count instead of a boolean.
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
    protected void insertPreparedStatement(PreparedStatement stmt, SpecialGift t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setLong(2, t.getResId());
        stmt.setInt(3, t.getState());
        // getEndTime is taken as epoch milliseconds; for example 60000 is stored as one minute
        // after the epoch.
        stmt.setTimestamp(4, new Timestamp(t.getEndTime()));
        stmt.setInt(5, t.getFailTimes());
        Object alreadyShow = t.getAlreadyShow();
        // A null set is stored as SQL NULL; otherwise toJson writes it as text that model parses
        // back.
        stmt.setString(6, alreadyShow != null ? toJson(alreadyShow) : null);
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, SpecialGift t) throws Exception {
        stmt.setLong(1, t.getResId());
        stmt.setInt(2, t.getState());
        stmt.setTimestamp(3, new Timestamp(t.getEndTime()));
        stmt.setInt(4, t.getFailTimes());
        Object alreadyShow = t.getAlreadyShow();
        stmt.setString(5, alreadyShow != null ? toJson(alreadyShow) : null);
        // roleId is bound last to fill the WHERE placeholder.
        stmt.setLong(6, t.getRoleId());
    }

    public SpecialGift selectByKey(long roleId) {
        SpecialGift t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            // Maps only the first matching row; null when there is none or the query throws.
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

    public List<SpecialGift> selectListByRoleId(long roleId) {
        List<SpecialGift> list = new ArrayList<>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            // Empty list when nothing matches; on an exception the rows mapped so far are
            // returned.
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
    protected SpecialGift model(ResultSet rs) throws Exception {
        SpecialGift t = new SpecialGift();
        t.setRoleId(rs.getLong("roleId"));
        t.setResId(rs.getLong("resId"));
        t.setState(rs.getInt("state"));
        Timestamp endTimeTimestamp = rs.getTimestamp("endTime");
        // A NULL endTime leaves the field as the new object holds it.
        if(endTimeTimestamp != null) {
            t.setEndTime(endTimeTimestamp.getTime());
        }
        t.setFailTimes(rs.getInt("failTimes"));
        String alreadyShowString = rs.getString("alreadyShow");
        // A NULL column leaves alreadyShow unset, mirroring how the binders store a null set.
        if(alreadyShowString != null) {
            // The anonymous TypeReference subclass carries the full HashSet<Long> type at runtime,
            // which Jackson uses to choose element types.
            t.setAlreadyShow(readJsonValue(alreadyShowString, new TypeReference<HashSet<Long>>() {
            }));
        }
        return t;
    }

}
