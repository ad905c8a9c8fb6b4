/*
 * Converts a backpack Item into its client protocol message, keyed by resource ID alone. build
 * copies the resource ID and count, then reads the owning role's RoleItemState from CacheFactory
 * to mark the item as new when its resource ID is absent from that role's read-item collection.
 */
package com.syralor.blcx.domain.model.game.item.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdItemInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.roleItemState.RoleItemState;

/**
 * 背包
 * 
 *
 */
public class CmdItemBuild extends CmdCacheModelBuild<Item, CmdItemInfo.CmdItem, CmdItemInfo.CmdItem_Key>
{

	public final static CmdItemBuild instance = new CmdItemBuild();

	@Override
	protected CmdItemInfo.CmdItem_Key getKey(Item item)
	{
		CmdItemInfo.CmdItem_Key.Builder builder = CmdItemInfo.CmdItem_Key.newBuilder();
		builder.setResId(item.getResId());
		return builder.build();
	}

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(Item item, int fieldIndex) {
		return null;
	}

	@Override
	public CmdItemInfo.CmdItem build(Item item)
	{
		CmdItemInfo.CmdItem.Builder builder = CmdItemInfo.CmdItem.newBuilder();
		builder.setResId(item.getResId());
		builder.setNumber(item.getNumber());
		RoleItemState roleItemState = CacheFactory.roleItemStateCache.get(item.getRoleId());
		// isNew is the negation of membership, so an item whose resId the role has already read is
		// sent as not new.
		builder.setIsNew(!roleItemState.getReadItem().contains(item.getResId()));
		return builder.build();
	}

}
