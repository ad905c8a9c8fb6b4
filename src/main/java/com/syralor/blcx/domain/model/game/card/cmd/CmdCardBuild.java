/*
 * Turns a Card into the protobuf cache messages sent to the client, using the shared singleton
 * instance. getKey identifies a cached card by its resource id alone, and build fills the cache
 * entry with resId, time and rewardState. activationState, rewardTime and roleId are not copied
 * into the message.
 */
package com.syralor.blcx.domain.model.game.card.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdCardInfo;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.model.game.card.Card;

public class CmdCardBuild extends CmdCacheModelBuild<Card, CmdCardInfo.CmdCardCache, CmdCardInfo.CmdCardCache_Key> {

    public static final CmdCardBuild instance = new CmdCardBuild();

    @Override
    protected CmdCardInfo.CmdCardCache_Key getKey(Card card) {
        CmdCardInfo.CmdCardCache_Key.Builder builder = CmdCardInfo.CmdCardCache_Key.newBuilder();
        builder.setResId(card.getResId());
        return builder.build();
    }

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(Card card, int dbCount) {
        return null;
    }


    @Override
    public CmdCardInfo.CmdCardCache build(Card card) {
        CmdCardInfo.CmdCardCache.Builder builder = CmdCardInfo.CmdCardCache.newBuilder();
        builder.setResId(card.getResId());
        builder.setTime(card.getTime());
        // rewardState must be a number defined in CmdCommonState; for any other number protobuf's
        // valueOf returns null and the builder setter throws NullPointerException.
        builder.setRewardState(CmdGameInfo.CmdCommonState.valueOf(card.getRewardState()));
        return builder.build();
    }
}
