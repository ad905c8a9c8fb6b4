/*
 * Converts a Friend into a CmdFriendCache protobuf message and its key message through the
 * AbsCmdCacheModelBuild hooks, using friendId as roleId in both. build adds the display detail
 * from FriendsService, getKey builds only the identifying id, and getFieldByNumber resolves fields
 * through the CmdFriendCache descriptor. The static instance is the shared builder.
 */
package com.syralor.blcx.domain.model.game.friend.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdFriendCache;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdFriendCache_Key;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.friends.FriendsService;

/**** 好友 ****/
public class CmdFriendBuild
		extends
		AbsCmdCacheModelBuild<Friend, CmdFriendCache, CmdFriendCache_Key> {

	public static final CmdFriendBuild instance = new CmdFriendBuild();

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(Friend t, int index) {
		// No field-level cache entry is produced, whatever the index.
		return null;
	}

	@Override
	protected CmdFriendCache_Key getKey(Friend t) {
		CmdFriendCache_Key.Builder builder = CmdFriendCache_Key.newBuilder();
		builder.setRoleId(t.getFriendId());
		return builder.build();
	}

	@Override
	public CmdFriendCache build(Friend t) {
		CmdFriendCache.Builder builder = CmdFriendCache.newBuilder();
		builder.setRoleId(t.getFriendId());
		builder.setFriendDetail(FriendsService.getInstance()
				.getFriendsShowDetail(t));
		return builder.build();
	}

	@Override
	public FieldDescriptor getFieldByNumber(int i) {
		// Yields null for a field number that CmdFriendCache does not define.
		return CmdFriendCache.getDescriptor().findFieldByNumber(i);
	}

}
