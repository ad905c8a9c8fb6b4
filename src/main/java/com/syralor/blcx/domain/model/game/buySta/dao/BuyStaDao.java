/*
 * Exposes one shared DAO instance; the package-private constructor blocks creation from other
 * packages.
 */
package com.syralor.blcx.domain.model.game.buySta.dao;

public class BuyStaDao extends BuyStaDaoImpl {

	public static final BuyStaDao instance = new BuyStaDao();

    BuyStaDao() {
    	
    }
}
