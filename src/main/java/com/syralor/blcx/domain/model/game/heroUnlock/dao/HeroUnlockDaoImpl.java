/*
 * Reads and writes rows of the HeroUnlock table, keyed by the pair roleId and resId, with int
 * columns count and rewardState. The constructor gives GameCommonDao the insert, update and list
 * SQL, and the two binder methods fill those statements' parameters in placeholder order. Every
 * query method opens a connection, prepares one statement, runs it, maps rows through model, and
 * closes the resources in finally. Exceptions are logged and not rethrown, so failures show up
 * only as default results: false, 0, null, or an empty collection.
 */
package com.syralor.blcx.domain.model.game.heroUnlock.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 角色英雄解锁 <br>
 * 表名: HeroUnlock <br>
 */
public abstract class HeroUnlockDaoImpl extends GameCommonDao<HeroUnlock> {
   
    protected final String FULL_FIELDS = "`roleId`, `resId`, `count`, `rewardState`";
    /**
     * The key statements expect roleId at parameter 1 and resId at parameter 2; the role-wide
     * statements take roleId alone.
     */
    protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `resId`, `count`, `rewardState` FROM `HeroUnlock` WHERE `roleId` = ? AND `resId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `HeroUnlock` WHERE `roleId` = ? AND `resId` = ?";
    protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `resId`, `count`, `rewardState` FROM `HeroUnlock` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `HeroUnlock` WHERE `roleId` = ?";

    /**
     * UPDATE_SQL changes only count and rewardState, so a record's roleId and resId stay fixed
     * once inserted.
     */
    public HeroUnlockDaoImpl() {
        INSERT_SQL = "INSERT INTO `HeroUnlock`(`roleId`, `resId`, `count`, `rewardState`) VALUES(?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `HeroUnlock` SET `count` = ?, `rewardState` = ? WHERE `roleId` = ? AND `resId` = ?";
        SELECT_LIST_SQL = "SELECT `roleId`, `resId`, `count`, `rewardState` FROM `HeroUnlock`";
    }
    
    /**
     * Deletes by the record's roleId and resId. It returns true only when the database reports at
     * least one affected row, and false when nothing matched or the statement threw.
     */
    @Override
    public boolean delete(HeroUnlock t) {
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
     * Key-based twin of delete for callers that hold only the two ids.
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
     * Removes all unlock records of a role and returns how many rows went, or 0 if the statement
     * failed.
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
     * Deletes a role's records whose resId is in the list. Only roleId is a bound parameter; the
     * ids are appended to the SQL text.
     */
    public int deleteByRoleIdInResId(long roleId, List<Long> list) {
        int count = 0;
        // An empty list would leave "IN(" with no values, and the comma swap below would turn it
        // into "IN)". Returning early avoids that and skips getting a connection.
        if (list.isEmpty()) {
            return count;
        }
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        try {
            // With list [12, 40] the text grows to "... IN(12,40," before the final character
            // becomes ')'.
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
     * Builds a resId-keyed map of one role's records; if two rows shared a resId, the later one
     * would win.
     */
    public HashMap<Long, HeroUnlock> selectHashMap(long roleId) {
        HashMap<Long, HeroUnlock> map = new HashMap<Long, HeroUnlock>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                HeroUnlock t = model(rs);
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
     * Same query and keying as selectHashMap, returned as a ConcurrentHashMap.
     */
    public ConcurrentHashMap<Long, HeroUnlock> selectConcurrentHashMap(long roleId) {
        ConcurrentHashMap<Long, HeroUnlock> map = new ConcurrentHashMap<Long, HeroUnlock>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs  = null;
        
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                HeroUnlock t = model(rs);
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
     * Parameter order follows INSERT_SQL: roleId, resId, count, rewardState. count and rewardState
     * are bound as ints, unlike the long key columns.
     */
    protected void insertPreparedStatement(PreparedStatement stmt, HeroUnlock t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setLong(2, t.getResId());
        stmt.setInt(3, t.getCount());
        stmt.setInt(4, t.getRewardState());
    }

    /**
     * SET values count and rewardState come first, then the WHERE key roleId and resId. Reordering
     * these would write values into the wrong columns or miss the row.
     */
    protected void updatePreparedStatement(PreparedStatement stmt, HeroUnlock t) throws Exception {
        stmt.setInt(1, t.getCount());
        stmt.setInt(2, t.getRewardState());
        stmt.setLong(3, t.getRoleId());
        stmt.setLong(4, t.getResId());
    }
    
    /**
     * Returns the record for this key, or null if none exists or the query fails.
     */
    public HeroUnlock selectByKey(long roleId, long resId) {
        HeroUnlock t = null;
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
     * Lists one role's records in database order; the list is empty when nothing matches or on
     * failure.
     */
    public List<HeroUnlock> selectListByRoleId(long roleId) {
        List<HeroUnlock> list = new ArrayList<HeroUnlock>();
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
     * Columns are read by name, and count and rewardState are read as int to match their setters.
     */
    protected HeroUnlock model(ResultSet rs) throws Exception {
        HeroUnlock t = new HeroUnlock();
        t.setRoleId(rs.getLong("roleId"));
        t.setResId(rs.getLong("resId"));
        t.setCount(rs.getInt("count"));
        t.setRewardState(rs.getInt("rewardState"));
        return t;
    }
}
