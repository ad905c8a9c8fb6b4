package com.syralor.blcx.domain.model.game.hero;

/**
 * 角色英雄 <br>
 * 表名: Hero <br>
 */
public class Hero extends HeroImpl {

}
