/*
 * Writes selected columns of a Role row back to the database and checks whether a role name is
 * already taken. update turns a set of property numbers into a SET clause through
 * RolePropertyConstant.map. It then lets each matched constant bind its value through a
 * RolePropertyStatement wrapped around the prepared statement. containName runs a parameterised
 * lookup by name on the game connection.
 */
package com.syralor.blcx.domain.model.game.role.dao;

import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.constant.RolePropertyStatement;
import com.syralor.blcx.domain.model.game.role.Role;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RoleDao extends RoleDaoImpl {
    public final static RoleDao instance = new RoleDao();
    private final static String updateSqlFormat = "UPDATE `Role` SET %s WHERE `id` = %s";

    private final static String setFieldSqlFormat = "`%s` = ?,";

    RoleDao() {
        super();
    }

    /**
     * 更新数据库指定角色数据
     */
    public boolean update(Role entity, Set<Long> fields) {

        StringBuilder fieldBuf = new StringBuilder();
        // Keeps the matched constants in the same order as their placeholders are appended, so the
        // binding loop below can follow that order.
        List<RolePropertyConstant> constantList = new ArrayList<>(fields.size());
        for(Long field : fields) {
            RolePropertyConstant constant = RolePropertyConstant.map.get(field);
            if(constant != null) {
                fieldBuf.append(String.format(setFieldSqlFormat, constant.getField()));
                constantList.add(constant);
            } else {
                // Unknown numbers are logged and skipped, so the rest of the update still goes
                // ahead. If no number is known, the method returns false without opening a
                // connection.
                logger.error("未知属性[" + field + "]");
            }
        }
        if(fieldBuf.length() > 0) {
            Connection conn = null;
            PreparedStatement ps = null;
            try {
                // Removes the trailing comma. Two known fields give "`a` = ?,`b` = ?," and become
                // "`a` = ?,`b` = ?".
                fieldBuf.deleteCharAt(fieldBuf.length() - 1);
                conn = getConnection();

                // The id is formatted into the SQL text itself, so only the SET values are bound
                // parameters.
                ps = conn.prepareStatement(String.format(updateSqlFormat,
                        fieldBuf.toString(),  entity.getId()));

                RolePropertyStatement rolePropertyStatement = new RolePropertyStatement(ps);
                int len = constantList.size();
                for(int i = 0; i < len; i++) {
                    RolePropertyConstant constant = constantList.get(i);
                    constant.setStatement(rolePropertyStatement, entity);
                }
                // The number of affected rows is not checked, so true is also returned when no row
                // has this id.
                ps.executeUpdate();

                // Returns true once the update has been executed without error.
                return true;
            } catch (Exception e) {
                // Any failure while preparing, binding or executing is logged, and the method
                // falls through to return false.
                logger.error("", e);
            } finally {
                try {
                    if(ps != null) {
                        ps.close();
                    }
                    if(conn != null) {
                        conn.close();
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }
        return false;
    }


    /**
     * 根据名称查询是否存在
     */
    public boolean containName(String name) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = HikariDBConfig.getGameConnection();
            ps = conn.prepareStatement(selectByNameSql);
            ps.setString(1, name);
            rs = ps.executeQuery();
            // A single matching row is enough; the selected columns are never read.
            if(rs.next()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // A query failure is logged at info level and reported as "name not present".
            logger.info("", e);
        } finally {
            close(conn, ps, rs);
        }
        return false;
    }


    private final String selectByNameSql = "SELECT `id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, " +
            "`gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, " +
            "`weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, " +
            "`passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, " +
            "`power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare` FROM `Role` WHERE `name` = ?";

}
