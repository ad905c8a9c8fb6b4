/*
 * Turns a Hero model into its protocol messages: getKey builds a key from the resource id alone,
 * and build copies resource id, level and equip into a CmdHero with state set to 1. One shared
 * instance serves all callers.
 */
package com.syralor.blcx.domain.model.game.hero.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdHeroInfo;
import com.syralor.blcx.domain.model.game.hero.Hero;

/* 
 * 命令构建
 */
public class CmdHeroBuild extends CmdCacheModelBuild<Hero, CmdHeroInfo.CmdHero, CmdHeroInfo.CmdHero_Key> {
    public static final CmdHeroBuild instance = new CmdHeroBuild();
    
    /**
     * The key holds only resId, so heroes of different roles with the same resId give equal keys.
     */
    protected CmdHeroInfo.CmdHero_Key getKey(Hero model) {
        CmdHeroInfo.CmdHero_Key.Builder key = CmdHeroInfo.CmdHero_Key.newBuilder();
        key.setResId(model.getResId());
        return key.build();
    }

    protected ProtoCmd.CmdCacheField cmdCacheField(Hero model, int lastIndex) {
        return null;
    }

    public CmdHeroInfo.CmdHero build(Hero model) {
        CmdHeroInfo.CmdHero.Builder cb = CmdHeroInfo.CmdHero.newBuilder();
        cb.setResId(model.getResId());
        cb.setLevel(model.getLevel());
        cb.setState(1);
        cb.setEquipId(model.getEquip());
        return cb.build();
    }
}
