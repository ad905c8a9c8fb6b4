/*
 * Reads and writes rows of the Hero table, where each row is keyed by the pair roleId and resId
 * and carries level and equip. The constructor fills the insert, update and list SQL held by
 * GameCommonDao, and the two binder methods fill those statements' parameters in placeholder
 * order. Each query method takes a connection, prepares one statement, runs it, maps rows through
 * model, and closes everything in finally. Any exception is logged and swallowed, so callers get a
 * default instead: false, 0, null, or an empty map or list.
 */
package com.syralor.blcx.domain.model.game.hero.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.hero.Hero;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 角色英雄 <br>
 * 表名: Hero <br>
 */
public abstract class HeroDaoImpl extends GameCommonDao<Hero> {
   
    protected final String FULL_FIELDS = "`roleId`, `resId`, `level`, `equip`";
    /**
     * Key lookups and deletes bind roleId as parameter 1 and resId as parameter 2; the by-role
     * statements bind only roleId.
     */
    protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `resId`, `level`, `equip` FROM `Hero` WHERE `roleId` = ? AND `resId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Hero` WHERE `roleId` = ? AND `resId` = ?";
    protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `resId`, `level`, `equip` FROM `Hero` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Hero` WHERE `roleId` = ?";

    /**
     * Supplies the SQL that GameCommonDao's generic insert, update and list operations run;
     * UPDATE_SQL sets only level and equip, so a stored row's key columns cannot be changed
     * through it.
     */
    public HeroDaoImpl() {
        INSERT_SQL = "INSERT INTO `Hero`(`roleId`, `resId`, `level`, `equip`) VALUES(?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `Hero` SET `level` = ?, `equip` = ? WHERE `roleId` = ? AND `resId` = ?";
        SELECT_LIST_SQL = "SELECT `roleId`, `resId`, `level`, `equip` FROM `Hero`";
    }
    
    /**
     * Removes the row matching the hero's roleId and resId; true means at least one row was
     * deleted, while false covers both "no such row" and a failed statement.
     */
    @Override
    public boolean delete(Hero t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());
            stmt.setLong(2, t.getResId());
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
     * Same as delete, but takes the key values directly, so no Hero object is needed.
     */
    public boolean deleteByKey(long roleId, long resId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            stmt.setLong(2, resId);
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
     * Deletes every hero of one role and returns the affected row count, or 0 on failure.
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
    
    /**
     * Deletes the role's heroes whose resId is in the list; the ids are written into the SQL text
     * while roleId stays a bound parameter.
     */
    public int deleteByRoleIdInResId(long roleId, List<Long> list) {
        int count = 0;
        // With no ids, the comma swap below would turn "IN(" into "IN)" and give invalid SQL.
        // Returning here also avoids taking a connection.
        if (list.isEmpty()) {
            return count;
        }
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        try {
            // For list [3, 7] the loop appends "3,7,", and the swap below leaves "IN(3,7)".
            StringBuilder sql = new StringBuilder(DELETE_BY_ROLEID_SQL).append(" AND `resId` IN(");
            int len = list.size();
            for (int i=0; i<len; i++) {
                sql.append(list.get(i)).append(",");
            }
            // replace the trailing comma with the closing parenthesis
            sql.setCharAt(sql.length() - 1, ')');
            stmt = conn.prepareStatement(sql.toString());
            stmt.setLong(1, roleId);
            count = stmt.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }
    
    /**
     * Maps one role's heroes by resId; a later row with the same resId would replace an earlier
     * one.
     */
    public HashMap<Long, Hero> selectHashMap(long roleId) {
        HashMap<Long, Hero> map = new HashMap<Long, Hero>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Hero t = model(rs);
                map.put(t.getResId(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return map;
    }
    
    /**
     * Same query and keying as selectHashMap, but the result is a ConcurrentHashMap.
     */
    public ConcurrentHashMap<Long, Hero> selectConcurrentHashMap(long roleId) {
        ConcurrentHashMap<Long, Hero> map = new ConcurrentHashMap<Long, Hero>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs  = null;
        
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Hero t = model(rs);
                map.put(t.getResId(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return map;
    }

    /**
     * Binds in INSERT_SQL column order: roleId, resId, level, equip.
     */
    protected void insertPreparedStatement(PreparedStatement stmt, Hero t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setLong(2, t.getResId());
        stmt.setLong(3, t.getLevel());
        stmt.setLong(4, t.getEquip());
    }

    /**
     * Binds the SET values level and equip first, then the WHERE key roleId and resId, matching
     * UPDATE_SQL. Swapping the groups would update the wrong row or none.
     */
    protected void updatePreparedStatement(PreparedStatement stmt, Hero t) throws Exception {
        stmt.setLong(1, t.getLevel());
        stmt.setLong(2, t.getEquip());
        stmt.setLong(3, t.getRoleId());
        stmt.setLong(4, t.getResId());
    }
    
    /**
     * Returns the hero with this key, or null when no row matches or the query fails; only the
     * first row is read.
     */
    public Hero selectByKey(long roleId, long resId) {
        Hero t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            stmt.setLong(2, resId);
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
     * Returns one role's heroes in the order the database yields them; the list is empty when none
     * match or on failure.
     */
    public List<Hero> selectListByRoleId(long roleId) {
        List<Hero> list = new ArrayList<Hero>();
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

    /**
     * Reads columns by name, so the column order in the SELECT strings does not affect this
     * mapping.
     */
    protected Hero model(ResultSet rs) throws Exception {
        Hero t = new Hero();
        t.setRoleId(rs.getLong("roleId"));
        t.setResId(rs.getLong("resId"));
        t.setLevel(rs.getLong("level"));
        t.setEquip(rs.getLong("equip"));
        return t;
    }
}
