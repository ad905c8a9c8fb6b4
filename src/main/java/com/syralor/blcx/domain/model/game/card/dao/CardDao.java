/*
 * Shared card DAO singleton; the package-private constructor keeps outside packages on instance.
 */
package com.syralor.blcx.domain.model.game.card.dao;

public class CardDao extends CardDaoImpl{
    public static final CardDao instance = new CardDao();

    CardDao() {
    }
}
