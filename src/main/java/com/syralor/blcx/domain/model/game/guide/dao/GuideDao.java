/*
 * Provides a shared GuideDao instance for running GuideDaoImpl's queries.
 */
package com.syralor.blcx.domain.model.game.guide.dao;

public class GuideDao extends GuideDaoImpl {

	public static final GuideDao instance = new GuideDao();
	
}
