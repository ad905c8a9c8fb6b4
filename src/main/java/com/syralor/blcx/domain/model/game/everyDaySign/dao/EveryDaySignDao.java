/*
 * Exposes one shared daily sign-in DAO through the static instance field.
 */
package com.syralor.blcx.domain.model.game.everyDaySign.dao;

/**** 每日签到 ****/
public class EveryDaySignDao extends EveryDaySignDaoImpl {

	public static final EveryDaySignDao instance = new EveryDaySignDao();

	EveryDaySignDao() {
		super();
	}
}
