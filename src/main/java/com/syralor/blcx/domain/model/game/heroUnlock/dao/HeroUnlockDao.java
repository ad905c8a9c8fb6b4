package com.syralor.blcx.domain.model.game.heroUnlock.dao;

/**
 * 角色英雄解锁 <br>
 * 表名: HeroUnlock <br>
 */
public class HeroUnlockDao extends HeroUnlockDaoImpl {
    /**
     * Shared instance; the constructor is package-private so other packages go through this field.
     */
    public static final HeroUnlockDao instance = new HeroUnlockDao();
    HeroUnlockDao() {}
    
}
