// Replaces the missing framework: builds the client cache updates and deletes of one model type.
package com.cca.core.network.cmd;

import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.protobuf.MessageLite;

import java.util.Collection;
import java.util.Map;

/**
 * CmdCache type 1 carries built messages, type 2 the keys of removed entries. The cache name is the
 * simple name of Msg, e.g. CmdRole.
 */
public abstract class CmdCacheModelBuild<T, Msg extends MessageLite, MsgKey extends MessageLite> {
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

    protected String cacheName = TypeFactory.defaultInstance().constructType(getClass())
            .findTypeParameters(CmdCacheModelBuild.class)[1].getRawClass().getSimpleName();

    protected abstract MsgKey getKey(T t);

    protected abstract ProtoCmd.CmdCacheField cmdCacheField(T t, int fieldNumber);

    public abstract Msg build(T t);

    private ProtoCmd.CmdCache.Builder cache(int type) {
        return ProtoCmd.CmdCache.newBuilder().setType(type).setCacheName(cacheName);
    }

    public ProtoCmd.CmdCache.Builder updateCacheBuild(T t) {
        return cache(UPDATE).addData(build(t).toByteString());
    }

    public ProtoCmd.CmdCache.Builder updateCacheBuild(Collection<T> list) {
        ProtoCmd.CmdCache.Builder b = cache(UPDATE);
        for (T t : list) {
            b.addData(build(t).toByteString());
        }
        return b;
    }

    public ProtoCmd.CmdCache.Builder updateCacheBuild(Map<?, T> map) {
        return updateCacheBuild(map.values());
    }

    /** Tolerates a null key (some builders have none): the delete then names no entry. */
    public ProtoCmd.CmdCache.Builder deleteCacheBuild(T t) {
        return deleteCacheBuild(getKey(t));
    }

    public ProtoCmd.CmdCache.Builder deleteCacheBuild(MsgKey key) {
        ProtoCmd.CmdCache.Builder b = cache(DELETE);
        if (key != null) {
            b.addData(key.toByteString());
        }
        return b;
    }

    public ProtoCmd.CmdCache.Builder deleteCacheBuild(Collection<MsgKey> keys) {
        ProtoCmd.CmdCache.Builder b = cache(DELETE);
        for (MsgKey key : keys) {
            if (key != null) {
                b.addData(key.toByteString());
            }
        }
        return b;
    }
}
