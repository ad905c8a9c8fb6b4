/*
 * Converts a FuBen's FuBenRes info into a CmdFuBen protobuf message and derives the message key
 * from the FuBen's own resId. build fills one of two detail variants depending on the info's type.
 * Type 2 produces a gold detail, and type 3 produces a daily detail that also carries reward
 * states. Any other type yields an empty detail and leaves resId unset on the message.
 */
package com.syralor.blcx.domain.model.game.fuBen.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBen;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBenDailyDetail;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBenDetail;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBenGoldDetail;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBenRewardState;
import com.syralor.blcx.cmd.CmdFuBenInfo.CmdFuBen_Key;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.service.fuben.res.FuBenRes;

import java.util.Map;

/**
 * 副本cmd
 */
public class CmdFuBenBuild extends CmdCacheModelBuild<FuBen, CmdFuBen, CmdFuBen_Key>
{
    /**
     * The builder has no instance fields, so every caller can reuse this one shared instance.
     */
    public static final CmdFuBenBuild instance = new CmdFuBenBuild();

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(FuBen data, int id)
    {
        return null;
    }

    @Override
    public CmdFuBen build(FuBen data)
    {
        CmdFuBen.Builder build = CmdFuBen.newBuilder();
        CmdFuBenDetail.Builder builderDetail = CmdFuBenDetail.newBuilder();
        // info is used straight away with no null check, so build needs a FuBen whose info was
        // set; model leaves it unset when the info column is NULL.
        FuBenRes res = data.getInfo();
        //金币副本
        if (res.getType() == 2)
        {
            CmdFuBenGoldDetail.Builder builderGoldDetail = CmdFuBenGoldDetail.newBuilder();
            builderGoldDetail.setBuyTime(res.getBuyTime());
            builderGoldDetail.setFreeTime(res.getFreeTime());
            builderGoldDetail.setEnterCount(res.getEnterCount());
            builderGoldDetail.setLevel(res.getLevel());
            builderGoldDetail.setResId(res.getResId());
            builderGoldDetail.setType(res.getType());

            // The top-level resId comes from the info, not from the FuBen's own resId field that
            // getKey uses.
            build.setResId(res.getResId());
            builderDetail.setCmdFuBenGoldDetail(builderGoldDetail.build());
        }
        //每日副本
        else if (res.getType() == 3)
        {
            CmdFuBenDailyDetail.Builder builderDailyDetail = CmdFuBenDailyDetail.newBuilder();
            builderDailyDetail.setBuyTime(res.getBuyTime());
            builderDailyDetail.setFreeTime(res.getFreeTime());
            builderDailyDetail.setEnterCount(res.getEnterCount());
            builderDailyDetail.setLevel(res.getLevel());
            builderDailyDetail.setResId(res.getResId());
            builderDailyDetail.setType(res.getType());
            // Adds one reward-state entry per map entry, with the key as resId and the value as
            // state, in the map's iteration order; an empty map gives a daily detail with no
            // reward states.
            for (Map.Entry<Integer, Integer> item : res.getRewardState().entrySet())
            {
                CmdFuBenRewardState.Builder builderRewardState = CmdFuBenRewardState.newBuilder();
                builderRewardState.setResId(item.getKey());
                builderRewardState.setState(item.getValue());
                builderDailyDetail.addCmdFuBenRewardState(builderRewardState.build());
            }

            build.setResId(res.getResId());
            builderDetail.setCmdFuBenDailyDetail(builderDailyDetail.build());
        }
        // The detail is attached in every case, even when neither type branch matched.
        build.setDetail(builderDetail.build());
        return build.build();
    }

    @Override
    protected CmdFuBen_Key getKey(FuBen data)
    {
        CmdFuBen_Key.Builder builder = CmdFuBen_Key.newBuilder();
        // The key is the FuBen's resId alone; roleId is not part of it.
        builder.setResId(data.getResId());
        return builder.build();
    }
}
