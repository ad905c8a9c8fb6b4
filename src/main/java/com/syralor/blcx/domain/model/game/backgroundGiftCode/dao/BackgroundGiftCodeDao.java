/*
 * Exposes one shared DAO instance; the package-private constructor blocks creation from other
 * packages.
 */
package com.syralor.blcx.domain.model.game.backgroundGiftCode.dao;

public class BackgroundGiftCodeDao extends BackgroundGiftCodeDaoImpl {

	public static final BackgroundGiftCodeDao instance = new BackgroundGiftCodeDao();

    BackgroundGiftCodeDao() {
    	
    }
}
