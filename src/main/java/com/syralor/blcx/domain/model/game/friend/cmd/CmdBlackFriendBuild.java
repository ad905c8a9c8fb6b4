/*
 * Builds the blacklist cache message and its key from a Friend through the AbsCmdCacheModelBuild
 * hooks, with the friend's friendId as roleId in both. build adds the display detail from
 * FriendsService, while getKey needs only the id. getFieldByNumber maps proto field numbers to
 * descriptors for CmdBlackFriendCache. Callers share the static instance.
 */
package com.syralor.blcx.domain.model.game.friend.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdBlackFriendCache;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdBlackFriendCache_Key;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.friends.FriendsService;

/**** 好友 ****/
public class CmdBlackFriendBuild
		extends
		AbsCmdCacheModelBuild<Friend, CmdBlackFriendCache, CmdBlackFriendCache_Key> {

	public static final CmdBlackFriendBuild instance = new CmdBlackFriendBuild();

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(Friend t, int index) {
		// Returns null for every index, so this builder supplies no single-field cache entries.
		return null;
	}

	@Override
	protected CmdBlackFriendCache_Key getKey(Friend t) {
		CmdBlackFriendCache_Key.Builder builder = CmdBlackFriendCache_Key
				.newBuilder();
		builder.setRoleId(t.getFriendId());
		return builder.build();
	}

	@Override
	public CmdBlackFriendCache build(Friend t) {
		CmdBlackFriendCache.Builder builder = CmdBlackFriendCache.newBuilder();
		builder.setRoleId(t.getFriendId());
		// The detail is fetched from the service singleton on each call, so every message reflects
		// what the service returns at that moment.
		builder.setFriendDetail(FriendsService.getInstance()
				.getFriendsShowDetail(t));
		return builder.build();
	}

	@Override
	public FieldDescriptor getFieldByNumber(int i) {
		// findFieldByNumber returns null when the message has no field with that number.
		return CmdBlackFriendCache.getDescriptor().findFieldByNumber(i);
	}

}
