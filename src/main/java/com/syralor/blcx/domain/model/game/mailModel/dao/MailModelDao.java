/*
 * Provides one shared DAO through the public instance field; the package-private constructor
 * blocks creation outside this package.
 */
package com.syralor.blcx.domain.model.game.mailModel.dao;

public class MailModelDao extends MailModelDaoImpl {
	public static final MailModelDao instance = new MailModelDao();
	MailModelDao() {}
}
