package com.syralor.blcx.cmd;

/**
 * Holder class for the three message types and their shared descriptor state; the private
 * constructor prevents instances, so everything here is reached through static members and nested
 * classes.
 */
public final class CmdRoleInfo {
  private CmdRoleInfo() {}
  /**
   * The body is empty because no extensions are declared for these messages, so passing a registry
   * here leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both CmdRole and CmdRole.Builder, so code can read a finished
   * message or a half-built one through one type; each singular field pairs a has-method
   * (presence) with a getter that returns the default when absent, string fields also expose raw
   * UTF-8 bytes, and the two repeated fields expose list, count and indexed access.
   */
  public interface CmdRoleOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required sint64 id = 1;
    /**
     * <code>required sint64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required sint64 id = 1;</code>
     */
    long getId();
    
    // required string name = 2;
    /**
     * <code>required string name = 2;</code>
     */
    boolean hasName();
    /**
     * <code>required string name = 2;</code>
     */
    String getName();
    /**
     * <code>required string name = 2;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();
    
    // required sint64 img = 3;
    /**
     * <code>required sint64 img = 3;</code>
     */
    boolean hasImg();
    /**
     * <code>required sint64 img = 3;</code>
     */
    long getImg();
    
    // required sint64 headFrame = 4;
    /**
     * <code>required sint64 headFrame = 4;</code>
     */
    boolean hasHeadFrame();
    /**
     * <code>required sint64 headFrame = 4;</code>
     */
    long getHeadFrame();
    
    // required sint32 lv = 5;
    /**
     * <code>required sint32 lv = 5;</code>
     */
    boolean hasLv();
    /**
     * <code>required sint32 lv = 5;</code>
     */
    int getLv();
    
    // required sint32 exp = 6;
    /**
     * <code>required sint32 exp = 6;</code>
     */
    boolean hasExp();
    /**
     * <code>required sint32 exp = 6;</code>
     */
    int getExp();
    
    // required string coin = 7;
    /**
     * <code>required string coin = 7;</code>
     */
    boolean hasCoin();
    /**
     * <code>required string coin = 7;</code>
     */
    String getCoin();
    /**
     * <code>required string coin = 7;</code>
     */
    com.google.protobuf.ByteString
        getCoinBytes();
    
    // required string gem = 8;
    /**
     * <code>required string gem = 8;</code>
     */
    boolean hasGem();
    /**
     * <code>required string gem = 8;</code>
     */
    String getGem();
    /**
     * <code>required string gem = 8;</code>
     */
    com.google.protobuf.ByteString
        getGemBytes();
    
    // required sint32 end = 9;
    /**
     * <code>required sint32 end = 9;</code>
     */
    boolean hasEnd();
    /**
     * <code>required sint32 end = 9;</code>
     */
    int getEnd();
    
    // repeated sint64 equip = 10;
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    java.util.List<Long> getEquipList();
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    int getEquipCount();
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    long getEquip(int index);
    
    // repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> 
        getRuneList();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo getRune(int index);
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    int getRuneCount();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    java.util.List<? extends com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder> 
        getRuneOrBuilderList();
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder getRuneOrBuilder(
        int index);
    
    // required sint32 quickHangTimes = 12;
    /**
     * <code>required sint32 quickHangTimes = 12;</code>
     */
    boolean hasQuickHangTimes();
    /**
     * <code>required sint32 quickHangTimes = 12;</code>
     */
    int getQuickHangTimes();
    
    // required sint64 passiveSkills = 13;
    /**
     * <code>required sint64 passiveSkills = 13;</code>
     */
    boolean hasPassiveSkills();
    /**
     * <code>required sint64 passiveSkills = 13;</code>
     */
    long getPassiveSkills();
    
    // required sint64 specialSkills = 14;
    /**
     * <code>required sint64 specialSkills = 14;</code>
     */
    boolean hasSpecialSkills();
    /**
     * <code>required sint64 specialSkills = 14;</code>
     */
    long getSpecialSkills();
    
    // required sint64 hangTime = 15;
    /**
     * <code>required sint64 hangTime = 15;</code>
     */
    boolean hasHangTime();
    /**
     * <code>required sint64 hangTime = 15;</code>
     */
    long getHangTime();
    
    // required sint64 heroId = 16;
    /**
     * <code>required sint64 heroId = 16;</code>
     */
    boolean hasHeroId();
    /**
     * <code>required sint64 heroId = 16;</code>
     */
    long getHeroId();
    
    // required string energy = 17;
    /**
     * <code>required string energy = 17;</code>
     */
    boolean hasEnergy();
    /**
     * <code>required string energy = 17;</code>
     */
    String getEnergy();
    /**
     * <code>required string energy = 17;</code>
     */
    com.google.protobuf.ByteString
        getEnergyBytes();
    
    // required sint32 dailyActive = 18;
    /**
     * <code>required sint32 dailyActive = 18;</code>
     */
    boolean hasDailyActive();
    /**
     * <code>required sint32 dailyActive = 18;</code>
     */
    int getDailyActive();
    
    // required sint32 dailyActiveTake = 19;
    /**
     * <code>required sint32 dailyActiveTake = 19;</code>
     */
    boolean hasDailyActiveTake();
    /**
     * <code>required sint32 dailyActiveTake = 19;</code>
     */
    int getDailyActiveTake();
    
    // required sint32 weeklyActive = 20;
    /**
     * <code>required sint32 weeklyActive = 20;</code>
     */
    boolean hasWeeklyActive();
    /**
     * <code>required sint32 weeklyActive = 20;</code>
     */
    int getWeeklyActive();
    
    // required sint32 weeklyActiveTake = 21;
    /**
     * <code>required sint32 weeklyActiveTake = 21;</code>
     */
    boolean hasWeeklyActiveTake();
    /**
     * <code>required sint32 weeklyActiveTake = 21;</code>
     */
    int getWeeklyActiveTake();
    
    // required sint64 createTime = 22;
    /**
     * <code>required sint64 createTime = 22;</code>
     */
    boolean hasCreateTime();
    /**
     * <code>required sint64 createTime = 22;</code>
     */
    long getCreateTime();
    
    // required sint64 signTime = 23;
    /**
     * <code>required sint64 signTime = 23;</code>
     */
    boolean hasSignTime();
    /**
     * <code>required sint64 signTime = 23;</code>
     */
    long getSignTime();
    
    // required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;
    /**
     * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
     */
    boolean hasFirstRecharge();
    /**
     * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
     */
    com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState getFirstRecharge();
    
    // optional sint64 power = 25;
    /**
     * <code>optional sint64 power = 25;</code>
     */
    boolean hasPower();
    /**
     * <code>optional sint64 power = 25;</code>
     */
    long getPower();
    
    // optional sint32 todaySendEndNum = 26;
    /**
     * <code>optional sint32 todaySendEndNum = 26;</code>
     */
    boolean hasTodaySendEndNum();
    /**
     * <code>optional sint32 todaySendEndNum = 26;</code>
     */
    int getTodaySendEndNum();
    
    // optional sint32 todayTakeEndNum = 27;
    /**
     * <code>optional sint32 todayTakeEndNum = 27;</code>
     */
    boolean hasTodayTakeEndNum();
    /**
     * <code>optional sint32 todayTakeEndNum = 27;</code>
     */
    int getTodayTakeEndNum();
    
    // optional sint32 maxEndLimit = 28;
    /**
     * <code>optional sint32 maxEndLimit = 28;</code>
     */
    boolean hasMaxEndLimit();
    /**
     * <code>optional sint32 maxEndLimit = 28;</code>
     */
    int getMaxEndLimit();
    
    // optional sint32 renameNum = 29;
    /**
     * <code>optional sint32 renameNum = 29;</code>
     */
    boolean hasRenameNum();
    /**
     * <code>optional sint32 renameNum = 29;</code>
     */
    int getRenameNum();
    
    // optional bool alreadyShare = 30;
    /**
     * <code>optional bool alreadyShare = 30;</code>
     */
    boolean hasAlreadyShare();
    /**
     * <code>optional bool alreadyShare = 30;</code>
     */
    boolean getAlreadyShare();
  }
  /**
   * <pre>
   *角色基本信息
   * </pre>
   *
   * Protobuf type {@code com.syralor.blcx.cmd.CmdRole}
   */
  public static final class CmdRole extends
      com.google.protobuf.GeneratedMessage
      implements CmdRoleOrBuilder {
    // Use CmdRole.newBuilder() to construct.
    private CmdRole(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used only by Builder.buildPartial: the superclass takes the builder, unknown fields are
      // copied from it, and buildPartial then assigns every field value and the presence mask
      // directly on the new object.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The noInit flag only selects this overload; it is used by the static initializer to create
     * defaultInstance, whose field values are then filled by initFields.
     */
    private CmdRole(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared instance with every field at its default and no presence bits set; Builder.mergeFrom
     * compares against it by identity and returns early because merging it adds nothing.
     */
    private static final CmdRole defaultInstance;
    public static CmdRole getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdRole getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds every field the parser did not match to a known case, plus field-24 values whose
     * number is not a known CmdCommonState; writeTo appends them at the end so such data survives
     * a parse and re-serialize round trip.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CmdRole(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults are set before reading so any field absent from the stream still reads as a value
      // rather than null: strings as "", numbers as 0, lists as the shared empty list,
      // firstRecharge as UNDONE.
      initFields();
      // Local ownership mask for the two repeated fields: 0x200 means equip_ has been replaced by
      // a fresh ArrayList and 0x400 the same for rune_. It is separate from bitField0_, where
      // those same two bits mean quickHangTimes and passiveSkills are present.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop; otherwise the tag is the field
          // number shifted left three bits plus the wire type, so 8 is field 1 as a varint and 18
          // is field 2 as a length-delimited value.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any tag without its own case lands here and is stored in unknownFields; a false
              // return from parseUnknownField ends the loop. The label sits before the numbered
              // cases, but a Java switch matches by value, so its position changes nothing.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Each scalar case sets its presence bit and then reads the value; readSInt64 undoes
              // ZigZag encoding, so wire value 1 becomes -1 and wire value 2 becomes 1. A repeated
              // tag for the same field simply overwrites the earlier value.
              bitField0_ |= 0x00000001;
              id_ = input.readSInt64();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // The name is kept as raw bytes with no UTF-8 check at this point; decoding is
              // deferred to getName, so a message that is parsed and written back without reading
              // the name never decodes it.
              name_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              img_ = input.readSInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              headFrame_ = input.readSInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              lv_ = input.readSInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              exp_ = input.readSInt32();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              coin_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              gem_ = input.readBytes();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              end_ = input.readSInt32();
              break;
            }
            case 80: {
              // Tag 80 is field 10 sent unpacked, one tag per element. The list is created on the
              // first element, so a message without equip keeps the shared empty list from
              // initFields, and later elements append in stream order.
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                equip_ = new java.util.ArrayList<Long>();
                mutable_bitField0_ |= 0x00000200;
              }
              equip_.add(input.readSInt64());
              break;
            }
            case 82: {
              // Tag 82 is field 10 sent packed: a byte length followed by concatenated ZigZag
              // varints. pushLimit stops reads at that length, so a payload of length 3 holding
              // bytes 2, 4, 1 appends 1, 2 and -1; the list is only created when the payload is
              // non-empty, and popLimit restores the outer limit.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200) && input.getBytesUntilLimit() > 0) {
                equip_ = new java.util.ArrayList<Long>();
                mutable_bitField0_ |= 0x00000200;
              }
              while (input.getBytesUntilLimit() > 0) {
                equip_.add(input.readSInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 90: {
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                // Tag 90 is field 11: each occurrence is a length-delimited CmdRuneInfo parsed by
                // its own PARSER and appended, so repeated entries keep their order and duplicates
                // are kept.
                rune_ = new java.util.ArrayList<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo>();
                mutable_bitField0_ |= 0x00000400;
              }
              rune_.add(input.readMessage(com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.PARSER, extensionRegistry));
              break;
            }
            case 96: {
              // Fields 10 and 11 have no presence bits, so from field 12 on each bit sits two
              // places below the field number: field 12 uses 0x200 (bit 9) and field 30 uses
              // 0x08000000 (bit 27).
              bitField0_ |= 0x00000200;
              quickHangTimes_ = input.readSInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000400;
              passiveSkills_ = input.readSInt64();
              break;
            }
            case 112: {
              bitField0_ |= 0x00000800;
              specialSkills_ = input.readSInt64();
              break;
            }
            case 120: {
              bitField0_ |= 0x00001000;
              hangTime_ = input.readSInt64();
              break;
            }
            case 128: {
              bitField0_ |= 0x00002000;
              heroId_ = input.readSInt64();
              break;
            }
            case 138: {
              bitField0_ |= 0x00004000;
              energy_ = input.readBytes();
              break;
            }
            case 144: {
              bitField0_ |= 0x00008000;
              dailyActive_ = input.readSInt32();
              break;
            }
            case 152: {
              bitField0_ |= 0x00010000;
              dailyActiveTake_ = input.readSInt32();
              break;
            }
            case 160: {
              bitField0_ |= 0x00020000;
              weeklyActive_ = input.readSInt32();
              break;
            }
            case 168: {
              bitField0_ |= 0x00040000;
              weeklyActiveTake_ = input.readSInt32();
              break;
            }
            case 176: {
              bitField0_ |= 0x00080000;
              createTime_ = input.readSInt64();
              break;
            }
            case 184: {
              bitField0_ |= 0x00100000;
              signTime_ = input.readSInt64();
              break;
            }
            case 192: {
              // Tag 192 is field 24 as a varint. valueOf returns null for a number that is not a
              // CmdCommonState constant; that raw number goes into unknownFields under field 24
              // and the presence bit stays clear, so hasFirstRecharge is false and isInitialized
              // fails for that message.
              int rawValue = input.readEnum();
              com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState value = com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(24, rawValue);
              } else {
                bitField0_ |= 0x00200000;
                firstRecharge_ = value;
              }
              break;
            }
            case 200: {
              bitField0_ |= 0x00400000;
              power_ = input.readSInt64();
              break;
            }
            case 208: {
              bitField0_ |= 0x00800000;
              todaySendEndNum_ = input.readSInt32();
              break;
            }
            case 216: {
              bitField0_ |= 0x01000000;
              todayTakeEndNum_ = input.readSInt32();
              break;
            }
            case 224: {
              bitField0_ |= 0x02000000;
              maxEndLimit_ = input.readSInt32();
              break;
            }
            case 232: {
              bitField0_ |= 0x04000000;
              renameNum_ = input.readSInt32();
              break;
            }
            case 240: {
              bitField0_ |= 0x08000000;
              // Field 30 is the last field read and sets the highest bit this message uses;
              // readBool treats any non-zero varint as true.
              alreadyShare_ = input.readBool();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Parse errors carry this partly filled object, so Builder.mergeFrom(CodedInputStream) can
        // merge the fields read before the error and then rethrow.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
        // message text, again carrying the partial object.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure: lists the parser created are wrapped as unmodifiable, so
        // callers of getEquipList or getRuneList cannot change a finished message, and the
        // collected unknown fields are built into the final set.
        if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
          equip_ = java.util.Collections.unmodifiableList(equip_);
        }
        if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
          rune_ = java.util.Collections.unmodifiableList(rune_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reads a static field of CmdRoleInfo, so the first call runs that class's static
      // initializer, which assigns this descriptor.
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflective field accessors to CmdRole and its Builder on first use; descriptor-based
      // get and set calls go through this table.
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload routes through this object.
     * parsePartialFrom only runs the stream constructor and does not check required fields; the
     * check is added by the AbstractParser parse methods that callers use.
     */
    public static com.google.protobuf.Parser<CmdRole> PARSER =
        new com.google.protobuf.AbstractParser<CmdRole>() {
      public CmdRole parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CmdRole(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<CmdRole> getParserForType() {
      // Returns the same shared PARSER for every instance, so parsing through getParserForType
      // behaves exactly like the static parseFrom methods.
      return PARSER;
    }
    
    /**
     * Presence mask of this message, assigned once by the parser or by Builder.buildPartial and
     * never changed afterwards.
     */
    private int bitField0_;
    // required sint64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>required sint64 id = 1;</code>
     */
    public boolean hasId() {
      // Bit 0x1 is set only if field 1 was read or set; getId returns 0 when it is absent, so
      // hasId is the only way to tell an absent id from a stored zero.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required sint64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }
    
    // required string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString: the parser stores bytes, while buildPartial passes
     * whichever form the builder holds.
     */
    private Object name_;
    /**
     * <code>required string name = 2;</code>
     */
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string name = 2;</code>
     */
    public String getName() {
      // If the stored value is still bytes, decodes it as UTF-8 and caches the String only when
      // the bytes are valid UTF-8; invalid bytes are decoded again on each call, and getNameBytes
      // keeps returning the original bytes.
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes a cached String to UTF-8 once and stores the bytes in its place; calls to getName
      // and getNameBytes can switch the cached form back and forth without changing the value.
      Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // required sint64 img = 3;
    public static final int IMG_FIELD_NUMBER = 3;
    private long img_;
    /**
     * <code>required sint64 img = 3;</code>
     */
    public boolean hasImg() {
      // Bit 0x4 marks field 3 as present; img, like the other sint64 fields, is ZigZag-encoded, so
      // negative values stay short on the wire.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required sint64 img = 3;</code>
     */
    public long getImg() {
      return img_;
    }
    
    // required sint64 headFrame = 4;
    public static final int HEADFRAME_FIELD_NUMBER = 4;
    private long headFrame_;
    /**
     * <code>required sint64 headFrame = 4;</code>
     */
    public boolean hasHeadFrame() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required sint64 headFrame = 4;</code>
     */
    public long getHeadFrame() {
      return headFrame_;
    }
    
    // required sint32 lv = 5;
    public static final int LV_FIELD_NUMBER = 5;
    private int lv_;
    /**
     * <code>required sint32 lv = 5;</code>
     */
    public boolean hasLv() {
      // Bit 0x10 marks field 5; lv is a sint32, so getLv returns the full int range, including
      // negatives.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required sint32 lv = 5;</code>
     */
    public int getLv() {
      return lv_;
    }
    
    // required sint32 exp = 6;
    public static final int EXP_FIELD_NUMBER = 6;
    private int exp_;
    /**
     * <code>required sint32 exp = 6;</code>
     */
    public boolean hasExp() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>required sint32 exp = 6;</code>
     */
    public int getExp() {
      return exp_;
    }
    
    // required string coin = 7;
    public static final int COIN_FIELD_NUMBER = 7;
    /**
     * Coin is a string field, not a number, and follows the same lazy String-or-bytes storage as
     * name_.
     */
    private Object coin_;
    /**
     * <code>required string coin = 7;</code>
     */
    public boolean hasCoin() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>required string coin = 7;</code>
     */
    public String getCoin() {
      // Same lazy decode as getName: bytes turn into a cached String only when they are valid
      // UTF-8.
      Object ref = coin_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          coin_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string coin = 7;</code>
     */
    public com.google.protobuf.ByteString
        getCoinBytes() {
      Object ref = coin_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        coin_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // required string gem = 8;
    public static final int GEM_FIELD_NUMBER = 8;
    private Object gem_;
    /**
     * <code>required string gem = 8;</code>
     */
    public boolean hasGem() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>required string gem = 8;</code>
     */
    public String getGem() {
      // Gem, field 8, uses the same storage and caching rule as coin and name, with presence bit
      // 0x80.
      Object ref = gem_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gem_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string gem = 8;</code>
     */
    public com.google.protobuf.ByteString
        getGemBytes() {
      Object ref = gem_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        gem_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // required sint32 end = 9;
    public static final int END_FIELD_NUMBER = 9;
    private int end_;
    /**
     * <code>required sint32 end = 9;</code>
     */
    public boolean hasEnd() {
      // Bit 0x100 marks field 9, the last field before the two repeated fields, which have no
      // presence bits.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>required sint32 end = 9;</code>
     */
    public int getEnd() {
      return end_;
    }
    
    // repeated sint64 equip = 10;
    public static final int EQUIP_FIELD_NUMBER = 10;
    /**
     * Defaults to the shared empty list and is unmodifiable once parsing or buildPartial finishes,
     * so getEquipList returns it directly without copying.
     */
    private java.util.List<Long> equip_;
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    public java.util.List<Long>
        getEquipList() {
      return equip_;
    }
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    public int getEquipCount() {
      return equip_.size();
    }
    /**
     * <code>repeated sint64 equip = 10;</code>
     */
    public long getEquip(int index) {
      // Unboxes the stored Long; an index outside 0 to getEquipCount()-1 throws
      // IndexOutOfBoundsException from the list.
      return equip_.get(index);
    }
    
    // repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;
    public static final int RUNE_FIELD_NUMBER = 11;
    /**
     * Same ownership rule as equip_: empty by default and read-only once the message is finished.
     */
    private java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> rune_;
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    public java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> getRuneList() {
      return rune_;
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    public java.util.List<? extends com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder> 
        getRuneOrBuilderList() {
      // Returns the same list as getRuneList, typed as OrBuilder, because each CmdRuneInfo
      // implements CmdRuneInfoOrBuilder.
      return rune_;
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    public int getRuneCount() {
      return rune_.size();
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo getRune(int index) {
      return rune_.get(index);
    }
    /**
     * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
     */
    public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder getRuneOrBuilder(
        int index) {
      return rune_.get(index);
    }
    
    // required sint32 quickHangTimes = 12;
    public static final int QUICKHANGTIMES_FIELD_NUMBER = 12;
    private int quickHangTimes_;
    /**
     * <code>required sint32 quickHangTimes = 12;</code>
     */
    public boolean hasQuickHangTimes() {
      // Bit 0x200 here means quickHangTimes is present, while the Builder uses 0x200 to mark
      // equip_ as privately owned; from this field on the message and builder bit maps differ by
      // two places.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>required sint32 quickHangTimes = 12;</code>
     */
    public int getQuickHangTimes() {
      return quickHangTimes_;
    }
    
    // required sint64 passiveSkills = 13;
    public static final int PASSIVESKILLS_FIELD_NUMBER = 13;
    private long passiveSkills_;
    /**
     * <code>required sint64 passiveSkills = 13;</code>
     */
    public boolean hasPassiveSkills() {
      // Passive skills, field 13, is present when bit 0x400 is set, the bit the builder uses for
      // rune ownership.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>required sint64 passiveSkills = 13;</code>
     */
    public long getPassiveSkills() {
      return passiveSkills_;
    }
    
    // required sint64 specialSkills = 14;
    public static final int SPECIALSKILLS_FIELD_NUMBER = 14;
    private long specialSkills_;
    /**
     * <code>required sint64 specialSkills = 14;</code>
     */
    public boolean hasSpecialSkills() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>required sint64 specialSkills = 14;</code>
     */
    public long getSpecialSkills() {
      return specialSkills_;
    }
    
    // required sint64 hangTime = 15;
    public static final int HANGTIME_FIELD_NUMBER = 15;
    private long hangTime_;
    /**
     * <code>required sint64 hangTime = 15;</code>
     */
    public boolean hasHangTime() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>required sint64 hangTime = 15;</code>
     */
    public long getHangTime() {
      return hangTime_;
    }
    
    // required sint64 heroId = 16;
    public static final int HEROID_FIELD_NUMBER = 16;
    private long heroId_;
    /**
     * <code>required sint64 heroId = 16;</code>
     */
    public boolean hasHeroId() {
      // Hero id, field 16, uses bit 0x2000 here and 0x8000 in the builder.
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>required sint64 heroId = 16;</code>
     */
    public long getHeroId() {
      return heroId_;
    }
    
    // required string energy = 17;
    public static final int ENERGY_FIELD_NUMBER = 17;
    private Object energy_;
    /**
     * <code>required string energy = 17;</code>
     */
    public boolean hasEnergy() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>required string energy = 17;</code>
     */
    public String getEnergy() {
      // Energy is a string field and follows the same lazy decode-and-cache rule as name and coin.
      Object ref = energy_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          energy_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string energy = 17;</code>
     */
    public com.google.protobuf.ByteString
        getEnergyBytes() {
      Object ref = energy_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        energy_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // required sint32 dailyActive = 18;
    public static final int DAILYACTIVE_FIELD_NUMBER = 18;
    private int dailyActive_;
    /**
     * <code>required sint32 dailyActive = 18;</code>
     */
    public boolean hasDailyActive() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>required sint32 dailyActive = 18;</code>
     */
    public int getDailyActive() {
      return dailyActive_;
    }
    
    // required sint32 dailyActiveTake = 19;
    public static final int DAILYACTIVETAKE_FIELD_NUMBER = 19;
    private int dailyActiveTake_;
    /**
     * <code>required sint32 dailyActiveTake = 19;</code>
     */
    public boolean hasDailyActiveTake() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>required sint32 dailyActiveTake = 19;</code>
     */
    public int getDailyActiveTake() {
      return dailyActiveTake_;
    }
    
    // required sint32 weeklyActive = 20;
    public static final int WEEKLYACTIVE_FIELD_NUMBER = 20;
    private int weeklyActive_;
    /**
     * <code>required sint32 weeklyActive = 20;</code>
     */
    public boolean hasWeeklyActive() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>required sint32 weeklyActive = 20;</code>
     */
    public int getWeeklyActive() {
      return weeklyActive_;
    }
    
    // required sint32 weeklyActiveTake = 21;
    public static final int WEEKLYACTIVETAKE_FIELD_NUMBER = 21;
    private int weeklyActiveTake_;
    /**
     * <code>required sint32 weeklyActiveTake = 21;</code>
     */
    public boolean hasWeeklyActiveTake() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>required sint32 weeklyActiveTake = 21;</code>
     */
    public int getWeeklyActiveTake() {
      return weeklyActiveTake_;
    }
    
    // required sint64 createTime = 22;
    public static final int CREATETIME_FIELD_NUMBER = 22;
    private long createTime_;
    /**
     * <code>required sint64 createTime = 22;</code>
     */
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    /**
     * <code>required sint64 createTime = 22;</code>
     */
    public long getCreateTime() {
      return createTime_;
    }
    
    // required sint64 signTime = 23;
    public static final int SIGNTIME_FIELD_NUMBER = 23;
    private long signTime_;
    /**
     * <code>required sint64 signTime = 23;</code>
     */
    public boolean hasSignTime() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    /**
     * <code>required sint64 signTime = 23;</code>
     */
    public long getSignTime() {
      return signTime_;
    }
    
    // required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;
    public static final int FIRSTRECHARGE_FIELD_NUMBER = 24;
    private com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState firstRecharge_;
    /**
     * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
     */
    public boolean hasFirstRecharge() {
      // Presence bit 0x200000 is set only when the parser recognized the enum number or a builder
      // set a value; an unknown number leaves it clear.
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    /**
     * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
     */
    public com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState getFirstRecharge() {
      // Returns UNDONE, the default from initFields, when the field is absent or held a number
      // outside CmdCommonState.
      return firstRecharge_;
    }
    
    // optional sint64 power = 25;
    public static final int POWER_FIELD_NUMBER = 25;
    private long power_;
    /**
     * <code>optional sint64 power = 25;</code>
     */
    public boolean hasPower() {
      // Power is the first optional field: isInitialized does not check it, so it can be absent in
      // a message that builds successfully, and getPower then returns 0.
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    /**
     * <code>optional sint64 power = 25;</code>
     */
    public long getPower() {
      return power_;
    }
    
    // optional sint32 todaySendEndNum = 26;
    public static final int TODAYSENDENDNUM_FIELD_NUMBER = 26;
    private int todaySendEndNum_;
    /**
     * <code>optional sint32 todaySendEndNum = 26;</code>
     */
    public boolean hasTodaySendEndNum() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    /**
     * <code>optional sint32 todaySendEndNum = 26;</code>
     */
    public int getTodaySendEndNum() {
      return todaySendEndNum_;
    }
    
    // optional sint32 todayTakeEndNum = 27;
    public static final int TODAYTAKEENDNUM_FIELD_NUMBER = 27;
    private int todayTakeEndNum_;
    /**
     * <code>optional sint32 todayTakeEndNum = 27;</code>
     */
    public boolean hasTodayTakeEndNum() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    /**
     * <code>optional sint32 todayTakeEndNum = 27;</code>
     */
    public int getTodayTakeEndNum() {
      return todayTakeEndNum_;
    }
    
    // optional sint32 maxEndLimit = 28;
    public static final int MAXENDLIMIT_FIELD_NUMBER = 28;
    private int maxEndLimit_;
    /**
     * <code>optional sint32 maxEndLimit = 28;</code>
     */
    public boolean hasMaxEndLimit() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    /**
     * <code>optional sint32 maxEndLimit = 28;</code>
     */
    public int getMaxEndLimit() {
      return maxEndLimit_;
    }
    
    // optional sint32 renameNum = 29;
    public static final int RENAMENUM_FIELD_NUMBER = 29;
    private int renameNum_;
    /**
     * <code>optional sint32 renameNum = 29;</code>
     */
    public boolean hasRenameNum() {
      // Rename count, field 29, uses bit 0x04000000 here and 0x10000000 in the builder.
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    /**
     * <code>optional sint32 renameNum = 29;</code>
     */
    public int getRenameNum() {
      return renameNum_;
    }
    
    // optional bool alreadyShare = 30;
    public static final int ALREADYSHARE_FIELD_NUMBER = 30;
    private boolean alreadyShare_;
    /**
     * <code>optional bool alreadyShare = 30;</code>
     */
    public boolean hasAlreadyShare() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    /**
     * <code>optional bool alreadyShare = 30;</code>
     */
    public boolean getAlreadyShare() {
      return alreadyShare_;
    }
    
    /**
     * Sets every field to its default without touching bitField0_; it is called by the parser
     * before reading and by the static block on defaultInstance, and it must cover every field so
     * no reference field is left null.
     */
    private void initFields() {
      id_ = 0L;
      name_ = "";
      img_ = 0L;
      headFrame_ = 0L;
      lv_ = 0;
      exp_ = 0;
      coin_ = "";
      gem_ = "";
      end_ = 0;
      // Both repeated fields start as the shared immutable empty list; the parser and the builder
      // replace it with their own ArrayList before adding, never modifying it.
      equip_ = java.util.Collections.emptyList();
      rune_ = java.util.Collections.emptyList();
      quickHangTimes_ = 0;
      passiveSkills_ = 0L;
      specialSkills_ = 0L;
      hangTime_ = 0L;
      heroId_ = 0L;
      energy_ = "";
      dailyActive_ = 0;
      dailyActiveTake_ = 0;
      weeklyActive_ = 0;
      weeklyActiveTake_ = 0;
      createTime_ = 0L;
      signTime_ = 0L;
      firstRecharge_ = com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState.UNDONE;
      power_ = 0L;
      todaySendEndNum_ = 0;
      todayTakeEndNum_ = 0;
      maxEndLimit_ = 0;
      renameNum_ = 0;
      alreadyShare_ = false;
    }
    /**
     * Cache of the required-field check: -1 means not yet computed, 0 false, 1 true. The cache
     * holds because the fields of a finished message do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Required fields are checked in field order and the first missing one ends the check; the
      // optional fields 25 to 30 and the two repeated fields are not checked.
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasImg()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHeadFrame()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLv()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasExp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCoin()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasGem()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEnd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasQuickHangTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPassiveSkills()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSpecialSkills()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHangTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHeroId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEnergy()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDailyActive()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDailyActiveTake()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasWeeklyActive()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasWeeklyActiveTake()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCreateTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSignTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFirstRecharge()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each rune must itself have its required id and area; one incomplete rune makes the whole
      // role fail the check, even with all of the role's own fields present.
      for (int i = 0; i < getRuneCount(); i++) {
        if (!getRune(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are computed first so they are memoized, including each rune's size, which
      // writeMessage needs for the length prefix it writes before the rune body.
      getSerializedSize();
      // Each field is written only if its presence bit is set, in field-number order; writeTo does
      // not call isInitialized, so a message missing required fields still writes whatever is
      // present.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeSInt64(3, img_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeSInt64(4, headFrame_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeSInt32(5, lv_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeSInt32(6, exp_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getCoinBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getGemBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeSInt32(9, end_);
      }
      // Equip is written unpacked: one tag 80 and one ZigZag varint per element, although the
      // parser also accepts the packed form. An empty list writes nothing.
      for (int i = 0; i < equip_.size(); i++) {
        output.writeSInt64(10, equip_.get(i));
      }
      for (int i = 0; i < rune_.size(); i++) {
        // Each rune is written as tag 90, a length, then the rune's own fields.
        output.writeMessage(11, rune_.get(i));
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeSInt32(12, quickHangTimes_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeSInt64(13, passiveSkills_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeSInt64(14, specialSkills_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeSInt64(15, hangTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeSInt64(16, heroId_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(17, getEnergyBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeSInt32(18, dailyActive_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeSInt32(19, dailyActiveTake_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeSInt32(20, weeklyActive_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeSInt32(21, weeklyActiveTake_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeSInt64(22, createTime_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeSInt64(23, signTime_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        // The enum is written by its numeric value; an unknown number kept in unknownFields is
        // written later by the unknown-field set instead.
        output.writeEnum(24, firstRecharge_.getNumber());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeSInt64(25, power_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeSInt32(26, todaySendEndNum_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeSInt32(27, todayTakeEndNum_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeSInt32(28, maxEndLimit_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeSInt32(29, renameNum_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        output.writeBool(30, alreadyShare_);
      }
      // Unknown fields come last, so data this code does not recognize is passed through
      // unchanged.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the cache holds because the message's fields never change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Must count exactly the bytes writeTo emits, field by field: any change to what writeTo
      // writes needs the same change here, or length prefixes computed from this size will be
      // wrong.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(3, img_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(4, headFrame_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(5, lv_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(6, exp_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getCoinBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getGemBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(9, end_);
      }
      {
        // Sums the ZigZag varint sizes of the elements, then adds one tag byte per element because
        // tag 80 fits in one byte. For [1, -1, 100] the encoded values are 2, 1 and 200, taking 1,
        // 1 and 2 bytes, plus three tag bytes, for 7 bytes in total.
        int dataSize = 0;
        for (int i = 0; i < equip_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeSInt64SizeNoTag(equip_.get(i));
        }
        size += dataSize;
        size += 1 * getEquipList().size();
      }
      for (int i = 0; i < rune_.size(); i++) {
        // computeMessageSize counts the tag, the length prefix and the rune's own serialized size,
        // which the rune memoizes in turn.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, rune_.get(i));
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(12, quickHangTimes_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(13, passiveSkills_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(14, specialSkills_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(15, hangTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(16, heroId_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(17, getEnergyBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(18, dailyActive_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(19, dailyActiveTake_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(20, weeklyActive_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(21, weeklyActiveTake_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(22, createTime_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(23, signTime_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        // Sized by the enum's number, matching the writeEnum call in writeTo.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(24, firstRecharge_.getNumber());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(25, power_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(26, todaySendEndNum_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(27, todayTakeEndNum_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(28, maxEndLimit_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(29, renameNum_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(30, alreadyShare_);
      }
      // Unknown fields are added last and the total is cached, so later calls and writeTo reuse it
      // without recomputing.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Fixed serial version for Java serialization; writeReplace below decides what is actually
     * serialized.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Hands Java serialization to the superclass's replacement object instead of serializing
      // these fields directly.
      return super.writeReplace();
    }
    
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // All parseFrom overloads delegate to PARSER; they differ only in input type and in whether
      // an extension registry is passed, and they fail when a required field is missing.
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint byte-length prefix first, then exactly that many bytes, so several
      // length-prefixed roles can be read one after another from the same stream.
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A fresh builder has every field at its default and no presence bits set; build fails until
     * all required fields are set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the prototype's values by merging, so only fields present in the prototype are
     * copied, together with its unknown fields.
     */
    public static Builder newBuilder(com.syralor.blcx.cmd.CmdRoleInfo.CmdRole prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a new builder preloaded from this message; changing it never affects this immutable
     * message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // Called by the library when a builder nested in a parent builder is needed; the parent is
      // told of changes through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     *角色基本信息
     * </pre>
     *
     * Protobuf type {@code com.syralor.blcx.cmd.CmdRole}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.syralor.blcx.cmd.CmdRoleInfo.CmdRoleOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Returns the same descriptor as the message class, reading it from CmdRoleInfo's static
        // state.
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.Builder.class);
      }
      
      // Construct using com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.newBuilder()
      private Builder() {
        // The private constructor is reached through create, which newBuilder calls.
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, the rune list switches to its
        // RepeatedFieldBuilder at once instead of on first use of a nested rune builder.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getRuneFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // Resets every field and presence bit using the builder's bit map, where 0x200 and 0x400
        // are the ownership flags of equip_ and rune_ and quickHangTimes through alreadyShare use
        // 0x800 to 0x20000000.
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        img_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        headFrame_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        lv_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        exp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        coin_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        gem_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        end_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        equip_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        // In list mode the list is replaced by the shared empty list; once runeBuilder_ exists,
        // the builder stays in that mode and only its contents are cleared.
        if (runeBuilder_ == null) {
          rune_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
        } else {
          runeBuilder_.clear();
        }
        quickHangTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        passiveSkills_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        specialSkills_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        hangTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        heroId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00008000);
        energy_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        dailyActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        dailyActiveTake_ = 0;
        bitField0_ = (bitField0_ & ~0x00040000);
        weeklyActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        weeklyActiveTake_ = 0;
        bitField0_ = (bitField0_ & ~0x00100000);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00200000);
        signTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00400000);
        firstRecharge_ = com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState.UNDONE;
        bitField0_ = (bitField0_ & ~0x00800000);
        power_ = 0L;
        bitField0_ = (bitField0_ & ~0x01000000);
        todaySendEndNum_ = 0;
        bitField0_ = (bitField0_ & ~0x02000000);
        todayTakeEndNum_ = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        maxEndLimit_ = 0;
        bitField0_ = (bitField0_ & ~0x08000000);
        renameNum_ = 0;
        bitField0_ = (bitField0_ & ~0x10000000);
        alreadyShare_ = false;
        bitField0_ = (bitField0_ & ~0x20000000);
        return this;
      }
      
      public Builder clone() {
        // Snapshots the current values with buildPartial and merges them into a new builder, so a
        // clone can be taken even while required fields are missing.
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_descriptor;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole getDefaultInstanceForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.getDefaultInstance();
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole build() {
        // Same as buildPartial plus the required-field check: if any required field of the role or
        // of any rune is missing, it throws instead of returning.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole buildPartial() {
        // Copies every value into a new message, including values of absent fields, and then
        // translates the presence bits from the builder's map into the message's map.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole result = new com.syralor.blcx.cmd.CmdRoleInfo.CmdRole(this);
        // Reads the builder mask once; to_bitField0_ collects the message mask, which is assigned
        // to the result at the end.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.img_ = img_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.headFrame_ = headFrame_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.lv_ = lv_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.exp_ = exp_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.coin_ = coin_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.gem_ = gem_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.end_ = end_;
        // If this builder owns a mutable equip list, it is wrapped unmodifiable and the ownership
        // bit cleared; the result and builder then share the list, and the builder's next change
        // copies it first, so the built message never changes.
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          equip_ = java.util.Collections.unmodifiableList(equip_);
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result.equip_ = equip_;
        // List mode hands over the list with the same copy-on-write rule as equip; builder mode
        // builds each nested rune builder into a finished list.
        if (runeBuilder_ == null) {
          if (((bitField0_ & 0x00000400) == 0x00000400)) {
            rune_ = java.util.Collections.unmodifiableList(rune_);
            bitField0_ = (bitField0_ & ~0x00000400);
          }
          result.rune_ = rune_;
        } else {
          result.rune_ = runeBuilder_.build();
        }
        // Presence bits shift down by two from here on: builder bit 0x800 becomes message bit
        // 0x200, and renameNum's builder bit 0x10000000 becomes message bit 0x04000000.
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.quickHangTimes_ = quickHangTimes_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.passiveSkills_ = passiveSkills_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.specialSkills_ = specialSkills_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.hangTime_ = hangTime_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.heroId_ = heroId_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.energy_ = energy_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.dailyActive_ = dailyActive_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.dailyActiveTake_ = dailyActiveTake_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.weeklyActive_ = weeklyActive_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.weeklyActiveTake_ = weeklyActiveTake_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.signTime_ = signTime_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.firstRecharge_ = firstRecharge_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.power_ = power_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.todaySendEndNum_ = todaySendEndNum_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.todayTakeEndNum_ = todayTakeEndNum_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.maxEndLimit_ = maxEndLimit_;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.renameNum_ = renameNum_;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.alreadyShare_ = alreadyShare_;
        // The translated mask is assigned last, after every field value has been copied into the
        // result.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Messages of this exact type take the typed merge below; anything else goes through the
        // superclass's descriptor-based merge.
        if (other instanceof com.syralor.blcx.cmd.CmdRoleInfo.CmdRole) {
          return mergeFrom((com.syralor.blcx.cmd.CmdRoleInfo.CmdRole)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.syralor.blcx.cmd.CmdRoleInfo.CmdRole other) {
        // Identity check against the shared default instance: merging it adds nothing, so the
        // builder is returned unchanged.
        if (other == com.syralor.blcx.cmd.CmdRoleInfo.CmdRole.getDefaultInstance()) return this;
        // Singular fields present in other overwrite the builder's values; fields absent in other
        // leave the builder's values as they are.
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          // String fields copy the stored object, String or ByteString, without converting it, and
          // set the builder's bit directly instead of calling setName.
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasImg()) {
          setImg(other.getImg());
        }
        if (other.hasHeadFrame()) {
          setHeadFrame(other.getHeadFrame());
        }
        if (other.hasLv()) {
          setLv(other.getLv());
        }
        if (other.hasExp()) {
          setExp(other.getExp());
        }
        if (other.hasCoin()) {
          bitField0_ |= 0x00000040;
          coin_ = other.coin_;
          onChanged();
        }
        if (other.hasGem()) {
          bitField0_ |= 0x00000080;
          gem_ = other.gem_;
          onChanged();
        }
        if (other.hasEnd()) {
          setEnd(other.getEnd());
        }
        // Lists are appended, not replaced: builder [5] merged with other [7, 8] gives [5, 7, 8].
        // An empty builder list adopts other's read-only list and clears the ownership bit, so the
        // next addition copies it first.
        if (!other.equip_.isEmpty()) {
          if (equip_.isEmpty()) {
            equip_ = other.equip_;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureEquipIsMutable();
            equip_.addAll(other.equip_);
          }
          onChanged();
        }
        if (runeBuilder_ == null) {
          if (!other.rune_.isEmpty()) {
            if (rune_.isEmpty()) {
              rune_ = other.rune_;
              bitField0_ = (bitField0_ & ~0x00000400);
            } else {
              ensureRuneIsMutable();
              rune_.addAll(other.rune_);
            }
            onChanged();
          }
        } else {
          // In builder mode an empty field builder is discarded and other's list adopted as-is;
          // the field builder is recreated at once only when alwaysUseFieldBuilders is set,
          // otherwise on next use.
          if (!other.rune_.isEmpty()) {
            if (runeBuilder_.isEmpty()) {
              runeBuilder_.dispose();
              runeBuilder_ = null;
              rune_ = other.rune_;
              bitField0_ = (bitField0_ & ~0x00000400);
              runeBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getRuneFieldBuilder() : null;
            } else {
              runeBuilder_.addAllMessages(other.rune_);
            }
          }
        }
        if (other.hasQuickHangTimes()) {
          setQuickHangTimes(other.getQuickHangTimes());
        }
        if (other.hasPassiveSkills()) {
          setPassiveSkills(other.getPassiveSkills());
        }
        if (other.hasSpecialSkills()) {
          setSpecialSkills(other.getSpecialSkills());
        }
        if (other.hasHangTime()) {
          setHangTime(other.getHangTime());
        }
        if (other.hasHeroId()) {
          setHeroId(other.getHeroId());
        }
        if (other.hasEnergy()) {
          // Energy's builder bit is 0x10000, two places above the message's 0x4000.
          bitField0_ |= 0x00010000;
          energy_ = other.energy_;
          onChanged();
        }
        if (other.hasDailyActive()) {
          setDailyActive(other.getDailyActive());
        }
        if (other.hasDailyActiveTake()) {
          setDailyActiveTake(other.getDailyActiveTake());
        }
        if (other.hasWeeklyActive()) {
          setWeeklyActive(other.getWeeklyActive());
        }
        if (other.hasWeeklyActiveTake()) {
          setWeeklyActiveTake(other.getWeeklyActiveTake());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasSignTime()) {
          setSignTime(other.getSignTime());
        }
        if (other.hasFirstRecharge()) {
          // setFirstRecharge is given an enum constant from other, so its null check always passes
          // here.
          setFirstRecharge(other.getFirstRecharge());
        }
        if (other.hasPower()) {
          setPower(other.getPower());
        }
        if (other.hasTodaySendEndNum()) {
          setTodaySendEndNum(other.getTodaySendEndNum());
        }
        if (other.hasTodayTakeEndNum()) {
          setTodayTakeEndNum(other.getTodayTakeEndNum());
        }
        if (other.hasMaxEndLimit()) {
          setMaxEndLimit(other.getMaxEndLimit());
        }
        if (other.hasRenameNum()) {
          setRenameNum(other.getRenameNum());
        }
        if (other.hasAlreadyShare()) {
          setAlreadyShare(other.getAlreadyShare());
        }
        // Unknown fields from other are merged in after the known ones.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same required-field checks as the message but read from the builder's bit map and not
       * memoized, because the builder can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        if (!hasName()) {
          
          return false;
        }
        if (!hasImg()) {
          
          return false;
        }
        if (!hasHeadFrame()) {
          
          return false;
        }
        if (!hasLv()) {
          
          return false;
        }
        if (!hasExp()) {
          
          return false;
        }
        if (!hasCoin()) {
          
          return false;
        }
        if (!hasGem()) {
          
          return false;
        }
        if (!hasEnd()) {
          
          return false;
        }
        if (!hasQuickHangTimes()) {
          
          return false;
        }
        if (!hasPassiveSkills()) {
          
          return false;
        }
        if (!hasSpecialSkills()) {
          
          return false;
        }
        if (!hasHangTime()) {
          
          return false;
        }
        if (!hasHeroId()) {
          
          return false;
        }
        if (!hasEnergy()) {
          
          return false;
        }
        if (!hasDailyActive()) {
          
          return false;
        }
        if (!hasDailyActiveTake()) {
          
          return false;
        }
        if (!hasWeeklyActive()) {
          
          return false;
        }
        if (!hasWeeklyActiveTake()) {
          
          return false;
        }
        if (!hasCreateTime()) {
          
          return false;
        }
        if (!hasSignTime()) {
          
          return false;
        }
        if (!hasFirstRecharge()) {
          
          return false;
        }
        for (int i = 0; i < getRuneCount(); i++) {
          if (!getRune(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole parsedMessage = null;
        try {
          // parsePartialFrom is used so an input missing required fields still merges; on a parse
          // error the unfinished message is merged in the finally block before the exception
          // propagates, leaving the fields read before the error in this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.syralor.blcx.cmd.CmdRoleInfo.CmdRole) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask with 30 bits: 0x1 to 0x100 for fields 1 to 9, 0x200 and 0x400 as
       * ownership flags for the equip and rune lists, and 0x800 to 0x20000000 for fields 12 to 30.
       */
      private int bitField0_;
      
      // required sint64 id = 1;
      private long id_ ;
      /**
       * <code>required sint64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder setId(long value) {
        // Setters set the presence bit and store the value, then call onChanged so a parent
        // builder, if any, learns of the change; each returns this for chaining.
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder clearId() {
        // Clearing resets the value to 0 and clears the bit, so hasId is false again and build
        // fails until id is set.
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
      // required string name = 2;
      private Object name_ = "";
      /**
       * <code>required string name = 2;</code>
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string name = 2;</code>
       */
      public String getName() {
        // Unlike the message's getName, the builder caches the decoded String even when the bytes
        // are not valid UTF-8.
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string name = 2;</code>
       */
      public Builder setName(
          String value) {
        // Null is rejected before any state changes, so a failed call leaves the presence bit and
        // the old value intact.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string name = 2;</code>
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default instance's name is "" from initFields, so clearName leaves an empty string
        // with the presence bit clear.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>required string name = 2;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes as given without a UTF-8 check; getName decodes them later.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
      }
      
      // required sint64 img = 3;
      private long img_ ;
      /**
       * <code>required sint64 img = 3;</code>
       */
      public boolean hasImg() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required sint64 img = 3;</code>
       */
      public long getImg() {
        return img_;
      }
      /**
       * <code>required sint64 img = 3;</code>
       */
      public Builder setImg(long value) {
        bitField0_ |= 0x00000004;
        img_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 img = 3;</code>
       */
      public Builder clearImg() {
        bitField0_ = (bitField0_ & ~0x00000004);
        img_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint64 headFrame = 4;
      private long headFrame_ ;
      /**
       * <code>required sint64 headFrame = 4;</code>
       */
      public boolean hasHeadFrame() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required sint64 headFrame = 4;</code>
       */
      public long getHeadFrame() {
        return headFrame_;
      }
      /**
       * <code>required sint64 headFrame = 4;</code>
       */
      public Builder setHeadFrame(long value) {
        bitField0_ |= 0x00000008;
        headFrame_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 headFrame = 4;</code>
       */
      public Builder clearHeadFrame() {
        bitField0_ = (bitField0_ & ~0x00000008);
        headFrame_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint32 lv = 5;
      private int lv_ ;
      /**
       * <code>required sint32 lv = 5;</code>
       */
      public boolean hasLv() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>required sint32 lv = 5;</code>
       */
      public int getLv() {
        return lv_;
      }
      /**
       * <code>required sint32 lv = 5;</code>
       */
      public Builder setLv(int value) {
        // Any int is accepted, including negatives; ZigZag encoding keeps small negative levels to
        // a one-byte value on the wire.
        bitField0_ |= 0x00000010;
        lv_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 lv = 5;</code>
       */
      public Builder clearLv() {
        bitField0_ = (bitField0_ & ~0x00000010);
        lv_ = 0;
        onChanged();
        return this;
      }
      
      // required sint32 exp = 6;
      private int exp_ ;
      /**
       * <code>required sint32 exp = 6;</code>
       */
      public boolean hasExp() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>required sint32 exp = 6;</code>
       */
      public int getExp() {
        return exp_;
      }
      /**
       * <code>required sint32 exp = 6;</code>
       */
      public Builder setExp(int value) {
        bitField0_ |= 0x00000020;
        exp_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 exp = 6;</code>
       */
      public Builder clearExp() {
        bitField0_ = (bitField0_ & ~0x00000020);
        exp_ = 0;
        onChanged();
        return this;
      }
      
      // required string coin = 7;
      private Object coin_ = "";
      /**
       * <code>required string coin = 7;</code>
       */
      public boolean hasCoin() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>required string coin = 7;</code>
       */
      public String getCoin() {
        Object ref = coin_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          coin_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string coin = 7;</code>
       */
      public com.google.protobuf.ByteString
          getCoinBytes() {
        Object ref = coin_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          coin_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string coin = 7;</code>
       */
      public Builder setCoin(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Coin's presence bit 0x40 is the same in builder and message, as for all fields below field 10.
  bitField0_ |= 0x00000040;
        coin_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string coin = 7;</code>
       */
      public Builder clearCoin() {
        bitField0_ = (bitField0_ & ~0x00000040);
        coin_ = getDefaultInstance().getCoin();
        onChanged();
        return this;
      }
      /**
       * <code>required string coin = 7;</code>
       */
      public Builder setCoinBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        coin_ = value;
        onChanged();
        return this;
      }
      
      // required string gem = 8;
      private Object gem_ = "";
      /**
       * <code>required string gem = 8;</code>
       */
      public boolean hasGem() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>required string gem = 8;</code>
       */
      public String getGem() {
        Object ref = gem_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          gem_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string gem = 8;</code>
       */
      public com.google.protobuf.ByteString
          getGemBytes() {
        Object ref = gem_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          gem_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string gem = 8;</code>
       */
      public Builder setGem(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        gem_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string gem = 8;</code>
       */
      public Builder clearGem() {
        bitField0_ = (bitField0_ & ~0x00000080);
        gem_ = getDefaultInstance().getGem();
        onChanged();
        return this;
      }
      /**
       * <code>required string gem = 8;</code>
       */
      public Builder setGemBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        gem_ = value;
        onChanged();
        return this;
      }
      
      // required sint32 end = 9;
      private int end_ ;
      /**
       * <code>required sint32 end = 9;</code>
       */
      public boolean hasEnd() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>required sint32 end = 9;</code>
       */
      public int getEnd() {
        return end_;
      }
      /**
       * <code>required sint32 end = 9;</code>
       */
      public Builder setEnd(int value) {
        bitField0_ |= 0x00000100;
        end_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 end = 9;</code>
       */
      public Builder clearEnd() {
        bitField0_ = (bitField0_ & ~0x00000100);
        end_ = 0;
        onChanged();
        return this;
      }
      
      // repeated sint64 equip = 10;
      private java.util.List<Long> equip_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write: equip_ may be the shared empty list or a list shared with a built message,
       * so the first mutation copies it into a new ArrayList and sets bit 0x200 to mark it as
       * owned.
       */
      private void ensureEquipIsMutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
          equip_ = new java.util.ArrayList<Long>(equip_);
          bitField0_ |= 0x00000200;
         }
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public java.util.List<Long>
          getEquipList() {
        // Returns a read-only view, so callers cannot bypass the ownership rule by changing the
        // list directly.
        return java.util.Collections.unmodifiableList(equip_);
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public int getEquipCount() {
        return equip_.size();
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public long getEquip(int index) {
        return equip_.get(index);
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public Builder setEquip(
          int index, long value) {
        ensureEquipIsMutable();
        // The index must already exist; ArrayList.set throws IndexOutOfBoundsException for an
        // index at or past getEquipCount.
        equip_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public Builder addEquip(long value) {
        ensureEquipIsMutable();
        equip_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public Builder addAllEquip(
          Iterable<? extends Long> values) {
        ensureEquipIsMutable();
        // Values are appended through the superclass helper after the list is made private to this
        // builder.
        super.addAll(values, equip_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated sint64 equip = 10;</code>
       */
      public Builder clearEquip() {
        // Goes back to the shared empty list and clears the ownership bit, so the next addition
        // creates a new list.
        equip_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }
      
      // repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;
      private java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> rune_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write rule as equip, with ownership flag 0x400.
       */
      private void ensureRuneIsMutable() {
        if (!((bitField0_ & 0x00000400) == 0x00000400)) {
          rune_ = new java.util.ArrayList<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo>(rune_);
          bitField0_ |= 0x00000400;
         }
      }
      
      /**
       * Null while the runes are kept as a plain list; once created, rune_ is null and every rune
       * accessor reads and writes through this field builder.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder> runeBuilder_;
      
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> getRuneList() {
        // Every rune accessor checks runeBuilder_ first, because which of the two holds the runes
        // depends on whether a nested rune builder has been requested.
        if (runeBuilder_ == null) {
          return java.util.Collections.unmodifiableList(rune_);
        } else {
          return runeBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public int getRuneCount() {
        if (runeBuilder_ == null) {
          return rune_.size();
        } else {
          return runeBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo getRune(int index) {
        if (runeBuilder_ == null) {
          return rune_.get(index);
        } else {
          return runeBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder setRune(
          int index, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo value) {
        if (runeBuilder_ == null) {
          // In list mode null is rejected here; in builder mode the value is passed straight to
          // runeBuilder_.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRuneIsMutable();
          rune_.set(index, value);
          onChanged();
        } else {
          runeBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder setRune(
          int index, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder builderForValue) {
        if (runeBuilder_ == null) {
          ensureRuneIsMutable();
          // builderForValue.build() enforces the rune's required id and area, so an incomplete
          // rune builder throws here.
          rune_.set(index, builderForValue.build());
          onChanged();
        } else {
          runeBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder addRune(com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo value) {
        if (runeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRuneIsMutable();
          rune_.add(value);
          onChanged();
        } else {
          runeBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder addRune(
          int index, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo value) {
        if (runeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRuneIsMutable();
          // Inserting at an index shifts later runes up by one; the index may equal the current
          // count to append at the end.
          rune_.add(index, value);
          onChanged();
        } else {
          runeBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder addRune(
          com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder builderForValue) {
        if (runeBuilder_ == null) {
          ensureRuneIsMutable();
          rune_.add(builderForValue.build());
          onChanged();
        } else {
          runeBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder addRune(
          int index, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder builderForValue) {
        if (runeBuilder_ == null) {
          ensureRuneIsMutable();
          rune_.add(index, builderForValue.build());
          onChanged();
        } else {
          runeBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder addAllRune(
          Iterable<? extends com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo> values) {
        if (runeBuilder_ == null) {
          ensureRuneIsMutable();
          // Values are appended in iteration order after the list is made private to this builder.
          super.addAll(values, rune_);
          onChanged();
        } else {
          runeBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder clearRune() {
        if (runeBuilder_ == null) {
          // List mode restores the shared empty list and clears the ownership bit; builder mode
          // keeps the field builder and empties it.
          rune_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
          onChanged();
        } else {
          runeBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public Builder removeRune(int index) {
        if (runeBuilder_ == null) {
          ensureRuneIsMutable();
          // Removing shifts later runes down by one; an index at or past getRuneCount throws.
          rune_.remove(index);
          onChanged();
        } else {
          runeBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder getRuneBuilder(
          int index) {
        // Switches the field to builder mode for good and returns the nested builder at that
        // index; its later changes appear in the next build of this role.
        return getRuneFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder getRuneOrBuilder(
          int index) {
        if (runeBuilder_ == null) {
          return rune_.get(index);  } else {
          return runeBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public java.util.List<? extends com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder> 
           getRuneOrBuilderList() {
        if (runeBuilder_ != null) {
          return runeBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(rune_);
        }
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder addRuneBuilder() {
        // Appends a default rune and returns its builder; that rune has neither id nor area yet,
        // so build fails until both are set on it.
        return getRuneFieldBuilder().addBuilder(
            com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder addRuneBuilder(
          int index) {
        return getRuneFieldBuilder().addBuilder(
            index, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .com.syralor.blcx.cmd.CmdRuneInfo rune = 11;</code>
       */
      public java.util.List<com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder> 
           getRuneBuilderList() {
        return getRuneFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder> 
          getRuneFieldBuilder() {
        // Creates the field builder from the current list and its ownership flag, then sets rune_
        // to null so no code keeps reading the old list.
        if (runeBuilder_ == null) {
          runeBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder>(
                  rune_,
                  ((bitField0_ & 0x00000400) == 0x00000400),
                  getParentForChildren(),
                  isClean());
          rune_ = null;
        }
        return runeBuilder_;
      }
      
      // required sint32 quickHangTimes = 12;
      private int quickHangTimes_ ;
      /**
       * <code>required sint32 quickHangTimes = 12;</code>
       */
      public boolean hasQuickHangTimes() {
        // Builder bit 0x800; buildPartial maps it to message bit 0x200.
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>required sint32 quickHangTimes = 12;</code>
       */
      public int getQuickHangTimes() {
        return quickHangTimes_;
      }
      /**
       * <code>required sint32 quickHangTimes = 12;</code>
       */
      public Builder setQuickHangTimes(int value) {
        bitField0_ |= 0x00000800;
        quickHangTimes_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 quickHangTimes = 12;</code>
       */
      public Builder clearQuickHangTimes() {
        bitField0_ = (bitField0_ & ~0x00000800);
        quickHangTimes_ = 0;
        onChanged();
        return this;
      }
      
      // required sint64 passiveSkills = 13;
      private long passiveSkills_ ;
      /**
       * <code>required sint64 passiveSkills = 13;</code>
       */
      public boolean hasPassiveSkills() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>required sint64 passiveSkills = 13;</code>
       */
      public long getPassiveSkills() {
        return passiveSkills_;
      }
      /**
       * <code>required sint64 passiveSkills = 13;</code>
       */
      public Builder setPassiveSkills(long value) {
        bitField0_ |= 0x00001000;
        passiveSkills_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 passiveSkills = 13;</code>
       */
      public Builder clearPassiveSkills() {
        bitField0_ = (bitField0_ & ~0x00001000);
        passiveSkills_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint64 specialSkills = 14;
      private long specialSkills_ ;
      /**
       * <code>required sint64 specialSkills = 14;</code>
       */
      public boolean hasSpecialSkills() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>required sint64 specialSkills = 14;</code>
       */
      public long getSpecialSkills() {
        return specialSkills_;
      }
      /**
       * <code>required sint64 specialSkills = 14;</code>
       */
      public Builder setSpecialSkills(long value) {
        bitField0_ |= 0x00002000;
        specialSkills_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 specialSkills = 14;</code>
       */
      public Builder clearSpecialSkills() {
        bitField0_ = (bitField0_ & ~0x00002000);
        specialSkills_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint64 hangTime = 15;
      private long hangTime_ ;
      /**
       * <code>required sint64 hangTime = 15;</code>
       */
      public boolean hasHangTime() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>required sint64 hangTime = 15;</code>
       */
      public long getHangTime() {
        return hangTime_;
      }
      /**
       * <code>required sint64 hangTime = 15;</code>
       */
      public Builder setHangTime(long value) {
        bitField0_ |= 0x00004000;
        hangTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 hangTime = 15;</code>
       */
      public Builder clearHangTime() {
        bitField0_ = (bitField0_ & ~0x00004000);
        hangTime_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint64 heroId = 16;
      private long heroId_ ;
      /**
       * <code>required sint64 heroId = 16;</code>
       */
      public boolean hasHeroId() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>required sint64 heroId = 16;</code>
       */
      public long getHeroId() {
        return heroId_;
      }
      /**
       * <code>required sint64 heroId = 16;</code>
       */
      public Builder setHeroId(long value) {
        bitField0_ |= 0x00008000;
        heroId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 heroId = 16;</code>
       */
      public Builder clearHeroId() {
        bitField0_ = (bitField0_ & ~0x00008000);
        heroId_ = 0L;
        onChanged();
        return this;
      }
      
      // required string energy = 17;
      private Object energy_ = "";
      /**
       * <code>required string energy = 17;</code>
       */
      public boolean hasEnergy() {
        // Energy uses builder bit 0x10000, which buildPartial maps to message bit 0x4000.
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>required string energy = 17;</code>
       */
      public String getEnergy() {
        Object ref = energy_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          energy_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string energy = 17;</code>
       */
      public com.google.protobuf.ByteString
          getEnergyBytes() {
        Object ref = energy_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          energy_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string energy = 17;</code>
       */
      public Builder setEnergy(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        energy_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string energy = 17;</code>
       */
      public Builder clearEnergy() {
        bitField0_ = (bitField0_ & ~0x00010000);
        energy_ = getDefaultInstance().getEnergy();
        onChanged();
        return this;
      }
      /**
       * <code>required string energy = 17;</code>
       */
      public Builder setEnergyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        energy_ = value;
        onChanged();
        return this;
      }
      
      // required sint32 dailyActive = 18;
      private int dailyActive_ ;
      /**
       * <code>required sint32 dailyActive = 18;</code>
       */
      public boolean hasDailyActive() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      /**
       * <code>required sint32 dailyActive = 18;</code>
       */
      public int getDailyActive() {
        return dailyActive_;
      }
      /**
       * <code>required sint32 dailyActive = 18;</code>
       */
      public Builder setDailyActive(int value) {
        bitField0_ |= 0x00020000;
        dailyActive_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 dailyActive = 18;</code>
       */
      public Builder clearDailyActive() {
        bitField0_ = (bitField0_ & ~0x00020000);
        dailyActive_ = 0;
        onChanged();
        return this;
      }
      
      // required sint32 dailyActiveTake = 19;
      private int dailyActiveTake_ ;
      /**
       * <code>required sint32 dailyActiveTake = 19;</code>
       */
      public boolean hasDailyActiveTake() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      /**
       * <code>required sint32 dailyActiveTake = 19;</code>
       */
      public int getDailyActiveTake() {
        return dailyActiveTake_;
      }
      /**
       * <code>required sint32 dailyActiveTake = 19;</code>
       */
      public Builder setDailyActiveTake(int value) {
        bitField0_ |= 0x00040000;
        dailyActiveTake_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 dailyActiveTake = 19;</code>
       */
      public Builder clearDailyActiveTake() {
        bitField0_ = (bitField0_ & ~0x00040000);
        dailyActiveTake_ = 0;
        onChanged();
        return this;
      }
      
      // required sint32 weeklyActive = 20;
      private int weeklyActive_ ;
      /**
       * <code>required sint32 weeklyActive = 20;</code>
       */
      public boolean hasWeeklyActive() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      /**
       * <code>required sint32 weeklyActive = 20;</code>
       */
      public int getWeeklyActive() {
        return weeklyActive_;
      }
      /**
       * <code>required sint32 weeklyActive = 20;</code>
       */
      public Builder setWeeklyActive(int value) {
        bitField0_ |= 0x00080000;
        weeklyActive_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 weeklyActive = 20;</code>
       */
      public Builder clearWeeklyActive() {
        bitField0_ = (bitField0_ & ~0x00080000);
        weeklyActive_ = 0;
        onChanged();
        return this;
      }
      
      // required sint32 weeklyActiveTake = 21;
      private int weeklyActiveTake_ ;
      /**
       * <code>required sint32 weeklyActiveTake = 21;</code>
       */
      public boolean hasWeeklyActiveTake() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      /**
       * <code>required sint32 weeklyActiveTake = 21;</code>
       */
      public int getWeeklyActiveTake() {
        return weeklyActiveTake_;
      }
      /**
       * <code>required sint32 weeklyActiveTake = 21;</code>
       */
      public Builder setWeeklyActiveTake(int value) {
        bitField0_ |= 0x00100000;
        weeklyActiveTake_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 weeklyActiveTake = 21;</code>
       */
      public Builder clearWeeklyActiveTake() {
        bitField0_ = (bitField0_ & ~0x00100000);
        weeklyActiveTake_ = 0;
        onChanged();
        return this;
      }
      
      // required sint64 createTime = 22;
      private long createTime_ ;
      /**
       * <code>required sint64 createTime = 22;</code>
       */
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      /**
       * <code>required sint64 createTime = 22;</code>
       */
      public long getCreateTime() {
        return createTime_;
      }
      /**
       * <code>required sint64 createTime = 22;</code>
       */
      public Builder setCreateTime(long value) {
        bitField0_ |= 0x00200000;
        createTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 createTime = 22;</code>
       */
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00200000);
        createTime_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint64 signTime = 23;
      private long signTime_ ;
      /**
       * <code>required sint64 signTime = 23;</code>
       */
      public boolean hasSignTime() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      /**
       * <code>required sint64 signTime = 23;</code>
       */
      public long getSignTime() {
        return signTime_;
      }
      /**
       * <code>required sint64 signTime = 23;</code>
       */
      public Builder setSignTime(long value) {
        bitField0_ |= 0x00400000;
        signTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 signTime = 23;</code>
       */
      public Builder clearSignTime() {
        bitField0_ = (bitField0_ & ~0x00400000);
        signTime_ = 0L;
        onChanged();
        return this;
      }
      
      // required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;
      private com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState firstRecharge_ = com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState.UNDONE;
      /**
       * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
       */
      public boolean hasFirstRecharge() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      /**
       * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
       */
      public com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState getFirstRecharge() {
        return firstRecharge_;
      }
      /**
       * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
       */
      public Builder setFirstRecharge(com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Setting sets builder bit 0x800000, which buildPartial maps to message bit 0x200000; null
        // is rejected.
        bitField0_ |= 0x00800000;
        firstRecharge_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required .com.syralor.blcx.cmd.CmdCommonState firstRecharge = 24;</code>
       */
      public Builder clearFirstRecharge() {
        bitField0_ = (bitField0_ & ~0x00800000);
        // Clearing restores UNDONE, the same default the message uses, and clears the presence
        // bit.
        firstRecharge_ = com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState.UNDONE;
        onChanged();
        return this;
      }
      
      // optional sint64 power = 25;
      private long power_ ;
      /**
       * <code>optional sint64 power = 25;</code>
       */
      public boolean hasPower() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      /**
       * <code>optional sint64 power = 25;</code>
       */
      public long getPower() {
        return power_;
      }
      /**
       * <code>optional sint64 power = 25;</code>
       */
      public Builder setPower(long value) {
        // Power is optional: it does not affect isInitialized, but once set it is written like the
        // other fields.
        bitField0_ |= 0x01000000;
        power_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint64 power = 25;</code>
       */
      public Builder clearPower() {
        bitField0_ = (bitField0_ & ~0x01000000);
        power_ = 0L;
        onChanged();
        return this;
      }
      
      // optional sint32 todaySendEndNum = 26;
      private int todaySendEndNum_ ;
      /**
       * <code>optional sint32 todaySendEndNum = 26;</code>
       */
      public boolean hasTodaySendEndNum() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      /**
       * <code>optional sint32 todaySendEndNum = 26;</code>
       */
      public int getTodaySendEndNum() {
        return todaySendEndNum_;
      }
      /**
       * <code>optional sint32 todaySendEndNum = 26;</code>
       */
      public Builder setTodaySendEndNum(int value) {
        bitField0_ |= 0x02000000;
        todaySendEndNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint32 todaySendEndNum = 26;</code>
       */
      public Builder clearTodaySendEndNum() {
        bitField0_ = (bitField0_ & ~0x02000000);
        todaySendEndNum_ = 0;
        onChanged();
        return this;
      }
      
      // optional sint32 todayTakeEndNum = 27;
      private int todayTakeEndNum_ ;
      /**
       * <code>optional sint32 todayTakeEndNum = 27;</code>
       */
      public boolean hasTodayTakeEndNum() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      /**
       * <code>optional sint32 todayTakeEndNum = 27;</code>
       */
      public int getTodayTakeEndNum() {
        return todayTakeEndNum_;
      }
      /**
       * <code>optional sint32 todayTakeEndNum = 27;</code>
       */
      public Builder setTodayTakeEndNum(int value) {
        bitField0_ |= 0x04000000;
        todayTakeEndNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint32 todayTakeEndNum = 27;</code>
       */
      public Builder clearTodayTakeEndNum() {
        bitField0_ = (bitField0_ & ~0x04000000);
        todayTakeEndNum_ = 0;
        onChanged();
        return this;
      }
      
      // optional sint32 maxEndLimit = 28;
      private int maxEndLimit_ ;
      /**
       * <code>optional sint32 maxEndLimit = 28;</code>
       */
      public boolean hasMaxEndLimit() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      /**
       * <code>optional sint32 maxEndLimit = 28;</code>
       */
      public int getMaxEndLimit() {
        return maxEndLimit_;
      }
      /**
       * <code>optional sint32 maxEndLimit = 28;</code>
       */
      public Builder setMaxEndLimit(int value) {
        bitField0_ |= 0x08000000;
        maxEndLimit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint32 maxEndLimit = 28;</code>
       */
      public Builder clearMaxEndLimit() {
        bitField0_ = (bitField0_ & ~0x08000000);
        maxEndLimit_ = 0;
        onChanged();
        return this;
      }
      
      // optional sint32 renameNum = 29;
      private int renameNum_ ;
      /**
       * <code>optional sint32 renameNum = 29;</code>
       */
      public boolean hasRenameNum() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
      }
      /**
       * <code>optional sint32 renameNum = 29;</code>
       */
      public int getRenameNum() {
        return renameNum_;
      }
      /**
       * <code>optional sint32 renameNum = 29;</code>
       */
      public Builder setRenameNum(int value) {
        bitField0_ |= 0x10000000;
        renameNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint32 renameNum = 29;</code>
       */
      public Builder clearRenameNum() {
        bitField0_ = (bitField0_ & ~0x10000000);
        renameNum_ = 0;
        onChanged();
        return this;
      }
      
      // optional bool alreadyShare = 30;
      private boolean alreadyShare_ ;
      /**
       * <code>optional bool alreadyShare = 30;</code>
       */
      public boolean hasAlreadyShare() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
      }
      /**
       * <code>optional bool alreadyShare = 30;</code>
       */
      public boolean getAlreadyShare() {
        return alreadyShare_;
      }
      /**
       * <code>optional bool alreadyShare = 30;</code>
       */
      public Builder setAlreadyShare(boolean value) {
        // Bit 0x20000000 is the highest builder bit; buildPartial maps it to message bit
        // 0x08000000.
        bitField0_ |= 0x20000000;
        alreadyShare_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool alreadyShare = 30;</code>
       */
      public Builder clearAlreadyShare() {
        bitField0_ = (bitField0_ & ~0x20000000);
        alreadyShare_ = false;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.syralor.blcx.cmd.CmdRole)
    }
    
    static {
      // Creates the default instance and fills its field defaults when the class loads, before any
      // getDefaultInstance call can return it.
      defaultInstance = new CmdRole(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.syralor.blcx.cmd.CmdRole)
  }
  
  /**
   * Read-only view shared by CmdRuneInfo and its Builder, with two required fields: a sint64 id
   * and a sint32 area.
   */
  public interface CmdRuneInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required sint64 id = 1;
    /**
     * <code>required sint64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required sint64 id = 1;</code>
     */
    long getId();
    
    // required sint32 area = 2;
    /**
     * <code>required sint32 area = 2;</code>
     */
    boolean hasArea();
    /**
     * <code>required sint32 area = 2;</code>
     */
    int getArea();
  }
  /**
   * Protobuf type {@code com.syralor.blcx.cmd.CmdRuneInfo}
   */
  public static final class CmdRuneInfo extends
      com.google.protobuf.GeneratedMessage
      implements CmdRuneInfoOrBuilder {
    // Use CmdRuneInfo.newBuilder() to construct.
    private CmdRuneInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used by Builder.buildPartial, which then assigns id, area and the presence mask directly.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static initializer uses this overload, to create the default instance before
     * initFields runs on it.
     */
    private CmdRuneInfo(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    private static final CmdRuneInfo defaultInstance;
    public static CmdRuneInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdRuneInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CmdRuneInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Same parse loop as CmdRole with two known tags: 8 for the id and 16 for the area, both
      // ZigZag varints; every other tag is kept as unknown.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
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
            case 8: {
              // Bit 0x1 marks the id as present; a repeated tag overwrites the earlier value.
              bitField0_ |= 0x00000001;
              id_ = input.readSInt64();
              break;
            }
            case 16: {
              // Bit 0x2 marks the area; readSInt32 undoes ZigZag, so wire value 3 becomes -2.
              bitField0_ |= 0x00000002;
              area_ = input.readSInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial rune travels with the exception, so a builder merging from a stream keeps
        // the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the unknown fields collected so far are always
        // stored.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRuneInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder.class);
    }
    
    /**
     * Also used by CmdRole's parser to read each field-11 entry, so a change to the rune format
     * affects role parsing too.
     */
    public static com.google.protobuf.Parser<CmdRuneInfo> PARSER =
        new com.google.protobuf.AbstractParser<CmdRuneInfo>() {
      public CmdRuneInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CmdRuneInfo(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<CmdRuneInfo> getParserForType() {
      return PARSER;
    }
    
    private int bitField0_;
    // required sint64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>required sint64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required sint64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }
    
    // required sint32 area = 2;
    public static final int AREA_FIELD_NUMBER = 2;
    private int area_;
    /**
     * <code>required sint32 area = 2;</code>
     */
    public boolean hasArea() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required sint32 area = 2;</code>
     */
    public int getArea() {
      return area_;
    }
    
    /**
     * Defaults for the default instance and for fields missing from a parsed stream; the presence
     * mask is left untouched.
     */
    private void initFields() {
      id_ = 0L;
      area_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Both fields are required and the result is memoized, since a finished rune's fields never
     * change.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasArea()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are computed first so they are memoized, then id and area are written only if
      // present, followed by unknown fields.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeSInt32(2, area_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * For id 1 and area 1 the ZigZag values are 2 and 2, each one byte after a one-byte tag,
     * giving 4 bytes plus any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(2, area_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse overload delegates to PARSER and fails when id or area is missing.
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * The builder starts at defaults with both required fields unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.syralor.blcx.cmd.CmdRuneInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRuneInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.Builder.class);
      }
      
      // Construct using com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.newBuilder()
      private Builder() {
        // The private constructor is reached through create, which newBuilder calls.
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // The body is empty because a rune has no message-typed fields needing field builders.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // Resets both fields and their presence bits after the superclass clears unknown fields.
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        area_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      public Builder clone() {
        // Snapshots the current values even when required fields are missing, since buildPartial
        // does not check them.
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo getDefaultInstanceForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.getDefaultInstance();
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo build() {
        // Throws when the rune lacks its id or area, instead of returning an incomplete message.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo buildPartial() {
        // Builder and message share the same two-bit layout here, so the bits copy across
        // unchanged.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo result = new com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.area_ = area_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Runes merge through the typed method below; other message types go through the
        // superclass's descriptor-based merge.
        if (other instanceof com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo) {
          return mergeFrom((com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo other) {
        // Present fields in other overwrite this builder's values; absent ones are left alone.
        if (other == com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasArea()) {
          setArea(other.getArea());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        // Not memoized, because the builder can change between calls.
        if (!hasId()) {
          
          return false;
        }
        if (!hasArea()) {
          
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo parsedMessage = null;
        try {
          // On a parse error the unfinished rune is merged before the exception is rethrown.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 is the id and 0x2 the area, the same as the message layout.
       */
      private int bitField0_;
      
      // required sint64 id = 1;
      private long id_ ;
      /**
       * <code>required sint64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder setId(long value) {
        // Setting marks the id present and tells any parent builder of the change through
        // onChanged.
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
      // required sint32 area = 2;
      private int area_ ;
      /**
       * <code>required sint32 area = 2;</code>
       */
      public boolean hasArea() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required sint32 area = 2;</code>
       */
      public int getArea() {
        return area_;
      }
      /**
       * <code>required sint32 area = 2;</code>
       */
      public Builder setArea(int value) {
        // Any int is accepted; negative areas stay short on the wire because of ZigZag encoding.
        bitField0_ |= 0x00000002;
        area_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint32 area = 2;</code>
       */
      public Builder clearArea() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Clearing resets the area to 0 and clears its bit, so build fails until it is set again.
        area_ = 0;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.syralor.blcx.cmd.CmdRuneInfo)
    }
    
    static {
      // Builds the rune default instance when the class loads.
      defaultInstance = new CmdRuneInfo(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.syralor.blcx.cmd.CmdRuneInfo)
  }
  
  /**
   * Read-only view of a message holding a single required sint64 id.
   */
  public interface CmdRole_KeyOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required sint64 id = 1;
    /**
     * <code>required sint64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required sint64 id = 1;</code>
     */
    long getId();
  }
  /**
   * Protobuf type {@code com.syralor.blcx.cmd.CmdRole_Key}
   */
  public static final class CmdRole_Key extends
      com.google.protobuf.GeneratedMessage
      implements CmdRole_KeyOrBuilder {
    // Use CmdRole_Key.newBuilder() to construct.
    private CmdRole_Key(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used by Builder.buildPartial, which then sets the id and presence mask.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static initializer uses this overload, to create the default instance.
     */
    private CmdRole_Key(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    private static final CmdRole_Key defaultInstance;
    public static CmdRole_Key getDefaultInstance() {
      return defaultInstance;
    }
    
    public CmdRole_Key getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CmdRole_Key(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Only tag 8, the ZigZag-encoded id, is recognized; all other tags are kept as unknown
      // fields and written back unchanged.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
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
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readSInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial key travels with the exception for builders that merge from a stream.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_Key_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.Builder.class);
    }
    
    /**
     * Backs every static parse method of the key message.
     */
    public static com.google.protobuf.Parser<CmdRole_Key> PARSER =
        new com.google.protobuf.AbstractParser<CmdRole_Key>() {
      public CmdRole_Key parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CmdRole_Key(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<CmdRole_Key> getParserForType() {
      return PARSER;
    }
    
    private int bitField0_;
    // required sint64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>required sint64 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required sint64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }
    
    private void initFields() {
      id_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * The only required field is the id; the result is cached after the first call.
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
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are memoized first, then the id is written only when present.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeSInt64(1, id_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // For id -3 the ZigZag value is 5, one byte after a one-byte tag, so the key takes 2 bytes
      // plus any unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(1, id_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse overload delegates to PARSER and fails when the id is missing.
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * The builder starts with no id set, so build fails until setId is called.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.syralor.blcx.cmd.CmdRole_Key}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_KeyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_Key_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.class, com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.Builder.class);
      }
      
      // Construct using com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // Clears the id and its presence bit after the superclass clears unknown fields.
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key getDefaultInstanceForType() {
        return com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.getDefaultInstance();
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key build() {
        // Throws when the id is missing instead of returning an incomplete key.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key buildPartial() {
        // One field with the same bit in builder and message, so the presence bit copies directly.
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key result = new com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key(this);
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
        if (other instanceof com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key) {
          return mergeFrom((com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key other) {
        // Merging copies the id only when other has it, then its unknown fields.
        if (other == com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key.getDefaultInstance()) return this;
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
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key parsedMessage = null;
        try {
          // On a parse error the unfinished key is merged before the exception is rethrown.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      // required sint64 id = 1;
      private long id_ ;
      /**
       * <code>required sint64 id = 1;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public long getId() {
        return id_;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder setId(long value) {
        // Setting marks the id present and notifies any parent builder.
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required sint64 id = 1;</code>
       */
      public Builder clearId() {
        // Clearing returns the id to 0 and marks it absent.
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.syralor.blcx.cmd.CmdRole_Key)
    }
    
    static {
      // Builds the key default instance when the class loads.
      defaultInstance = new CmdRole_Key(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.syralor.blcx.cmd.CmdRole_Key)
  }
  
  /**
   * These descriptors and accessor tables start unset and are assigned once by the assigner in the
   * static block below; every getDescriptor and internalGetFieldAccessorTable method reads them.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_CmdRole_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_syralor_blcx_cmd_CmdRole_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_syralor_blcx_cmd_CmdRuneInfo_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_syralor_blcx_cmd_CmdRole_Key_fieldAccessorTable;
  
  /**
   * Exposes the file-level descriptor, for example so other files that import these messages can
   * link against it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the whole file, split across string literals; it must stay
    // consistent with the classes above, because reflection and the accessor tables are built from
    // it.
    String[] descriptorData = {
      "\n\021CmdRoleInfo.proto\022\021com.xkhy.blcx.cmd\032\021" +
      "CmdGameInfo.proto\"\366\004\n\007CmdRole\022\n\n\002id\030\001 \002(" +
      "\022\022\014\n\004name\030\002 \002(\t\022\013\n\003img\030\003 \002(\022\022\021\n\theadFram" +
      "e\030\004 \002(\022\022\n\n\002lv\030\005 \002(\021\022\013\n\003exp\030\006 \002(\021\022\014\n\004coin" +
      "\030\007 \002(\t\022\013\n\003gem\030\010 \002(\t\022\013\n\003end\030\t \002(\021\022\r\n\005equ" +
      "ip\030\n \003(\022\022,\n\004rune\030\013 \003(\0132\036.com.xkhy.blcx." +
      "cmd.CmdRuneInfo\022\026\n\016quickHangTimes\030\014 \002(\021\022" +
      "\025\n\rpassiveSkills\030\r \002(\022\022\025\n\rspecialSkills" +
      "\030\016 \002(\022\022\020\n\010hangTime\030\017 \002(\022\022\016\n\006heroId\030\020 \002(" +
      "\022\022\016\n\006energy\030\021 \002(\t\022\023\n\013dailyActive\030\022 \002(\021\022" +
      "\027\n\017dailyActiveTake\030\023 \002(\021\022\024\n\014weeklyActiv" +
      "e\030\024 \002(\021\022\030\n\020weeklyActiveTake\030\025 \002(\021\022\022\n\nc" +
      "reateTime\030\026 \002(\022\022\020\n\010signTime\030\027 \002(\022\0228\n\rfi",
      "rstRecharge\030\030 \002(\0162!.com.xkhy.blcx.cmd.C" +
      "mdCommonState\022\r\n\005power\030\031 \001(\022\022\027\n\017todaySe" +
      "ndEndNum\030\032 \001(\021\022\027\n\017todayTakeEndNum\030\033 \001(\021" +
      "\022\023\n\013maxEndLimit\030\034 \001(\021\022\021\n\trenameNum\030\035 \001(" +
      "\021\022\024\n\014alreadyShare\030\036 \001(\010\"\'\n\013CmdRuneInfo\022" +
      "\n\n\002id\030\001 \002(\022\022\014\n\004area\030\002 \002(\021\"\031\n\013CmdRole_Ke" +
      "y\022\n\n\002id\030\001 \002(\022"
    };
    // Callback run once the file descriptor is built; it stores the root descriptor and derives
    // everything else from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message types are taken by position, 0 for CmdRole, 1 for CmdRuneInfo and 2 for
          // CmdRole_Key, so the order of messages in the descriptor must match these indexes.
          internal_static_com_syralor_blcx_cmd_CmdRole_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names must follow field order, because each name is used to find the matching
          // getX, setX and hasX methods on the message and builder classes by reflection.
          internal_static_com_syralor_blcx_cmd_CmdRole_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdRole_descriptor,
              new String[] { "Id", "Name", "Img", "HeadFrame", "Lv", "Exp", "Coin", "Gem", "End", "Equip", "Rune", "QuickHangTimes", "PassiveSkills", "SpecialSkills", "HangTime", "HeroId", "Energy", "DailyActive", "DailyActiveTake", "WeeklyActive", "WeeklyActiveTake", "CreateTime", "SignTime", "FirstRecharge", "Power", "TodaySendEndNum", "TodayTakeEndNum", "MaxEndLimit", "RenameNum", "AlreadyShare", });
          internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Runes have two accessor names, Id and Area, in field order.
          internal_static_com_syralor_blcx_cmd_CmdRuneInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdRuneInfo_descriptor,
              new String[] { "Id", "Area", });
          internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor =
            getDescriptor().getMessageTypes().get(2);
          // The key message has a single accessor name, Id.
          internal_static_com_syralor_blcx_cmd_CmdRole_Key_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_syralor_blcx_cmd_CmdRole_Key_descriptor,
              new String[] { "Id", });
          // Returning null means no extension registry is needed, since none of these messages
          // declares extensions.
          return null;
        }
      };
    // Parses the descriptor data, resolves references such as the CmdCommonState enum against
    // CmdGameInfo's descriptor, and then calls the assigner with the finished file descriptor.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.syralor.blcx.cmd.CmdGameInfo.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
