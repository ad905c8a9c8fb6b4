/*
 * Adds role-scoped and maximum-id queries to the generated Equip data access object. Each method
 * opens a connection, runs one statement and closes its resources in finally. Failures are logged,
 * not thrown, and the method returns whatever it collected so far, or its default.
 */
package com.syralor.blcx.domain.model.game.equip.dao;

import com.syralor.blcx.domain.model.game.equip.Equip;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class EquipDao extends EquipDaoImpl {

  public static final EquipDao instance = new EquipDao();

  EquipDao() {}

  /**
   * Keys each row by equipment id; if reading fails partway, the map holds only the rows read
   * before the failure.
   */
  public Map<Long, Equip> selectMapByRoleId(long roleId) {
    Map<Long, Equip> map = new HashMap<>();
    Connection conn = getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
      stmt.setLong(1, roleId);
      rs = stmt.executeQuery();
      while (rs.next()) {
        Equip t = model(rs);
        map.put(t.getId(), t);
      }
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      close(conn, stmt, rs);
    }
    return map;
  }

  public long selectMaxId() {
    long id = 0;
    Connection conn = getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.createStatement();
      // On an empty table MAX yields SQL NULL, which getLong reads as 0, so the method returns 0.
      rs = stmt.executeQuery("SELECT MAX(`id`) FROM `Equip`");
      if (rs.next()) {
        id = rs.getLong(1);
      }
    } catch (Exception e) {
      logger.info("", e);
    } finally {
      close(conn, stmt, rs);
    }
    return id;
  }
}
