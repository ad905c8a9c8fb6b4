// Replaces the missing framework: one queued reply payload and its message id.
package com.cca.core.network.cmd;

import com.google.protobuf.ByteString;

public class CmdInfo {
    private final int messageId;
    private final ByteString data;

    public CmdInfo(int messageId, ByteString data) {
        this.messageId = messageId;
        this.data = data;
    }

    public int getMessageId() {
        return messageId;
    }

    public ByteString getData() {
        return data;
    }
}
