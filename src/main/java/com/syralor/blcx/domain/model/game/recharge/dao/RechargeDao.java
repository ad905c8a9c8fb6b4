/*
 * Shared singleton DAO for recharge records; its package-private constructor limits creation to
 * this package.
 */
package com.syralor.blcx.domain.model.game.recharge.dao;

/**
 * 记录充值数据
 */
public class RechargeDao extends RechargeDaoImpl
{

    public final static RechargeDao instance = new RechargeDao();

    RechargeDao()
    {
    }

}
