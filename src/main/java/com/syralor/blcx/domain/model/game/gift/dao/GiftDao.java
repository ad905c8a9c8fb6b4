/*
 * Provides a shared GiftDao instance; its constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.gift.dao;

public class GiftDao extends GiftDaoImpl {

	public static final GiftDao instance = new GiftDao();
	
	GiftDao() {}
	
}
