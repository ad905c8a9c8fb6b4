/*
 * Adds partial updates to CmdCacheModelBuild. fieldCacheBuild encodes only the given proto field
 * numbers of a model, so the receiver can patch those fields instead of getting the whole message.
 * Subclasses supply getFieldByNumber, which maps a field number to the descriptor that JavaType
 * needs to serialize the value.
 */
package com.syralor.blcx.extend;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.syralor.blcx.common.proto.JavaType;

import java.util.Map;

public abstract class AbsCmdCacheModelBuild<T, Msg extends Message, MsgKey extends Message> extends CmdCacheModelBuild<T, Msg, MsgKey> {
    /**
     * 针对字段更新
     *
     * @param t             模型
     * @param fieldValueMap 需要更新的字段 number：value
     */
    public ProtoCmd.CmdCache.Builder fieldCacheBuild(T t, Map<Integer, Object> fieldValueMap) {
        ProtoCmd.CmdCacheUpdateByField.Builder cmdCacheUpdateByFieldBuilder = ProtoCmd.CmdCacheUpdateByField.newBuilder();
        // The model's key tells the receiver which cached record the fields belong to.
        cmdCacheUpdateByFieldBuilder.setKey(getKey(t).toByteString());
        for (Map.Entry<Integer, Object> entry : fieldValueMap.entrySet()) {
            int id = entry.getKey();
            ProtoCmd.CmdCacheField.Builder builder = ProtoCmd.CmdCacheField.newBuilder();
            builder.setFieldNumber(id);
            Descriptors.FieldDescriptor field = getFieldByNumber(id);
            // The value must suit the field's descriptor; for example, RoleAttrUpdateType passes
            // the gem amount as a String for field 8.
            builder.setData(JavaType.getByteString(field, entry.getValue()));
            cmdCacheUpdateByFieldBuilder.addFields(builder.build());
        }
        ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
        // 3: 按字段更新
        cmdCache.setType(3);
        cmdCache.setCacheName(cacheName);
        // All fields go into a single data entry of a type-3 CmdCache named by cacheName. The
        // builder is returned unbuilt, so callers call build().
        cmdCache.addData(cmdCacheUpdateByFieldBuilder.build().toByteString());
        return cmdCache;
    }

    /**
     * 根据字段获取描述
     *
     * @param number 字段编号
     */
    public abstract Descriptors.FieldDescriptor getFieldByNumber(int number);
}
