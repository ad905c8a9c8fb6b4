/*
 * Turns a Fund model into protobuf messages. getKey builds a CmdFund_Key holding only the fund id.
 * build copies the id, the buy state and the reward-state map into a CmdFund, and the static
 * instance is the shared builder.
 */
package com.syralor.blcx.domain.model.game.fund.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFundInfo;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.model.game.fund.Fund;

import java.util.Map;

public class CmdFundBuild extends CmdCacheModelBuild<Fund, CmdFundInfo.CmdFund, CmdFundInfo.CmdFund_Key> {

    public static final CmdFundBuild instance = new CmdFundBuild();

    @Override
    protected CmdFundInfo.CmdFund_Key getKey(Fund fund) {
        CmdFundInfo.CmdFund_Key.Builder build = CmdFundInfo.CmdFund_Key.newBuilder();
        build.setResId(fund.getId());
        return build.build();
    }

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(Fund fund, int statusCode) {
        return null;
    }

    @Override
    public CmdFundInfo.CmdFund build(Fund fund) {
        CmdFundInfo.CmdFund.Builder build = CmdFundInfo.CmdFund.newBuilder();
        build.setResId(fund.getId());
        build.setBuyState(fund.getBuyState());
        // Adds one CmdFundRewardState per map entry, using the key as its resId and the value as
        // its state; an empty map gives a CmdFund with no reward states.
        for (Map.Entry<Long, Integer> entry : fund.getRewardState().entrySet())
        {
            CmdFundInfo.CmdFundRewardState.Builder sub = CmdFundInfo.CmdFundRewardState.newBuilder();
            sub.setResId(entry.getKey());
            // Each stored integer must match a CmdCommonState number, because a generated enum's
            // valueOf(int) returns null for unknown numbers and the builder setter rejects null.
            sub.setState(CmdGameInfo.CmdCommonState.valueOf(entry.getValue()));
            build.addCmdFundRewardState(sub.build());
        }
        return build.build();
    }
}
