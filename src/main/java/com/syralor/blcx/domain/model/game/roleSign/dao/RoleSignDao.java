/*
 * Single shared RoleSign DAO, reached through instance, since the constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.roleSign.dao;

public class RoleSignDao extends RoleSignDaoImpl {

  public static final RoleSignDao instance = new RoleSignDao();

  RoleSignDao() {
  } 

}
