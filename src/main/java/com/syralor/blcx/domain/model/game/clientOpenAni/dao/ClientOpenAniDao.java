/*
 * Exposes the ClientOpenAni table DAO as one shared instance; the package-private constructor
 * stops other packages creating more.
 */
package com.syralor.blcx.domain.model.game.clientOpenAni.dao;

/**
 * ClientOpenAni数据模型Dao类
 * 自定义的SQL方法或者重写Impl中的方法请写在这个类中
 */
public class ClientOpenAniDao extends ClientOpenAniDaoImpl {

    public static final ClientOpenAniDao instance = new ClientOpenAniDao();

    /**
     * 禁止外部实例化，外部可以通过instance获得单例
     */
    ClientOpenAniDao() { }
}
