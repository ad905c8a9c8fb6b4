/*
 * Holds the single shared FuBen DAO; its constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.fuBen.dao;

/**
 * 副本dao
 */
public class FuBenDao extends FuBenDaoImpl
{

	public static final FuBenDao instance = new FuBenDao();

	FuBenDao()
	{
	}

}
