/*
 * Defines three protocol-buffer message types, each with a builder and a binary encoder and
 * decoder. CmdChapter holds a resource id, a finish state, a live time, a gift state and a
 * repeated list of CmdChapterBoxState entries. CmdChapter_Key carries only the resource id.
 * CmdChapterBoxState pairs a box resource id with a CmdGameInfo.CmdCommonState reward state. Bytes
 * come in through each PARSER, whose private stream constructor reads tags in a loop and sets
 * presence bits, and go out through writeTo, which relies on the memoized getSerializedSize;
 * builders gather values under their own presence bits and buildPartial copies them into an
 * immutable message, while the static block at the bottom fills the descriptor fields that
 * descriptor and reflection calls read.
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
 * Holder class with a private constructor, so it is never instantiated; its static descriptor and
 * accessor-table fields are set once by the static initializer at the end of the class.
 */
public final class CmdChapterInfo { 
	private CmdChapterInfo() { 
		} 
	/**
	 * The body is empty, so registering this file adds nothing to the given registry.
	 */
	public static void registerAllExtensions( ExtensionRegistry registry) { 
		} 
	/**
	 * Read-only view shared by the CmdChapter message and its Builder, so code can read either
	 * one; a hasX method reports the presence bit, and getX returns the default value when the
	 * field is absent.
	 */
	public interface CmdChapterOrBuilder extends MessageOrBuilder { 
			boolean hasResId(); 
			long getResId(); 
			boolean hasFinishState(); 
			int getFinishState(); 
			boolean hasLiveTime(); 
			long getLiveTime(); 
			List<CmdChapterBoxState> getTlChapterBoxStateList(); 
			CmdChapterBoxState getTlChapterBoxState(int index) ; 
			int getTlChapterBoxStateCount(); 
			List<? extends CmdChapterBoxStateOrBuilder> 
			getTlChapterBoxStateOrBuilderList(); 
			CmdChapterBoxStateOrBuilder getTlChapterBoxStateOrBuilder(int index) ; 
			boolean hasGiftState(); 
			int getGiftState(); 
		} 
	/**
	 * Immutable message. Instances come from Builder.buildPartial, from PARSER reading bytes, or
	 * from the single default instance.
	 */
	public static final class CmdChapter extends GeneratedMessage 
			implements CmdChapterOrBuilder{ 
		private CmdChapter( GeneratedMessage.Builder<?> builder) { 
				super(builder); 
				// Only the unknown fields are taken here; buildPartial copies the field values and
				// presence bits after this constructor returns.
				this.unknownFields = builder.getUnknownFields(); 
			} 
		/**
		 * Used only for the default instance; its fields stay unset until the static block calls
		 * initFields.
		 */
		private CmdChapter( boolean noInit) { this.unknownFields =
					UnknownFieldSet.getDefaultInstance(); }
		/**
		 * Shared empty instance with every field absent and an empty list. Builder.mergeFrom
		 * compares against it by identity to skip work.
		 */
		private static final CmdChapter defaultInstance; 
		public static CmdChapter getDefaultInstance() { 
				return defaultInstance; 
			} 
		public CmdChapter getDefaultInstanceForType() { 
				return defaultInstance; 
			} 
		/**
		 * Holds every tag the parse switch did not match; writeTo writes them back out, so fields
		 * this class does not know survive a read-and-write round trip.
		 */
		private final UnknownFieldSet unknownFields; 
		@Override 
		public final UnknownFieldSet getUnknownFields() { 
				return this.unknownFields; 
			} 
		private CmdChapter( CodedInputStream input, 
			ExtensionRegistryLite extensionRegistry) 
			throws InvalidProtocolBufferException { 
				// Runs first so that absent fields keep their defaults and the list is an empty
				// list rather than null.
				initFields(); 
				// Local flag that only records whether this parse has already replaced the shared
				// empty list with a fresh ArrayList. It is separate from bitField0_, where 0x08
				// means giftState is present.
				int mutable_bitField0_ = 0; 
				UnknownFieldSet.Builder unknownFields = 
					UnknownFieldSet.newBuilder(); 
				try { 
					boolean done = false; 
					while (!done) { 
							// readTag returns 0 at end of input. A tag is the field number shifted
							// left by three, OR'd with the wire type, so 8 is field 1 as a varint.
							int tag = input.readTag(); 
							switch (tag) { 
							case 0: 
								done = true; 
								break; 
							default: { 
								// parseUnknownField returns false on an end-group tag, which stops
								// the loop; any other unmatched tag is stored in unknownFields.
								if (!parseUnknownField(input, unknownFields, 
									extensionRegistry, tag)) { 
									done = true; 
								} 
								break; 
							} 
							// Field 1 as a zigzag sint64. A wire byte of 1 decodes to -1 and 2
							// decodes to 1, so small negative ids stay short. When the tag
							// repeats, the last value wins.
							case 8: { 
								bitField0_ |= 0x00000001; 
								resId_ = input.readSInt64(); 
								break; 
							} 
							case 16: { 
								bitField0_ |= 0x00000002; 
								finishState_ = input.readSInt32(); 
								break; 
							} 
							case 24: { 
								bitField0_ |= 0x00000004; 
								liveTime_ = input.readSInt64(); 
								break; 
							} 
							// Tag 34 is field 4 with wire type 2, which is length-delimited. Each
							// occurrence appends one element, so the list keeps the order of the
							// wire.
							case 34: { 
								// The first element replaces the immutable empty list from
								// initFields with an ArrayList that this parse owns.
								if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) { 
										tlChapterBoxState_ = new ArrayList<CmdChapterBoxState>(); 
										mutable_bitField0_ |= 0x00000008; 
									} 
								// readMessage reads the length prefix and then the nested message.
								// Required fields of the nested box are not checked at this point.
								tlChapterBoxState_.add(input.readMessage(CmdChapterBoxState.PARSER, 
									extensionRegistry)); 
								break; 
							} 
							// Tag 40 is field 5 as a zigzag sint32. It is stored under presence
							// bit 0x08 because the list has no presence bit, so giftState takes
							// the next free one.
							case 40: { 
								bitField0_ |= 0x00000008; 
								giftState_ = input.readSInt32(); 
								break; 
							} 
							} 
						} 
				} catch ( InvalidProtocolBufferException e) { 
					// Attaches the partly filled message, so callers such as Builder.mergeFrom can
					// keep the fields read before the error.
					throw e.setUnfinishedMessage(this); 
				} catch ( IOException e) { 
					// Any other I/O failure is rewrapped as a protocol-buffer exception that
					// carries the unfinished message.
					throw new InvalidProtocolBufferException( 
						e.getMessage()).setUnfinishedMessage(this); 
				} finally { 
					// The finally block also runs on failure, so even an unfinished message ends
					// up with an unmodifiable list and built unknown fields.
					if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) { 
							tlChapterBoxState_ = Collections.unmodifiableList(tlChapterBoxState_); 
						} 
					this.unknownFields = unknownFields.build(); 
					makeExtensionsImmutable(); 
				} 
			} 
		/**
		 * Reads the static field set by the outer class's static initializer; it is null until
		 * that block has run.
		 */
		public static final Descriptors.Descriptor getDescriptor() { 
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor; 
			} 
		protected FieldAccessorTable 
				internalGetFieldAccessorTable() { 
				// ensureFieldAccessorsInitialized binds the reflective getters and setters on
				// first use and returns the same table afterwards.
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_fieldAccessorTable 
					.ensureFieldAccessorsInitialized( 
					CmdChapter.class
, Builder.class
); 
			} 
		/**
		 * parsePartialFrom does not check required fields. The library's parseFrom entry points
		 * call it and then throw if isInitialized is false.
		 */
		public static Parser<CmdChapter> PARSER = 
				new AbstractParser<CmdChapter>() { 
				public CmdChapter parsePartialFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws InvalidProtocolBufferException { 
					return new CmdChapter(input, extensionRegistry); 
				} 
			}; 
		@Override 
		public Parser<CmdChapter> getParserForType() { 
				return PARSER; 
			} 
		/**
		 * Presence bits of the built message: 0x01 resId, 0x02 finishState, 0x04 liveTime and 0x08
		 * giftState. The Builder uses a different layout.
		 */
		private int bitField0_; 
		public static final int RESID_FIELD_NUMBER = 1; 
		private long resId_; 
		public boolean hasResId() { 
				return ((bitField0_ & 0x00000001) == 0x00000001); 
			} 
		public long getResId() { 
				return resId_; 
			} 
		public static final int FINISHSTATE_FIELD_NUMBER = 2; 
		private int finishState_; 
		public boolean hasFinishState() { 
				return ((bitField0_ & 0x00000002) == 0x00000002); 
			} 
		public int getFinishState() { 
				return finishState_; 
			} 
		public static final int LIVETIME_FIELD_NUMBER = 3; 
		private long liveTime_; 
		public boolean hasLiveTime() { 
				return ((bitField0_ & 0x00000004) == 0x00000004); 
			} 
		public long getLiveTime() { 
				return liveTime_; 
			} 
		public static final int TLCHAPTERBOXSTATE_FIELD_NUMBER = 4; 
		private List<CmdChapterBoxState> tlChapterBoxState_; 
		/**
		 * Returns the stored list itself without copying, so its elements are shared with the
		 * builder or message the list came from.
		 */
		public List<CmdChapterBoxState> getTlChapterBoxStateList() { 
					return tlChapterBoxState_; 
				} 
		public List<? extends CmdChapterBoxStateOrBuilder> 
				getTlChapterBoxStateOrBuilderList() { 
					return tlChapterBoxState_; 
				} 
		public int getTlChapterBoxStateCount() { 
					return tlChapterBoxState_.size(); 
				} 
		/**
		 * Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
		 */
		public CmdChapterBoxState getTlChapterBoxState( int index) { 
					return tlChapterBoxState_.get(index); 
				} 
		public CmdChapterBoxStateOrBuilder getTlChapterBoxStateOrBuilder( 
					int index) { 
					return tlChapterBoxState_.get(index); 
				} 
		/**
		 * Wire field number 5, even though its presence bit in this class is 0x08.
		 */
		public static final int GIFTSTATE_FIELD_NUMBER = 5; 
		private int giftState_; 
		public boolean hasGiftState() { 
				return ((bitField0_ & 0x00000008) == 0x00000008); 
			} 
		public int getGiftState() { 
				return giftState_; 
			} 
		/**
		 * Sets every field to its default. The list is the shared immutable empty list, so reading
		 * an absent list never meets null.
		 */
		private void initFields() { 
				resId_ = 0L; 
				finishState_ = 0; 
				liveTime_ = 0L; 
				tlChapterBoxState_ = Collections.emptyList(); 
				giftState_ = 0; 
			} 
		/**
		 * Cached result: -1 means not yet computed, 0 means false and 1 means true. Caching is
		 * valid because the message never changes after it is built.
		 */
		private byte memoizedIsInitialized = -1; 
		/**
		 * Needs resId, finishState, liveTime and giftState to be present, and every box in the
		 * list to be complete. For example, one box without a rewardState makes the whole chapter
		 * return false.
		 */
		public final boolean isInitialized() { 
				byte isInitialized = memoizedIsInitialized; 
				if (isInitialized != -1) return isInitialized == 1; 
				if (!hasResId()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				if (!hasFinishState()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				if (!hasLiveTime()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				if (!hasGiftState()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				// Recurses into each box; an empty list passes this step.
				for ( int i = 0; i < getTlChapterBoxStateCount(); i++) { 
						if (!getTlChapterBoxState(i).isInitialized()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
					} 
				memoizedIsInitialized = 1; 
				return true; 
			} 
		public void writeTo( CodedOutputStream output) 
					throws IOException { 
				// Computes and caches the size before any bytes are written, so every later size
				// lookup during the write is a cached read.
				getSerializedSize(); 
				// Fields are written in field-number order and only when their presence bit is
				// set, so an absent field adds no bytes.
				if (((bitField0_ & 0x00000001) == 0x00000001)) { 
						output.writeSInt64(1, resId_); 
					} 
				if (((bitField0_ & 0x00000002) == 0x00000002)) { 
						output.writeSInt32( 2, finishState_); 
					} 
				if (((bitField0_ & 0x00000004) == 0x00000004)) { 
						output.writeSInt64( 3, liveTime_); 
					} 
				// Each element is written as its own field-4 entry with a length prefix, in list
				// order, which matches how the parse constructor rebuilds the list.
				for ( int i = 0; i < tlChapterBoxState_.size(); i++) { 
						output.writeMessage( 4, tlChapterBoxState_.get(i)); 
					} 
				if (((bitField0_ & 0x00000008) == 0x00000008)) { 
						output.writeSInt32( 5, giftState_); 
					} 
				// Unknown fields go last, after all known fields.
				getUnknownFields().writeTo(output); 
			} 
		private int memoizedSerializedSize = -1; 
		/**
		 * For example, with only resId set to -1, the tag takes one byte and the zigzag value
		 * takes one byte, so the size is 2 plus any unknown fields.
		 */
		public int getSerializedSize() { 
				int size = memoizedSerializedSize; 
				if (size != -1) return size; 
				size = 0; 
				if (((bitField0_ & 0x00000001) == 0x00000001)) { 
						size += CodedOutputStream 
						.computeSInt64Size(1, resId_); 
					} 
				if (((bitField0_ & 0x00000002) == 0x00000002)) { 
						size += CodedOutputStream 
						.computeSInt32Size( 2, finishState_); 
					} 
				if (((bitField0_ & 0x00000004) == 0x00000004)) { 
						size += CodedOutputStream 
						.computeSInt64Size( 3, liveTime_); 
					} 
				// computeMessageSize counts the tag, the length prefix and the nested message's
				// own size for each box.
				for ( int i = 0; i < tlChapterBoxState_.size(); i++) { 
						size += CodedOutputStream 
						.computeMessageSize( 4, tlChapterBoxState_.get(i)); 
					} 
				if (((bitField0_ & 0x00000008) == 0x00000008)) { 
						size += CodedOutputStream 
						.computeSInt32Size( 5, giftState_); 
					} 
				size += getUnknownFields().getSerializedSize(); 
				// Stored because the message is immutable; the next call returns it at once.
				memoizedSerializedSize = size; 
				return size; 
			} 
		private static final long serialVersionUID = 0L; 
		@java.lang.Override 
		protected Object writeReplace() 
					throws ObjectStreamException { 
				// Java serialization goes through the library's replacement object, which holds
				// the message bytes and not these fields.
				return super.writeReplace(); 
			} 
		/**
		 * All parseFrom overloads hand off to PARSER, so they throw when a required field,
		 * including one in a nested box, is missing.
		 */
		public static CmdChapter parseFrom( 
				ByteString data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapter parseFrom( 
				ByteString data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapter parseFrom(byte[] data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapter parseFrom( 
				byte[] data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapter parseFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapter parseFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		/**
		 * Reads a varint length first, so several messages can follow one another on the same
		 * stream.
		 */
		public static CmdChapter parseDelimitedFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input); 
			} 
		public static CmdChapter parseDelimitedFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input, extensionRegistry); 
			} 
		public static CmdChapter parseFrom( 
				CodedInputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapter parseFrom( 
				CodedInputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		public static Builder newBuilder() { 
			return Builder.create(); 
		} 
		public Builder newBuilderForType() { 
			return newBuilder(); 
		} 
		/**
		 * Starts a fresh builder and merges only the fields the prototype has present.
		 */
		public static Builder newBuilder( CmdChapter prototype) { 
			return newBuilder().mergeFrom(prototype); 
		} 
		/**
		 * Returns a new builder seeded from this message; editing it leaves this message
		 * unchanged.
		 */
		public Builder toBuilder() { return newBuilder(this); } 
		@Override 
		protected Builder newBuilderForType( 
			BuilderParent parent) { 
			Builder builder = new Builder(parent); 
			return builder; 
		} 
		/**
		 * Mutable builder. Its presence bits are 0x01 resId, 0x02 finishState, 0x04 liveTime, 0x10
		 * giftState, and 0x08, which means the plain list is an ArrayList this builder owns and
		 * may change in place.
		 */
		public static final class Builder extends 
				GeneratedMessage.Builder<Builder> 
				implements CmdChapterOrBuilder { 
			public static final Descriptors.Descriptor getDescriptor() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor; 
				} 
			protected FieldAccessorTable 
					internalGetFieldAccessorTable() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_fieldAccessorTable 
						.ensureFieldAccessorsInitialized( 
						CmdChapter.class
, Builder.class
); 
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
			 * When the library flag alwaysUseFieldBuilders is set, the list is moved into a
			 * RepeatedFieldBuilder at once instead of on first demand.
			 */
			private void maybeForceBuilderInitialization() { 
					if (CmdChapter.alwaysUseFieldBuilders) { 
								getTlChapterBoxStateFieldBuilder(); 
							} 
				} 
			private static Builder create() { 
					return new Builder(); 
				} 
			/**
			 * Resets every field and presence bit. The list is reset to the shared empty list, or
			 * cleared inside the field builder if that already exists.
			 */
			public Builder clear() { 
					super.clear(); 
					resId_ = 0L; 
					bitField0_ = (bitField0_ & ~0x00000001); 
					finishState_ = 0; 
					bitField0_ = (bitField0_ & ~0x00000002); 
					liveTime_ = 0L; 
					bitField0_ = (bitField0_ & ~0x00000004); 
					if (tlChapterBoxStateBuilder_ == null) { 
								tlChapterBoxState_ = Collections.emptyList(); 
								bitField0_ = (bitField0_ & ~0x00000008); 
							} else { 
								tlChapterBoxStateBuilder_.clear(); 
							} 
					giftState_ = 0; 
					bitField0_ = (bitField0_ & ~0x00000010); 
					return this; 
				} 
			/**
			 * Builds a partial snapshot and merges it into a new builder, so the clone shares list
			 * elements until either side edits its list.
			 */
			public Builder clone() { 
					return create().mergeFrom(buildPartial()); 
				} 
			public Descriptors.Descriptor getDescriptorForType() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor; 
				} 
			public CmdChapter getDefaultInstanceForType() { 
					return CmdChapter.getDefaultInstance(); 
				} 
			/**
			 * Throws the library's uninitialized-message exception when a required field or a
			 * nested box field is missing; buildPartial never performs this check.
			 */
			public CmdChapter build() { 
					CmdChapter result = buildPartial(); 
					if (!result.isInitialized()) { 
								throw newUninitializedMessageException(result); 
							} 
					return result; 
				} 
			/**
			 * Translates the builder's bits into the message layout. For example, builder bits
			 * 0x1F give message bits 0x0F, and the builder keeps 0x17 after it hands over the
			 * list.
			 */
			public CmdChapter buildPartial() { 
					CmdChapter result = new CmdChapter(this); 
					int from_bitField0_ = bitField0_; 
					int to_bitField0_ = 0; 
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) { 
							to_bitField0_ |= 0x00000001; 
						} 
					// Values are copied whether or not they are present, so an absent field
					// carries its default, 0 here.
					result.resId_ = resId_; 
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) { 
							to_bitField0_ |= 0x00000002; 
						} 
					result.finishState_ = finishState_; 
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) { 
							to_bitField0_ |= 0x00000004; 
						} 
					result.liveTime_ = liveTime_; 
					// Wrapping the list and clearing the ownership bit means the next edit through
					// this builder copies the list instead of changing the message just built.
					if (tlChapterBoxStateBuilder_ == null) { 
								if (((bitField0_ & 0x00000008) == 0x00000008)) { 
										tlChapterBoxState_ = Collections.unmodifiableList( 
											tlChapterBoxState_); 
										bitField0_ = (bitField0_ & ~0x00000008); 
									} 
								result.tlChapterBoxState_ = tlChapterBoxState_; 
							} else { 
								result.tlChapterBoxState_ = tlChapterBoxStateBuilder_.build(); 
							} 
					// Builder bit 0x10 becomes message bit 0x08 for giftState.
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) { 
							to_bitField0_ |= 0x00000008; 
						} 
					result.giftState_ = giftState_; 
					result.bitField0_ = to_bitField0_; 
					onBuilt(); 
					return result; 
				} 
			/**
			 * Any other message type goes through the library's reflection-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) { 
					if (other instanceof CmdChapter) { 
								return mergeFrom((CmdChapter)other); 
							} else { 
								super.mergeFrom(other); 
								return this; 
							} 
				} 
			/**
			 * Present scalars overwrite this builder's values, absent ones leave them as they are,
			 * and list elements are appended after any existing ones.
			 */
			public Builder mergeFrom( CmdChapter other) { 
					// The default instance has nothing to merge, so the check returns early by
					// identity.
					if (other == CmdChapter.getDefaultInstance()) return this; 
					if (other.hasResId()) { 
							setResId(other.getResId()); 
						} 
					if (other.hasFinishState()) { 
							setFinishState(other.getFinishState()); 
						} 
					if (other.hasLiveTime()) { 
							setLiveTime(other.getLiveTime()); 
						} 
					if (tlChapterBoxStateBuilder_ == null) { 
								if (!other.tlChapterBoxState_.isEmpty()) { 
										// When this builder's list is empty it shares the other
										// message's immutable list and clears the ownership bit,
										// putting off the copy until the next edit.
										if (tlChapterBoxState_.isEmpty()) { 
												tlChapterBoxState_ = other.tlChapterBoxState_; 
												bitField0_ = (bitField0_ & ~0x00000008); 
											} else { 
												ensureTlChapterBoxStateIsMutable(); 
												tlChapterBoxState_.addAll(other.tlChapterBoxState_); 
											} 
										onChanged(); 
									} 
							} else { 
								if (!other.tlChapterBoxState_.isEmpty()) { 
										// An empty field builder is disposed so the other list can
										// be adopted without a copy. It is recreated only when the
										// library flag forces field builders.
										if (tlChapterBoxStateBuilder_.isEmpty()) { 
												tlChapterBoxStateBuilder_.dispose(); 
												tlChapterBoxStateBuilder_ = null; 
												tlChapterBoxState_ = other.tlChapterBoxState_; 
												bitField0_ = (bitField0_ & ~0x00000008); 
												tlChapterBoxStateBuilder_ = 
													CmdChapter.alwaysUseFieldBuilders ? 
													getTlChapterBoxStateFieldBuilder() : null; 
											} else { 
												// Appends the other message's boxes to the existing
												// field builder.
												tlChapterBoxStateBuilder_.addAllMessages(other.tlChapterBoxState_); 
											} 
									} 
							} 
					if (other.hasGiftState()) { 
							setGiftState(other.getGiftState()); 
						} 
					// Unknown fields from the other message are merged into this builder's set.
					this.mergeUnknownFields(other.getUnknownFields()); 
					return this; 
				} 
			/**
			 * Same required checks as the message, but not cached, because a builder can change
			 * between calls.
			 */
			public final boolean isInitialized() { 
					if (!hasResId()) { 
								return false; 
							} 
					if (!hasFinishState()) { 
								return false; 
							} 
					if (!hasLiveTime()) { 
								return false; 
							} 
					if (!hasGiftState()) { 
								return false; 
							} 
					for ( int i = 0; i < getTlChapterBoxStateCount(); i++) { 
							if (!getTlChapterBoxState(i).isInitialized()) { 
								return false; 
							} 
						} 
					return true; 
				} 
			/**
			 * When parsing fails, the finally block still merges the unfinished message before the
			 * exception propagates, so this builder keeps the fields read before the error.
			 */
			public Builder mergeFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws IOException { 
					CmdChapter parsedMessage = null; 
					try { 
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry); 
					} catch (InvalidProtocolBufferException e) { 
						parsedMessage = (CmdChapter) e.getUnfinishedMessage(); 
						throw e; 
					} finally { 
						if (parsedMessage != null) { 
								mergeFrom(parsedMessage); 
							} 
					} 
					return this; 
				} 
			private int bitField0_; 
			private long resId_ ; 
			public boolean hasResId() { 
					return ((bitField0_ & 0x00000001) == 0x00000001); 
				} 
			public long getResId() { 
					return resId_; 
				} 
			/**
			 * Sets the presence bit together with the value. onChanged lets a parent builder, if
			 * any, know that this one changed.
			 */
			public Builder setResId(long value) { 
					bitField0_ |= 0x00000001; 
					resId_ = value; 
					onChanged(); 
					return this; 
				} 
			/**
			 * Clears the presence bit and restores 0, so hasResId becomes false and build fails
			 * until resId is set again.
			 */
			public Builder clearResId() { 
					bitField0_ = (bitField0_ & ~0x00000001); 
					resId_ = 0L; 
					onChanged(); 
					return this; 
				} 
			private int finishState_ ; 
			public boolean hasFinishState() { 
					return ((bitField0_ & 0x00000002) == 0x00000002); 
				} 
			public int getFinishState() { 
					return finishState_; 
				} 
			public Builder setFinishState(int value) { 
					bitField0_ |= 0x00000002; 
					finishState_ = value; 
					onChanged(); 
					return this; 
				} 
			public Builder clearFinishState() { 
					bitField0_ = (bitField0_ & ~0x00000002); 
					finishState_ = 0; 
					onChanged(); 
					return this; 
				} 
			private long liveTime_ ; 
			public boolean hasLiveTime() { 
					return ((bitField0_ & 0x00000004) == 0x00000004); 
				} 
			public long getLiveTime() { 
					return liveTime_; 
				} 
			public Builder setLiveTime(long value) { 
					bitField0_ |= 0x00000004; 
					liveTime_ = value; 
					onChanged(); 
					return this; 
				} 
			public Builder clearLiveTime() { 
					bitField0_ = (bitField0_ & ~0x00000004); 
					liveTime_ = 0L; 
					onChanged(); 
					return this; 
				} 
			/**
			 * Starts as the shared immutable empty list and is replaced by an owned ArrayList on
			 * the first edit. It becomes null once the field builder exists.
			 */
			private List<CmdChapterBoxState> tlChapterBoxState_ = 
							Collections.emptyList(); 
			/**
			 * Copy-on-write: when the list is shared, it is copied before any edit. For example,
			 * after adopting a three-element list from another message, the first add copies those
			 * three elements and then appends the fourth.
			 */
			private void ensureTlChapterBoxStateIsMutable() { 
					if (!((bitField0_ & 0x00000008) == 0x00000008)) { 
								tlChapterBoxState_ = new ArrayList<CmdChapterBoxState>(tlChapterBoxState_); 
								bitField0_ |= 0x00000008; 
							} 
				} 
			/**
			 * Once this is non-null, every list operation goes through it, and tlChapterBoxState_
			 * is no longer used.
			 */
			private RepeatedFieldBuilder<CmdChapterBoxState, CmdChapterBoxState.Builder, CmdChapterBoxStateOrBuilder> tlChapterBoxStateBuilder_; 
			public List<CmdChapterBoxState> getTlChapterBoxStateList() { 
					if (tlChapterBoxStateBuilder_ == null) { 
							// Returns an unmodifiable view rather than a copy, so later edits to
							// an owned list through this builder show up in it.
							return Collections.unmodifiableList(tlChapterBoxState_); 
						} else { 
							return tlChapterBoxStateBuilder_.getMessageList(); 
						} 
				} 
			public int getTlChapterBoxStateCount() { 
					if (tlChapterBoxStateBuilder_ == null) { 
								return tlChapterBoxState_.size(); 
							} else { 
								return tlChapterBoxStateBuilder_.getCount(); 
							} 
				} 
			public CmdChapterBoxState getTlChapterBoxState(int index) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								return tlChapterBoxState_.get(index); 
							} else { 
								return tlChapterBoxStateBuilder_.getMessage(index); 
							} 
				} 
			/**
			 * On the plain-list path a null value throws NullPointerException, and a bad index
			 * throws from List.set.
			 */
			public Builder setTlChapterBoxState( 
						int index, CmdChapterBoxState value) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								if (value == null) { 
									throw new NullPointerException(); 
								} 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.set(index, value); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.setMessage(index, value); 
							} 
					return this; 
				} 
			/**
			 * Calls build on the given builder, so it throws if that box is missing boxResId or
			 * rewardState.
			 */
			public Builder setTlChapterBoxState( 
						int index, CmdChapterBoxState.Builder builderForValue) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.set(index, builderForValue.build()); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.setMessage(index, builderForValue.build()); 
							} 
					return this; 
				} 
			public Builder addTlChapterBoxState( 
					CmdChapterBoxState value) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								if (value == null) { 
									throw new NullPointerException(); 
								} 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.add(value); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.addMessage(value); 
							} 
					return this; 
				} 
			/**
			 * Inserts at index and shifts later elements up by one; the index may equal the
			 * current count.
			 */
			public Builder addTlChapterBoxState( 
						int index, CmdChapterBoxState value) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								if (value == null) { 
									throw new NullPointerException(); 
								} 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.add(index, value); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.addMessage(index, value); 
							} 
					return this; 
				} 
			public Builder addTlChapterBoxState( 
					CmdChapterBoxState.Builder builderForValue) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.add(builderForValue.build()); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.addMessage(builderForValue.build()); 
							} 
					return this; 
				} 
			public Builder addTlChapterBoxState( 
						int index, CmdChapterBoxState.Builder builderForValue) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.add(index, builderForValue.build()); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.addMessage(index, builderForValue.build()); 
							} 
					return this; 
				} 
			/**
			 * Hands the values to the library's addAll helper, which appends them to the owned
			 * list.
			 */
			public Builder addAllTlChapterBoxState( 
					Iterable<? extends CmdChapterBoxState> values) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								ensureTlChapterBoxStateIsMutable(); 
								GeneratedMessage.Builder.addAll( 
									values, tlChapterBoxState_); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.addAllMessages(values); 
							} 
					return this; 
				} 
			/**
			 * Drops the list and the ownership bit, going back to the shared empty list.
			 */
			public Builder clearTlChapterBoxState() { 
					if (tlChapterBoxStateBuilder_ == null) { 
								tlChapterBoxState_ = Collections.emptyList(); 
								bitField0_ = (bitField0_ & ~0x00000008); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.clear(); 
							} 
					return this; 
				} 
			/**
			 * Removes the element at index and shifts later elements down by one.
			 */
			public Builder removeTlChapterBoxState( int index) { 
					if (tlChapterBoxStateBuilder_ == null) { 
								ensureTlChapterBoxStateIsMutable(); 
								tlChapterBoxState_.remove(index); 
								onChanged(); 
							} else { 
								tlChapterBoxStateBuilder_.remove(index); 
							} 
					return this; 
				} 
			/**
			 * Creating the returned builder moves the list into the field builder for good, and
			 * later reads go through it.
			 */
			public CmdChapterBoxState.Builder 
						getTlChapterBoxStateBuilder( 
						int index) { 
					return getTlChapterBoxStateFieldBuilder().getBuilder(index); 
				} 
			public CmdChapterBoxStateOrBuilder 
					getTlChapterBoxStateOrBuilder( 
					int index) { 
					if (tlChapterBoxStateBuilder_ == null) { 
							return tlChapterBoxState_.get(index); } else { 
							return tlChapterBoxStateBuilder_.getMessageOrBuilder(index); 
						} 
				} 
			public List<? extends CmdChapterBoxStateOrBuilder> 
					getTlChapterBoxStateOrBuilderList() { 
					if (tlChapterBoxStateBuilder_ != null) { 
							return tlChapterBoxStateBuilder_.getMessageOrBuilderList(); 
						} else { 
							return Collections.unmodifiableList(tlChapterBoxState_); 
						} 
				} 
			/**
			 * The new element starts with no fields set, so build fails until its required fields
			 * are filled.
			 */
			public CmdChapterBoxState.Builder addTlChapterBoxStateBuilder() { 
					return getTlChapterBoxStateFieldBuilder().addBuilder( 
						CmdChapterBoxState.getDefaultInstance()); 
				} 
			public CmdChapterBoxState.Builder addTlChapterBoxStateBuilder( 
						int index) { 
					return getTlChapterBoxStateFieldBuilder().addBuilder( 
						index, CmdChapterBoxState.getDefaultInstance()); 
				} 
			public List<CmdChapterBoxState.Builder> 
					getTlChapterBoxStateBuilderList() { 
					return getTlChapterBoxStateFieldBuilder().getBuilderList(); 
				} 
			/**
			 * Passes the current list, whether this builder owns it, the parent and the clean
			 * state to the field builder, then nulls the plain list so that no code path reads a
			 * stale copy.
			 */
			private RepeatedFieldBuilder<CmdChapterBoxState, CmdChapterBoxState.Builder, CmdChapterBoxStateOrBuilder> 
					getTlChapterBoxStateFieldBuilder() { 
					if (tlChapterBoxStateBuilder_ == null) { 
								tlChapterBoxStateBuilder_ = new RepeatedFieldBuilder<CmdChapterBoxState, CmdChapterBoxState.Builder, CmdChapterBoxStateOrBuilder>( 
												tlChapterBoxState_, 
												((bitField0_ & 0x00000008) == 0x00000008), 
												getParentForChildren(), 
												isClean()); 
								tlChapterBoxState_ = null; 
							} 
					return tlChapterBoxStateBuilder_; 
				} 
			/**
			 * Presence for giftState sits at bit 0x10 in the builder, not at 0x08 as in the
			 * message.
			 */
			private int giftState_ ; 
			public boolean hasGiftState() { 
					return ((bitField0_ & 0x00000010) == 0x00000010); 
				} 
			public int getGiftState() { 
					return giftState_; 
				} 
			public Builder setGiftState(int value) { 
					bitField0_ |= 0x00000010; 
					giftState_ = value; 
					onChanged(); 
					return this; 
				} 
			public Builder clearGiftState() { 
					bitField0_ = (bitField0_ & ~0x00000010); 
					giftState_ = 0; 
					onChanged(); 
					return this; 
				} 
		} 
		static { 
				// Builds the default instance without init and then sets its defaults; this must
				// finish before getDefaultInstance is first called.
				defaultInstance = new CmdChapter( 
					true); 
				defaultInstance.initFields(); 
			} 
		} 
	/**
	 * Read-only view shared by CmdChapter_Key and its Builder, exposing only the resource id.
	 */
	public interface CmdChapter_KeyOrBuilder extends MessageOrBuilder { 
			boolean hasResId(); 
			long getResId(); 
		} 
	/**
	 * Message with only field 1, encoded as a zigzag sint64 just like CmdChapter's resId. Parsing
	 * a CmdChapter's bytes as CmdChapter_Key therefore yields the same resId and keeps fields 2 to
	 * 5 as unknown fields.
	 */
	public static final class CmdChapter_Key extends GeneratedMessage 
			implements CmdChapter_KeyOrBuilder{ 
		private CmdChapter_Key( GeneratedMessage.Builder<?> builder) { 
				super(builder); 
				this.unknownFields = builder.getUnknownFields(); 
			} 
		private CmdChapter_Key( boolean noInit) { this.unknownFields =
					UnknownFieldSet.getDefaultInstance(); }
		private static final CmdChapter_Key defaultInstance; 
		public static CmdChapter_Key getDefaultInstance() { 
				return defaultInstance; 
			} 
		public CmdChapter_Key getDefaultInstanceForType() { 
				return defaultInstance; 
			} 
		private final UnknownFieldSet unknownFields; 
		@Override 
		public final UnknownFieldSet getUnknownFields() { 
				return this.unknownFields; 
			} 
		/**
		 * Only tag 8 is recognized; every other tag is stored in unknownFields, and a tag of 0
		 * ends the loop.
		 */
		private CmdChapter_Key( CodedInputStream input, 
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
							// Field 1 as a zigzag sint64; when the tag repeats, the last
							// occurrence wins.
							case 8: { 
								bitField0_ |= 0x00000001; 
								resId_ = input.readSInt64(); 
								break; 
							} 
							} 
						} 
				} catch ( InvalidProtocolBufferException e) { 
					// Attaches the message as read so far, so Builder.mergeFrom can keep a resId
					// parsed before the failure.
					throw e.setUnfinishedMessage(this); 
				} catch ( IOException e) { 
					throw new InvalidProtocolBufferException( 
						e.getMessage()).setUnfinishedMessage(this); 
				} finally { 
					// Runs even when parsing fails, so the unfinished message still holds a built
					// unknown-field set.
					this.unknownFields = unknownFields.build(); 
					makeExtensionsImmutable(); 
				} 
			} 
		public static final Descriptors.Descriptor getDescriptor() { 
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor; 
			} 
		protected FieldAccessorTable 
				internalGetFieldAccessorTable() { 
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_Key_fieldAccessorTable 
					.ensureFieldAccessorsInitialized( 
					CmdChapter_Key.class
, Builder.class
); 
			} 
		/**
		 * As with CmdChapter, the partial parse skips the required check, and the parseFrom entry
		 * points throw when resId is absent.
		 */
		public static Parser<CmdChapter_Key> PARSER = 
				new AbstractParser<CmdChapter_Key>() { 
				public CmdChapter_Key parsePartialFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws InvalidProtocolBufferException { 
					return new CmdChapter_Key(input, extensionRegistry); 
				} 
			}; 
		@Override 
		public Parser<CmdChapter_Key> getParserForType() { 
				return PARSER; 
			} 
		/**
		 * Single presence bit 0x01 for resId, in the same layout as the builder.
		 */
		private int bitField0_; 
		public static final int RESID_FIELD_NUMBER = 1; 
		private long resId_; 
		public boolean hasResId() { 
				return ((bitField0_ & 0x00000001) == 0x00000001); 
			} 
		public long getResId() { 
				return resId_; 
			} 
		private void initFields() { 
				resId_ = 0L; 
			} 
		private byte memoizedIsInitialized = -1; 
		/**
		 * Cached check that only needs resId; the same -1, 0 and 1 cache codes apply.
		 */
		public final boolean isInitialized() { 
				byte isInitialized = memoizedIsInitialized; 
				if (isInitialized != -1) return isInitialized == 1; 
				if (!hasResId()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				memoizedIsInitialized = 1; 
				return true; 
			} 
		/**
		 * Writes resId only when present, then any unknown fields.
		 */
		public void writeTo( CodedOutputStream output) 
					throws IOException { 
				getSerializedSize(); 
				if (((bitField0_ & 0x00000001) == 0x00000001)) { 
						output.writeSInt64(1, resId_); 
					} 
				getUnknownFields().writeTo(output); 
			} 
		private int memoizedSerializedSize = -1; 
		/**
		 * With resId equal to 1, zigzag gives 2, so the size is one tag byte plus one value byte,
		 * which is 2.
		 */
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
		@java.lang.Override 
		protected Object writeReplace() 
					throws ObjectStreamException { 
				return super.writeReplace(); 
			} 
		public static CmdChapter_Key parseFrom( 
				ByteString data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapter_Key parseFrom( 
				ByteString data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapter_Key parseFrom(byte[] data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapter_Key parseFrom( 
				byte[] data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapter_Key parseFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapter_Key parseFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		public static CmdChapter_Key parseDelimitedFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input); 
			} 
		public static CmdChapter_Key parseDelimitedFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input, extensionRegistry); 
			} 
		public static CmdChapter_Key parseFrom( 
				CodedInputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapter_Key parseFrom( 
				CodedInputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		public static Builder newBuilder() { 
			return Builder.create(); 
		} 
		public Builder newBuilderForType() { 
			return newBuilder(); 
		} 
		public static Builder newBuilder( CmdChapter_Key prototype) { 
			return newBuilder().mergeFrom(prototype); 
		} 
		public Builder toBuilder() { return newBuilder(this); } 
		@Override 
		protected Builder newBuilderForType( 
			BuilderParent parent) { 
			Builder builder = new Builder(parent); 
			return builder; 
		} 
		public static final class Builder extends 
				GeneratedMessage.Builder<Builder> 
				implements CmdChapter_KeyOrBuilder { 
			public static final Descriptors.Descriptor getDescriptor() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor; 
				} 
			protected FieldAccessorTable 
					internalGetFieldAccessorTable() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_Key_fieldAccessorTable 
						.ensureFieldAccessorsInitialized( 
						CmdChapter_Key.class
, Builder.class
); 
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
					if (CmdChapter_Key.alwaysUseFieldBuilders) { 
							} 
				} 
			private static Builder create() { 
					return new Builder(); 
				} 
			/**
			 * Resets resId and its bit; there is no list to clear here.
			 */
			public Builder clear() { 
					super.clear(); 
					resId_ = 0L; 
					bitField0_ = (bitField0_ & ~0x00000001); 
					return this; 
				} 
			public Builder clone() { 
					return create().mergeFrom(buildPartial()); 
				} 
			public Descriptors.Descriptor getDescriptorForType() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor; 
				} 
			public CmdChapter_Key getDefaultInstanceForType() { 
					return CmdChapter_Key.getDefaultInstance(); 
				} 
			/**
			 * Throws when resId has not been set.
			 */
			public CmdChapter_Key build() { 
					CmdChapter_Key result = buildPartial(); 
					if (!result.isInitialized()) { 
								throw newUninitializedMessageException(result); 
							} 
					return result; 
				} 
			/**
			 * The presence bit maps across one to one, because this builder has no list ownership
			 * bit.
			 */
			public CmdChapter_Key buildPartial() { 
					CmdChapter_Key result = new CmdChapter_Key(this); 
					int from_bitField0_ = bitField0_; 
					int to_bitField0_ = 0; 
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) { 
							to_bitField0_ |= 0x00000001; 
						} 
					result.resId_ = resId_; 
					result.bitField0_ = to_bitField0_; 
					onBuilt(); 
					return result; 
				} 
			public Builder mergeFrom(com.google.protobuf.Message other) { 
					if (other instanceof CmdChapter_Key) { 
								return mergeFrom((CmdChapter_Key)other); 
							} else { 
								super.mergeFrom(other); 
								return this; 
							} 
				} 
			/**
			 * Copies resId only when the other message has it, then merges the other's unknown
			 * fields.
			 */
			public Builder mergeFrom( CmdChapter_Key other) { 
					if (other == CmdChapter_Key.getDefaultInstance()) return this; 
					if (other.hasResId()) { 
							setResId(other.getResId()); 
						} 
					this.mergeUnknownFields(other.getUnknownFields()); 
					return this; 
				} 
			public final boolean isInitialized() { 
					if (!hasResId()) { 
								return false; 
							} 
					return true; 
				} 
			/**
			 * Keeps a resId read before a parse error by merging the unfinished message, then
			 * rethrows.
			 */
			public Builder mergeFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws IOException { 
					CmdChapter_Key parsedMessage = null; 
					try { 
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry); 
					} catch (InvalidProtocolBufferException e) { 
						parsedMessage = (CmdChapter_Key) e.getUnfinishedMessage(); 
						throw e; 
					} finally { 
						if (parsedMessage != null) { 
								mergeFrom(parsedMessage); 
							} 
					} 
					return this; 
				} 
			private int bitField0_; 
			private long resId_ ; 
			public boolean hasResId() { 
					return ((bitField0_ & 0x00000001) == 0x00000001); 
				} 
			public long getResId() { 
					return resId_; 
				} 
			/**
			 * Marks resId present and notifies a parent builder, if any.
			 */
			public Builder setResId(long value) { 
					bitField0_ |= 0x00000001; 
					resId_ = value; 
					onChanged(); 
					return this; 
				} 
			/**
			 * Clears presence and restores 0.
			 */
			public Builder clearResId() { 
					bitField0_ = (bitField0_ & ~0x00000001); 
					resId_ = 0L; 
					onChanged(); 
					return this; 
				} 
		} 
		static { 
				defaultInstance = new CmdChapter_Key( 
					true); 
				defaultInstance.initFields(); 
			} 
		} 
	/**
	 * Read-only view shared by CmdChapterBoxState and its Builder.
	 */
	public interface CmdChapterBoxStateOrBuilder extends MessageOrBuilder { 
			boolean hasBoxResId(); 
			long getBoxResId(); 
			boolean hasRewardState(); 
			CmdGameInfo.CmdCommonState getRewardState(); 
		} 
	/**
	 * Immutable message for one box: a required int64 boxResId and a required enum rewardState.
	 */
	public static final class CmdChapterBoxState extends GeneratedMessage 
			implements CmdChapterBoxStateOrBuilder{ 
		private CmdChapterBoxState( GeneratedMessage.Builder<?> builder) { 
				super(builder); 
				this.unknownFields = builder.getUnknownFields(); 
			} 
		private CmdChapterBoxState( boolean noInit) { this.unknownFields =
					UnknownFieldSet.getDefaultInstance(); }
		private static final CmdChapterBoxState defaultInstance; 
		public static CmdChapterBoxState getDefaultInstance() { 
				return defaultInstance; 
			} 
		public CmdChapterBoxState getDefaultInstanceForType() { 
				return defaultInstance; 
			} 
		private final UnknownFieldSet unknownFields; 
		@Override 
		public final UnknownFieldSet getUnknownFields() { 
				return this.unknownFields; 
			} 
		/**
		 * Reads tags until 0; tag 8 is boxResId and tag 16 is rewardState.
		 */
		private CmdChapterBoxState( CodedInputStream input, 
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
							case 8: { 
								bitField0_ |= 0x00000001; 
								// Plain int64 rather than zigzag, so a negative boxResId always
								// takes ten bytes on the wire, while a small positive one takes a
								// single byte.
								boxResId_ = input.readInt64(); 
								break; 
							} 
							case 16: {
									// valueOf returns null for an enum number this build does not
									// know.
									int rawValue = input.readEnum();
									CmdGameInfo.CmdCommonState value = CmdGameInfo.CmdCommonState.valueOf(rawValue);
									if (value == null) {
										// An unknown number is kept as a varint unknown field 2,
										// so it survives re-encoding. hasRewardState stays false,
										// though, so the box fails isInitialized.
										unknownFields.mergeVarintField(2, rawValue);
									} else {
										bitField0_ |= 0x00000002; 
										rewardState_ = value; 
									}
									break;
								} 
							} 
						} 
				} catch ( InvalidProtocolBufferException e) { 
					// Attaches the box as read so far to the exception.
					throw e.setUnfinishedMessage(this); 
				} catch ( IOException e) { 
					throw new InvalidProtocolBufferException( 
						e.getMessage()).setUnfinishedMessage(this); 
				} finally { 
					this.unknownFields = unknownFields.build(); 
					makeExtensionsImmutable(); 
				} 
			} 
		public static final Descriptors.Descriptor getDescriptor() { 
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor; 
			} 
		protected FieldAccessorTable 
				internalGetFieldAccessorTable() { 
				return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_fieldAccessorTable 
					.ensureFieldAccessorsInitialized( 
					CmdChapterBoxState.class
, Builder.class
); 
			} 
		/**
		 * Used by CmdChapter's parser for each nested box, and by the static parseFrom methods
		 * here.
		 */
		public static Parser<CmdChapterBoxState> PARSER = 
				new AbstractParser<CmdChapterBoxState>() { 
				public CmdChapterBoxState parsePartialFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws InvalidProtocolBufferException { 
					return new CmdChapterBoxState(input, extensionRegistry); 
				} 
			}; 
		@Override 
		public Parser<CmdChapterBoxState> getParserForType() { 
				return PARSER; 
			} 
		/**
		 * Presence bits: 0x01 boxResId and 0x02 rewardState, the same in the builder.
		 */
		private int bitField0_; 
		public static final int BOXRESID_FIELD_NUMBER = 1; 
		private long boxResId_; 
		public boolean hasBoxResId() { 
				return ((bitField0_ & 0x00000001) == 0x00000001); 
			} 
		public long getBoxResId() { 
				return boxResId_; 
			} 
		public static final int REWARDSTATE_FIELD_NUMBER = 2; 
		/**
		 * Holds UNDONE until a known value is read or copied in.
		 */
		private CmdGameInfo.CmdCommonState rewardState_; 
		public boolean hasRewardState() { 
				return ((bitField0_ & 0x00000002) == 0x00000002); 
			} 
		public CmdGameInfo.CmdCommonState getRewardState() { 
				return rewardState_; 
			} 
		private void initFields() { 
				boxResId_ = 0L; 
				// The default reward state is UNDONE, so getRewardState never returns null.
				rewardState_ = CmdGameInfo.CmdCommonState.UNDONE;
			} 
		private byte memoizedIsInitialized = -1; 
		/**
		 * Needs both fields present, and caches the answer as the other messages do.
		 */
		public final boolean isInitialized() { 
				byte isInitialized = memoizedIsInitialized; 
				if (isInitialized != -1) return isInitialized == 1; 
				if (!hasBoxResId()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				if (!hasRewardState()) { 
							memoizedIsInitialized = 0; 
							return false; 
						} 
				memoizedIsInitialized = 1; 
				return true; 
			} 
		public void writeTo( CodedOutputStream output) 
					throws IOException { 
				getSerializedSize(); 
				if (((bitField0_ & 0x00000001) == 0x00000001)) { 
						output.writeInt64(1, boxResId_); 
					} 
				if (((bitField0_ & 0x00000002) == 0x00000002)) { 
						// Writes the enum's number, not its name.
						output.writeEnum( 2, rewardState_.getNumber()); 
					} 
				getUnknownFields().writeTo(output); 
			} 
		private int memoizedSerializedSize = -1; 
		/**
		 * For example, boxResId 5 alone takes 2 bytes, while boxResId -1 alone takes 11, one tag
		 * byte plus ten value bytes.
		 */
		public int getSerializedSize() { 
				int size = memoizedSerializedSize; 
				if (size != -1) return size; 
				size = 0; 
				if (((bitField0_ & 0x00000001) == 0x00000001)) { 
						size += CodedOutputStream 
						.computeInt64Size(1, boxResId_); 
					} 
				if (((bitField0_ & 0x00000002) == 0x00000002)) { 
						size += CodedOutputStream 
						.computeEnumSize( 2, rewardState_.getNumber()); 
					} 
				size += getUnknownFields().getSerializedSize(); 
				memoizedSerializedSize = size; 
				return size; 
			} 
		private static final long serialVersionUID = 0L; 
		@java.lang.Override 
		protected Object writeReplace() 
					throws ObjectStreamException { 
				return super.writeReplace(); 
			} 
		public static CmdChapterBoxState parseFrom( 
				ByteString data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapterBoxState parseFrom( 
				ByteString data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapterBoxState parseFrom(byte[] data) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data); 
			} 
		public static CmdChapterBoxState parseFrom( 
				byte[] data, 
				ExtensionRegistryLite extensionRegistry) 
				throws InvalidProtocolBufferException { 
				return PARSER.parseFrom(data, extensionRegistry); 
			} 
		public static CmdChapterBoxState parseFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapterBoxState parseFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		public static CmdChapterBoxState parseDelimitedFrom(InputStream input) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input); 
			} 
		public static CmdChapterBoxState parseDelimitedFrom( 
				InputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseDelimitedFrom(input, extensionRegistry); 
			} 
		public static CmdChapterBoxState parseFrom( 
				CodedInputStream input) 
				throws IOException { 
				return PARSER.parseFrom(input); 
			} 
		public static CmdChapterBoxState parseFrom( 
				CodedInputStream input, 
				ExtensionRegistryLite extensionRegistry) 
				throws IOException { 
				return PARSER.parseFrom(input, extensionRegistry); 
			} 
		public static Builder newBuilder() { 
			return Builder.create(); 
		} 
		public Builder newBuilderForType() { 
			return newBuilder(); 
		} 
		public static Builder newBuilder( CmdChapterBoxState prototype) { 
			return newBuilder().mergeFrom(prototype); 
		} 
		public Builder toBuilder() { return newBuilder(this); } 
		@Override 
		protected Builder newBuilderForType( 
			BuilderParent parent) { 
			Builder builder = new Builder(parent); 
			return builder; 
		} 
		public static final class Builder extends 
				GeneratedMessage.Builder<Builder> 
				implements CmdChapterBoxStateOrBuilder { 
			public static final Descriptors.Descriptor getDescriptor() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor; 
				} 
			protected FieldAccessorTable 
					internalGetFieldAccessorTable() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_fieldAccessorTable 
						.ensureFieldAccessorsInitialized( 
						CmdChapterBoxState.class
, Builder.class
); 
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
					if (CmdChapterBoxState.alwaysUseFieldBuilders) { 
							} 
				} 
			private static Builder create() { 
					return new Builder(); 
				} 
			/**
			 * Resets both fields; the reward state goes back to UNDONE with its presence bit
			 * cleared.
			 */
			public Builder clear() { 
					super.clear(); 
					boxResId_ = 0L; 
					bitField0_ = (bitField0_ & ~0x00000001); 
					rewardState_ = CmdGameInfo.CmdCommonState.UNDONE;
					bitField0_ = (bitField0_ & ~0x00000002); 
					return this; 
				} 
			public Builder clone() { 
					return create().mergeFrom(buildPartial()); 
				} 
			public Descriptors.Descriptor getDescriptorForType() { 
					return CmdChapterInfo.internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor; 
				} 
			public CmdChapterBoxState getDefaultInstanceForType() { 
					return CmdChapterBoxState.getDefaultInstance(); 
				} 
			/**
			 * Throws unless both boxResId and rewardState are set.
			 */
			public CmdChapterBoxState build() { 
					CmdChapterBoxState result = buildPartial(); 
					if (!result.isInitialized()) { 
								throw newUninitializedMessageException(result); 
							} 
					return result; 
				} 
			/**
			 * Both bits map across unchanged.
			 */
			public CmdChapterBoxState buildPartial() { 
					CmdChapterBoxState result = new CmdChapterBoxState(this); 
					int from_bitField0_ = bitField0_; 
					int to_bitField0_ = 0; 
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) { 
							to_bitField0_ |= 0x00000001; 
						} 
					result.boxResId_ = boxResId_; 
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) { 
							to_bitField0_ |= 0x00000002; 
						} 
					result.rewardState_ = rewardState_; 
					result.bitField0_ = to_bitField0_; 
					onBuilt(); 
					return result; 
				} 
			public Builder mergeFrom(com.google.protobuf.Message other) { 
					if (other instanceof CmdChapterBoxState) { 
								return mergeFrom((CmdChapterBoxState)other); 
							} else { 
								super.mergeFrom(other); 
								return this; 
							} 
				} 
			/**
			 * Copies each present field and merges unknown fields, which keeps any unknown reward
			 * number the other message held.
			 */
			public Builder mergeFrom( CmdChapterBoxState other) { 
					if (other == CmdChapterBoxState.getDefaultInstance()) return this; 
					if (other.hasBoxResId()) { 
							setBoxResId(other.getBoxResId()); 
						} 
					if (other.hasRewardState()) { 
							setRewardState(other.getRewardState()); 
						} 
					this.mergeUnknownFields(other.getUnknownFields()); 
					return this; 
				} 
			public final boolean isInitialized() { 
					if (!hasBoxResId()) { 
								return false; 
							} 
					if (!hasRewardState()) { 
								return false; 
							} 
					return true; 
				} 
			/**
			 * Merges whatever was parsed before a failure, then rethrows.
			 */
			public Builder mergeFrom( 
					CodedInputStream input, 
					ExtensionRegistryLite extensionRegistry) 
					throws IOException { 
					CmdChapterBoxState parsedMessage = null; 
					try { 
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry); 
					} catch (InvalidProtocolBufferException e) { 
						parsedMessage = (CmdChapterBoxState) e.getUnfinishedMessage(); 
						throw e; 
					} finally { 
						if (parsedMessage != null) { 
								mergeFrom(parsedMessage); 
							} 
					} 
					return this; 
				} 
			private int bitField0_; 
			private long boxResId_ ; 
			public boolean hasBoxResId() { 
					return ((bitField0_ & 0x00000001) == 0x00000001); 
				} 
			public long getBoxResId() { 
					return boxResId_; 
				} 
			/**
			 * Marks boxResId present and notifies a parent builder, if any.
			 */
			public Builder setBoxResId(long value) { 
					bitField0_ |= 0x00000001; 
					boxResId_ = value; 
					onChanged(); 
					return this; 
				} 
			public Builder clearBoxResId() { 
					bitField0_ = (bitField0_ & ~0x00000001); 
					boxResId_ = 0L; 
					onChanged(); 
					return this; 
				} 
			/**
			 * Starts at UNDONE with its presence bit clear.
			 */
			private CmdGameInfo.CmdCommonState rewardState_ = CmdGameInfo.CmdCommonState.UNDONE; 
			public boolean hasRewardState() { 
					return ((bitField0_ & 0x00000002) == 0x00000002); 
				} 
			public CmdGameInfo.CmdCommonState getRewardState() { 
					return rewardState_; 
				} 
			/**
			 * Rejects null with NullPointerException, so rewardState_ is never null.
			 */
			public Builder setRewardState(CmdGameInfo.CmdCommonState value) { 
					if (value == null) { 
								throw new NullPointerException(); 
							} 
					bitField0_ |= 0x00000002; 
					rewardState_ = value; 
					onChanged(); 
					return this; 
				} 
			/**
			 * Clears presence and goes back to UNDONE.
			 */
			public Builder clearRewardState() { 
					bitField0_ = (bitField0_ & ~0x00000002); 
					rewardState_ = CmdGameInfo.CmdCommonState.UNDONE;
					onChanged(); 
					return this; 
				} 
		} 
		static { 
				defaultInstance = new CmdChapterBoxState( 
					true); 
				defaultInstance.initFields(); 
			} 
		} 
	/**
	 * Descriptor and accessor-table slots for the three messages; all of them are null until the
	 * static block's assigner runs.
	 */
	private static com.google.protobuf.Descriptors.Descriptor 
		internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor; 
	private static 
		com.google.protobuf.GeneratedMessage.FieldAccessorTable 
			internal_static_com_syralor_blcx_cmd_CmdChapter_fieldAccessorTable; 
	private static com.google.protobuf.Descriptors.Descriptor 
		internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor; 
	private static 
		com.google.protobuf.GeneratedMessage.FieldAccessorTable 
			internal_static_com_syralor_blcx_cmd_CmdChapter_Key_fieldAccessorTable; 
	private static com.google.protobuf.Descriptors.Descriptor 
		internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor; 
	private static 
		com.google.protobuf.GeneratedMessage.FieldAccessorTable 
			internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_fieldAccessorTable; 
	/**
	 * Returns the file descriptor built by the static block below.
	 */
	public static Descriptors.FileDescriptor 
			getDescriptor() { 
			return descriptor; 
		} 
	private static Descriptors.FileDescriptor 
			descriptor; 
	static { 
			// Serialized descriptor of the file in escaped string form. The library parses it, and
			// it must match the message classes and field numbers above.
			String[] descriptorData = { 
				"\n\024CmdChapterInfo.proto\022\021com.xkhy.blcx.cm" +
				"d\032\021CmdGameInfo.proto\"\227\001\n\nCmdChapter\022\r\n\005" +
				"resId\030\001 \002(\022\022\023\n\013finishState\030\002 \002(\021\022\020\n\010liv" +
				"eTime\030\003 \002(\022\022@\n\021tlChapterBoxState\030\004 \003(\0132" +
				"%.com.xkhy.blcx.cmd.CmdChapterBoxState\022" +
				"\021\n\tgiftState\030\005 \002(\021\"\037\n\016CmdChapter_Key\022\r\n" +
				"\005resId\030\001 \002(\022\"^\n\022CmdChapterBoxState\022\020\n\bbo" + 
				"xResId\030\001 \002(\003\0226\n\013rewardState\030\002 \002(\0162!.com." +
				"xkhy.blcx.cmd.CmdCommonState" 
			}; 
			// Called once with the built file descriptor. It looks up the message types by index
			// 0, 1 and 2, so that order must match the order of the messages in descriptorData.
			Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = 
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() { 
					public ExtensionRegistry assignDescriptors( 
							Descriptors.FileDescriptor root) { 
						descriptor = root; 
						internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor = 
							getDescriptor().getMessageTypes().get(0); 
						// The name list lets the accessor table find methods by reflection; for
						// example, ResId maps to hasResId, getResId and setResId.
						internal_static_com_syralor_blcx_cmd_CmdChapter_fieldAccessorTable = new 
							com.google.protobuf.GeneratedMessage.FieldAccessorTable( 
							internal_static_com_syralor_blcx_cmd_CmdChapter_descriptor, 
							new String[] { "ResId", "FinishState", "LiveTime", "TlChapterBoxState", "GiftState", } 
							); 
						internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor = 
							getDescriptor().getMessageTypes().get(1); 
						internal_static_com_syralor_blcx_cmd_CmdChapter_Key_fieldAccessorTable = new 
							com.google.protobuf.GeneratedMessage.FieldAccessorTable( 
							internal_static_com_syralor_blcx_cmd_CmdChapter_Key_descriptor, 
							new String[] { "ResId", } 
							); 
						internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor = 
							getDescriptor().getMessageTypes().get(2); 
						internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_fieldAccessorTable = new 
							com.google.protobuf.GeneratedMessage.FieldAccessorTable( 
							internal_static_com_syralor_blcx_cmd_CmdChapterBoxState_descriptor, 
							new String[] { "BoxResId", "RewardState", } 
							); 
						// Returns null because this file needs no extension registry.
						return null; 
					} 
				}; 
			// Lists CmdGameInfo's descriptor as a dependency, so that class initializes first; its
			// CmdCommonState enum is referenced by the box message.
			Descriptors.FileDescriptor 
				.internalBuildGeneratedFileFrom(descriptorData, 
				new Descriptors.FileDescriptor[] { 
					CmdGameInfo.getDescriptor(), 
				}, assigner); 
		} 
}
