// Replaces the missing framework: one TCP request and the messages and caches queued for its reply.
package com.cca.core.network.server.tcp;

import com.cca.core.network.cmd.CmdInfo;
import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;

public class MessageContext<Req extends MessageLite, Append extends MessageLite, S extends AbstractTcpSession<?>> {
    protected int messageId;
    protected int clientIndex;
    protected Req message;
    protected Append appendData;
    protected S session;
    /** False marks the reply as failed. */
    protected boolean result = true;
    protected List<CmdInfo> cmdList = new ArrayList<>();
    protected List<ProtoCmd.CmdCache> cmdCaches = new ArrayList<>();

    public MessageContext(int messageId, int clientIndex, Req data, Append appendData, S session) {
        this.messageId = messageId;
        this.clientIndex = clientIndex;
        this.message = data;
        this.appendData = appendData;
        this.session = session;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getClientIndex() {
        return clientIndex;
    }

    public Req getMessage() {
        return message;
    }

    public Append getAppendData() {
        return appendData;
    }

    public S getSession() {
        return session;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<CmdInfo> getCmdList() {
        return cmdList;
    }

    public List<ProtoCmd.CmdCache> getCmdCaches() {
        return cmdCaches;
    }

    public void addCmdMessage(int messageId, MessageLite.Builder msg) {
        addCmdMessage(messageId, msg.build());
    }

    public void addCmdMessage(int messageId, MessageLite msg) {
        cmdList.add(new CmdInfo(messageId, msg.toByteString()));
    }

    public void addCmdCache(ProtoCmd.CmdCache.Builder cache) {
        cmdCaches.add(cache.build());
    }

    public void addCmdCache(ProtoCmd.CmdCache cache) {
        cmdCaches.add(cache);
    }
}
