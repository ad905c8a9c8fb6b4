/*
 * Reads and writes ClientOpenAni rows, one per roleId, and maps the alreadyPlay set to and from a
 * JSON text column. Each public method takes a connection from the base DAO, runs one statement,
 * and closes the connection and statement in finally. Exceptions are caught and logged, not
 * thrown, so callers get false, 0, null or an empty list instead. The constructor supplies the
 * base class's insert, update and list SQL. The two prepared-statement hooks fill those
 * placeholders in matching column order, and model turns each result row back into an object.
 */
package com.syralor.blcx.domain.model.game.clientOpenAni.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.clientOpenAni.ClientOpenAni;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * ClientOpenAni模型Dao抽象实现
 * 自定义的SQL方法或者重写Impl中的方法请在ClientOpenAniDao中定义
 */
public abstract class ClientOpenAniDaoImpl extends GameCommonDao<ClientOpenAni> {
    protected final String FULL_FIELDS = "`roleId`, `alreadyPlay`";
    protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `alreadyPlay` FROM `ClientOpenAni` WHERE `roleId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `ClientOpenAni` WHERE `roleId` = ?";
    protected final String DELETE_IN_SQL = "DELETE FROM `ClientOpenAni` WHERE `roleId` IN(";
    /**
     * This is the same query as SELECT_BY_KEY_SQL, because roleId is the column that both of them
     * filter on.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `alreadyPlay` FROM `ClientOpenAni` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `ClientOpenAni` WHERE `roleId` = ?";
    
    public ClientOpenAniDaoImpl() {
        // Placeholder order is 1 roleId and 2 the alreadyPlay JSON, and insertPreparedStatement
        // binds in exactly this order.
        INSERT_SQL = "INSERT INTO `ClientOpenAni`(`roleId`, `alreadyPlay`) VALUES(?, ?)";
        // Here roleId comes last as placeholder 2, so updatePreparedStatement binds alreadyPlay
        // first.
        UPDATE_SQL = "UPDATE `ClientOpenAni` SET `alreadyPlay` = ? WHERE `roleId` = ?";
        SELECT_LIST_SQL = "SELECT `roleId`, `alreadyPlay` FROM `ClientOpenAni`";
    }
    
    /**
     * Deletes by the object's roleId and returns true only when at least one row was removed; no
     * matching row and a caught exception both give false.
     */
    public boolean delete(ClientOpenAni t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());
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
    public int deleteList(List<ClientOpenAni> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            // Builds a literal IN list. For example, roleIds 5 and 9 give IN(5,9, and then the
            // trailing comma is replaced by the closing parenthesis to give IN(5,9). The list must
            // be non-empty, because the last character is assumed to be that comma.
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i ++) {
                sql.append(list.get(i).getRoleId()).append(",");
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
                // Appends each key as decimal text and closes the list the same way as deleteList,
                // so this list must also hold at least one element.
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

    public boolean deleteByKey(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, roleId);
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
     * Returns the affected row count rather than a boolean; 0 covers both no match and a caught
     * exception.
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
    
    protected void insertPreparedStatement(PreparedStatement stmt, ClientOpenAni t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        Object alreadyPlayValue = t.getAlreadyPlay();
        // A null set is written as SQL NULL; otherwise toJson serializes the set into the text
        // column.
        stmt.setString(2, (alreadyPlayValue != null) ? toJson(alreadyPlayValue) : null);
    }

    protected void updatePreparedStatement(PreparedStatement stmt, ClientOpenAni t) throws Exception {
        Object alreadyPlayValue = t.getAlreadyPlay();
        stmt.setString(1, (alreadyPlayValue != null) ? toJson(alreadyPlayValue) : null);
        stmt.setLong(2, t.getRoleId());
    }

    /**
     * Returns null when no row matches or the query throws; only the first row is mapped.
     */
    public ClientOpenAni selectByKey(long roleId) {
        ClientOpenAni t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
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
     * Returns an empty list, never null, when nothing matches or an exception occurs; rows mapped
     * before an exception stay in the list.
     */
    public List<ClientOpenAni> selectListByRoleId(long roleId) {
        List<ClientOpenAni> list = new ArrayList<>();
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
    
    protected ClientOpenAni model(ResultSet rs) throws Exception {
        ClientOpenAni t = new ClientOpenAni();
        t.setRoleId(rs.getLong("roleId"));
        String alreadyPlayString = rs.getString("alreadyPlay");
        // A NULL column leaves alreadyPlay unset, so a set saved as null reads back as null;
        // non-null text is parsed as a HashSet of Integer.
        if (null != alreadyPlayString) {
            t.setAlreadyPlay(readJsonValue(alreadyPlayString, new TypeReference<HashSet<Integer>>(){}));
        }
        return t;
    }
}
