/*
 * Builds the cached protobuf message that tells whether a given OpenType is shown, from a pair of
 * a Long value and that type. Both the key and the message carry only the type's ref id. The show
 * flag comes from the show service that SystemService returns for the type, and the pair's Long is
 * passed to that service.
 */
package com.syralor.blcx.domain.model.game.open.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.system.SystemService;
import com.syralor.blcx.service.system.open.OpenType;
import com.syralor.blcx.service.system.open.show.OpenShowServiceImpl;

import org.apache.commons.lang3.tuple.Pair;

public class CmdOpenShowBuild extends AbsCmdCacheModelBuild<Pair<Long, OpenType>, CmdGameInfo.CmdOpenCache, CmdGameInfo.CmdOpenCache_Key>
{
    public final static CmdOpenShowBuild instance = new CmdOpenShowBuild();

    @Override
    protected CmdGameInfo.CmdOpenCache_Key getKey(Pair<Long, OpenType> p)
    {
        CmdGameInfo.CmdOpenCache_Key.Builder build = CmdGameInfo.CmdOpenCache_Key.newBuilder();
        // The key holds only the ref id and ignores the pair's Long, so pairs that differ only on
        // the left map to the same key.
        build.setRefId(p.getRight().getRefId());
        return build.build();
    }

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(Pair<Long, OpenType> p, int i)
    {
        return null;
    }

    @Override
    public Descriptors.FieldDescriptor getFieldByNumber(int i)
    {
        return CmdGameInfo.CmdOpenCache.getDescriptor().findFieldByNumber(i);
    }

    @Override
    public CmdGameInfo.CmdOpenCache build(Pair<Long, OpenType> p)
    {
        CmdGameInfo.CmdOpenCache.Builder build = CmdGameInfo.CmdOpenCache.newBuilder();
        build.setRefId(p.getRight().getRefId());
        OpenShowServiceImpl service = SystemService.getInstance().getOpenShowServiceByType(p.getRight());
        // If no show service is returned for the type, the flag defaults to true (shown).
        // Otherwise the service decides from the pair's Long.
        build.setShow(service == null ? true : service.show(p.getLeft()));
        return build.build();
    }

}
