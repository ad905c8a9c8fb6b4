/*
 * Shared single instance; the package-private constructor keeps other packages from creating more.
 */
package com.syralor.blcx.domain.model.game.systemData.dao;

public class SystemDataDao extends SystemDataDaoImpl {
	public static final SystemDataDao instance = new SystemDataDao();
	SystemDataDao(){}
}
