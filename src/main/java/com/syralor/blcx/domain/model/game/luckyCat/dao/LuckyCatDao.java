/*
 * Exposes one shared LuckyCatDao instance; the package-private constructor limits creation to this
 * package.
 */
package com.syralor.blcx.domain.model.game.luckyCat.dao;

public class LuckyCatDao extends LuckyCatDaoImpl {

	public static final LuckyCatDao instance = new LuckyCatDao();

	LuckyCatDao() {
	}

}
