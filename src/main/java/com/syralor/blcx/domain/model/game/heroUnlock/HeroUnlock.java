package com.syralor.blcx.domain.model.game.heroUnlock;

/**
 * 角色英雄解锁 <br>
 * 表名: HeroUnlock <br>
 */
public class HeroUnlock extends HeroUnlockImpl {

}
