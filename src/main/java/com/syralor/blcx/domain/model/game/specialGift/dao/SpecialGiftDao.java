/*
 * Exposes one shared DAO through instance; the constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.specialGift.dao;

public class SpecialGiftDao extends SpecialGiftDaoImpl {

    public static final SpecialGiftDao instance = new SpecialGiftDao();

    SpecialGiftDao() {

    }

}
