/*
 * One shared RoleMall DAO; its constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.roleMall.dao;

public class RoleMallDao extends RoleMallDaoImpl {

	public final static RoleMallDao instance = new RoleMallDao();

	RoleMallDao(){}

}
