/*
 * Reads and writes rows of the RoleAttribute table, one row per roleId, with the role's attribute
 * map stored as a JSON string in the attribute column. The constructor fills the inherited insert,
 * update and list SQL. The parameter order of that SQL must match insertPreparedStatement and
 * updatePreparedStatement, while the other methods build their own statements. Each method that
 * runs SQL takes a connection from getConnection and closes it, with its statement and result set,
 * in finally. On any exception it logs and returns false, 0, null or an empty list instead of
 * throwing. model turns each result row back into a RoleAttribute.
 */
package com.syralor.blcx.domain.model.game.roleAttribute.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.roleAttribute.RoleAttribute;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础dao类
 */
public abstract class RoleAttributeDaoImpl extends GameCommonDao<RoleAttribute> {

    /**
     * 全字段语句
     */
    protected final String FULL_FIELDS = "`roleId`, `attribute`";

    /**
     * 通过主键查询的sql
     */
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleAttribute` WHERE `roleId` = ?";
    /**
     * 通过主键删除的sql
     */
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RoleAttribute` WHERE `roleId` = ?";

    /**
     * delete in List 语句
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `RoleAttribute` WHERE `roleId` IN(";
    /*
     * 通过RoleId
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleAttribute` WHERE `roleId` = ?";

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `RoleAttribute` WHERE `roleId` = ?";

    @SuppressWarnings("serial")
    public RoleAttributeDaoImpl() {
        // Column order here fixes the parameter slots: roleId is 1 and attribute is 2, as
        // insertPreparedStatement sets them.
        INSERT_SQL = "INSERT INTO `RoleAttribute`(" + FULL_FIELDS + ") VALUES(?, ?)";
        // The SET value comes before WHERE, so the update binding puts attribute at 1 and roleId
        // at 2.
        UPDATE_SQL = "UPDATE `RoleAttribute` SET `attribute` = ? WHERE `roleId` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleAttribute`";
    }

    /**
     * Deletes by the object's roleId only; the other fields play no part. Returns true when at
     * least one row went, and false when none matched or the statement failed.
     */
    @Override
    public boolean delete(RoleAttribute t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            //获得预编译命令
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            //设置命令参数
            stmt.setLong(1, t.getRoleId());
            //命令执行结果
            int count = stmt.executeUpdate();
            //根据结果判断
            flag = (count > 0);
        } catch (Exception e) {
            // Failures are logged, not rethrown, so callers only see false.
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return flag;

    }

    /**
     * Builds one IN list from the roleIds of the given objects and returns the affected-row count
     * the database reports, or 0 on failure.
     */
    public int deleteList(List<RoleAttribute> list) {
        Connection conn = this.getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            //遍历主键
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Each id is followed by a comma. For roles 3 and 7 the text reaches IN(3,7, and
                // the next step turns the last comma into a bracket, giving IN(3,7).
                sql.append(list.get(i).getRoleId()).append(",");
            }
            //设置语句最后的“,”为“)”
            sql.setCharAt(sql.length() - 1, ')');
            // A plain Statement is used because the ids are already written into the SQL text as
            // numbers; nothing is bound.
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
     * Same as deleteList, but takes the roleIds directly; each Long is appended in its decimal
     * form.
     */
    public int deleteListByKey(List<Long> list) {
        Connection conn = this.getConnection();
        Statement stmt = null;
        int count = 0;
        try {

            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            //遍历主键
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i)).append(",");
            }
            //设置语句最后的“,”为“)”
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
     * 主键删除
     */
    public boolean deleteByKey(long roleId) {
        // True only when some row with this roleId was deleted; errors are logged and give false.
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            //获得预编译命令
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            //设置命令参数
            stmt.setLong(1, roleId);
            //命令执行结果
            int count = stmt.executeUpdate();
            //根据结果判断
            flag = (count > 0);
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return flag;

    }

    /**
     * Returns the number of rows removed rather than a flag. The SQL text equals
     * DELETE_BY_KEY_SQL, so this removes the same rows as deleteByKey.
     */
    public int deleteByRoleId(long roleId) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            //获得预编译命令
            stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
            //设置命令参数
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
     * 设置插入语句的全部参数
     *
     * @param t 具体一个属性RoleAttribute
     */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, RoleAttribute t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        Object attribute = t.getAttribute();
        // A null attribute map is stored as SQL NULL; otherwise it is written as JSON by the
        // inherited toJson.
        stmt.setString(2, attribute != null ? toJson(attribute) : null);
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, RoleAttribute t) throws Exception {
        // Binding order mirrors UPDATE_SQL: the JSON value fills SET at 1 and roleId fills WHERE
        // at 2.
        Object attribute = t.getAttribute();
        stmt.setString(1, attribute != null ? toJson(attribute) : null);
        stmt.setLong(2, t.getRoleId());
    }

    /**
     * Returns the row for roleId built by model, or null when no row matches or the query fails.
     * Only the first row is read.
     */
    public RoleAttribute selectByKey(long roleId) {
        RoleAttribute t = null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            //获得预编译命令
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            //设置命令参数
            stmt.setLong(1, roleId);
            //命令执行结果
            rs = stmt.executeQuery();
            //如果查询到,构建对象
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
     * Gathers every matching row into a list, which stays empty on no match or on failure. The
     * filter is the same as in selectByKey.
     */
    public List<RoleAttribute> selectListByRoleId(long roleId) {
        List<RoleAttribute> list = new ArrayList<>();
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            //获得预编译命令
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            //设置命令参数
            stmt.setLong(1, roleId);
            //命令执行结果
            rs = stmt.executeQuery();
            //如果查询到,构建对象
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
    protected RoleAttribute model(ResultSet rs) throws Exception {
        // Columns are read by name, so any query returning both roleId and attribute works here,
        // as FULL_FIELDS does.
        RoleAttribute t = new RoleAttribute();
        t.setRoleId(rs.getLong("roleId"));
        String attributeString = rs.getString("attribute");
        // A NULL column leaves attribute unset on the new object, which matches the NULL written
        // when the map was null.
        if (attributeString != null) {
            // The anonymous TypeReference subclass keeps the Map<Integer, Integer> target type at
            // runtime, so keys come back as Integer. For example, {"1":5} becomes a map from 1 to
            // 5.
            t.setAttribute(readJsonValue(attributeString, new TypeReference<Map<Integer, Integer>>() {
            }));
        }
        return t;
    }
}
