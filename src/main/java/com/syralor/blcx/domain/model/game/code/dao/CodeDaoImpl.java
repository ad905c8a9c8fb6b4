/*
 * Reads and writes Code rows keyed by id, each with a roleId, a code string and a useTime stored
 * as a SQL timestamp. Each public method takes a connection from the base DAO, runs one statement
 * and closes it in finally. Exceptions are logged and turned into false, 0, null or an empty list.
 * The constructor supplies the base class's insert, update and list SQL, and the two
 * prepared-statement hooks fill those placeholders in that column order. model maps each result
 * row back to a Code and converts the timestamp into a millisecond value.
 */
package com.syralor.blcx.domain.model.game.code.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.code.Code;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Code模型Dao抽象实现
 * 自定义的SQL方法或者重写Impl中的方法请在CodeDao中定义
 */
public abstract class CodeDaoImpl extends GameCommonDao<Code> {
    protected final String FULL_FIELDS = "`id`, `roleId`, `code`, `useTime`";
    protected final String SELECT_BY_KEY_SQL = "SELECT `id`, `roleId`, `code`, `useTime` FROM `Code` WHERE `id` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Code` WHERE `id` = ?";
    protected final String DELETE_IN_SQL = "DELETE FROM `Code` WHERE `id` IN(";
    /**
     * Unlike the key query, this one filters on roleId, which several rows may share, so its
     * results feed a list.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT `id`, `roleId`, `code`, `useTime` FROM `Code` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Code` WHERE `roleId` = ?";
    
    public CodeDaoImpl() {
        INSERT_SQL = "INSERT INTO `Code`(`id`, `roleId`, `code`, `useTime`) VALUES(?, ?, ?, ?)";
        // Binds roleId, code and useTime first and id last as placeholder 4, which matches the
        // order used in updatePreparedStatement.
        UPDATE_SQL = "UPDATE `Code` SET `roleId` = ?, `code` = ?, `useTime` = ? WHERE `id` = ?";
        SELECT_LIST_SQL = "SELECT `id`, `roleId`, `code`, `useTime` FROM `Code`";
    }
    
    /**
     * Returns true only when at least one row with the object's id was removed; no match and a
     * caught exception both return false.
     */
    public boolean delete(Code t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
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
    * 批量删除,
    * 注意入参不建议过大
    * @param list 数据List
    * @return 删除的条数
    */
    public int deleteList(List<Code> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            // Ids 3 and 7 build IN(3,7, and the final comma then becomes ')' to give IN(3,7). The
            // list must not be empty, because that last character is assumed to be the comma.
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i ++) {
                sql.append(list.get(i).getId()).append(",");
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
    * 通过主键批量删除数据
    * 注意入参不建议过大
    * @param list 主键List
    * @return 删除的条数
    */
    public int deleteListByKey(List<Long> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i ++) {
                // Uses the same construction as deleteList but takes raw keys, so the same
                // non-empty requirement applies.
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

    public boolean deleteByKey(long id) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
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
     * Removes every code tied to the role and returns how many rows were deleted; 0 means either
     * none matched or an exception was caught.
     */
    public int deleteByRoleId(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try{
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
    
    protected void insertPreparedStatement(PreparedStatement stmt, Code t) throws Exception {
        stmt.setLong(1, t.getId());
        stmt.setLong(2, t.getRoleId());
        stmt.setString(3, t.getCode());
        // useTime is treated as milliseconds since the epoch and wrapped in a Timestamp, which is
        // the same unit model reads back with getTime.
        stmt.setTimestamp(4, new Timestamp(t.getUseTime()));
    }

    protected void updatePreparedStatement(PreparedStatement stmt, Code t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setString(2, t.getCode());
        stmt.setTimestamp(3, new Timestamp(t.getUseTime()));
        stmt.setLong(4, t.getId());
    }

    /**
     * Returns null when no row has this id or when the query throws.
     */
    public Code selectByKey(long id) {
        Code t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            if(rs.next()){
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
     * Never returns null; rows mapped before an exception remain in the returned list.
     */
    public List<Code> selectListByRoleId(long roleId) {
        List<Code> list = new ArrayList<>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while(rs.next()){
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return list;
    }
    
    protected Code model(ResultSet rs) throws Exception {
        Code t = new Code();
        t.setId(rs.getLong("id"));
        t.setRoleId(rs.getLong("roleId"));
        t.setCode(rs.getString("code"));
        Timestamp useTimeTimestamp = rs.getTimestamp("useTime");
        // A NULL useTime column leaves the field unset on the new Code instead of assigning it a
        // value.
        if (useTimeTimestamp != null) {
            t.setUseTime(useTimeTimestamp.getTime());
        }
        return t;
    }
}
