/*
 * Defines two wire messages, a request with one required zigzag-encoded 64-bit field resId and a
 * response with a repeated list of CmdGameInfo.CmdGoods. Each one is an immutable message class
 * with a matching Builder. Incoming bytes go through each type's PARSER into a private constructor
 * that reads tags one at a time. Outgoing data is assembled in a Builder, frozen by buildPartial,
 * and written by writeTo, which fills the memoized size first. The outer static block builds the
 * FileDescriptor after the CmdGameInfo and CmdChapterInfo descriptors are ready, then fills the
 * per-message descriptor and accessor-table fields that getDescriptor and the reflection code
 * read.
 */
package com.syralor.blcx.cmd;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for both message types and the shared descriptor state; its private constructor keeps
 * it from being instantiated.
 */
public final class CmdChapterMsg {
  private CmdChapterMsg() {}
  /**
   * Adds nothing to the registry, because the body is empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view that both the message and its Builder implement, so callers can accept either
   * one.
   */
  public interface CmdChapterRewardReqMsgOrBuilder
      extends MessageOrBuilder {
    
    // required sint64 resId = 1;
    /**
     * <code>required sint64 resId = 1;</code>
     */
    boolean hasResId();
    /**
     * <code>required sint64 resId = 1;</code>
     */
    long getResId();
  }
  /**
   * Protobuf type {@code com.syralor.blcx.cmd.CmdChapterRewardReqMsg}
   */
  public static final class CmdChapterRewardReqMsg extends
      GeneratedMessage
      implements CmdChapterRewardReqMsgOrBuilder {
    // Use CmdChapterRewardReqMsg.newBuilder() to construct.
    private CmdChapterRewardReqMsg(GeneratedMessage.Builder<?> builder) {
      // Only the unknown fields are taken from the builder here; buildPartial assigns resId_ and
      // bitField0_ after this constructor returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block that creates defaultInstance; initFields is called on it right
     * afterwards to set field defaults.
     */
    private CmdChapterRewardReqMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty instance; Builder.mergeFrom compares against it by identity so merging it is a
     * no-op.
     */
    private static final CmdChapterRewardReqMsg defaultInstance;
    public static CmdChapterRewardReqMsg getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdChapterRewardReqMsg getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds fields whose tags this type does not recognise, so they are written back out unchanged
     * by writeTo and counted by getSerializedSize.
     */
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tag after tag until readTag returns 0 at end of input, or until parseUnknownField
     * returns false, which ends the loop on an end-group tag. Tag 8 is (field 1 << 3) | wire type
     * 0 (varint), which is resId.
     */
    private CmdChapterRewardReqMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set before reading, so a stream without field 1 leaves resId_ at 0 with its
      // presence bit clear.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // The position of default before case 8 has no effect; a switch matches by value, not by
          // label order.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The presence bit is set separately from the value, so hasResId is true even when
              // the decoded value is 0.
              bitField0_ |= 0x00000001;
              // Zigzag decoding maps wire varint 1 to -1, 2 to 1 and 3 to -2, so small negative
              // ids stay short on the wire.
              resId_ = input.readSInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly read message lets Builder.mergeFrom recover the fields read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Wraps any other I/O failure so callers of the parser see only
        // InvalidProtocolBufferException, again with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even an unfinished message has a built, non-null
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptor
        getDescriptor() {
      return internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor;
    }
    
    /**
     * Binds the accessor table to this class and its Builder on first use; it relies on the outer
     * static block having already assigned the table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CmdChapterRewardReqMsg.class, Builder.class);
    }
    
    /**
     * parsePartialFrom skips the required-field check; the inherited parseFrom variants run
     * isInitialized afterwards and throw if resId was absent.
     */
    public static Parser<CmdChapterRewardReqMsg> PARSER =
        new AbstractParser<CmdChapterRewardReqMsg>() {
      public CmdChapterRewardReqMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CmdChapterRewardReqMsg(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<CmdChapterRewardReqMsg> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0 records whether resId was explicitly set; no other bit is used in this class.
     */
    private int bitField0_;
    // required sint64 resId = 1;
    public static final int RESID_FIELD_NUMBER = 1;
    private long resId_;
    /**
     * <code>required sint64 resId = 1;</code>
     */
    public boolean hasResId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required sint64 resId = 1;</code>
     */
    public long getResId() {
      return resId_;
    }
    
    private void initFields() {
      resId_ = 0L;
    }
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true; caching is safe because the message cannot change.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // resId is required, so a message without it fails the check even though getResId would
      // return 0.
      if (!hasResId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Called only for its side effect of filling memoizedSerializedSize before any bytes are
      // written.
      getSerializedSize();
      // An unset field writes nothing; a set field with value 0 is still written as tag 8 followed
      // by one zero byte.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, resId_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Worked size: resId = -1 zigzags to 1, giving 1 tag byte + 1 value byte = 2; resId = 300
     * zigzags to 600, giving 1 + 2 = 3 bytes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeSInt64Size(1, resId_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to the parent's replacement object instead of this class's
     * fields.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload hands its input to PARSER, so all of them reject input that lacks
     * resId.
     */
    public static CmdChapterRewardReqMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdChapterRewardReqMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdChapterRewardReqMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdChapterRewardReqMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdChapterRewardReqMsg parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdChapterRewardReqMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream.
     */
    public static CmdChapterRewardReqMsg parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CmdChapterRewardReqMsg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CmdChapterRewardReqMsg parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdChapterRewardReqMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through mergeFrom, which copies resId only if its presence bit is set.
     */
    public static Builder newBuilder(CmdChapterRewardReqMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this message is nested inside another builder; the parent is told of changes
     * through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.syralor.blcx.cmd.CmdChapterRewardReqMsg}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CmdChapterRewardReqMsgOrBuilder {
      public static final Descriptor
          getDescriptor() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CmdChapterRewardReqMsg.class, Builder.class);
      }
      
      // Construct using com.syralor.blcx.cmd.CmdChapterMsg.CmdChapterRewardReqMsg.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Does nothing for this type, because it has no nested-message fields that would need field
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clears both the value and its presence bit so the builder goes back to the default state.
       */
      public Builder clear() {
        super.clear();
        resId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      /**
       * Goes through buildPartial, so a builder with resId still unset can be cloned without an
       * exception.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptor
          getDescriptorForType() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor;
      }
      
      public CmdChapterRewardReqMsg getDefaultInstanceForType() {
        return CmdChapterRewardReqMsg.getDefaultInstance();
      }
      
      /**
       * Throws if resId was never set; use buildPartial to get an incomplete message.
       */
      public CmdChapterRewardReqMsg build() {
        CmdChapterRewardReqMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public CmdChapterRewardReqMsg buildPartial() {
        CmdChapterRewardReqMsg result = new CmdChapterRewardReqMsg(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Only the presence bit is copied conditionally; resId_ is copied unconditionally, which
        // is 0 when unset.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.resId_ = resId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed fast path for the same message type; any other Message goes through the
       * parent's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof CmdChapterRewardReqMsg) {
          return mergeFrom((CmdChapterRewardReqMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(CmdChapterRewardReqMsg other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == CmdChapterRewardReqMsg.getDefaultInstance()) return this;
        // For this singular field the last merge wins: a set resId in other overwrites the
        // builder's value, and an unset one leaves it alone.
        if (other.hasResId()) {
          setResId(other.getResId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Not memoized, unlike the message version, because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasResId()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Whatever was parsed before an error is merged into this builder before the exception goes
       * on, so the builder keeps the partial data.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        CmdChapterRewardReqMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CmdChapterRewardReqMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      // required sint64 resId = 1;
      private long resId_ ;
      /**
       * <code>required sint64 resId = 1;</code>
       */
      public boolean hasResId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required sint64 resId = 1;</code>
       */
      public long getResId() {
        return resId_;
      }
      /**
       * <code>required sint64 resId = 1;</code>
       */
      public Builder setResId(long value) {
        // onChanged tells any parent builder that this nested value changed.
        bitField0_ |= 0x00000001;
        resId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 resId = 1;</code>
       */
      public Builder clearResId() {
        // Resets presence and value together so hasResId becomes false.
        bitField0_ = (bitField0_ & ~0x00000001);
        resId_ = 0L;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.syralor.blcx.cmd.CmdChapterRewardReqMsg)
    }
    
    static {
      // Creates the shared default with no unknown fields and resId 0 unset.
      defaultInstance = new CmdChapterRewardReqMsg(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.syralor.blcx.cmd.CmdChapterRewardReqMsg)
  }
  
  /**
   * Read-only accessors for the repeated goods list, shared by the response message and its
   * Builder.
   */
  public interface CmdChapterRewardRspMsgOrBuilder
      extends MessageOrBuilder {
    
    // repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    List<CmdGameInfo.CmdGoods> 
        getTlCmdGoodsList();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    CmdGameInfo.CmdGoods getTlCmdGoods(int index);
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    int getTlCmdGoodsCount();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    List<? extends CmdGameInfo.CmdGoodsOrBuilder> 
        getTlCmdGoodsOrBuilderList();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    CmdGameInfo.CmdGoodsOrBuilder getTlCmdGoodsOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.syralor.blcx.cmd.CmdChapterRewardRspMsg}
   */
  public static final class CmdChapterRewardRspMsg extends
      GeneratedMessage
      implements CmdChapterRewardRspMsgOrBuilder {
    // Use CmdChapterRewardRspMsg.newBuilder() to construct.
    private CmdChapterRewardRspMsg(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CmdChapterRewardRspMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final CmdChapterRewardRspMsg defaultInstance;
    public static CmdChapterRewardRspMsg getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdChapterRewardRspMsg getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tag 10 is (field 1 << 3) | wire type 2 (length-delimited), which is one embedded CmdGoods;
     * each occurrence adds one element.
     */
    private CmdChapterRewardRspMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The list is allocated on the first element only; with no elements tlCmdGoods_
              // stays the empty list set by initFields.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                tlCmdGoods_ = new ArrayList<CmdGameInfo.CmdGoods>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Reads the length prefix and then parses exactly that many bytes as a CmdGoods,
              // adding elements in wire order.
              tlCmdGoods_.add(input.readMessage(CmdGameInfo.CmdGoods.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes the list only if this constructor allocated it; the empty list from initFields
        // is already immutable.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          tlCmdGoods_ = Collections.unmodifiableList(tlCmdGoods_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptor
        getDescriptor() {
      return internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CmdChapterRewardRspMsg.class, Builder.class);
    }
    
    public static Parser<CmdChapterRewardRspMsg> PARSER =
        new AbstractParser<CmdChapterRewardRspMsg>() {
      public CmdChapterRewardRspMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CmdChapterRewardRspMsg(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<CmdChapterRewardRspMsg> getParserForType() {
      return PARSER;
    }
    
    // repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;
    public static final int TLCMDGOODS_FIELD_NUMBER = 1;
    /**
     * Never null in a built message: it is either the shared empty list or an unmodifiable list.
     */
    private List<CmdGameInfo.CmdGoods> tlCmdGoods_;
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    public List<CmdGameInfo.CmdGoods> getTlCmdGoodsList() {
      return tlCmdGoods_;
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    public List<? extends CmdGameInfo.CmdGoodsOrBuilder> 
        getTlCmdGoodsOrBuilderList() {
      // Returns the same list object as getTlCmdGoodsList, since every CmdGoods also serves as its
      // own OrBuilder.
      return tlCmdGoods_;
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    public int getTlCmdGoodsCount() {
      return tlCmdGoods_.size();
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    public CmdGameInfo.CmdGoods getTlCmdGoods(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return tlCmdGoods_.get(index);
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
     */
    public CmdGameInfo.CmdGoodsOrBuilder getTlCmdGoodsOrBuilder(
        int index) {
      return tlCmdGoods_.get(index);
    }
    
    private void initFields() {
      tlCmdGoods_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Checks every nested CmdGoods for its own required fields; an empty list is always
      // initialized.
      for (int i = 0; i < getTlCmdGoodsCount(); i++) {
        if (!getTlCmdGoods(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      // Each element is written as its own tag-10 record, in list order, which the parser reads
      // back as the same order.
      for (int i = 0; i < tlCmdGoods_.size(); i++) {
        output.writeMessage(1, tlCmdGoods_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Each element costs 1 tag byte + its length varint + its body; a 5-byte CmdGoods adds 1 + 1
      // + 5 = 7 bytes.
      for (int i = 0; i < tlCmdGoods_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, tlCmdGoods_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static CmdChapterRewardRspMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdChapterRewardRspMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdChapterRewardRspMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdChapterRewardRspMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdChapterRewardRspMsg parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdChapterRewardRspMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CmdChapterRewardRspMsg parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CmdChapterRewardRspMsg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CmdChapterRewardRspMsg parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdChapterRewardRspMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CmdChapterRewardRspMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.syralor.blcx.cmd.CmdChapterRewardRspMsg}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CmdChapterRewardRspMsgOrBuilder {
      public static final Descriptor
          getDescriptor() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CmdChapterRewardRspMsg.class, Builder.class);
      }
      
      // Construct using com.syralor.blcx.cmd.CmdChapterMsg.CmdChapterRewardRspMsg.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // With the global flag set, the repeated-field builder is created up front instead of on
        // first use.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getTlCmdGoodsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * The list lives either in tlCmdGoods_ or in tlCmdGoodsBuilder_, never both, so clear resets
       * whichever one is active.
       */
      public Builder clear() {
        super.clear();
        if (tlCmdGoodsBuilder_ == null) {
          tlCmdGoods_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          tlCmdGoodsBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptor
          getDescriptorForType() {
        return internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor;
      }
      
      public CmdChapterRewardRspMsg getDefaultInstanceForType() {
        return CmdChapterRewardRspMsg.getDefaultInstance();
      }
      
      public CmdChapterRewardRspMsg build() {
        CmdChapterRewardRspMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * In list mode the frozen list is shared with the result, and bit 0 is cleared so the next
       * edit in this builder copies it first instead of changing the built message.
       */
      public CmdChapterRewardRspMsg buildPartial() {
        CmdChapterRewardRspMsg result = new CmdChapterRewardRspMsg(this);
        int from_bitField0_ = bitField0_;
        if (tlCmdGoodsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            tlCmdGoods_ = Collections.unmodifiableList(tlCmdGoods_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.tlCmdGoods_ = tlCmdGoods_;
        } else {
          result.tlCmdGoods_ = tlCmdGoodsBuilder_.build();
        }
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof CmdChapterRewardRspMsg) {
          return mergeFrom((CmdChapterRewardRspMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Repeated fields concatenate: the other message's goods are appended after this builder's
       * existing ones.
       */
      public Builder mergeFrom(CmdChapterRewardRspMsg other) {
        if (other == CmdChapterRewardRspMsg.getDefaultInstance()) return this;
        if (tlCmdGoodsBuilder_ == null) {
          if (!other.tlCmdGoods_.isEmpty()) {
            // When this builder holds no goods, it shares the other's immutable list without
            // copying and clears bit 0, so a later edit copies it first.
            if (tlCmdGoods_.isEmpty()) {
              tlCmdGoods_ = other.tlCmdGoods_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureTlCmdGoodsIsMutable();
              tlCmdGoods_.addAll(other.tlCmdGoods_);
            }
            onChanged();
          }
        } else {
          if (!other.tlCmdGoods_.isEmpty()) {
            // An empty field builder is thrown away so the other list can be shared directly; it
            // is recreated only when the global flag forces field builders.
            if (tlCmdGoodsBuilder_.isEmpty()) {
              tlCmdGoodsBuilder_.dispose();
              tlCmdGoodsBuilder_ = null;
              tlCmdGoods_ = other.tlCmdGoods_;
              bitField0_ = (bitField0_ & ~0x00000001);
              tlCmdGoodsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTlCmdGoodsFieldBuilder() : null;
            } else {
              tlCmdGoodsBuilder_.addAllMessages(other.tlCmdGoods_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Recomputed on every call and checks each element's required fields; no result is cached
       * because the builder can change.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getTlCmdGoodsCount(); i++) {
          if (!getTlCmdGoods(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        CmdChapterRewardRspMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CmdChapterRewardRspMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 means tlCmdGoods_ is a private ArrayList owned by this builder and may be changed in
       * place.
       */
      private int bitField0_;
      
      // repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;
      private List<CmdGameInfo.CmdGoods> tlCmdGoods_ =
        Collections.emptyList();
      /**
       * Copy-on-write step: a shared or immutable list is copied into a new ArrayList before the
       * first change; once bit 0 is set, later calls do nothing.
       */
      private void ensureTlCmdGoodsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          tlCmdGoods_ = new ArrayList<CmdGameInfo.CmdGoods>(tlCmdGoods_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Once non-null, this builder owns the elements and tlCmdGoods_ is null, which is why every
       * accessor below branches on it.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder> tlCmdGoodsBuilder_;
      
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public List<CmdGameInfo.CmdGoods> getTlCmdGoodsList() {
        // Wraps the list so callers cannot change the builder's storage through the returned view.
        if (tlCmdGoodsBuilder_ == null) {
          return Collections.unmodifiableList(tlCmdGoods_);
        } else {
          return tlCmdGoodsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public int getTlCmdGoodsCount() {
        if (tlCmdGoodsBuilder_ == null) {
          return tlCmdGoods_.size();
        } else {
          return tlCmdGoodsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public CmdGameInfo.CmdGoods getTlCmdGoods(int index) {
        if (tlCmdGoodsBuilder_ == null) {
          return tlCmdGoods_.get(index);
        } else {
          return tlCmdGoodsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder setTlCmdGoods(
          int index, CmdGameInfo.CmdGoods value) {
        if (tlCmdGoodsBuilder_ == null) {
          // The null check exists only in list mode; in field-builder mode the value is handed
          // straight to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlCmdGoodsIsMutable();
          tlCmdGoods_.set(index, value);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder setTlCmdGoods(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (tlCmdGoodsBuilder_ == null) {
          ensureTlCmdGoodsIsMutable();
          // builderForValue.build() throws if the element is missing its own required fields,
          // before anything is stored.
          tlCmdGoods_.set(index, builderForValue.build());
          onChanged();
        } else {
          tlCmdGoodsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder addTlCmdGoods(CmdGameInfo.CmdGoods value) {
        if (tlCmdGoodsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlCmdGoodsIsMutable();
          tlCmdGoods_.add(value);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder addTlCmdGoods(
          int index, CmdGameInfo.CmdGoods value) {
        if (tlCmdGoodsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlCmdGoodsIsMutable();
          tlCmdGoods_.add(index, value);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder addTlCmdGoods(
          CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (tlCmdGoodsBuilder_ == null) {
          ensureTlCmdGoodsIsMutable();
          tlCmdGoods_.add(builderForValue.build());
          onChanged();
        } else {
          tlCmdGoodsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder addTlCmdGoods(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (tlCmdGoodsBuilder_ == null) {
          ensureTlCmdGoodsIsMutable();
          tlCmdGoods_.add(index, builderForValue.build());
          onChanged();
        } else {
          tlCmdGoodsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder addAllTlCmdGoods(
          Iterable<? extends CmdGameInfo.CmdGoods> values) {
        if (tlCmdGoodsBuilder_ == null) {
          ensureTlCmdGoodsIsMutable();
          // Uses the parent Builder's addAll helper to append every value into the list, which is
          // now mutable.
          super.addAll(values, tlCmdGoods_);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder clearTlCmdGoods() {
        if (tlCmdGoodsBuilder_ == null) {
          // Going back to the shared empty list and clearing bit 0 means the next add allocates a
          // fresh ArrayList.
          tlCmdGoods_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public Builder removeTlCmdGoods(int index) {
        if (tlCmdGoodsBuilder_ == null) {
          ensureTlCmdGoodsIsMutable();
          // Removal shifts later elements down by one; an index out of range throws before
          // onChanged is called.
          tlCmdGoods_.remove(index);
          onChanged();
        } else {
          tlCmdGoodsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public CmdGameInfo.CmdGoods.Builder getTlCmdGoodsBuilder(
          int index) {
        // Asking for an element builder switches the field into field-builder mode for the rest of
        // this builder's life.
        return getTlCmdGoodsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public CmdGameInfo.CmdGoodsOrBuilder getTlCmdGoodsOrBuilder(
          int index) {
        if (tlCmdGoodsBuilder_ == null) {
          return tlCmdGoods_.get(index);  } else {
          return tlCmdGoodsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public List<? extends CmdGameInfo.CmdGoodsOrBuilder> 
           getTlCmdGoodsOrBuilderList() {
        if (tlCmdGoodsBuilder_ != null) {
          return tlCmdGoodsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(tlCmdGoods_);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public CmdGameInfo.CmdGoods.Builder addTlCmdGoodsBuilder() {
        // Appends an empty CmdGoods builder that the caller fills in place; its required fields
        // are checked at build time.
        return getTlCmdGoodsFieldBuilder().addBuilder(
            CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public CmdGameInfo.CmdGoods.Builder addTlCmdGoodsBuilder(
          int index) {
        return getTlCmdGoodsFieldBuilder().addBuilder(
            index, CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdGoods tlCmdGoods = 1;</code>
       */
      public List<CmdGameInfo.CmdGoods.Builder> 
           getTlCmdGoodsBuilderList() {
        return getTlCmdGoodsFieldBuilder().getBuilderList();
      }
      /**
       * Hands the current list to the new field builder together with whether it may change it in
       * place, then nulls tlCmdGoods_ so the elements have only one owner.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder> 
          getTlCmdGoodsFieldBuilder() {
        if (tlCmdGoodsBuilder_ == null) {
          tlCmdGoodsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder>(
                  tlCmdGoods_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          tlCmdGoods_ = null;
        }
        return tlCmdGoodsBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:com.syralor.blcx.cmd.CmdChapterRewardRspMsg)
    }
    
    static {
      defaultInstance = new CmdChapterRewardRspMsg(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.syralor.blcx.cmd.CmdChapterRewardRspMsg)
  }
  
  /**
   * These four fields stay null until the assigner in the static block below runs; every
   * getDescriptor and accessor-table call reads them.
   */
  private static Descriptor
    internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor;
  private static
    FieldAccessorTable internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_fieldAccessorTable;
  private static Descriptor
    internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor;
  private static
    FieldAccessorTable internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_fieldAccessorTable;
  
  public static FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces; internalBuildGeneratedFileFrom parses
    // it together with the dependency descriptors.
    String[] descriptorData = {
      "\n\023CmdChapterMsg.proto\022\021com.xkhy.blcx.cm" +
      "d\032\021CmdGameInfo.proto\032\024CmdChapterInfo.pr" +
      "oto\"\'\n\026CmdChapterRewardReqMsg\022\r\n\005resId\030\001" +
      " \002(\022\"I\n\026CmdChapterRewardRspMsg\022/\n\ntlCmdG" +
      "oods\030\001 \003(\0132\033.com.xkhy.blcx.cmd.CmdGoods"
    };
    // Called once the FileDescriptor is built; it publishes the descriptor and resolves each
    // message type by its index.
    FileDescriptor.InternalDescriptorAssigner assigner =
      new FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            FileDescriptor root) {
          descriptor = root;
          // Index 0 must be the request type and index 1 the response type, matching the message
          // order in the descriptor data.
          internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdChapterRewardReqMsg_descriptor,
              new String[] { "ResId", });
          internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdChapterRewardRspMsg_descriptor,
              new String[] { "TlCmdGoods", });
          // Returns no extension registry because there are no extensions to register.
          return null;
        }
      };
    // Referencing each dependency's getDescriptor makes those classes initialize first, so the
    // CmdGoods type is resolvable when this file's descriptor is built.
    FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new FileDescriptor[] {
          CmdGameInfo.getDescriptor(),
          CmdChapterInfo.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
