/*
 * Shared FundDao singleton; the package-private constructor stops other packages creating more.
 */
package com.syralor.blcx.domain.model.game.fund.dao;

public class FundDao extends FundDaoImpl {

    public static final FundDao instance = new FundDao();

    FundDao() {
    }
}
