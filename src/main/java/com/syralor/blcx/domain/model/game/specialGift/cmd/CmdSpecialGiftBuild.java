/*
 * Turns a SpecialGift into the cache message and key used by CmdCacheModelBuild, copying resource
 * id, state and end time.
 */
package com.syralor.blcx.domain.model.game.specialGift.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd.CmdCacheField;
import com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState;
import com.syralor.blcx.cmd.CmdSpecialGiftInfo.CmdSpecialGiftCache;
import com.syralor.blcx.cmd.CmdSpecialGiftInfo.CmdSpecialGiftCache_Key;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;

public class CmdSpecialGiftBuild extends CmdCacheModelBuild<SpecialGift, CmdSpecialGiftCache, CmdSpecialGiftCache_Key> {
    /**
     * Shared instance; the builder keeps no fields of its own.
     */
    public static final CmdSpecialGiftBuild instance = new CmdSpecialGiftBuild();

    @Override
    protected CmdSpecialGiftCache_Key getKey(SpecialGift specialGift) {
        CmdSpecialGiftCache_Key.Builder builder = CmdSpecialGiftCache_Key.newBuilder();
        // The key holds only resId, so gifts with equal resId give equal keys.
        builder.setResId(specialGift.getResId());
        return builder.build();
    }

    @Override
    protected CmdCacheField cmdCacheField(SpecialGift specialGift, int i) {
        // Returns null for every field index.
        return null;
    }

    @Override
    public CmdSpecialGiftCache build(SpecialGift specialGift) {
        CmdSpecialGiftCache.Builder builder = CmdSpecialGiftCache.newBuilder();
        builder.setResId(specialGift.getResId());
        // The stored int state must be a number that CmdCommonState defines.
        builder.setState(CmdCommonState.valueOf(specialGift.getState()));
        builder.setEndTime(specialGift.getEndTime());
        return builder.build();
    }
}
