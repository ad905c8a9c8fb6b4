/*
 * Turns a Friend into a CmdApplyFriendCache protobuf message and a matching key message, and fills
 * the AbsCmdCacheModelBuild hooks to do so. Both messages carry the friend's friendId as roleId.
 * build gets the display detail from FriendsService, getKey builds only the key, and
 * getFieldByNumber looks up proto fields through the message descriptor. One shared instance
 * serves all callers.
 */
package com.syralor.blcx.domain.model.game.friend.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdApplyFriendCache;
import com.syralor.blcx.cmd.CmdFriendsInfo.CmdApplyFriendCache_Key;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.friends.FriendsService;

/**** 好友 ****/
public class CmdApplyFriendBuild
		extends
		AbsCmdCacheModelBuild<Friend, CmdApplyFriendCache, CmdApplyFriendCache_Key> {

	public static final CmdApplyFriendBuild instance = new CmdApplyFriendBuild();

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(Friend t, int index) {
		// No per-field cache entry is produced for any index.
		return null;
	}

	@Override
	protected CmdApplyFriendCache_Key getKey(Friend t) {
		CmdApplyFriendCache_Key.Builder builder = CmdApplyFriendCache_Key
				.newBuilder();
		// Keyed by friendId, so two Friend objects with the same friendId map to the same key.
		builder.setRoleId(t.getFriendId());
		return builder.build();
	}

	@Override
	public CmdApplyFriendCache build(Friend t) {
		CmdApplyFriendCache.Builder builder = CmdApplyFriendCache.newBuilder();
		builder.setRoleId(t.getFriendId());
		builder.setFriendDetail(FriendsService.getInstance()
				.getFriendsShowDetail(t));
		return builder.build();
	}

	@Override
	public FieldDescriptor getFieldByNumber(int i) {
		return CmdApplyFriendCache.getDescriptor().findFieldByNumber(i);
	}

}
