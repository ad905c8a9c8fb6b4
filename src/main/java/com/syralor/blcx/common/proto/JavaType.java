/*
 * Encodes one field value as bare protobuf wire bytes chosen by the field's declared type, with no
 * tag or length prefix. Strings, bytes and nested messages become their raw bytes directly. Every
 * other type is written through a CodedOutputStream into a ByteString output, and numbers are
 * accepted as any Number or as decimal text.
 */
package com.syralor.blcx.common.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtocolMessageEnum;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;

/**
 * 按字段类型把单个字段值编码为客户端读取的字节（无tag，字符串为UTF-8原文）
 */
public class JavaType {

    public static ByteString getByteString(Descriptors.FieldDescriptor field, Object value) {
        switch (field.getType()) {
            case STRING:
                // String.valueOf turns a null value into the text null rather than failing.
                return ByteString.copyFromUtf8(String.valueOf(value));
            case BYTES:
                // Any value that is neither byte[] nor ByteString fails with ClassCastException.
                return value instanceof byte[] bytes ? ByteString.copyFrom(bytes) : (ByteString) value;
            case MESSAGE:
            case GROUP:
                return ((MessageLite) value).toByteString();
            default:
                break;
        }
        try {
            ByteString.Output out = ByteString.newOutput();
            CodedOutputStream cos = CodedOutputStream.newInstance(out);
            switch (field.getType()) {
                case SINT32 -> cos.writeSInt32NoTag(number(value).intValue());
                case INT32 -> cos.writeInt32NoTag(number(value).intValue());
                // intValue keeps only the low 32 bits, so the text 4294967297 is written as 1.
                case UINT32 -> cos.writeUInt32NoTag(number(value).intValue());
                case FIXED32 -> cos.writeFixed32NoTag(number(value).intValue());
                case SFIXED32 -> cos.writeSFixed32NoTag(number(value).intValue());
                case SINT64 -> cos.writeSInt64NoTag(number(value).longValue());
                case INT64 -> cos.writeInt64NoTag(number(value).longValue());
                case UINT64 -> cos.writeUInt64NoTag(number(value).longValue());
                case FIXED64 -> cos.writeFixed64NoTag(number(value).longValue());
                case SFIXED64 -> cos.writeSFixed64NoTag(number(value).longValue());
                case FLOAT -> cos.writeFloatNoTag(number(value).floatValue());
                case DOUBLE -> cos.writeDoubleNoTag(number(value).doubleValue());
                // Text is parsed with Boolean.parseBoolean, so only true in any letter case gives
                // true; the text 1 gives false.
                case BOOL -> cos.writeBoolNoTag(value instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(value)));
                case ENUM -> cos.writeEnumNoTag(value instanceof ProtocolMessageEnum e ? e.getNumber() : number(value).intValue());
                default -> throw new IllegalArgumentException("unsupported field type " + field.getType());
            }
            // The stream buffers internally; without flush the output could miss bytes.
            cos.flush();
            return out.toByteString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Values may arrive as any Number or as a decimal string (big numbers are kept as strings).
     */
    private static Number number(Object value) {
        // Text such as 12.7 becomes a BigDecimal, and an INT32 field then writes 12. Non-numeric
        // text, null included, throws NumberFormatException.
        return value instanceof Number n ? n : new BigDecimal(String.valueOf(value));
    }
}
