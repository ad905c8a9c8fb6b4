/*
 * Maps RoleSign objects to the RoleSign table: the constructor fills the inherited insert, update
 * and list SQL, and the binding and model methods translate between rows and objects. Each public
 * method takes a connection from the base class, runs one statement and closes its resources in
 * finally. On any exception it logs at info level and returns its default result (false, 0 or
 * null) instead of throwing.
 */
package com.syralor.blcx.domain.model.game.roleSign.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.roleSign.RoleSign;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

public abstract class RoleSignDaoImpl extends GameCommonDao<RoleSign> {
  /**
   * Column list shared by the select queries; model reads columns by name, so their order here
   * does not affect mapping.
   */
  protected final String FULL_FIELDS = "`id`, `isChangeName`";

  protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleSign` WHERE `id` = ?";

  protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RoleSign` WHERE `id` = ?";

  /**
   * Left open: deleteList and deleteListByKey append comma-separated ids and close the parenthesis
   * themselves.
   */
  protected final String DELETE_IN_SQL = "DELETE FROM `RoleSign` WHERE `id` IN(";

  public RoleSignDaoImpl() {

    INSERT_SQL = "INSERT INTO `RoleSign`(`id`, `isChangeName`) VALUES(?, ?)";

    UPDATE_SQL = "UPDATE `RoleSign` SET `isChangeName` = ? WHERE `id` = ?";

    SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `RoleSign`";

  }

  @Override
  public boolean delete(RoleSign t) {
    Connection conn = this.getConnection();
    PreparedStatement stmt = null;
    boolean flag = false;
    try {
      stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
      stmt.setLong(1, t.getId());
      int count = stmt.executeUpdate();
      // True only when at least one row with this id was removed; a missing id gives false.
      flag = count > 0;
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      this.close(conn, stmt);
    }
    return flag;
  }

  public int deleteList(List<RoleSign> list) {
    Connection conn = this.getConnection();
    Statement stmt = null;
    int count = 0;
    try {
      StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
      int len = list.size();
      for (int i = 0; i < len; i++) {
        // Ids 3 and 7 give `... IN(3,7,`; the next step turns the last comma into ')' to make
        // `IN(3,7)`.
        sql.append(list.get(i).getId()).append(",");
      }
      // Needs a non-empty list: with none the '(' itself becomes ')', the database rejects the
      // statement, and 0 is returned after logging.
      sql.setCharAt(sql.length() - 1, ')');
      stmt = conn.createStatement();
      count = stmt.executeUpdate(sql.toString());
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      this.close(conn, stmt);
    }
    return count;
  }

  public int deleteListByKey(List<Long> list) {
    Connection conn = this.getConnection();
    Statement stmt = null;
    int count = 0;
    try {
      StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
      int len = list.size();
      for (int i = 0; i < len; i++) {
        // Same IN-list build as deleteList, using the ids directly; the non-empty requirement
        // applies here too.
        sql.append(list.get(i)).append(",");
      }
      sql.setCharAt(sql.length() - 1, ')');
      stmt = conn.createStatement();
      count = stmt.executeUpdate(sql.toString());
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      this.close(conn, stmt);
    }
    return count;
  }

  public boolean deleteByKey(long id) {
    Connection conn = this.getConnection();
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
      this.close(conn, stmt);
    }
    return flag;
  }

  @Override
  protected void insertPreparedStatement(PreparedStatement stmt, RoleSign t) throws
      Exception {
    // Positions follow INSERT_SQL: id first, then isChangeName.
    stmt.setLong(1, t.getId());
    stmt.setInt(2, t.getIsChangeName());
  }

  @Override
  protected void updatePreparedStatement(PreparedStatement stmt, RoleSign t) throws
      Exception {
    // UPDATE_SQL sets isChangeName before the WHERE id, so the key binds last here.
    stmt.setInt(1, t.getIsChangeName());
    stmt.setLong(2, t.getId());
  }

  public RoleSign selectByKey(long id) {
    RoleSign t = null;
    Connection conn = this.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
      stmt.setLong(1, id);
      rs = stmt.executeQuery();
      // Only the first row is mapped; with no match the method returns null.
      if (rs.next()) {
        t = model(rs);
      }
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      this.close(conn, stmt, rs);
    }
    return t;
  }

  @Override
  protected RoleSign model(ResultSet rs) throws Exception {
    RoleSign t = new RoleSign();
    t.setId(rs.getLong("id"));
    t.setIsChangeName(rs.getInt("isChangeName"));
    return t;
  }
}
