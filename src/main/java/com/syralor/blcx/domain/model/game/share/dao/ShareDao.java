/*
 * Exposes one shared DAO through instance; the constructor is package-private.
 */
package com.syralor.blcx.domain.model.game.share.dao;

public class ShareDao extends ShareDaoImpl {

    public static final ShareDao instance = new ShareDao();

    ShareDao() {

    }

}
