/*
 * Defines four wire-format message types, each as an immutable message with its own mutable
 * Builder. The first is a gift summary with daily, weekly and monthly gift lists, a recharge-count
 * list and a recharge day. The other three are a key holding one id, a single gift entry and a
 * recharge-count entry. Bytes come in through each type's static PARSER, whose private stream
 * constructor reads tags in a loop and fills fields, and writeTo and getSerializedSize emit the
 * same tags back in field-number order. Builders collect values, copy lists only on first edit and
 * refuse in build() to produce a message whose must-set fields or nested entries are missing. The
 * static block at the end runs at class load and assembles the file descriptor, plus the per-type
 * descriptors and accessor tables that every descriptor and reflection call reads.
 */
package com.syralor.blcx.cmd;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups the four message types and the descriptor state they share; the private constructor below
 * keeps it from being instantiated, so it is used only through its static members and nested
 * classes.
 */
public final class CmdDayWeekMonthGiftInfo {
  private CmdDayWeekMonthGiftInfo() {}
  /**
   * Leaves the registry unchanged because the body is empty, so calling it has no effect on how
   * anything in this file is parsed.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both CmdDayWeekMonthGift and its Builder, so code that only
   * reads the five fields can accept either a finished message or a builder that is still being
   * filled.
   */
  public interface CmdDayWeekMonthGiftOrBuilder extends
      MessageOrBuilder {

    
    java.util.List<EveryDayGift> 
        getTlDayGiftList();
    
    EveryDayGift getTlDayGift(int index);
    
    int getTlDayGiftCount();
    
    /**
     * In a message these OrBuilder views are the finished entries themselves; in the Builder they
     * may be live entry builders whose values change as the caller edits them.
     */
    java.util.List<? extends EveryDayGiftOrBuilder> 
        getTlDayGiftOrBuilderList();
    
    EveryDayGiftOrBuilder getTlDayGiftOrBuilder(
        int index);

    
    java.util.List<EveryDayGift> 
        getTlWeekGiftList();
    
    EveryDayGift getTlWeekGift(int index);
    
    int getTlWeekGiftCount();
    
    java.util.List<? extends EveryDayGiftOrBuilder> 
        getTlWeekGiftOrBuilderList();
    
    EveryDayGiftOrBuilder getTlWeekGiftOrBuilder(
        int index);

    
    java.util.List<EveryDayGift> 
        getTlMonthGiftList();
    
    EveryDayGift getTlMonthGift(int index);
    
    int getTlMonthGiftCount();
    
    java.util.List<? extends EveryDayGiftOrBuilder> 
        getTlMonthGiftOrBuilderList();
    
    EveryDayGiftOrBuilder getTlMonthGiftOrBuilder(
        int index);

    
    java.util.List<RechargeCount> 
        getTlRechargeCountList();
    
    RechargeCount getTlRechargeCount(int index);
    
    int getTlRechargeCountCount();
    
    java.util.List<? extends RechargeCountOrBuilder> 
        getTlRechargeCountOrBuilderList();
    
    RechargeCountOrBuilder getTlRechargeCountOrBuilder(
        int index);

    
    /**
     * Needed because getRechargeDay returns 0 both when the field was never set and when it was
     * set to 0; only this flag tells the two apart, and isInitialized relies on it.
     */
    boolean hasRechargeDay();
    
    int getRechargeDay();
  }
  
  /**
   * Has no setters: its fields are filled either by the stream constructor or by
   * Builder.buildPartial, and nothing in this class changes them afterward, which is what lets
   * isInitialized and getSerializedSize cache their answers.
   */
  public static final class CmdDayWeekMonthGift extends
      GeneratedMessage
      implements CmdDayWeekMonthGiftOrBuilder {
    
    /**
     * Takes only the unknown fields from the builder; buildPartial assigns every known field and
     * the presence bits right after this constructor returns, so an instance is incomplete until
     * then.
     */
    private CmdDayWeekMonthGift(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance; it skips field setup, which is
     * why that block calls initFields straight after, otherwise the list fields would stay null.
     */
    private CmdDayWeekMonthGift(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * One shared all-default instance per type; Builder.mergeFrom compares against it by identity
     * to skip merging, and getDefaultInstanceForType returns it.
     */
    private static final CmdDayWeekMonthGift defaultInstance;
    public static CmdDayWeekMonthGift getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdDayWeekMonthGift getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds every field whose tag this type does not define, so such data survives a
     * parse-and-write round trip: writeTo appends it after the known fields and getSerializedSize
     * counts its bytes.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses a whole message from the stream: it loops over tags until the end of input,
     * dispatches the five known tags to their fields and stores all others as unknown fields. It
     * is reached only through PARSER.
     */
    private CmdDayWeekMonthGift(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets every list to the shared empty list and rechargeDay_ to 0 first, so fields absent
      // from the input read as empty or zero rather than null.
      initFields();
      // Tracks, for this parse only, which of the four lists has already been swapped from the
      // shared empty list to a private ArrayList; bits 0x01, 0x02, 0x04 and 0x08 stand for the
      // day, week, month and recharge-count lists.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 when the input or the current length limit is used up, which case 0
          // below treats as the normal end of the message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags with no case of their own land here; parseUnknownField copies the field into
            // the unknown set and returns false only for an end-group tag, which also stops the
            // loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, computed as (1 << 3) | 2; each occurrence
            // carries one length-prefixed EveryDayGift, and repeated occurrences append in stream
            // order.
            case 10: {
              // Allocates the list on the first element only; without this check every occurrence
              // would replace the list and keep just the last entry.
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                tlDayGift_ = new ArrayList<EveryDayGift>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // nested parser, passing on this call's extension registry; a truncated entry
              // surfaces as InvalidProtocolBufferException.
              tlDayGift_.add(input.readMessage(EveryDayGift.PARSER, extensionRegistry));
              break;
            }
            // Tag 18 is (2 << 3) | 2, the weekly list; it reuses the EveryDayGift parser, so
            // weekly entries have the same shape and the same must-set rules as daily ones.
            case 18: {
              if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                tlWeekGift_ = new ArrayList<EveryDayGift>();
                mutable_bitField0_ |= 0x00000002;
              }
              tlWeekGift_.add(input.readMessage(EveryDayGift.PARSER, extensionRegistry));
              break;
            }
            // Tag 26 is (3 << 3) | 2, the monthly list, again made of EveryDayGift entries.
            case 26: {
              if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                tlMonthGift_ = new ArrayList<EveryDayGift>();
                mutable_bitField0_ |= 0x00000004;
              }
              tlMonthGift_.add(input.readMessage(EveryDayGift.PARSER, extensionRegistry));
              break;
            }
            // Tag 34 is (4 << 3) | 2, the recharge-count list, whose entries are parsed with
            // RechargeCount's parser instead.
            case 34: {
              if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                tlRechargeCount_ = new ArrayList<RechargeCount>();
                mutable_bitField0_ |= 0x00000008;
              }
              tlRechargeCount_.add(input.readMessage(RechargeCount.PARSER, extensionRegistry));
              break;
            }
            // Tag 40 is (5 << 3) | 0, a varint; readSInt32 undoes zigzag coding, so a raw 3
            // becomes -2 and a raw 4 becomes 2. If field 5 occurs more than once, the last value
            // wins.
            case 40: {
              bitField0_ |= 0x00000001;
              rechargeDay_ = input.readSInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the half-built message to the exception so Builder.mergeFrom(CodedInputStream)
        // can still merge whatever fields were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Turns other I/O failures into the same exception type, also carrying the partial
        // message, so callers see one protocol exception type for any failed read.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This finally block runs on success and failure alike, so even a partial message handed
        // out by an exception gets read-only lists and a built unknown-field set. Only lists
        // allocated during this parse need wrapping; untouched ones are still the shared empty
        // list from initFields.
        if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
          tlDayGift_ = Collections.unmodifiableList(tlDayGift_);
        }
        if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
          tlWeekGift_ = Collections.unmodifiableList(tlWeekGift_);
        }
        if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
          tlMonthGift_ = Collections.unmodifiableList(tlMonthGift_);
        }
        if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
          tlRechargeCount_ = Collections.unmodifiableList(tlRechargeCount_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer class's static block stored at index 0 of the file;
     * reading that outer field triggers the outer class's static initialisation first, so the
     * value is set by the time it is returned.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor;
    }
    
    /**
     * Binds the reflective accessors to this class and its Builder on first use; the table itself
     * comes from the outer static block, and reflection-based calls such as getField go through
     * it.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CmdDayWeekMonthGift.class, Builder.class);
    }
    
    /**
     * All static parseFrom and parseDelimitedFrom overloads below route through this object;
     * parsePartialFrom only builds the message, while the library's parseFrom variants then reject
     * it with InvalidProtocolBufferException when isInitialized is false.
     */
    public static Parser<CmdDayWeekMonthGift> PARSER =
        new AbstractParser<CmdDayWeekMonthGift>() {
      public CmdDayWeekMonthGift parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CmdDayWeekMonthGift(input, extensionRegistry);
      }
    };
    @Override
    public Parser<CmdDayWeekMonthGift> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits for the one singular field: 0x01 means rechargeDay was present. The lists need
     * no bit because an empty list already means the field is absent.
     */
    private int bitField0_;
    public static final int TLDAYGIFT_FIELD_NUMBER = 1;
    private List<EveryDayGift> tlDayGift_;
    /**
     * Returns the stored list itself, not a copy: the list the stream constructor or buildPartial
     * put there.
     */
    public List<EveryDayGift> getTlDayGiftList() {
      return tlDayGift_;
    }
    public List<? extends EveryDayGiftOrBuilder>
        getTlDayGiftOrBuilderList() {
      return tlDayGift_;
    }
    /**
     * Count and index lookups go straight to the stored list, so an index outside 0 to count minus
     * 1 throws IndexOutOfBoundsException from List.get.
     */
    public int getTlDayGiftCount() {
      return tlDayGift_.size();
    }
    public EveryDayGift getTlDayGift(int index) {
      return tlDayGift_.get(index);
    }
    public EveryDayGiftOrBuilder getTlDayGiftOrBuilder(
        int index) {
      return tlDayGift_.get(index);
    }

    public static final int TLWEEKGIFT_FIELD_NUMBER = 2;
    private List<EveryDayGift> tlWeekGift_;
    public List<EveryDayGift> getTlWeekGiftList() {
      return tlWeekGift_;
    }
    public List<? extends EveryDayGiftOrBuilder>
        getTlWeekGiftOrBuilderList() {
      return tlWeekGift_;
    }
    public int getTlWeekGiftCount() {
      return tlWeekGift_.size();
    }
    public EveryDayGift getTlWeekGift(int index) {
      return tlWeekGift_.get(index);
    }
    public EveryDayGiftOrBuilder getTlWeekGiftOrBuilder(
        int index) {
      return tlWeekGift_.get(index);
    }

    public static final int TLMONTHGIFT_FIELD_NUMBER = 3;
    private List<EveryDayGift> tlMonthGift_;
    public List<EveryDayGift> getTlMonthGiftList() {
      return tlMonthGift_;
    }
    public List<? extends EveryDayGiftOrBuilder>
        getTlMonthGiftOrBuilderList() {
      return tlMonthGift_;
    }
    public int getTlMonthGiftCount() {
      return tlMonthGift_.size();
    }
    public EveryDayGift getTlMonthGift(int index) {
      return tlMonthGift_.get(index);
    }
    public EveryDayGiftOrBuilder getTlMonthGiftOrBuilder(
        int index) {
      return tlMonthGift_.get(index);
    }

    public static final int TLRECHARGECOUNT_FIELD_NUMBER = 4;
    private List<RechargeCount> tlRechargeCount_;
    public List<RechargeCount> getTlRechargeCountList() {
      return tlRechargeCount_;
    }
    public List<? extends RechargeCountOrBuilder>
        getTlRechargeCountOrBuilderList() {
      return tlRechargeCount_;
    }
    public int getTlRechargeCountCount() {
      return tlRechargeCount_.size();
    }
    public RechargeCount getTlRechargeCount(int index) {
      return tlRechargeCount_.get(index);
    }
    public RechargeCountOrBuilder getTlRechargeCountOrBuilder(
        int index) {
      return tlRechargeCount_.get(index);
    }

    public static final int RECHARGEDAY_FIELD_NUMBER = 5;
    private int rechargeDay_;
    /**
     * True only when field 5 was read from the input or set on the builder before building; a
     * message that only went through initFields, such as the default instance, reports false.
     */
    public boolean hasRechargeDay() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRechargeDay() {
      return rechargeDay_;
    }
    
    /**
     * Defaults for every field, shared by the stream constructor and the default instance;
     * Collections.emptyList is immutable, so nothing can add to a default instance's lists.
     */
    private void initFields() {
      tlDayGift_ = Collections.emptyList();
      tlWeekGift_ = Collections.emptyList();
      tlMonthGift_ = Collections.emptyList();
      tlRechargeCount_ = Collections.emptyList();
      rechargeDay_ = 0;
    }
    /**
     * Caches isInitialized: -1 means not yet computed, 0 false, 1 true. Caching holds because the
     * fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks rechargeDay presence first, then each entry of the four lists in order, stopping at
     * the first failure; the entry checks recurse, so a reward whose own isInitialized is false
     * also makes this false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasRechargeDay()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getTlDayGiftCount(); i++) {
        if (!getTlDayGift(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getTlWeekGiftCount(); i++) {
        if (!getTlWeekGift(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getTlMonthGiftCount(); i++) {
        if (!getTlMonthGift(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getTlRechargeCountCount(); i++) {
        if (!getTlRechargeCount(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the known fields in field-number order 1 to 5, each list element as its own tagged,
     * length-prefixed message, then the unknown fields; the stream constructor reads this output
     * back into an equal message.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called for its side effect: it caches this message's size and, through computeMessageSize,
      // the sizes of nested entries, so the length prefixes that writeMessage emits reuse cached
      // values instead of recomputing them.
      getSerializedSize();
      for (int i = 0; i < tlDayGift_.size(); i++) {
        output.writeMessage(1, tlDayGift_.get(i));
      }
      for (int i = 0; i < tlWeekGift_.size(); i++) {
        output.writeMessage(2, tlWeekGift_.get(i));
      }
      for (int i = 0; i < tlMonthGift_.size(); i++) {
        output.writeMessage(3, tlMonthGift_.get(i));
      }
      for (int i = 0; i < tlRechargeCount_.size(); i++) {
        output.writeMessage(4, tlRechargeCount_.get(i));
      }
      // Uses the presence bit, not the value, so an explicitly set rechargeDay of 0 is still
      // written and a reader sees hasRechargeDay as true.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt32(5, rechargeDay_);
      }
      // Unknown fields go last, after all known fields, in the order they were collected.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; getSerializedSize fills it once and returns it
     * afterwards without recounting.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Sums tag plus payload bytes for each present field. Example: with only rechargeDay set to
      // -1, computeSInt32Size(5, -1) counts one tag byte plus one byte for zigzag value 1, so the
      // total is 2 plus any unknown fields.
      size = 0;
      for (int i = 0; i < tlDayGift_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, tlDayGift_.get(i));
      }
      for (int i = 0; i < tlWeekGift_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, tlWeekGift_.get(i));
      }
      for (int i = 0; i < tlMonthGift_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, tlMonthGift_.get(i));
      }
      for (int i = 0; i < tlRechargeCount_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, tlRechargeCount_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeSInt32Size(5, rechargeDay_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * The serial version is fixed at 0, and writeReplace returns the superclass's replacement
     * object, so Java serialization goes through the library's own scheme rather than this class's
     * fields.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * The ByteString and byte[] overloads parse one complete buffer; like the others they throw
     * InvalidProtocolBufferException when the bytes are malformed or when rechargeDay or any
     * entry's must-set fields are missing.
     */
    public static CmdDayWeekMonthGift parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdDayWeekMonthGift parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdDayWeekMonthGift parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdDayWeekMonthGift parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads read up to the end of the stream; an IOException from the stream itself
     * propagates to the caller.
     */
    public static CmdDayWeekMonthGift parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdDayWeekMonthGift parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; returns null when the stream is already at its end.
     */
    public static CmdDayWeekMonthGift parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CmdDayWeekMonthGift parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream the caller already holds, starting at its current position.
     */
    public static CmdDayWeekMonthGift parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdDayWeekMonthGift parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Starts an empty builder; rechargeDay must be set on it before build() succeeds.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype by merging it into a fresh builder; the prototype's lists are adopted
     * without copying and are copied only when the builder first edits them.
     */
    public static Builder newBuilder(CmdDayWeekMonthGift prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Same as newBuilder(this); later edits to the returned builder leave this message unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used by the library when this message is edited as a nested field of another builder; the
     * parent is told of changes through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of CmdDayWeekMonthGift. Each list lives either in a plain java.util.List
     * field or, once a nested builder is requested, in a RepeatedFieldBuilder; every accessor
     * checks which of the two is active, and only one holds the entries at a time.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CmdDayWeekMonthGiftOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CmdDayWeekMonthGift.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library-wide alwaysUseFieldBuilders flag is set, switches all four lists into
       * field-builder mode at once instead of waiting for the first nested-builder request;
       * otherwise it does nothing.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getTlDayGiftFieldBuilder();
          getTlWeekGiftFieldBuilder();
          getTlMonthGiftFieldBuilder();
          getTlRechargeCountFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets to the empty state: in plain-list mode each list goes back to the shared empty list
       * with its ownership bit cleared, while in field-builder mode the field builder is emptied
       * but kept; rechargeDay returns to 0 with bit 0x10 cleared.
       */
      public Builder clear() {
        super.clear();
        if (tlDayGiftBuilder_ == null) {
          tlDayGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          tlDayGiftBuilder_.clear();
        }
        if (tlWeekGiftBuilder_ == null) {
          tlWeekGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          tlWeekGiftBuilder_.clear();
        }
        if (tlMonthGiftBuilder_ == null) {
          tlMonthGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          tlMonthGiftBuilder_.clear();
        }
        if (tlRechargeCountBuilder_ == null) {
          tlRechargeCount_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          tlRechargeCountBuilder_.clear();
        }
        rechargeDay_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Uses buildPartial, so clone works even when rechargeDay is unset, and merges the result
       * into a new builder; in plain-list mode the copy and the original share list storage until
       * either one edits a list and copies it.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor;
      }
      
      public CmdDayWeekMonthGift getDefaultInstanceForType() {
        return CmdDayWeekMonthGift.getDefaultInstance();
      }
      
      /**
       * Throws the exception from newUninitializedMessageException when rechargeDay is unset or
       * any entry fails its own check; buildPartial has already run by then, so the builder's
       * lists are handed off even when this throws.
       */
      public CmdDayWeekMonthGift build() {
        CmdDayWeekMonthGift result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Creates the message and then transfers each field; the transfer is a handoff, not a copy,
       * so the builder must not edit a list object it gave away, which the bit clearing below
       * ensures.
       */
      public CmdDayWeekMonthGift buildPartial() {
        CmdDayWeekMonthGift result = new CmdDayWeekMonthGift(this);
        // Snapshot of the builder's flags; only its 0x10 bit decides a presence bit of the result,
        // since the list ownership bits are not presence bits and are not carried over.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (tlDayGiftBuilder_ == null) {
          // If this builder owns a private ArrayList, wraps it read-only and clears the ownership
          // bit, so the next edit on the builder copies the list instead of changing the one the
          // message now holds.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            tlDayGift_ = Collections.unmodifiableList(tlDayGift_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.tlDayGift_ = tlDayGift_;
        } else {
          // In field-builder mode the field builder builds each entry and produces the resulting
          // list itself.
          result.tlDayGift_ = tlDayGiftBuilder_.build();
        }
        if (tlWeekGiftBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            tlWeekGift_ = Collections.unmodifiableList(tlWeekGift_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.tlWeekGift_ = tlWeekGift_;
        } else {
          result.tlWeekGift_ = tlWeekGiftBuilder_.build();
        }
        if (tlMonthGiftBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            tlMonthGift_ = Collections.unmodifiableList(tlMonthGift_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.tlMonthGift_ = tlMonthGift_;
        } else {
          result.tlMonthGift_ = tlMonthGiftBuilder_.build();
        }
        if (tlRechargeCountBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            tlRechargeCount_ = Collections.unmodifiableList(tlRechargeCount_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.tlRechargeCount_ = tlRechargeCount_;
        } else {
          result.tlRechargeCount_ = tlRechargeCountBuilder_.build();
        }
        // Maps the builder's rechargeDay bit 0x10 onto the message's bit 0x01; for example,
        // builder flags 0x11 (day list owned, rechargeDay set) give message flags 0x01.
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied even when unset, in which case the value is 0 and the message's presence bit
        // stays clear.
        result.rechargeDay_ = rechargeDay_;
        result.bitField0_ = to_bitField0_;
        // Tells the library the current state has been built; the library uses this to decide when
        // later edits must notify a parent builder.
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path when the argument is the same message type; any other message type
       * goes to the superclass, which merges field by field through the descriptors.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof CmdDayWeekMonthGift) {
          return mergeFrom((CmdDayWeekMonthGift)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Merges field by field: each list gets other's entries appended after its own, rechargeDay
       * is overwritten only when other has it set, and other's unknown fields are combined in.
       * Merging the default instance returns at once, since it adds nothing.
       */
      public Builder mergeFrom(CmdDayWeekMonthGift other) {
        if (other == CmdDayWeekMonthGift.getDefaultInstance()) return this;
        if (tlDayGiftBuilder_ == null) {
          if (!other.tlDayGift_.isEmpty()) {
            // When this list is still empty, other's list is adopted as is, without copying, and
            // the ownership bit is cleared so that any later edit copies it first; other's list
            // stays unchanged.
            if (tlDayGift_.isEmpty()) {
              tlDayGift_ = other.tlDayGift_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Both lists are non-empty, so the list is made private and other's entries
              // appended: 2 existing daily entries merged with 3 give 5, with the 3 after the 2.
              ensureTlDayGiftIsMutable();
              tlDayGift_.addAll(other.tlDayGift_);
            }
            onChanged();
          }
        } else {
          if (!other.tlDayGift_.isEmpty()) {
            // An empty field builder is discarded so other's list can be adopted without copying;
            // a new field builder is created right away only when the library-wide flag demands
            // field-builder mode.
            if (tlDayGiftBuilder_.isEmpty()) {
              tlDayGiftBuilder_.dispose();
              tlDayGiftBuilder_ = null;
              tlDayGift_ = other.tlDayGift_;
              bitField0_ = (bitField0_ & ~0x00000001);
              tlDayGiftBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTlDayGiftFieldBuilder() : null;
            } else {
              tlDayGiftBuilder_.addAllMessages(other.tlDayGift_);
            }
          }
        }
        // The weekly, monthly and recharge-count blocks below follow the daily block step for
        // step, using ownership bits 0x02, 0x04 and 0x08.
        if (tlWeekGiftBuilder_ == null) {
          if (!other.tlWeekGift_.isEmpty()) {
            if (tlWeekGift_.isEmpty()) {
              tlWeekGift_ = other.tlWeekGift_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureTlWeekGiftIsMutable();
              tlWeekGift_.addAll(other.tlWeekGift_);
            }
            onChanged();
          }
        } else {
          if (!other.tlWeekGift_.isEmpty()) {
            if (tlWeekGiftBuilder_.isEmpty()) {
              tlWeekGiftBuilder_.dispose();
              tlWeekGiftBuilder_ = null;
              tlWeekGift_ = other.tlWeekGift_;
              bitField0_ = (bitField0_ & ~0x00000002);
              tlWeekGiftBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTlWeekGiftFieldBuilder() : null;
            } else {
              tlWeekGiftBuilder_.addAllMessages(other.tlWeekGift_);
            }
          }
        }
        if (tlMonthGiftBuilder_ == null) {
          if (!other.tlMonthGift_.isEmpty()) {
            if (tlMonthGift_.isEmpty()) {
              tlMonthGift_ = other.tlMonthGift_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureTlMonthGiftIsMutable();
              tlMonthGift_.addAll(other.tlMonthGift_);
            }
            onChanged();
          }
        } else {
          if (!other.tlMonthGift_.isEmpty()) {
            if (tlMonthGiftBuilder_.isEmpty()) {
              tlMonthGiftBuilder_.dispose();
              tlMonthGiftBuilder_ = null;
              tlMonthGift_ = other.tlMonthGift_;
              bitField0_ = (bitField0_ & ~0x00000004);
              tlMonthGiftBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTlMonthGiftFieldBuilder() : null;
            } else {
              tlMonthGiftBuilder_.addAllMessages(other.tlMonthGift_);
            }
          }
        }
        if (tlRechargeCountBuilder_ == null) {
          if (!other.tlRechargeCount_.isEmpty()) {
            if (tlRechargeCount_.isEmpty()) {
              tlRechargeCount_ = other.tlRechargeCount_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureTlRechargeCountIsMutable();
              tlRechargeCount_.addAll(other.tlRechargeCount_);
            }
            onChanged();
          }
        } else {
          if (!other.tlRechargeCount_.isEmpty()) {
            if (tlRechargeCountBuilder_.isEmpty()) {
              tlRechargeCountBuilder_.dispose();
              tlRechargeCountBuilder_ = null;
              tlRechargeCount_ = other.tlRechargeCount_;
              bitField0_ = (bitField0_ & ~0x00000008);
              tlRechargeCountBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTlRechargeCountFieldBuilder() : null;
            } else {
              tlRechargeCountBuilder_.addAllMessages(other.tlRechargeCount_);
            }
          }
        }
        // Overwrites rather than adds: when several messages are merged in turn, the last one with
        // rechargeDay set decides the value.
        if (other.hasRechargeDay()) {
          setRechargeDay(other.getRechargeDay());
        }
        // Unknown fields from other are combined with this builder's own, so they carry into the
        // next build.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same checks as the message's isInitialized but recomputed on every call, since a builder's
       * fields can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasRechargeDay()) {
          
          return false;
        }
        for (int i = 0; i < getTlDayGiftCount(); i++) {
          if (!getTlDayGift(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getTlWeekGiftCount(); i++) {
          if (!getTlWeekGift(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getTlMonthGiftCount(); i++) {
          if (!getTlMonthGift(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getTlRechargeCountCount(); i++) {
          if (!getTlRechargeCount(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Parses one message from the stream and merges it into this builder; if parsing fails, the
       * finally block still merges the fields read so far, and then the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CmdDayWeekMonthGift parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partial message was attached by the stream constructor's catch blocks; saving it
          // here lets finally merge it before the rethrow.
          parsedMessage = (CmdDayWeekMonthGift) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder flags, laid out differently from the message's: 0x01 to 0x08 mark that the day,
       * week, month or recharge-count list is a private ArrayList this builder may edit in place,
       * and 0x10 marks that rechargeDay is set.
       */
      private int bitField0_;
      
      /**
       * Starts as the shared immutable empty list; it is not edited in place while ownership bit
       * 0x01 is clear.
       */
      private List<EveryDayGift> tlDayGift_ =
        Collections.emptyList();
      /**
       * Copy-on-write: on the first edit after a handoff or adoption, copies the current entries
       * into a new ArrayList and sets bit 0x01; later edits reuse that list until buildPartial or
       * a clear gives it up again.
       */
      private void ensureTlDayGiftIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          tlDayGift_ = new ArrayList<EveryDayGift>(tlDayGift_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Null in plain-list mode; once getTlDayGiftFieldBuilder sets it, it holds the entries and
       * tlDayGift_ is null, which is why each accessor below checks it first.
       */
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder> tlDayGiftBuilder_;

      
      /**
       * In plain-list mode this wraps rather than copies the current list: entries added later in
       * place show through the returned view, but a later copy-on-write replaces the list and
       * leaves the view on the old one.
       */
      public List<EveryDayGift> getTlDayGiftList() {
        if (tlDayGiftBuilder_ == null) {
          return Collections.unmodifiableList(tlDayGift_);
        } else {
          return tlDayGiftBuilder_.getMessageList();
        }
      }
      public int getTlDayGiftCount() {
        if (tlDayGiftBuilder_ == null) {
          return tlDayGift_.size();
        } else {
          return tlDayGiftBuilder_.getCount();
        }
      }
      public EveryDayGift getTlDayGift(int index) {
        if (tlDayGiftBuilder_ == null) {
          return tlDayGift_.get(index);
        } else {
          return tlDayGiftBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the entry at index, which must lie between 0 and count minus 1; in plain-list
       * mode a null value is rejected with NullPointerException before the list is made private.
       */
      public Builder setTlDayGift(
          int index, EveryDayGift value) {
        if (tlDayGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlDayGiftIsMutable();
          tlDayGift_.set(index, value);
          onChanged();
        } else {
          tlDayGiftBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the given builder immediately, so later edits to it do not reach this list; that
       * build() throws when the entry lacks giftId, fromId or buyCount.
       */
      public Builder setTlDayGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlDayGiftBuilder_ == null) {
          ensureTlDayGiftIsMutable();
          tlDayGift_.set(index, builderForValue.build());
          onChanged();
        } else {
          tlDayGiftBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end and calls onChanged, so a parent builder, if there is one, learns of
       * the edit.
       */
      public Builder addTlDayGift(EveryDayGift value) {
        if (tlDayGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlDayGiftIsMutable();
          tlDayGift_.add(value);
          onChanged();
        } else {
          tlDayGiftBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later entries one place right; an index equal to the count
       * appends.
       */
      public Builder addTlDayGift(
          int index, EveryDayGift value) {
        if (tlDayGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlDayGiftIsMutable();
          tlDayGift_.add(index, value);
          onChanged();
        } else {
          tlDayGiftBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addTlDayGift(
          EveryDayGift.Builder builderForValue) {
        if (tlDayGiftBuilder_ == null) {
          ensureTlDayGiftIsMutable();
          tlDayGift_.add(builderForValue.build());
          onChanged();
        } else {
          tlDayGiftBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTlDayGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlDayGiftBuilder_ == null) {
          ensureTlDayGiftIsMutable();
          tlDayGift_.add(index, builderForValue.build());
          onChanged();
        } else {
          tlDayGiftBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Makes the list private once and then appends each value in iteration order.
       */
      public Builder addAllTlDayGift(
          Iterable<? extends EveryDayGift> values) {
        if (tlDayGiftBuilder_ == null) {
          ensureTlDayGiftIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, tlDayGift_);
          onChanged();
        } else {
          tlDayGiftBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Restores the shared empty list and clears bit 0x01 instead of emptying the private list,
       * so the next edit allocates a fresh one.
       */
      public Builder clearTlDayGift() {
        if (tlDayGiftBuilder_ == null) {
          tlDayGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          tlDayGiftBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the entry at index and shifts later entries one place left.
       */
      public Builder removeTlDayGift(int index) {
        if (tlDayGiftBuilder_ == null) {
          ensureTlDayGiftIsMutable();
          tlDayGift_.remove(index);
          onChanged();
        } else {
          tlDayGiftBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the daily list into field-builder mode, if not already there, and returns the
       * live builder of one entry; edits made through it show up in this builder and in its next
       * build.
       */
      public EveryDayGift.Builder getTlDayGiftBuilder(
          int index) {
        return getTlDayGiftFieldBuilder().getBuilder(index);
      }
      /**
       * In plain-list mode returns the stored entry; in field-builder mode returns whichever of
       * the entry or its live builder currently holds the values.
       */
      public EveryDayGiftOrBuilder getTlDayGiftOrBuilder(
          int index) {
        if (tlDayGiftBuilder_ == null) {
          return tlDayGift_.get(index);  } else {
          return tlDayGiftBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends EveryDayGiftOrBuilder>
           getTlDayGiftOrBuilderList() {
        if (tlDayGiftBuilder_ != null) {
          return tlDayGiftBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(tlDayGift_);
        }
      }
      /**
       * Appends an entry started from EveryDayGift's default instance and returns its builder;
       * until the caller sets giftId, fromId and buyCount on it, build() on this builder fails.
       */
      public EveryDayGift.Builder addTlDayGiftBuilder() {
        return getTlDayGiftFieldBuilder().addBuilder(
            EveryDayGift.getDefaultInstance());
      }
      public EveryDayGift.Builder addTlDayGiftBuilder(
          int index) {
        return getTlDayGiftFieldBuilder().addBuilder(
            index, EveryDayGift.getDefaultInstance());
      }
      public List<EveryDayGift.Builder>
           getTlDayGiftBuilderList() {
        return getTlDayGiftFieldBuilder().getBuilderList();
      }
      /**
       * On the first call, creates the field builder from the current list, passing whether this
       * builder owns that list so the field builder knows whether it may edit it in place or must
       * copy it first.
       */
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>
          getTlDayGiftFieldBuilder() {
        if (tlDayGiftBuilder_ == null) {
          tlDayGiftBuilder_ = new RepeatedFieldBuilder<
              EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>(
                  tlDayGift_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // From here on the entries live only in tlDayGiftBuilder_; keeping the old reference as
          // well would let two copies of the list drift apart.
          tlDayGift_ = null;
        }
        return tlDayGiftBuilder_;
      }

      
      /**
       * Weekly list storage, handled like the daily list but flagged by ownership bit 0x02 and
       * switched by tlWeekGiftBuilder_.
       */
      private List<EveryDayGift> tlWeekGift_ =
        Collections.emptyList();
      private void ensureTlWeekGiftIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          tlWeekGift_ = new ArrayList<EveryDayGift>(tlWeekGift_);
          bitField0_ |= 0x00000002;
         }
      }
      
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder> tlWeekGiftBuilder_;

      
      public List<EveryDayGift> getTlWeekGiftList() {
        if (tlWeekGiftBuilder_ == null) {
          return Collections.unmodifiableList(tlWeekGift_);
        } else {
          return tlWeekGiftBuilder_.getMessageList();
        }
      }
      public int getTlWeekGiftCount() {
        if (tlWeekGiftBuilder_ == null) {
          return tlWeekGift_.size();
        } else {
          return tlWeekGiftBuilder_.getCount();
        }
      }
      public EveryDayGift getTlWeekGift(int index) {
        if (tlWeekGiftBuilder_ == null) {
          return tlWeekGift_.get(index);
        } else {
          return tlWeekGiftBuilder_.getMessage(index);
        }
      }
      /**
       * Example: with weekly entries A, B, C, setTlWeekGift(1, D) leaves A, D, C; if bit 0x02 was
       * clear, the old list object is copied first and stays A, B, C for whoever holds it.
       */
      public Builder setTlWeekGift(
          int index, EveryDayGift value) {
        if (tlWeekGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.set(index, value);
          onChanged();
        } else {
          tlWeekGiftBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setTlWeekGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlWeekGiftBuilder_ == null) {
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.set(index, builderForValue.build());
          onChanged();
        } else {
          tlWeekGiftBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appending to a weekly list that was adopted from a merged message first copies it, so that
       * message's own list keeps its original length.
       */
      public Builder addTlWeekGift(EveryDayGift value) {
        if (tlWeekGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.add(value);
          onChanged();
        } else {
          tlWeekGiftBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addTlWeekGift(
          int index, EveryDayGift value) {
        if (tlWeekGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.add(index, value);
          onChanged();
        } else {
          tlWeekGiftBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addTlWeekGift(
          EveryDayGift.Builder builderForValue) {
        if (tlWeekGiftBuilder_ == null) {
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.add(builderForValue.build());
          onChanged();
        } else {
          tlWeekGiftBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTlWeekGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlWeekGiftBuilder_ == null) {
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.add(index, builderForValue.build());
          onChanged();
        } else {
          tlWeekGiftBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllTlWeekGift(
          Iterable<? extends EveryDayGift> values) {
        if (tlWeekGiftBuilder_ == null) {
          ensureTlWeekGiftIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, tlWeekGift_);
          onChanged();
        } else {
          tlWeekGiftBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearTlWeekGift() {
        if (tlWeekGiftBuilder_ == null) {
          tlWeekGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          tlWeekGiftBuilder_.clear();
        }
        return this;
      }
      /**
       * Example: removeTlWeekGift(0) on A, D, C leaves D, C; an index at or past the count throws
       * IndexOutOfBoundsException.
       */
      public Builder removeTlWeekGift(int index) {
        if (tlWeekGiftBuilder_ == null) {
          ensureTlWeekGiftIsMutable();
          tlWeekGift_.remove(index);
          onChanged();
        } else {
          tlWeekGiftBuilder_.remove(index);
        }
        return this;
      }
      public EveryDayGift.Builder getTlWeekGiftBuilder(
          int index) {
        return getTlWeekGiftFieldBuilder().getBuilder(index);
      }
      public EveryDayGiftOrBuilder getTlWeekGiftOrBuilder(
          int index) {
        if (tlWeekGiftBuilder_ == null) {
          return tlWeekGift_.get(index);  } else {
          return tlWeekGiftBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends EveryDayGiftOrBuilder>
           getTlWeekGiftOrBuilderList() {
        if (tlWeekGiftBuilder_ != null) {
          return tlWeekGiftBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(tlWeekGift_);
        }
      }
      public EveryDayGift.Builder addTlWeekGiftBuilder() {
        return getTlWeekGiftFieldBuilder().addBuilder(
            EveryDayGift.getDefaultInstance());
      }
      /**
       * Inserts a default entry at index and returns its live builder; later weekly entries shift
       * one place right.
       */
      public EveryDayGift.Builder addTlWeekGiftBuilder(
          int index) {
        return getTlWeekGiftFieldBuilder().addBuilder(
            index, EveryDayGift.getDefaultInstance());
      }
      public List<EveryDayGift.Builder>
           getTlWeekGiftBuilderList() {
        return getTlWeekGiftFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>
          getTlWeekGiftFieldBuilder() {
        if (tlWeekGiftBuilder_ == null) {
          tlWeekGiftBuilder_ = new RepeatedFieldBuilder<
              EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>(
                  tlWeekGift_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          tlWeekGift_ = null;
        }
        return tlWeekGiftBuilder_;
      }

      
      /**
       * Monthly list storage, flagged by ownership bit 0x04 and switched by tlMonthGiftBuilder_.
       */
      private List<EveryDayGift> tlMonthGift_ =
        Collections.emptyList();
      private void ensureTlMonthGiftIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          tlMonthGift_ = new ArrayList<EveryDayGift>(tlMonthGift_);
          bitField0_ |= 0x00000004;
         }
      }
      
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder> tlMonthGiftBuilder_;

      
      public List<EveryDayGift> getTlMonthGiftList() {
        if (tlMonthGiftBuilder_ == null) {
          return Collections.unmodifiableList(tlMonthGift_);
        } else {
          return tlMonthGiftBuilder_.getMessageList();
        }
      }
      public int getTlMonthGiftCount() {
        if (tlMonthGiftBuilder_ == null) {
          return tlMonthGift_.size();
        } else {
          return tlMonthGiftBuilder_.getCount();
        }
      }
      public EveryDayGift getTlMonthGift(int index) {
        if (tlMonthGiftBuilder_ == null) {
          return tlMonthGift_.get(index);
        } else {
          return tlMonthGiftBuilder_.getMessage(index);
        }
      }
      public Builder setTlMonthGift(
          int index, EveryDayGift value) {
        if (tlMonthGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.set(index, value);
          onChanged();
        } else {
          tlMonthGiftBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setTlMonthGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlMonthGiftBuilder_ == null) {
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.set(index, builderForValue.build());
          onChanged();
        } else {
          tlMonthGiftBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addTlMonthGift(EveryDayGift value) {
        if (tlMonthGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.add(value);
          onChanged();
        } else {
          tlMonthGiftBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addTlMonthGift(
          int index, EveryDayGift value) {
        if (tlMonthGiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.add(index, value);
          onChanged();
        } else {
          tlMonthGiftBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addTlMonthGift(
          EveryDayGift.Builder builderForValue) {
        if (tlMonthGiftBuilder_ == null) {
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.add(builderForValue.build());
          onChanged();
        } else {
          tlMonthGiftBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTlMonthGift(
          int index, EveryDayGift.Builder builderForValue) {
        if (tlMonthGiftBuilder_ == null) {
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.add(index, builderForValue.build());
          onChanged();
        } else {
          tlMonthGiftBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Example: one existing monthly entry plus addAllTlMonthGift of two values gives three
       * entries, the new ones last in iteration order.
       */
      public Builder addAllTlMonthGift(
          Iterable<? extends EveryDayGift> values) {
        if (tlMonthGiftBuilder_ == null) {
          ensureTlMonthGiftIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, tlMonthGift_);
          onChanged();
        } else {
          tlMonthGiftBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In field-builder mode the field builder is emptied but kept, so the monthly list stays in
       * that mode after clearing.
       */
      public Builder clearTlMonthGift() {
        if (tlMonthGiftBuilder_ == null) {
          tlMonthGift_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          tlMonthGiftBuilder_.clear();
        }
        return this;
      }
      public Builder removeTlMonthGift(int index) {
        if (tlMonthGiftBuilder_ == null) {
          ensureTlMonthGiftIsMutable();
          tlMonthGift_.remove(index);
          onChanged();
        } else {
          tlMonthGiftBuilder_.remove(index);
        }
        return this;
      }
      public EveryDayGift.Builder getTlMonthGiftBuilder(
          int index) {
        return getTlMonthGiftFieldBuilder().getBuilder(index);
      }
      public EveryDayGiftOrBuilder getTlMonthGiftOrBuilder(
          int index) {
        if (tlMonthGiftBuilder_ == null) {
          return tlMonthGift_.get(index);  } else {
          return tlMonthGiftBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * Checks the field builder first, the reverse order of the other getters, with the same
       * outcome.
       */
      public List<? extends EveryDayGiftOrBuilder>
           getTlMonthGiftOrBuilderList() {
        if (tlMonthGiftBuilder_ != null) {
          return tlMonthGiftBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(tlMonthGift_);
        }
      }
      public EveryDayGift.Builder addTlMonthGiftBuilder() {
        return getTlMonthGiftFieldBuilder().addBuilder(
            EveryDayGift.getDefaultInstance());
      }
      public EveryDayGift.Builder addTlMonthGiftBuilder(
          int index) {
        return getTlMonthGiftFieldBuilder().addBuilder(
            index, EveryDayGift.getDefaultInstance());
      }
      public List<EveryDayGift.Builder>
           getTlMonthGiftBuilderList() {
        return getTlMonthGiftFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>
          getTlMonthGiftFieldBuilder() {
        if (tlMonthGiftBuilder_ == null) {
          tlMonthGiftBuilder_ = new RepeatedFieldBuilder<
              EveryDayGift, EveryDayGift.Builder, EveryDayGiftOrBuilder>(
                  tlMonthGift_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          tlMonthGift_ = null;
        }
        return tlMonthGiftBuilder_;
      }

      
      /**
       * Recharge-count list storage, holding RechargeCount entries, flagged by ownership bit 0x08
       * and switched by tlRechargeCountBuilder_.
       */
      private List<RechargeCount> tlRechargeCount_ =
        Collections.emptyList();
      private void ensureTlRechargeCountIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          tlRechargeCount_ = new ArrayList<RechargeCount>(tlRechargeCount_);
          bitField0_ |= 0x00000008;
         }
      }
      
      private RepeatedFieldBuilder<
          RechargeCount, RechargeCount.Builder, RechargeCountOrBuilder> tlRechargeCountBuilder_;

      
      public List<RechargeCount> getTlRechargeCountList() {
        if (tlRechargeCountBuilder_ == null) {
          return Collections.unmodifiableList(tlRechargeCount_);
        } else {
          return tlRechargeCountBuilder_.getMessageList();
        }
      }
      public int getTlRechargeCountCount() {
        if (tlRechargeCountBuilder_ == null) {
          return tlRechargeCount_.size();
        } else {
          return tlRechargeCountBuilder_.getCount();
        }
      }
      public RechargeCount getTlRechargeCount(int index) {
        if (tlRechargeCountBuilder_ == null) {
          return tlRechargeCount_.get(index);
        } else {
          return tlRechargeCountBuilder_.getMessage(index);
        }
      }
      public Builder setTlRechargeCount(
          int index, RechargeCount value) {
        if (tlRechargeCountBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.set(index, value);
          onChanged();
        } else {
          tlRechargeCountBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the given builder now; that build() throws when the entry lacks resId or buyState.
       */
      public Builder setTlRechargeCount(
          int index, RechargeCount.Builder builderForValue) {
        if (tlRechargeCountBuilder_ == null) {
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.set(index, builderForValue.build());
          onChanged();
        } else {
          tlRechargeCountBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addTlRechargeCount(RechargeCount value) {
        if (tlRechargeCountBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.add(value);
          onChanged();
        } else {
          tlRechargeCountBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addTlRechargeCount(
          int index, RechargeCount value) {
        if (tlRechargeCountBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.add(index, value);
          onChanged();
        } else {
          tlRechargeCountBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addTlRechargeCount(
          RechargeCount.Builder builderForValue) {
        if (tlRechargeCountBuilder_ == null) {
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.add(builderForValue.build());
          onChanged();
        } else {
          tlRechargeCountBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTlRechargeCount(
          int index, RechargeCount.Builder builderForValue) {
        if (tlRechargeCountBuilder_ == null) {
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.add(index, builderForValue.build());
          onChanged();
        } else {
          tlRechargeCountBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllTlRechargeCount(
          Iterable<? extends RechargeCount> values) {
        if (tlRechargeCountBuilder_ == null) {
          ensureTlRechargeCountIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, tlRechargeCount_);
          onChanged();
        } else {
          tlRechargeCountBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearTlRechargeCount() {
        if (tlRechargeCountBuilder_ == null) {
          tlRechargeCount_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          tlRechargeCountBuilder_.clear();
        }
        return this;
      }
      public Builder removeTlRechargeCount(int index) {
        if (tlRechargeCountBuilder_ == null) {
          ensureTlRechargeCountIsMutable();
          tlRechargeCount_.remove(index);
          onChanged();
        } else {
          tlRechargeCountBuilder_.remove(index);
        }
        return this;
      }
      public RechargeCount.Builder getTlRechargeCountBuilder(
          int index) {
        return getTlRechargeCountFieldBuilder().getBuilder(index);
      }
      public RechargeCountOrBuilder getTlRechargeCountOrBuilder(
          int index) {
        if (tlRechargeCountBuilder_ == null) {
          return tlRechargeCount_.get(index);  } else {
          return tlRechargeCountBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends RechargeCountOrBuilder>
           getTlRechargeCountOrBuilderList() {
        if (tlRechargeCountBuilder_ != null) {
          return tlRechargeCountBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(tlRechargeCount_);
        }
      }
      /**
       * The appended entry starts from RechargeCount's default instance, so resId and buyState
       * must be set through the returned builder before build() here can succeed.
       */
      public RechargeCount.Builder addTlRechargeCountBuilder() {
        return getTlRechargeCountFieldBuilder().addBuilder(
            RechargeCount.getDefaultInstance());
      }
      public RechargeCount.Builder addTlRechargeCountBuilder(
          int index) {
        return getTlRechargeCountFieldBuilder().addBuilder(
            index, RechargeCount.getDefaultInstance());
      }
      public List<RechargeCount.Builder>
           getTlRechargeCountBuilderList() {
        return getTlRechargeCountFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          RechargeCount, RechargeCount.Builder, RechargeCountOrBuilder>
          getTlRechargeCountFieldBuilder() {
        if (tlRechargeCountBuilder_ == null) {
          tlRechargeCountBuilder_ = new RepeatedFieldBuilder<
              RechargeCount, RechargeCount.Builder, RechargeCountOrBuilder>(
                  tlRechargeCount_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          tlRechargeCount_ = null;
        }
        return tlRechargeCountBuilder_;
      }

      
      /**
       * Value of rechargeDay, 0 while unset; its presence is kept separately in bit 0x10 of
       * bitField0_.
       */
      private int rechargeDay_ ;
      public boolean hasRechargeDay() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getRechargeDay() {
        return rechargeDay_;
      }
      /**
       * Sets bit 0x10 as well as the value; zero counts as set, so setRechargeDay(0) is enough for
       * isInitialized.
       */
      public Builder setRechargeDay(int value) {
        bitField0_ |= 0x00000010;
        rechargeDay_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and resets the value to 0, after which build() fails again until
       * rechargeDay is set.
       */
      public Builder clearRechargeDay() {
        bitField0_ = (bitField0_ & ~0x00000010);
        rechargeDay_ = 0;
        onChanged();
        return this;
      }
      
    }
    
    static {
      // Built once at class load with the noInit constructor and then given default field values;
      // getDefaultInstance returns it and mergeFrom compares against it by identity.
      defaultInstance = new CmdDayWeekMonthGift(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read view over the key's single id field, shared by the key message and its builder.
   */
  public interface CmdDayWeekMonthGift_KeyOrBuilder extends
      MessageOrBuilder {

    
    boolean hasId();
    
    long getId();
  }
  
  /**
   * Message carrying one 64-bit id that must be present; it follows the same parse, write and
   * build scheme as the gift summary but has one scalar field and no lists.
   */
  public static final class CmdDayWeekMonthGift_Key extends
      GeneratedMessage
      implements CmdDayWeekMonthGift_KeyOrBuilder {
    
    private CmdDayWeekMonthGift_Key(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CmdDayWeekMonthGift_Key(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final CmdDayWeekMonthGift_Key defaultInstance;
    public static CmdDayWeekMonthGift_Key getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdDayWeekMonthGift_Key getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses the key; only tag 8 is recognised, and everything else goes to the unknown set.
     */
    private CmdDayWeekMonthGift_Key(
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
            // Tag 8 is (1 << 3) | 0; readSInt64 undoes zigzag coding, so a raw 1 becomes -1 and a
            // raw 2 becomes 1; a repeated tag overwrites the earlier value.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readSInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Only the unknown fields need finishing here, since the key has no lists to freeze.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CmdDayWeekMonthGift_Key.class, Builder.class);
    }
    
    public static Parser<CmdDayWeekMonthGift_Key> PARSER =
        new AbstractParser<CmdDayWeekMonthGift_Key>() {
      public CmdDayWeekMonthGift_Key parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CmdDayWeekMonthGift_Key(input, extensionRegistry);
      }
    };
    @Override
    public Parser<CmdDayWeekMonthGift_Key> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0x01 marks that id was read from the input or set on the builder.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }
    
    private void initFields() {
      id_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * True only once id is present; the result is cached like the other types' checks.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // Written only when present; with id 300 the output is tag byte 8 followed by zigzag value
      // 600 as a two-byte varint.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, id_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: id 300 gives computeSInt64Size(1, 300), one tag byte plus two bytes for 600, so 3
      // bytes; id -1 gives 2 bytes. Unknown fields are added on top.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeSInt64Size(1, id_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static CmdDayWeekMonthGift_Key parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CmdDayWeekMonthGift_Key parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CmdDayWeekMonthGift_Key parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CmdDayWeekMonthGift_Key parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CmdDayWeekMonthGift_Key prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Builder for the key; its flag layout matches the message, bit 0x01 for id, so buildPartial
     * copies the bit straight across.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CmdDayWeekMonthGift_KeyOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CmdDayWeekMonthGift_Key.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Does nothing in either case, because the key has no nested-message fields to put into
       * field-builder mode.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets id to 0 and clears its bit, after which build() fails until setId is called.
       */
      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor;
      }
      
      public CmdDayWeekMonthGift_Key getDefaultInstanceForType() {
        return CmdDayWeekMonthGift_Key.getDefaultInstance();
      }
      
      public CmdDayWeekMonthGift_Key build() {
        CmdDayWeekMonthGift_Key result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies id and its presence bit; no list handoff is needed, so the builder stays usable
       * unchanged after building.
       */
      public CmdDayWeekMonthGift_Key buildPartial() {
        CmdDayWeekMonthGift_Key result = new CmdDayWeekMonthGift_Key(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof CmdDayWeekMonthGift_Key) {
          return mergeFrom((CmdDayWeekMonthGift_Key)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Overwrites id only when other has it set, then merges unknown fields; merging the default
       * instance is skipped by identity.
       */
      public Builder mergeFrom(CmdDayWeekMonthGift_Key other) {
        if (other == CmdDayWeekMonthGift_Key.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Same partial-merge rule as the summary builder: fields read before a parse failure are
       * merged in before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CmdDayWeekMonthGift_Key parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CmdDayWeekMonthGift_Key) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Marks id present even for 0, so setId(0) is enough for build() to succeed.
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
    }
    
    static {
      // Default key with id 0 and no presence bit, so its isInitialized is false.
      defaultInstance = new CmdDayWeekMonthGift_Key(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read view over one gift entry's giftId, fromId, buyCount and rewards list, shared by the entry
   * message and its builder.
   */
  public interface EveryDayGiftOrBuilder extends
      MessageOrBuilder {

    
    boolean hasGiftId();
    
    long getGiftId();

    
    boolean hasFromId();
    
    int getFromId();

    
    boolean hasBuyCount();
    
    int getBuyCount();

    
    java.util.List<CmdGameInfo.CmdGoods> 
        getRewardsList();
    
    CmdGameInfo.CmdGoods getRewards(int index);
    
    int getRewardsCount();
    
    java.util.List<? extends CmdGameInfo.CmdGoodsOrBuilder> 
        getRewardsOrBuilderList();
    
    CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
        int index);
  }
  
  /**
   * One entry of the summary's daily, weekly or monthly list; giftId, fromId and buyCount must all
   * be set, and rewards holds CmdGoods messages from CmdGameInfo.
   */
  public static final class EveryDayGift extends
      GeneratedMessage
      implements EveryDayGiftOrBuilder {
    
    private EveryDayGift(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private EveryDayGift(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final EveryDayGift defaultInstance;
    public static EveryDayGift getDefaultInstance() {
      return defaultInstance;
    }
    
    public EveryDayGift getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one entry; it recognises tags 8, 16, 24 and 34 and keeps the rest as unknown fields.
     */
    private EveryDayGift(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Only bit 0x08 is used here, for the rewards list; the scalars record presence directly in
      // bitField0_.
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
            // Tag 8 is field 1 as a varint; giftId is a zigzag sint64, so a raw 5 decodes to -3.
            case 8: {
              bitField0_ |= 0x00000001;
              giftId_ = input.readSInt64();
              break;
            }
            // Tag 16 is (2 << 3) | 0, fromId as a zigzag sint32.
            case 16: {
              bitField0_ |= 0x00000002;
              fromId_ = input.readSInt32();
              break;
            }
            // Tag 24 is (3 << 3) | 0, buyCount as a zigzag sint32.
            case 24: {
              bitField0_ |= 0x00000004;
              buyCount_ = input.readSInt32();
              break;
            }
            // Tag 34 is (4 << 3) | 2; each occurrence adds one length-prefixed CmdGoods, parsed
            // with CmdGameInfo.CmdGoods.PARSER.
            case 34: {
              if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                rewards_ = new ArrayList<CmdGameInfo.CmdGoods>();
                mutable_bitField0_ |= 0x00000008;
              }
              rewards_.add(input.readMessage(CmdGameInfo.CmdGoods.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes rewards only if the parse allocated it; otherwise it is still the shared empty
        // list.
        if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
          rewards_ = Collections.unmodifiableList(rewards_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_EveryDayGift_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EveryDayGift.class, Builder.class);
    }
    
    public static Parser<EveryDayGift> PARSER =
        new AbstractParser<EveryDayGift>() {
      public EveryDayGift parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EveryDayGift(input, extensionRegistry);
      }
    };
    @Override
    public Parser<EveryDayGift> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 giftId, 0x02 fromId, 0x04 buyCount.
     */
    private int bitField0_;
    public static final int GIFTID_FIELD_NUMBER = 1;
    private long giftId_;
    public boolean hasGiftId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getGiftId() {
      return giftId_;
    }

    public static final int FROMID_FIELD_NUMBER = 2;
    private int fromId_;
    public boolean hasFromId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getFromId() {
      return fromId_;
    }

    public static final int BUYCOUNT_FIELD_NUMBER = 3;
    private int buyCount_;
    public boolean hasBuyCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getBuyCount() {
      return buyCount_;
    }

    public static final int REWARDS_FIELD_NUMBER = 4;
    /**
     * Returned as stored by the getters below, without copying.
     */
    private List<CmdGameInfo.CmdGoods> rewards_;
    public List<CmdGameInfo.CmdGoods> getRewardsList() {
      return rewards_;
    }
    public List<? extends CmdGameInfo.CmdGoodsOrBuilder>
        getRewardsOrBuilderList() {
      return rewards_;
    }
    public int getRewardsCount() {
      return rewards_.size();
    }
    public CmdGameInfo.CmdGoods getRewards(int index) {
      return rewards_.get(index);
    }
    public CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
        int index) {
      return rewards_.get(index);
    }

    private void initFields() {
      giftId_ = 0L;
      fromId_ = 0;
      buyCount_ = 0;
      rewards_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires all three scalar bits, checked in the order giftId, fromId, buyCount, then each
     * reward's own isInitialized; the first failure is cached as 0.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasGiftId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFromId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBuyCount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getRewardsCount(); i++) {
        if (!getRewards(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the scalars in field order, each only when its bit is set, then each reward as field
     * 4, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, giftId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeSInt32(2, fromId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeSInt32(3, buyCount_);
      }
      for (int i = 0; i < rewards_.size(); i++) {
        output.writeMessage(4, rewards_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: giftId 1, fromId 2, buyCount 1 and no rewards cost one tag byte plus one value byte
     * each (zigzag 2, 4 and 2), so 6 bytes in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeSInt64Size(1, giftId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeSInt32Size(2, fromId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeSInt32Size(3, buyCount_);
      }
      for (int i = 0; i < rewards_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, rewards_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static EveryDayGift parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EveryDayGift parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EveryDayGift parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EveryDayGift parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EveryDayGift parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static EveryDayGift parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static EveryDayGift parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static EveryDayGift parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EveryDayGift parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static EveryDayGift parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EveryDayGift prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Builder for gift entries; its flags reuse 0x01 to 0x04 for the scalars and add 0x08 for
     * ownership of the rewards list.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements EveryDayGiftOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_EveryDayGift_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EveryDayGift.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Switches rewards into field-builder mode up front only when the library-wide flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getRewardsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clears all three scalar bits along with their values, so a cleared builder fails build()
       * until giftId, fromId and buyCount are set again.
       */
      public Builder clear() {
        super.clear();
        giftId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        fromId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        buyCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (rewardsBuilder_ == null) {
          rewards_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          rewardsBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor;
      }
      
      public EveryDayGift getDefaultInstanceForType() {
        return EveryDayGift.getDefaultInstance();
      }
      
      public EveryDayGift build() {
        EveryDayGift result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies the three presence bits one by one; bit 0x08 is ownership, not presence, so it
       * never reaches the message and is cleared here when the rewards list is handed off.
       */
      public EveryDayGift buildPartial() {
        EveryDayGift result = new EveryDayGift(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.giftId_ = giftId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.fromId_ = fromId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.buyCount_ = buyCount_;
        if (rewardsBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            rewards_ = Collections.unmodifiableList(rewards_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.rewards_ = rewards_;
        } else {
          result.rewards_ = rewardsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof EveryDayGift) {
          return mergeFrom((EveryDayGift)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalars are overwritten only when other has them set, and rewards are appended after this
       * builder's own, with the same adopt-or-copy choice as the summary's lists.
       */
      public Builder mergeFrom(EveryDayGift other) {
        if (other == EveryDayGift.getDefaultInstance()) return this;
        if (other.hasGiftId()) {
          setGiftId(other.getGiftId());
        }
        if (other.hasFromId()) {
          setFromId(other.getFromId());
        }
        if (other.hasBuyCount()) {
          setBuyCount(other.getBuyCount());
        }
        if (rewardsBuilder_ == null) {
          if (!other.rewards_.isEmpty()) {
            if (rewards_.isEmpty()) {
              rewards_ = other.rewards_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureRewardsIsMutable();
              rewards_.addAll(other.rewards_);
            }
            onChanged();
          }
        } else {
          if (!other.rewards_.isEmpty()) {
            if (rewardsBuilder_.isEmpty()) {
              rewardsBuilder_.dispose();
              rewardsBuilder_ = null;
              rewards_ = other.rewards_;
              bitField0_ = (bitField0_ & ~0x00000008);
              rewardsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getRewardsFieldBuilder() : null;
            } else {
              rewardsBuilder_.addAllMessages(other.rewards_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        if (!hasGiftId()) {
          
          return false;
        }
        if (!hasFromId()) {
          
          return false;
        }
        if (!hasBuyCount()) {
          
          return false;
        }
        for (int i = 0; i < getRewardsCount(); i++) {
          if (!getRewards(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Fields read before a parse failure are still merged in, and then the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        EveryDayGift parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EveryDayGift) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder flags: 0x01 giftId, 0x02 fromId and 0x04 buyCount presence, and 0x08 for a
       * private, editable rewards list.
       */
      private int bitField0_;
      
      private long giftId_ ;
      public boolean hasGiftId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getGiftId() {
        return giftId_;
      }
      /**
       * Sets bit 0x01 even for 0, so any value satisfies the giftId check in isInitialized.
       */
      public Builder setGiftId(long value) {
        bitField0_ |= 0x00000001;
        giftId_ = value;
        onChanged();
        return this;
      }
      public Builder clearGiftId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        giftId_ = 0L;
        onChanged();
        return this;
      }
      
      private int fromId_ ;
      public boolean hasFromId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getFromId() {
        return fromId_;
      }
      public Builder setFromId(int value) {
        bitField0_ |= 0x00000002;
        fromId_ = value;
        onChanged();
        return this;
      }
      public Builder clearFromId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        fromId_ = 0;
        onChanged();
        return this;
      }
      
      private int buyCount_ ;
      public boolean hasBuyCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getBuyCount() {
        return buyCount_;
      }
      public Builder setBuyCount(int value) {
        bitField0_ |= 0x00000004;
        buyCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearBuyCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        buyCount_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Starts as the shared immutable empty list and is copied on the first edit while bit 0x08
       * is clear.
       */
      private List<CmdGameInfo.CmdGoods> rewards_ =
        Collections.emptyList();
      private void ensureRewardsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          rewards_ = new ArrayList<CmdGameInfo.CmdGoods>(rewards_);
          bitField0_ |= 0x00000008;
         }
      }
      
      /**
       * Null in plain-list mode; once created it holds the rewards and rewards_ is null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder> rewardsBuilder_;

      
      public List<CmdGameInfo.CmdGoods> getRewardsList() {
        if (rewardsBuilder_ == null) {
          return Collections.unmodifiableList(rewards_);
        } else {
          return rewardsBuilder_.getMessageList();
        }
      }
      public int getRewardsCount() {
        if (rewardsBuilder_ == null) {
          return rewards_.size();
        } else {
          return rewardsBuilder_.getCount();
        }
      }
      public CmdGameInfo.CmdGoods getRewards(int index) {
        if (rewardsBuilder_ == null) {
          return rewards_.get(index);
        } else {
          return rewardsBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the reward at index; in plain-list mode a null value throws NullPointerException
       * before the list is made private.
       */
      public Builder setRewards(
          int index, CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.set(index, value);
          onChanged();
        } else {
          rewardsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRewards(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.set(index, builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addRewards(CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.add(value);
          onChanged();
        } else {
          rewardsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addRewards(
          int index, CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.add(index, value);
          onChanged();
        } else {
          rewardsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRewards(
          CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.add(builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRewards(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.add(index, builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllRewards(
          Iterable<? extends CmdGameInfo.CmdGoods> values) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, rewards_);
          onChanged();
        } else {
          rewardsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearRewards() {
        if (rewardsBuilder_ == null) {
          rewards_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          rewardsBuilder_.clear();
        }
        return this;
      }
      public Builder removeRewards(int index) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.remove(index);
          onChanged();
        } else {
          rewardsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Moves rewards into field-builder mode and returns the live builder of one reward; edits
       * through it show up in the next build.
       */
      public CmdGameInfo.CmdGoods.Builder getRewardsBuilder(
          int index) {
        return getRewardsFieldBuilder().getBuilder(index);
      }
      public CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
          int index) {
        if (rewardsBuilder_ == null) {
          return rewards_.get(index);  } else {
          return rewardsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends CmdGameInfo.CmdGoodsOrBuilder>
           getRewardsOrBuilderList() {
        if (rewardsBuilder_ != null) {
          return rewardsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(rewards_);
        }
      }
      /**
       * Appends a reward started from CmdGoods' default instance and returns its builder for the
       * caller to fill.
       */
      public CmdGameInfo.CmdGoods.Builder addRewardsBuilder() {
        return getRewardsFieldBuilder().addBuilder(
            CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      public CmdGameInfo.CmdGoods.Builder addRewardsBuilder(
          int index) {
        return getRewardsFieldBuilder().addBuilder(
            index, CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      public List<CmdGameInfo.CmdGoods.Builder>
           getRewardsBuilderList() {
        return getRewardsFieldBuilder().getBuilderList();
      }
      /**
       * On first call hands the current rewards list, with its ownership flag, to a new field
       * builder and then drops the plain list so only one copy holds the entries.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder>
          getRewardsFieldBuilder() {
        if (rewardsBuilder_ == null) {
          rewardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder>(
                  rewards_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          rewards_ = null;
        }
        return rewardsBuilder_;
      }

      
    }
    
    static {
      // Default entry with no presence bits and no rewards, so its isInitialized is false.
      defaultInstance = new EveryDayGift(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read view over one recharge-count entry's resId, buyState and rewards, shared by the message
   * and its builder.
   */
  public interface RechargeCountOrBuilder extends
      MessageOrBuilder {

    
    boolean hasResId();
    
    int getResId();

    
    boolean hasBuyState();
    
    int getBuyState();

    
    java.util.List<CmdGameInfo.CmdGoods> 
        getRewardsList();
    
    CmdGameInfo.CmdGoods getRewards(int index);
    
    int getRewardsCount();
    
    java.util.List<? extends CmdGameInfo.CmdGoodsOrBuilder> 
        getRewardsOrBuilderList();
    
    CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
        int index);
  }
  
  /**
   * One entry of the summary's recharge-count list; resId and buyState must be set, and rewards
   * holds CmdGoods as field 3 here, not field 4 as in EveryDayGift.
   */
  public static final class RechargeCount extends
      GeneratedMessage
      implements RechargeCountOrBuilder {
    
    private RechargeCount(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RechargeCount(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final RechargeCount defaultInstance;
    public static RechargeCount getDefaultInstance() {
      return defaultInstance;
    }
    
    public RechargeCount getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one entry; tags 8, 16 and 26 are recognised and the rest kept as unknown fields.
     */
    private RechargeCount(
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
            // Tag 8 is resId as a zigzag sint32; a raw 7 decodes to -4.
            case 8: {
              bitField0_ |= 0x00000001;
              resId_ = input.readSInt32();
              break;
            }
            // Tag 16 is (2 << 3) | 0, buyState as a zigzag sint32.
            case 16: {
              bitField0_ |= 0x00000002;
              buyState_ = input.readSInt32();
              break;
            }
            // Tag 26 is (3 << 3) | 2, one length-prefixed CmdGoods; local bit 0x04 records that
            // the rewards list was allocated.
            case 26: {
              if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                rewards_ = new ArrayList<CmdGameInfo.CmdGoods>();
                mutable_bitField0_ |= 0x00000004;
              }
              rewards_.add(input.readMessage(CmdGameInfo.CmdGoods.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
          rewards_ = Collections.unmodifiableList(rewards_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_RechargeCount_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RechargeCount.class, Builder.class);
    }
    
    public static Parser<RechargeCount> PARSER =
        new AbstractParser<RechargeCount>() {
      public RechargeCount parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RechargeCount(input, extensionRegistry);
      }
    };
    @Override
    public Parser<RechargeCount> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 resId, 0x02 buyState.
     */
    private int bitField0_;
    public static final int RESID_FIELD_NUMBER = 1;
    private int resId_;
    public boolean hasResId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getResId() {
      return resId_;
    }

    public static final int BUYSTATE_FIELD_NUMBER = 2;
    private int buyState_;
    public boolean hasBuyState() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBuyState() {
      return buyState_;
    }

    public static final int REWARDS_FIELD_NUMBER = 3;
    private List<CmdGameInfo.CmdGoods> rewards_;
    public List<CmdGameInfo.CmdGoods> getRewardsList() {
      return rewards_;
    }
    public List<? extends CmdGameInfo.CmdGoodsOrBuilder>
        getRewardsOrBuilderList() {
      return rewards_;
    }
    public int getRewardsCount() {
      return rewards_.size();
    }
    public CmdGameInfo.CmdGoods getRewards(int index) {
      return rewards_.get(index);
    }
    public CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
        int index) {
      return rewards_.get(index);
    }

    private void initFields() {
      resId_ = 0;
      buyState_ = 0;
      rewards_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires resId, then buyState, then each reward's own check; the first failure is cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasResId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBuyState()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getRewardsCount(); i++) {
        if (!getRewards(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes resId and buyState when present, then each reward as field 3, then the unknown
     * fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt32(1, resId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeSInt32(2, buyState_);
      }
      for (int i = 0; i < rewards_.size(); i++) {
        output.writeMessage(3, rewards_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: resId 1 and buyState 0 give one tag byte plus one value byte each (zigzag 2 and 0),
     * so 4 bytes without rewards.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeSInt32Size(1, resId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeSInt32Size(2, buyState_);
      }
      for (int i = 0; i < rewards_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, rewards_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RechargeCount parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RechargeCount parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RechargeCount parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RechargeCount parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RechargeCount parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RechargeCount parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RechargeCount parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RechargeCount parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RechargeCount parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RechargeCount parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RechargeCount prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Builder for recharge-count entries; flags 0x01 resId and 0x02 buyState, plus 0x04 for
     * ownership of the rewards list.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RechargeCountOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_RechargeCount_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RechargeCount.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getRewardsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clears resId, buyState and their bits; rewards go back to the shared empty list, or the
       * field builder is emptied.
       */
      public Builder clear() {
        super.clear();
        resId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        buyState_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (rewardsBuilder_ == null) {
          rewards_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          rewardsBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CmdDayWeekMonthGiftInfo.internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor;
      }
      
      public RechargeCount getDefaultInstanceForType() {
        return RechargeCount.getDefaultInstance();
      }
      
      public RechargeCount build() {
        RechargeCount result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies the two presence bits; ownership bit 0x04 stays behind and is cleared when the
       * rewards list is handed off.
       */
      public RechargeCount buildPartial() {
        RechargeCount result = new RechargeCount(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.resId_ = resId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.buyState_ = buyState_;
        if (rewardsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            rewards_ = Collections.unmodifiableList(rewards_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.rewards_ = rewards_;
        } else {
          result.rewards_ = rewardsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof RechargeCount) {
          return mergeFrom((RechargeCount)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * resId and buyState are overwritten only when other has them set; rewards are appended
       * after this builder's own.
       */
      public Builder mergeFrom(RechargeCount other) {
        if (other == RechargeCount.getDefaultInstance()) return this;
        if (other.hasResId()) {
          setResId(other.getResId());
        }
        if (other.hasBuyState()) {
          setBuyState(other.getBuyState());
        }
        if (rewardsBuilder_ == null) {
          if (!other.rewards_.isEmpty()) {
            if (rewards_.isEmpty()) {
              rewards_ = other.rewards_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureRewardsIsMutable();
              rewards_.addAll(other.rewards_);
            }
            onChanged();
          }
        } else {
          if (!other.rewards_.isEmpty()) {
            if (rewardsBuilder_.isEmpty()) {
              rewardsBuilder_.dispose();
              rewardsBuilder_ = null;
              rewards_ = other.rewards_;
              bitField0_ = (bitField0_ & ~0x00000004);
              rewardsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getRewardsFieldBuilder() : null;
            } else {
              rewardsBuilder_.addAllMessages(other.rewards_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        if (!hasResId()) {
          
          return false;
        }
        if (!hasBuyState()) {
          
          return false;
        }
        for (int i = 0; i < getRewardsCount(); i++) {
          if (!getRewards(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Merges the fields read before any parse failure, then lets the exception propagate.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RechargeCount parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RechargeCount) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder flags: 0x01 resId and 0x02 buyState presence, and 0x04 for a private, editable
       * rewards list.
       */
      private int bitField0_;
      
      private int resId_ ;
      public boolean hasResId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getResId() {
        return resId_;
      }
      public Builder setResId(int value) {
        bitField0_ |= 0x00000001;
        resId_ = value;
        onChanged();
        return this;
      }
      public Builder clearResId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        resId_ = 0;
        onChanged();
        return this;
      }
      
      private int buyState_ ;
      public boolean hasBuyState() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBuyState() {
        return buyState_;
      }
      /**
       * Sets bit 0x02 even for 0, so setBuyState(0) satisfies isInitialized.
       */
      public Builder setBuyState(int value) {
        bitField0_ |= 0x00000002;
        buyState_ = value;
        onChanged();
        return this;
      }
      public Builder clearBuyState() {
        bitField0_ = (bitField0_ & ~0x00000002);
        buyState_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Starts as the shared immutable empty list, copied on the first edit while bit 0x04 is
       * clear.
       */
      private List<CmdGameInfo.CmdGoods> rewards_ =
        Collections.emptyList();
      private void ensureRewardsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          rewards_ = new ArrayList<CmdGameInfo.CmdGoods>(rewards_);
          bitField0_ |= 0x00000004;
         }
      }
      
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder> rewardsBuilder_;

      
      public List<CmdGameInfo.CmdGoods> getRewardsList() {
        if (rewardsBuilder_ == null) {
          return Collections.unmodifiableList(rewards_);
        } else {
          return rewardsBuilder_.getMessageList();
        }
      }
      public int getRewardsCount() {
        if (rewardsBuilder_ == null) {
          return rewards_.size();
        } else {
          return rewardsBuilder_.getCount();
        }
      }
      public CmdGameInfo.CmdGoods getRewards(int index) {
        if (rewardsBuilder_ == null) {
          return rewards_.get(index);
        } else {
          return rewardsBuilder_.getMessage(index);
        }
      }
      public Builder setRewards(
          int index, CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.set(index, value);
          onChanged();
        } else {
          rewardsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRewards(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.set(index, builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addRewards(CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.add(value);
          onChanged();
        } else {
          rewardsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addRewards(
          int index, CmdGameInfo.CmdGoods value) {
        if (rewardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRewardsIsMutable();
          rewards_.add(index, value);
          onChanged();
        } else {
          rewardsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRewards(
          CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.add(builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRewards(
          int index, CmdGameInfo.CmdGoods.Builder builderForValue) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.add(index, builderForValue.build());
          onChanged();
        } else {
          rewardsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Example: two rewards already present plus addAllRewards of three gives five, the new ones
       * last in iteration order.
       */
      public Builder addAllRewards(
          Iterable<? extends CmdGameInfo.CmdGoods> values) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, rewards_);
          onChanged();
        } else {
          rewardsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearRewards() {
        if (rewardsBuilder_ == null) {
          rewards_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          rewardsBuilder_.clear();
        }
        return this;
      }
      public Builder removeRewards(int index) {
        if (rewardsBuilder_ == null) {
          ensureRewardsIsMutable();
          rewards_.remove(index);
          onChanged();
        } else {
          rewardsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Moves rewards into field-builder mode and returns the live builder of one reward.
       */
      public CmdGameInfo.CmdGoods.Builder getRewardsBuilder(
          int index) {
        return getRewardsFieldBuilder().getBuilder(index);
      }
      public CmdGameInfo.CmdGoodsOrBuilder getRewardsOrBuilder(
          int index) {
        if (rewardsBuilder_ == null) {
          return rewards_.get(index);  } else {
          return rewardsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends CmdGameInfo.CmdGoodsOrBuilder>
           getRewardsOrBuilderList() {
        if (rewardsBuilder_ != null) {
          return rewardsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(rewards_);
        }
      }
      public CmdGameInfo.CmdGoods.Builder addRewardsBuilder() {
        return getRewardsFieldBuilder().addBuilder(
            CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      public CmdGameInfo.CmdGoods.Builder addRewardsBuilder(
          int index) {
        return getRewardsFieldBuilder().addBuilder(
            index, CmdGameInfo.CmdGoods.getDefaultInstance());
      }
      public List<CmdGameInfo.CmdGoods.Builder>
           getRewardsBuilderList() {
        return getRewardsFieldBuilder().getBuilderList();
      }
      /**
       * On first call hands the rewards list and its ownership flag to a new field builder, then
       * drops the plain list.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder>
          getRewardsFieldBuilder() {
        if (rewardsBuilder_ == null) {
          rewardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              CmdGameInfo.CmdGoods, CmdGameInfo.CmdGoods.Builder, CmdGameInfo.CmdGoodsOrBuilder>(
                  rewards_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          rewards_ = null;
        }
        return rewardsBuilder_;
      }

      
    }
    
    static {
      // Default entry with no presence bits and no rewards, so its isInitialized is false.
      defaultInstance = new RechargeCount(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Per-type descriptors and accessor tables, filled once by the assigner in the static block
   * below; the nested classes read them on every descriptor or reflection call.
   */
  private static Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_syralor_blcx_cmd_EveryDayGift_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_syralor_blcx_cmd_RechargeCount_fieldAccessorTable;
  
  /**
   * Returns the file descriptor that the static block built; reaching this method triggers that
   * block first.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized file descriptor split across string literals; the library joins the
    // pieces and parses them, so the bytes must stay exactly as they are, and the order of message
    // types inside decides each type's index below.
    String[] descriptorData = {
      "\n\035CmdDayWeekMonthGiftInfo.proto\022\021com.xkh" +
      "y.blcx.cmd\032\021CmdGameInfo.proto\"\204\002\n\023CmdDay" +
      "WeekMonthGift\0222\n\ttlDayGift\030\001 \003(\0132\037.com." +
      "xkhy.blcx.cmd.EveryDayGift\0223\n\ntlWeekGift" +
      "\030\002 \003(\0132\037.com.xkhy.blcx.cmd.EveryDayGift" +
      "\0224\n\013tlMonthGift\030\003 \003(\0132\037.com.xkhy.blcx.c" +
      "md.EveryDayGift\0229\n\017tlRechargeCount\030\004 \003(" +
      "\0132 .com.xkhy.blcx.cmd.RechargeCount\022\023\n\013" +
      "rechargeDay\030\005 \002(\021\"%\n\027CmdDayWeekMonthGift" +
      "_Key\022\n\n\002id\030\001 \002(\022\"n\n\014EveryDayGift\022\016\n\006gift" +
      "Id\030\001 \002(\022\022\016\n\006fromId\030\002 \002(\021\022\020\n\010buyCount\030\003 ",
      "\002(\021\022,\n\007rewards\030\004 \003(\0132\033.com.xkhy.blcx.cmd" +
      ".CmdGoods\"^\n\rRechargeCount\022\r\n\005resId\030\001 \002(" +
      "\021\022\020\n\010buyState\030\002 \002(\021\022,\n\007rewards\030\003 \003(\0132\033.c" +
      "om.xkhy.blcx.cmd.CmdGoods"
    };
    // Callback run by the library once the file descriptor is built from the data above; it stores
    // the root and derives each per-type descriptor and accessor table from it.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Indices 0 to 3 must follow the order of the message types in the serialized data; a
          // mismatch would pair a class with another type's descriptor.
          internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names list the fields in field-number order as the suffixes of the accessor
          // methods; the library finds getTlDayGift, setRechargeDay and the rest reflectively from
          // them.
          internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_descriptor,
              new String[] { "TlDayGift", "TlWeekGift", "TlMonthGift", "TlRechargeCount", "RechargeDay", });
          internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdDayWeekMonthGift_Key_descriptor,
              new String[] { "Id", });
          internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_com_syralor_blcx_cmd_EveryDayGift_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_EveryDayGift_descriptor,
              new String[] { "GiftId", "FromId", "BuyCount", "Rewards", });
          internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_com_syralor_blcx_cmd_RechargeCount_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_RechargeCount_descriptor,
              new String[] { "ResId", "BuyState", "Rewards", });
          // Returns null because no extensions need registering for this file.
          return null;
        }
      };
    // Builds and links the file descriptor, passing CmdGameInfo's descriptor as the dependency
    // because the reward fields refer to CmdGoods; the assigner runs inside this call.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CmdGameInfo.getDescriptor(),
        }, assigner);
  }
  
}
