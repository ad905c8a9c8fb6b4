// Replaces the missing framework: encodes single field values for CmdCacheField.data.
package com.cca.core.network.cmd;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public class ProtoCmdCoder {
    /** The value as a sint32 field payload (zigzag varint, no tag). */
    public static ByteString intToByteString2(int value) {
        byte[] bytes = new byte[CodedOutputStream.computeSInt32SizeNoTag(value)];
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeSInt32NoTag(value);
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteString.copyFrom(bytes);
    }
}
