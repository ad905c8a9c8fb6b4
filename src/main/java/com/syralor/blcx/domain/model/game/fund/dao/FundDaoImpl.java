/*
 * Persists Fund rows in the `Fund` table, keyed by roleId plus id, with buyState as an int and the
 * reward-state map as a JSON string. The delete and select methods take a connection from the base
 * class, bind parameters, map rows through model and close everything in finally. Exceptions are
 * caught, logged at info level and reported only through default results: false, 0, an empty
 * collection or null. insertPreparedStatement and updatePreparedStatement serialise rewardState
 * with toJson, and model parses it back with readJsonValue.
 */
package com.syralor.blcx.domain.model.game.fund.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.fund.Fund;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FundDaoImpl extends GameCommonDao<Fund> {

    /**
     * The column order here is also the placeholder order of INSERT_SQL, which
     * insertPreparedStatement binds positionally.
     */
    protected final String FULL_FIELDS = "`roleId`, `id`, `buyState`, `rewardState`";

    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Fund`"
            + " WHERE `roleId` = ? AND `id` = ?";

    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Fund` WHERE `roleId` = ?"
            + " AND `id` = ?";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Fund`"
            + " WHERE `roleId` = ?";

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Fund` WHERE `roleId` = ?";

    /**
     * Fills the inherited INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL fields. UPDATE puts the two
     * data columns before the two key columns, and updatePreparedStatement binds in that same
     * order.
     */
    public FundDaoImpl() {
        INSERT_SQL = "INSERT INTO `Fund`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `Fund` SET `buyState` = ?, `rewardState` = ?"
                + " WHERE `roleId` = ? AND `id` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Fund`";
    }

    /**
     * Deletes by the model's roleId and id and is true only when at least one row went. It returns
     * false when nothing matched and also when the statement failed.
     */
    @Override
    public boolean delete(Fund model) {
        Connection connection = getConnection();
        PreparedStatement ps = null;
        int count;
        boolean isSuccess = false;

        try {
            ps = connection.prepareStatement(DELETE_BY_KEY_SQL);
            ps.setLong(1, model.getRoleId());
            ps.setLong(2, model.getId());
            count = ps.executeUpdate();
            isSuccess = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return isSuccess;
    }

    /**
     * Same statement as delete, but with the key passed directly, so the caller needs no Fund
     * instance.
     */
    public boolean deleteByKey(long roleId, long id) {
        Connection connection = getConnection();
        PreparedStatement ps = null;
        int count;
        boolean isSuccess = false;

        try {
            ps = connection.prepareStatement(DELETE_BY_KEY_SQL);
            ps.setLong(1, roleId);
            ps.setLong(2, id);
            count = ps.executeUpdate();
            isSuccess = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps);
        }
        return isSuccess;
    }

    /**
     * Returns the number of rows removed, which is 0 both when the role had none and when the
     * statement failed.
     */
    public int deleteByRoleId(long roleId) {
        Connection connection = getConnection();
        PreparedStatement ps = null;
        int count = 0;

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
     * An empty list returns 0 without touching the database. Without that check, the IN clause
     * below would have its opening bracket overwritten and produce invalid SQL.
     */
    public int deleteByRoleIdInId(long roleId, List<Long> id) {
        int count = 0;

        if (!id.isEmpty()) {
            Connection connection = getConnection();
            PreparedStatement ps = null;
            try {
                StringBuilder sb = new StringBuilder(
                        "DELETE FROM `Fund` WHERE `roleId` = ? AND `id` IN(");
                // The ids are written into the SQL text, not bound; only roleId is a placeholder.
                // With ids [5, 9] the text becomes "... IN(5,9," before the trailing comma is
                // fixed.
                for (int i = 0, size = id.size(); i < size; i++) {
                    sb.append(id.get(i)).append(",");
                }
                // Replaces the final comma with the closing bracket, turning "IN(5,9," into
                // "IN(5,9)".
                sb.setCharAt(sb.length() - 1, ')');
                ps = connection.prepareStatement(sb.toString());
                ps.setLong(1, roleId);
                count = ps.executeUpdate();
            } catch (Exception e) {
                logger.info("", e);
            } finally {
                close(connection, ps);
            }
        }
        return count;
    }

    /**
     * Maps each row by its id. If two rows share an id, the one read later replaces the earlier
     * entry.
     */
    public HashMap<Long, Fund> selectHashMap(long roleId) {
        HashMap<Long, Fund> map = new HashMap<Long, Fund>();
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            ps.setLong(1, roleId);
            rs = ps.executeQuery();
            while (rs.next()) {
                Fund t = model(rs);
                map.put(t.getId(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps, rs);
        }
        return map;
    }

    /**
     * Same query and mapping as selectHashMap, returning a ConcurrentHashMap instead.
     */
    public ConcurrentHashMap<Long, Fund> selectConcurrentHashMap(long roleId) {
        ConcurrentHashMap<Long, Fund> map = new ConcurrentHashMap<Long, Fund>();
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            ps.setLong(1, roleId);
            rs = ps.executeQuery();
            while (rs.next()) {
                Fund t = model(rs);
                map.put(t.getId(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(connection, ps, rs);
        }
        return map;
    }

    @Override
    protected void insertPreparedStatement(PreparedStatement ps, Fund model) throws Exception {
        ps.setLong(1, model.getRoleId());
        ps.setLong(2, model.getId());
        ps.setInt(3, model.getBuyState());
        Object rewardState = model.getRewardState();
        if (rewardState != null) {
            ps.setString(4, toJson(rewardState));
        } else {
            ps.setString(4, null);
        }
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement ps, Fund model) throws Exception {
        ps.setInt(1, model.getBuyState());
        Object rewardState = model.getRewardState();
        if (rewardState != null) {
            ps.setString(2, toJson(rewardState));
        } else {
            ps.setString(2, null);
        }
        ps.setLong(3, model.getRoleId());
        ps.setLong(4, model.getId());
    }

    /**
     * Returns null both when no row matches and when the query fails. Only the first row is read.
     */
    public Fund selectByKey(long roleId, long id) {
        Fund t = null;
        Connection connection = getConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(SELECT_BY_KEY_SQL);
            ps.setLong(1, roleId);
            ps.setLong(2, id);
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
     * Returns a list in result-set order, empty when nothing matches or the query fails.
     */
    public List<Fund> selectListByRoleId(long roleId) {
        List<Fund> list = new ArrayList<Fund>();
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

    @Override
    protected Fund model(ResultSet rs) throws Exception {
        Fund model = new Fund();
        model.setRoleId(rs.getLong("roleId"));
        model.setId(rs.getLong("id"));
        model.setBuyState(rs.getInt("buyState"));
        String rewardState = rs.getString("rewardState");
        // A NULL column leaves setRewardState uncalled, so the model keeps whatever rewardState
        // Fund starts with.
        if (rewardState != null) {
            model.setRewardState(
                    readJsonValue(rewardState, new TypeReference<Map<Long, Integer>>() {}));
        }
        return model;
    }
}
