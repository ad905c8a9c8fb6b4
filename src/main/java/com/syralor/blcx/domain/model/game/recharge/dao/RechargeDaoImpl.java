/*
 * JDBC access to the Recharge table. Each method takes its own connection from getConnection, runs
 * one statement and closes its resources in finally. Exceptions are logged, not thrown, so callers
 * get false, 0, null or an empty list instead. The insert and update binders and model() map
 * between the entity and the table's columns. Rewards are stored as JSON text of a ResItem list,
 * and time is stored as a Timestamp built from epoch milliseconds.
 */
package com.syralor.blcx.domain.model.game.recharge.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录充值数据
 */
public abstract class RechargeDaoImpl extends GameCommonDao<Recharge>
{

    /**
     * Column list shared by the select statements; model() reads columns by name, so reordering
     * this list does not change the mapping.
     */
    protected final String FULL_FIELDS = "`id`, `orderCode`, `channelId`, `payChannelId`, `fromType`, `fromId`, `roleId`, `amount`, `time`, `rewards`, `status`";

    public RechargeDaoImpl()
    {
        // Fills the SQL strings inherited from GameCommonDao. The insert leaves out id so a
        // generated key can be read back by insertGeneratedKeys.
        INSERT_SQL = "INSERT INTO `Recharge`(`orderCode`, `channelId`, `payChannelId`, `fromType`, `fromId`, `roleId`, `amount`, `time`, `rewards`, `status`) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `Recharge` SET `orderCode` = ?, `channelId` = ?, `payChannelId` = ?, `fromType` = ?, `fromId` = ?, `roleId` = ?, `amount` = ?, `time` = ?, `rewards` = ?, `status` = ? WHERE `id` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Recharge`";
    }

    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Recharge` WHERE `id` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Recharge` WHERE `id` = ?";
    /**
     * Open-ended prefix: the bulk delete methods append comma-separated ids and then close the
     * parenthesis themselves.
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `Recharge` WHERE `id` IN(";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Recharge` WHERE `roleId` = ?";
    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Recharge` WHERE `roleId` = ?";

    @Override
    public boolean delete(Recharge t)
    {
        // Returns true only when at least one row was removed; a caught exception also yields
        // false.
        boolean flag = false;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(DELETE_BY_KEY_SQL);
            ps.setLong(1, t.getId());
            int count = ps.executeUpdate();
            if (count > 0) {
                flag = true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return flag;
    }

    public int deleteList(List<Recharge> list)
    {
        int count = 0;
        Connection connection = getConnection();
        Statement ps = null;
        try {
            // The ids are concatenated as numbers into a plain Statement. For ids 3 and 7 the
            // builder holds "...IN(3,7," and the trailing comma is then replaced, giving
            // "...IN(3,7)".
            StringBuilder builder = new StringBuilder(DELETE_IN_SQL);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i).getId()).append(",");
            }
            // Overwrites the final appended comma with the closing parenthesis.
            builder.setCharAt(builder.length() - 1, ')');
            ps = connection.createStatement();
            count = ps.executeUpdate(builder.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return count;
    }

    /**
     * Same as deleteList, but it takes raw ids instead of entities. The return value is the
     * driver's count of deleted rows.
     */
    public int deleteListByKey(List<Long> list)
    {
        int count = 0;
        Connection connection = getConnection();
        Statement ps = null;
        try {
            StringBuilder builder = new StringBuilder(DELETE_IN_SQL);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i)).append(",");
            }
            builder.setCharAt(builder.length() - 1, ')');
            ps = connection.createStatement();
            count = ps.executeUpdate(builder.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return count;
    }

    public boolean deleteByKey(long id)
    {
        boolean flag = false;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(DELETE_BY_KEY_SQL);
            ps.setLong(1, id);
            int count = ps.executeUpdate();
            if (count > 0) {
                flag = true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return flag;
    }

    /**
     * Removes every row for the roleId and returns how many went, 0 when none matched or on error.
     */
    public int deleteByRoleId(long roleId)
    {
        int count = 0;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(DELETE_BY_ROLEID_SQL);
            ps.setLong(1, roleId);
            count = ps.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return count;
    }

    /**
     * The bind order must match the column order of INSERT_SQL. Null rewards are written as SQL
     * NULL, not as JSON.
     */
    @Override
    protected void insertPreparedStatement(PreparedStatement ps, Recharge t) throws Exception
    {
        ps.setString(1, t.getOrderCode());
        ps.setInt(2, t.getChannelId());
        ps.setInt(3, t.getPayChannelId());
        ps.setString(4, t.getFromType());
        ps.setInt(5, t.getFromId());
        ps.setLong(6, t.getRoleId());
        ps.setDouble(7, t.getAmount());
        // getTime() is treated as epoch milliseconds, the unit the Timestamp constructor expects.
        ps.setTimestamp(8, new Timestamp(t.getTime()));
        Object rewards = t.getRewards();
        ps.setString(9, rewards != null ? toJson(rewards) : null);
        ps.setInt(10, t.getStatus());
    }

    /**
     * Indexes 1 to 10 are the same as in the insert binder; index 11 binds id for the WHERE clause
     * of UPDATE_SQL.
     */
    @Override
    protected void updatePreparedStatement(PreparedStatement ps, Recharge t) throws Exception
    {
        ps.setString(1, t.getOrderCode());
        ps.setInt(2, t.getChannelId());
        ps.setInt(3, t.getPayChannelId());
        ps.setString(4, t.getFromType());
        ps.setInt(5, t.getFromId());
        ps.setLong(6, t.getRoleId());
        ps.setDouble(7, t.getAmount());
        ps.setTimestamp(8, new Timestamp(t.getTime()));
        Object rewards = t.getRewards();
        ps.setString(9, rewards != null ? toJson(rewards) : null);
        ps.setInt(10, t.getStatus());
        ps.setLong(11, t.getId());
    }

    /**
     * Uses RETURN_GENERATED_KEYS and writes the database-assigned id back into t. Returns true
     * once a row is inserted, even if no key row comes back.
     */
    public boolean insertGeneratedKeys(Recharge t)
    {
        boolean flag = false;
        int count = 0;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = connection.prepareStatement(INSERT_SQL, Statement.RETURN_GENERATED_KEYS);
            insertPreparedStatement(ps, t);
            count = ps.executeUpdate();
            if (count > 0) {
                rs = ps.getGeneratedKeys();
                if (rs.next()) {
                    // Without this step t would keep its old id, and a later update or delete on
                    // it would target the wrong row.
                    t.setId(rs.getLong(1));
                }
                flag = true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps, rs);
        }
        return flag;
    }

    /**
     * Returns null both when no row has the id and when the query fails.
     */
    public Recharge selectByKey(long id)
    {
        Recharge t = null;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = connection.prepareStatement(SELECT_BY_KEY_SQL);
            ps.setLong(1, id);
            rs = ps.executeQuery();
            if (rs.next()) {
                t = model(rs);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps, rs);
        }
        return t;
    }

    /**
     * Returns an empty list both when the role has no rows and when the query fails. Rows
     * collected before a failure are kept.
     */
    public List<Recharge> selectListByRoleId(long roleId)
    {
        List<Recharge> list = new ArrayList<Recharge>();
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            ps.setLong(1, roleId);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps, rs);
        }
        return list;
    }

    /**
     * Maps one result row to a new Recharge. Per JDBC, getInt, getLong and getDouble return 0 for
     * SQL NULL.
     */
    @Override
    protected Recharge model(ResultSet rs) throws Exception
    {
        Recharge t = new Recharge();
        t.setId(rs.getLong("id"));
        t.setOrderCode(rs.getString("orderCode"));
        t.setChannelId(rs.getInt("channelId"));
        t.setPayChannelId(rs.getInt("payChannelId"));
        t.setFromType(rs.getString("fromType"));
        t.setFromId(rs.getInt("fromId"));
        t.setRoleId(rs.getLong("roleId"));
        t.setAmount(rs.getDouble("amount"));
        Timestamp timestamp = rs.getTimestamp("time");
        // A NULL time leaves the entity's time at whatever Recharge holds by default, instead of
        // throwing on null.
        if (timestamp != null) {
            t.setTime(timestamp.getTime());
        }
        String rewardsString = rs.getString("rewards");
        if (rewardsString != null) {
            // The anonymous TypeReference subclass keeps the generic List<ResItem> type at runtime
            // so the JSON is read as ResItem elements. NULL rewards leave the field unset.
            t.setRewards(this.<List<ResItem>>readJsonValue(rewardsString, new TypeReference<List<ResItem>>()
            {
            }));
        }
        t.setStatus(rs.getInt("status"));
        return t;
    }

}
