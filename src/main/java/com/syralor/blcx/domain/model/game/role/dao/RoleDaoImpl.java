/*
 * Maps Role objects to rows of the Role table over plain JDBC, using the connection, logging, JSON
 * and close helpers inherited from GameCommonDao. The constructor stores the full insert, update
 * and list SQL in inherited fields. The two PreparedStatement binders fill those placeholders in
 * the same column order, and model turns a result row back into a Role. Each delete and select
 * method opens its own connection, runs one statement and closes everything. On failure it only
 * logs and returns false, zero or null. Collection and battle fields are stored as JSON text, the
 * three amounts as BigDecimal and the time fields as SQL timestamps built from millisecond values.
 */
package com.syralor.blcx.domain.model.game.role.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.service.battle.res.BattleBeatRes;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract, so only a concrete subclass can be instantiated; the column list shared by
 * the SQL strings, the binders and model is the contract all of them must keep in step.
 */
public abstract class RoleDaoImpl extends GameCommonDao<Role> {
    /**
     * The 37 column names in table order, the same list written out again in each SELECT and
     * INSERT string below, so adding a column means editing every copy.
     */
    protected final String FULL_FIELDS = "`id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, `gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, `weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, `passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, `power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare`";
    /**
     * Single-row lookup by primary key; selectByKey passes an identical literal to
     * prepareStatement rather than this field, so both must change together.
     */
    protected final String SELECT_BY_KEY_SQL = "SELECT `id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, `gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, `weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, `passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, `power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare` FROM `Role` WHERE `id` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Role` WHERE `id` = ?";
    /**
     * Open prefix for batch deletes; deleteList and deleteListByKey append comma-separated ids and
     * close the parenthesis themselves.
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `Role` WHERE `id` IN(";

    public RoleDaoImpl() {
        // The 37 placeholders are filled by insertPreparedStatement with id first, following the
        // column order listed here.
        this.INSERT_SQL = "INSERT INTO `Role`(`id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, `gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, `weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, `passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, `power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare`) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // id sits in the WHERE clause, so updatePreparedStatement binds it last, at index 37,
        // after the 36 SET values.
        this.UPDATE_SQL = "UPDATE `Role` SET `name` = ?, `img` = ?, `headFrame` = ?, `lv` = ?, `exp` = ?, `energy` = ?, `coin` = ?, `gem` = ?, `end` = ?, `equipList` = ?, `runeMap` = ?, `heroId` = ?, `createTime` = ?, `dailyActive` = ?, `dailyActiveTake` = ?, `dailyActiveUpdateTime` = ?, `weeklyActive` = ?, `weeklyActiveTake` = ?, `weeklyActiveUpdateTime` = ?, `endRecoverTime` = ?, `hangTime` = ?, `quickHangTimes` = ?, `passiveSkills` = ?, `specialSkills` = ?, `battleState` = ?, `battleData` = ?, `lastLoginTime` = ?, `firstRecharge` = ?, `onlineTime` = ?, `power` = ?, `popularity` = ?, `virtue` = ?, `lastOfflineTime` = ?, `bossSavePoint` = ?, `renameNum` = ?, `alreadyShare` = ? WHERE `id` = ?";
        // Unfiltered select over the same columns, each of which model reads back by name.
        this.SELECT_LIST_SQL = "SELECT `id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, `gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, `weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, `passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, `power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare` FROM `Role`";
    }

    @Override // com.syralor.blcx.domain.db.GameCommonDao
    public boolean delete(Role model) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            try {
                stmt = conn.prepareStatement("DELETE FROM `Role` WHERE `id` = ?");
                stmt.setLong(1, model.getId());
                int count = stmt.executeUpdate();
                // executeUpdate returns the affected-row count, so an id with no stored row gives
                // 0 and therefore false.
                flag = count > 0;
                close(conn, stmt);
            } catch (Exception e) {
                this.logger.info("", e);
                close(conn, stmt);
            }
            return flag;
        } catch (Throwable th) {
            close(conn, stmt);
            throw th;
        }
    }

    /**
     * Removes all given roles in one statement built from their ids and returns the affected-row
     * count, or 0 after a logged failure. Unlike delete, the ids are concatenated as text into a
     * plain Statement rather than bound as parameters.
     */
    public int deleteList(List<Role> dels) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            try {
                StringBuilder sql = new StringBuilder("DELETE FROM `Role` WHERE `id` IN(");
                int len = dels.size();
                for (int i = 0; i < len; i++) {
                    // Every id is followed by a comma, so ids 5 and 9 build IN(5,9, before the
                    // next step.
                    sql.append(dels.get(i).getId()).append(",");
                }
                // Overwrites the trailing comma with the closing parenthesis, turning IN(5,9, into
                // IN(5,9).
                sql.setCharAt(sql.length() - 1, ')');
                stmt = conn.createStatement();
                count = stmt.executeUpdate(sql.toString());
                close(conn, stmt);
            } catch (Exception e) {
                this.logger.info("", e);
                close(conn, stmt);
            }
            return count;
        } catch (Throwable th) {
            close(conn, stmt);
            throw th;
        }
    }

    /**
     * Same batch delete as deleteList but taking raw ids, so no Role objects are needed; the
     * result is the number of rows removed.
     */
    public int deleteListByKey(List<Long> keyList) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            try {
                StringBuilder sql = new StringBuilder("DELETE FROM `Role` WHERE `id` IN(");
                int len = keyList.size();
                for (int i = 0; i < len; i++) {
                    // Each Long is appended through its string form, so keys 3 and 7 give IN(3,7,
                    // and the final comma is replaced below.
                    sql.append(keyList.get(i)).append(",");
                }
                sql.setCharAt(sql.length() - 1, ')');
                stmt = conn.createStatement();
                count = stmt.executeUpdate(sql.toString());
                close(conn, stmt);
            } catch (Exception e) {
                this.logger.info("", e);
                close(conn, stmt);
            }
            return count;
        } catch (Throwable th) {
            close(conn, stmt);
            throw th;
        }
    }

    /**
     * Single-row delete by id. Returns true when a row was removed, and false when none matched or
     * an exception was logged.
     */
    public boolean deleteByKey(long key) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            try {
                stmt = conn.prepareStatement("DELETE FROM `Role` WHERE `id` = ?");
                stmt.setLong(1, key);
                int count = stmt.executeUpdate();
                flag = count > 0;
                close(conn, stmt);
            } catch (Exception e) {
                this.logger.info("", e);
                close(conn, stmt);
            }
            return flag;
        } catch (Throwable th) {
            close(conn, stmt);
            throw th;
        }
    }

    @Override // com.syralor.blcx.domain.db.GameCommonDao
    protected void insertPreparedStatement(PreparedStatement stmt, Role model) throws Exception {
        stmt.setLong(1, model.getId());
        stmt.setString(2, model.getName());
        stmt.setLong(3, model.getImg());
        stmt.setLong(4, model.getHeadFrame());
        stmt.setInt(5, model.getLv());
        stmt.setInt(6, model.getExp());
        // energy, coin and gem pass through new BigDecimal and stay SQL NULL when absent; model
        // reads them back with toBigInteger.
        stmt.setBigDecimal(7, model.getEnergy() != null ? new BigDecimal(model.getEnergy()) : null);
        stmt.setBigDecimal(8, model.getCoin() != null ? new BigDecimal(model.getCoin()) : null);
        stmt.setBigDecimal(9, model.getGem() != null ? new BigDecimal(model.getGem()) : null);
        stmt.setInt(10, model.getEnd());
        Object value = model.getEquipList();
        // Structured fields are stored as JSON text through the inherited toJson. A null field is
        // kept as SQL NULL rather than written as a JSON literal.
        stmt.setString(11, value != null ? toJson(value) : null);
        Object value2 = model.getRuneMap();
        stmt.setString(12, value2 != null ? toJson(value2) : null);
        stmt.setLong(13, model.getHeroId());
        // Time fields become Timestamps built from a millisecond value, the same unit model
        // restores with getTime.
        stmt.setTimestamp(14, new Timestamp(model.getCreateTime()));
        stmt.setInt(15, model.getDailyActive());
        stmt.setInt(16, model.getDailyActiveTake());
        stmt.setTimestamp(17, new Timestamp(model.getDailyActiveUpdateTime()));
        stmt.setInt(18, model.getWeeklyActive());
        stmt.setInt(19, model.getWeeklyActiveTake());
        stmt.setTimestamp(20, new Timestamp(model.getWeeklyActiveUpdateTime()));
        stmt.setTimestamp(21, new Timestamp(model.getEndRecoverTime()));
        stmt.setTimestamp(22, new Timestamp(model.getHangTime()));
        stmt.setInt(23, model.getQuickHangTimes());
        stmt.setLong(24, model.getPassiveSkills());
        stmt.setLong(25, model.getSpecialSkills());
        stmt.setInt(26, model.getBattleState());
        Object value3 = model.getBattleData();
        stmt.setString(27, value3 != null ? toJson(value3) : null);
        stmt.setTimestamp(28, new Timestamp(model.getLastLoginTime()));
        stmt.setInt(29, model.getFirstRecharge());
        stmt.setLong(30, model.getOnlineTime());
        stmt.setLong(31, model.getPower());
        stmt.setLong(32, model.getPopularity());
        stmt.setLong(33, model.getVirtue());
        stmt.setTimestamp(34, new Timestamp(model.getLastOfflineTime()));
        Object value4 = model.getBossSavePoint();
        stmt.setString(35, value4 != null ? toJson(value4) : null);
        stmt.setInt(36, model.getRenameNum());
        // Last placeholder; the highest index must equal the 37 question marks in INSERT_SQL.
        stmt.setBoolean(37, model.getAlreadyShare());
    }

    @Override // com.syralor.blcx.domain.db.GameCommonDao
    protected void updatePreparedStatement(PreparedStatement stmt, Role model) throws Exception {
        stmt.setString(1, model.getName());
        stmt.setLong(2, model.getImg());
        stmt.setLong(3, model.getHeadFrame());
        stmt.setInt(4, model.getLv());
        stmt.setInt(5, model.getExp());
        stmt.setBigDecimal(6, model.getEnergy() != null ? new BigDecimal(model.getEnergy()) : null);
        stmt.setBigDecimal(7, model.getCoin() != null ? new BigDecimal(model.getCoin()) : null);
        stmt.setBigDecimal(8, model.getGem() != null ? new BigDecimal(model.getGem()) : null);
        stmt.setInt(9, model.getEnd());
        Object value = model.getEquipList();
        stmt.setString(10, value != null ? toJson(value) : null);
        Object value2 = model.getRuneMap();
        stmt.setString(11, value2 != null ? toJson(value2) : null);
        stmt.setLong(12, model.getHeroId());
        stmt.setTimestamp(13, new Timestamp(model.getCreateTime()));
        stmt.setInt(14, model.getDailyActive());
        stmt.setInt(15, model.getDailyActiveTake());
        stmt.setTimestamp(16, new Timestamp(model.getDailyActiveUpdateTime()));
        stmt.setInt(17, model.getWeeklyActive());
        stmt.setInt(18, model.getWeeklyActiveTake());
        stmt.setTimestamp(19, new Timestamp(model.getWeeklyActiveUpdateTime()));
        stmt.setTimestamp(20, new Timestamp(model.getEndRecoverTime()));
        stmt.setTimestamp(21, new Timestamp(model.getHangTime()));
        stmt.setInt(22, model.getQuickHangTimes());
        stmt.setLong(23, model.getPassiveSkills());
        stmt.setLong(24, model.getSpecialSkills());
        stmt.setInt(25, model.getBattleState());
        Object value3 = model.getBattleData();
        stmt.setString(26, value3 != null ? toJson(value3) : null);
        stmt.setTimestamp(27, new Timestamp(model.getLastLoginTime()));
        stmt.setInt(28, model.getFirstRecharge());
        stmt.setLong(29, model.getOnlineTime());
        stmt.setLong(30, model.getPower());
        stmt.setLong(31, model.getPopularity());
        stmt.setLong(32, model.getVirtue());
        stmt.setTimestamp(33, new Timestamp(model.getLastOfflineTime()));
        Object value4 = model.getBossSavePoint();
        stmt.setString(34, value4 != null ? toJson(value4) : null);
        stmt.setInt(35, model.getRenameNum());
        stmt.setBoolean(36, model.getAlreadyShare());
        // id goes last to match the WHERE clause; a role with no stored row updates nothing.
        stmt.setLong(37, model.getId());
    }

    /**
     * Loads one Role by id. Returns null both when no row matches and when an exception was
     * logged, so a null result does not say which case occurred.
     */
    public Role selectByKey(long key) {
        Role role = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            try {
                stmt = conn.prepareStatement("SELECT `id`, `name`, `img`, `headFrame`, `lv`, `exp`, `energy`, `coin`, `gem`, `end`, `equipList`, `runeMap`, `heroId`, `createTime`, `dailyActive`, `dailyActiveTake`, `dailyActiveUpdateTime`, `weeklyActive`, `weeklyActiveTake`, `weeklyActiveUpdateTime`, `endRecoverTime`, `hangTime`, `quickHangTimes`, `passiveSkills`, `specialSkills`, `battleState`, `battleData`, `lastLoginTime`, `firstRecharge`, `onlineTime`, `power`, `popularity`, `virtue`, `lastOfflineTime`, `bossSavePoint`, `renameNum`, `alreadyShare` FROM `Role` WHERE `id` = ?");
                stmt.setLong(1, key);
                rs = stmt.executeQuery();
                // Only the first row, if there is one, is mapped through model.
                if (rs.next()) {
                    role = model(rs);
                }
                close(conn, stmt, rs);
            } catch (Exception e) {
                this.logger.info("", e);
                close(conn, stmt, rs);
            }
            return role;
        } catch (Throwable th) {
            close(conn, stmt, rs);
            throw th;
        }
    }

    @Override // com.syralor.blcx.domain.db.GameCommonDao
    protected Role model(ResultSet rs) throws Exception {
        Role role = new Role();
        role.setId(rs.getLong("id"));
        role.setName(rs.getString("name"));
        role.setImg(rs.getLong("img"));
        role.setHeadFrame(rs.getLong("headFrame"));
        role.setLv(rs.getInt("lv"));
        role.setExp(rs.getInt("exp"));
        BigDecimal energy = rs.getBigDecimal("energy");
        if (energy != null) {
            // The amounts go through init methods rather than setters, and toBigInteger drops any
            // fractional part, so a stored 12.70 becomes 12.
            role.initEnergy(energy.toBigInteger());
        }
        BigDecimal coin = rs.getBigDecimal("coin");
        if (coin != null) {
            role.initCoin(coin.toBigInteger());
        }
        BigDecimal gem = rs.getBigDecimal("gem");
        if (gem != null) {
            role.initGem(gem.toBigInteger());
        }
        // end is also restored through an init method, like the amounts above.
        role.initEnd(rs.getInt("end"));
        String value = rs.getString("equipList");
        if (value != null) {
            // The JSON array decodes into a HashSet of Long ids via the inherited readJsonValue;
            // the anonymous TypeReference subclass carries the generic element type.
            role.setEquipList(readJsonValue(value, new TypeReference<HashSet<Long>>() {
            }));
        }
        String value2 = rs.getString("runeMap");
        if (value2 != null) {
            // Decoded into a Map from Long to Integer; JSON object keys arrive as text, and the
            // type reference has them converted to Long.
            role.setRuneMap(readJsonValue(value2, new TypeReference<Map<Long, Integer>>() {
            }));
        }
        role.setHeroId(rs.getLong("heroId"));
        Timestamp createTime = rs.getTimestamp("createTime");
        if (createTime != null) {
            role.setCreateTime(createTime.getTime());
        }
        role.setDailyActive(rs.getInt("dailyActive"));
        role.setDailyActiveTake(rs.getInt("dailyActiveTake"));
        Timestamp dailyActiveUpdateTime = rs.getTimestamp("dailyActiveUpdateTime");
        if (dailyActiveUpdateTime != null) {
            role.setDailyActiveUpdateTime(dailyActiveUpdateTime.getTime());
        }
        role.setWeeklyActive(rs.getInt("weeklyActive"));
        role.setWeeklyActiveTake(rs.getInt("weeklyActiveTake"));
        Timestamp weeklyActiveUpdateTime = rs.getTimestamp("weeklyActiveUpdateTime");
        if (weeklyActiveUpdateTime != null) {
            role.setWeeklyActiveUpdateTime(weeklyActiveUpdateTime.getTime());
        }
        Timestamp endRecoverTime = rs.getTimestamp("endRecoverTime");
        if (endRecoverTime != null) {
            role.setEndRecoverTime(endRecoverTime.getTime());
        }
        Timestamp hangTime = rs.getTimestamp("hangTime");
        if (hangTime != null) {
            role.setHangTime(hangTime.getTime());
        }
        role.setQuickHangTimes(rs.getInt("quickHangTimes"));
        role.setPassiveSkills(rs.getLong("passiveSkills"));
        role.setSpecialSkills(rs.getLong("specialSkills"));
        role.setBattleState(rs.getInt("battleState"));
        String value3 = rs.getString("battleData");
        if (value3 != null) {
            // battleData, and bossSavePoint further down, both decode into BattleBeatRes, matching
            // the toJson calls in the binders.
            role.setBattleData(readJsonValue(value3, new TypeReference<BattleBeatRes>() {
            }));
        }
        Timestamp lastLoginTime = rs.getTimestamp("lastLoginTime");
        if (lastLoginTime != null) {
            role.setLastLoginTime(lastLoginTime.getTime());
        }
        role.setFirstRecharge(rs.getInt("firstRecharge"));
        role.setOnlineTime(rs.getLong("onlineTime"));
        role.setPower(rs.getLong("power"));
        role.setPopularity(rs.getLong("popularity"));
        role.setVirtue(rs.getLong("virtue"));
        Timestamp lastOfflineTime = rs.getTimestamp("lastOfflineTime");
        if (lastOfflineTime != null) {
            role.setLastOfflineTime(lastOfflineTime.getTime());
        }
        String value4 = rs.getString("bossSavePoint");
        if (value4 != null) {
            role.setBossSavePoint(readJsonValue(value4, new TypeReference<BattleBeatRes>() {
            }));
        }
        role.setRenameNum(rs.getInt("renameNum"));
        // Reads back the flag the binders store with setBoolean at their last SET or VALUES
        // position.
        role.setAlreadyShare(rs.getBoolean("alreadyShare"));
        return role;
    }
}
