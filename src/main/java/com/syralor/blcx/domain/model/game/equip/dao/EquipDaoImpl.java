/*
 * Maps Equip objects to rows of the Equip table. The SQL texts are held as fields, and the
 * constructor hands the insert, update and full-select statements to the inherited base. Each
 * method opens a connection, binds its parameters, runs one statement and closes resources in
 * finally. model turns a result row into an Equip and is shared by every select here. Exceptions
 * are logged rather than thrown, so callers see false, 0, null or an empty or partial list instead
 * of an error.
 */
package com.syralor.blcx.domain.model.game.equip.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.equip.Equip;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class EquipDaoImpl extends GameCommonDao<Equip> {

  protected final String FULL_FIELDS = "`id`, `roleId`, `resId`, `quality`, `phase`, `level`, `isNew`";

  protected final String SELECT_BY_KEY_SQL =
      "SELECT `id`, `roleId`, `resId`, `quality`, `phase`, `level`, `isNew` FROM `Equip` WHERE `id` = ?";

  protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Equip` WHERE `id` = ?";

  protected final String DELETE_IN_SQL = "DELETE FROM `Equip` WHERE `id` IN(";

  /**
   * Uses the same column list as the key select, filtered by owner; EquipDao reuses it for its
   * map-building query.
   */
  protected final String SELECT_BY_ROLEID_SQL = "SELECT `id`, `roleId`, `resId`, `quality`, `phase`, `level`, `isNew` FROM `Equip` WHERE `roleId` = ?";
  protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Equip` WHERE `roleId` = ?";

  /**
   * Assigns statement texts to fields inherited from GameCommonDao; their placeholder order must
   * match insertPreparedStatement and updatePreparedStatement.
   */
  public EquipDaoImpl() {
    INSERT_SQL =
        "INSERT INTO `Equip`(`id`, `roleId`, `resId`, `quality`, `phase`, `level`, `isNew`) VALUES(?, ?, ?, ?, ?, ?, ?)";

    UPDATE_SQL =
        "UPDATE `Equip` SET `roleId` = ?, `resId` = ?, `quality` = ?, `phase` = ?, `level` = ?, `isNew` = ? WHERE `id` = ?";

    SELECT_LIST_SQL =
        "SELECT `id`, `roleId`, `resId`, `quality`, `phase`, `level`, `isNew` FROM `Equip`";

  }

  /**
   * Deletes by the model's id only. Returns true when at least one row was removed, and false when
   * none matched or the statement failed.
   */
  public boolean delete(Equip t) {
    Connection conn = getConnection();
    PreparedStatement stmt = null;
    boolean flag = false;
    try {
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
   * Builds an IN list from the ids: ids 5 and 9 give IN(5,9, and the trailing comma is then
   * overwritten with a closing parenthesis, giving IN(5,9). The list must be non-empty, because
   * otherwise the overwritten character is the opening parenthesis; the resulting failure is
   * logged and 0 is returned.
   */
  public int deleteList(List<Equip> list) {
    Connection conn = getConnection();
    Statement stmt = null;
    int count = 0;
    try {
      StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
      int len = list.size();
      for (int i = 0; i < len; i++) {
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
   * Uses the same IN-list construction as deleteList but takes raw ids instead of models; returns
   * the affected row count.
   */
  public int deleteListByKey(List<Long> keys) {
    Connection conn = getConnection();
    Statement stmt = null;
    int count = 0;
    try {
      StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
      int len = keys.size();
      for (int i = 0; i < len; i++) {
        sql.append(keys.get(i)).append(",");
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
    try {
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
   * Removes every equipment row owned by the role and returns how many were deleted, or 0 on
   * failure.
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
   * Binds parameters in the INSERT column order, with the id first.
   */
  protected void insertPreparedStatement(PreparedStatement stmt, Equip t) throws Exception {
    stmt.setLong(1, t.getId());
    stmt.setLong(2, t.getRoleId());
    stmt.setLong(3, t.getResId());
    stmt.setInt(4, t.getQuality());
    stmt.setInt(5, t.getPhase());
    stmt.setInt(6, t.getLevel());
    stmt.setBoolean(7, t.getIsNew());
  }

  /**
   * Binds the six data columns first and the id last, because the id fills the WHERE placeholder
   * at position 7.
   */
  protected void updatePreparedStatement(PreparedStatement stmt, Equip t) throws Exception {
    stmt.setLong(1, t.getRoleId());
    stmt.setLong(2, t.getResId());
    stmt.setInt(3, t.getQuality());
    stmt.setInt(4, t.getPhase());
    stmt.setInt(5, t.getLevel());
    stmt.setBoolean(6, t.getIsNew());
    stmt.setLong(7, t.getId());
  }

  /**
   * Returns null when no row has this id or when the query fails.
   */
  public Equip selectByKey(long id) {
    Equip t = null;
    Connection conn = getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
      stmt.setLong(1, id);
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

  public List<Equip> selectListByRoleId(long roleId) {
    List<Equip> list = new ArrayList<>();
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
   * Reads columns by name, so it works for any select that lists these columns, whatever their
   * order.
   */
  protected Equip model(ResultSet rs) throws Exception {
    Equip t = new Equip();
    t.setId(rs.getLong("id"));
    t.setRoleId(rs.getLong("roleId"));
    t.setResId(rs.getLong("resId"));
    t.setQuality(rs.getInt("quality"));
    t.setPhase(rs.getInt("phase"));
    t.setLevel(rs.getInt("level"));
    t.setIsNew(rs.getBoolean("isNew"));
    return t;
  }
}
