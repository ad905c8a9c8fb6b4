/*
 * Turns a (role id, red-dot type) pair into a protobuf red-dot cache message and its key. The key
 * carries only the type's code. build asks the type's calculation service for the role's count, so
 * the message holds the type and the number computed at call time. A single shared instance serves
 * all callers.
 */
package com.syralor.blcx.domain.model.game.reddot.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors;
import com.syralor.blcx.cmd.CmdRedDotInfo;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.reddot.impl.RedDotCalServiceImpl;

import org.apache.commons.lang3.tuple.Pair;

public class CmdRedDotBuild extends AbsCmdCacheModelBuild<Pair<Long, RedDotType>, CmdRedDotInfo.CmdRedDotCache, CmdRedDotInfo.CmdRedDotCache_Key> {

    public static final CmdRedDotBuild instance = new CmdRedDotBuild();

    @Override
    protected CmdRedDotInfo.CmdRedDotCache_Key getKey(Pair<Long, RedDotType> arg) {
        CmdRedDotInfo.CmdRedDotCache_Key.Builder builder = CmdRedDotInfo.CmdRedDotCache_Key.newBuilder();
        // The key omits the role id, so the same type gives equal keys for every role.
        builder.setRedDotType(CmdRedDotInfo.CmdRedDotType.valueOf(arg.getRight().getType()));
        return builder.build();
    }

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(Pair<Long, RedDotType> arg, int fieldNumber) {
        return null;
    }

    @Override
    public Descriptors.FieldDescriptor getFieldByNumber(int number) {
        return CmdRedDotInfo.CmdRedDotCache.getDescriptor().findFieldByNumber(number);
    }

    @Override
    public CmdRedDotInfo.CmdRedDotCache build(Pair<Long, RedDotType> arg) {
        CmdRedDotInfo.CmdRedDotCache.Builder builder = CmdRedDotInfo.CmdRedDotCache.newBuilder();
        builder.setRedDotType(CmdRedDotInfo.CmdRedDotType.valueOf(arg.getRight().getType()));
        // The service is chosen by the enum constant, then given the role id from the pair's left
        // side.
        RedDotCalServiceImpl redDotCalService = RedDotService.getInstance().getRedDotCalServiceByType(arg.getRight());
        builder.setNumber(redDotCalService.calRedNum(arg.getLeft()));
        return builder.build();
    }
}
