package com.syralor.blcx.domain.model.game.hero.dao;

/**
 * 角色英雄 <br>
 * 表名: Hero <br>
 */
public class HeroDao extends HeroDaoImpl {
    /**
     * Shared instance; the constructor is package-private so other packages go through this field.
     */
    public static final HeroDao instance = new HeroDao();
    HeroDao() {}
    
}
