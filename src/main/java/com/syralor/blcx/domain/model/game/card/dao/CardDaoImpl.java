/*
 * Reads and writes Card rows in the Card table, whose key is the pair roleId and resId. The
 * constructor fills the generic insert, update and list SQL for GameCommonDao, and the two
 * PreparedStatement hooks bind a Card's fields in the order those statements expect. The delete
 * and select methods each take a connection, run one statement, log any exception and close
 * everything in finally. Callers therefore get false, 0, null or an empty collection both when
 * nothing matches and when the database call failed. model converts each result row back into a
 * Card and is shared by every select.
 */
package com.syralor.blcx.domain.model.game.card.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.card.Card;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CardDaoImpl extends GameCommonDao<Card> {

    /**
     * Column order here fixes the INSERT placeholder order that insertPreparedStatement binds as
     * indexes 1 to 6.
     */
    protected final String FULL_FIELDS =
            "`roleId`, `resId`, `activationState`, `rewardState`, `time`, `rewardTime`";

    /**
     * Both key statements bind roleId as parameter 1 and resId as parameter 2.
     */
    protected final String SELECT_BY_KEY_SQL =
            "SELECT " + FULL_FIELDS + " FROM `Card` WHERE `roleId` = ? AND `resId` = ?";

    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Card` WHERE " + "`roleId` = ? AND `resId` = ?";
    protected final String SELECT_BY_ROLEID_SQL =
            "SELECT " + FULL_FIELDS + " FROM `Card` WHERE `roleId` = ?";

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Card` WHERE `roleId` = ?";

    /**
     * Sets the inherited INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL; their placeholders must stay
     * aligned with insertPreparedStatement and updatePreparedStatement.
     */
    public CardDaoImpl() {
        INSERT_SQL =
                "INSERT INTO `Card`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?, ?, ?)";
        // The four changeable columns come first and the key columns last, so an update never
        // changes roleId or resId and binds them as parameters 5 and 6.
        UPDATE_SQL =
                "UPDATE `Card` " + "SET `activationState` = ?, `rewardState` = ?, `time` = ?, `rewardTime` = ? WHERE `roleId` = ? AND `resId` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Card`";
    }

    /**
     * 根据模型删除
     *
     * @param t
     * @return
     */
    @Override
    public boolean delete(Card t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());
            stmt.setInt(2, t.getResId());
            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            // The exception is logged at info with an empty message and swallowed, so flag stays
            // false.
            logger.info("", e);
        } finally {
            // Runs on success and failure alike, so the connection goes back even after an
            // exception.
            close(conn, stmt);
        }
        return flag;
    }

    /**
     * 根据主键删除
     *
     * @param roleId
     * @param resId
     * @return
     */
    public boolean deleteByKey(long roleId, int resId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            stmt.setInt(2, resId);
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
     * 根据角色id删除
     *
     * @param roleId
     * @return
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
     * 根据角色id、resId批量删除
     *
     * @param roleId
     * @param list
     * @return
     */
    public int deleteByRoleIdInResId(long roleId, List<Integer> list) {
        int count = 0;
        // An empty list returns 0 before a connection is taken, which also avoids building an
        // empty IN list.
        if (list.isEmpty()) {
            return count;
        }
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        try {
            // roleId stays a bound parameter while the resIds are appended as literal integers.
            StringBuilder sql = new StringBuilder(DELETE_BY_ROLEID_SQL + " AND `resId` IN(");
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i)).append(",");
            }
            // The trailing comma becomes the closing bracket; for list [3, 7] the text "IN(3,7,"
            // turns into "IN(3,7)".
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
     * 根据角色id查询返回map
     *
     * @param roleId
     * @return
     */
    public HashMap<Integer, Card> selectHashMap(long roleId) {
        // Keyed by resId; if two rows shared a resId the later one would replace the earlier. No
        // rows or a failure gives an empty map.
        HashMap<Integer, Card> map = new HashMap<Integer, Card>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Card t = model(rs);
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
     * 根据角色id查询返回线程安全的map
     *
     * @param roleId
     * @return
     */
    public ConcurrentHashMap<Integer, Card> selectConcurrentHashMap(long roleId) {
        // Same query and keying as selectHashMap, returned in a ConcurrentHashMap so it can be
        // shared across threads.
        ConcurrentHashMap<Integer, Card> map = new ConcurrentHashMap<Integer, Card>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Card t = model(rs);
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
     * insert参数
     *
     * @param stmt
     * @param t
     * @throws Exception
     */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, Card t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setInt(2, t.getResId());
        stmt.setInt(3, t.getActivationState());
        stmt.setInt(4, t.getRewardState());
        // Times are epoch milliseconds, so an unset time of 0 is written as the epoch instant
        // rather than NULL.
        stmt.setTimestamp(5, new Timestamp(t.getTime()));
        stmt.setTimestamp(6, new Timestamp(t.getRewardTime()));
    }

    /**
     * update参数
     *
     * @param stmt
     * @param t
     * @throws Exception
     */
    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, Card t) throws Exception {
        stmt.setInt(1, t.getActivationState());
        stmt.setInt(2, t.getRewardState());
        stmt.setTimestamp(3, new Timestamp(t.getTime()));
        stmt.setTimestamp(4, new Timestamp(t.getRewardTime()));
        stmt.setLong(5, t.getRoleId());
        stmt.setInt(6, t.getResId());
    }

    /**
     * 根据主键查询
     *
     * @param roleId
     * @param resId
     * @return
     */
    public Card selectByKey(long roleId, int resId) {
        Card t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            stmt.setInt(2, resId);
            rs = stmt.executeQuery();
            // Only the first row is read; the key should match at most one.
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
     * 根据角色id查询
     *
     * @param roleId
     * @return
     */
    public List<Card> selectListByRoleId(long roleId) {
        List<Card> list = new ArrayList<Card>();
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
     * 将结果集当前行转换为模型
     *
     * @param rs
     * @return
     * @throws Exception
     */
    @Override
    protected Card model(ResultSet rs) throws Exception {
        Card t = new Card();
        t.setRoleId(rs.getLong("roleId"));
        t.setResId(rs.getInt("resId"));
        t.setActivationState(rs.getInt("activationState"));
        t.setRewardState(rs.getInt("rewardState"));
        Timestamp time_timestamp = rs.getTimestamp("time");
        // A NULL time column leaves the field at its default 0 instead of failing.
        if (time_timestamp != null) {
            t.setTime(time_timestamp.getTime());
        }
        Timestamp rewardTime_timestamp = rs.getTimestamp("rewardTime");
        if (rewardTime_timestamp != null) {
            t.setRewardTime(rewardTime_timestamp.getTime());
        }
        return t;
    }

}
