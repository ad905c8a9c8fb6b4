/*
 * Converts cached Rune objects into CmdRune protocol messages, keyed by a CmdRune_Key holding the
 * rune id; instance is the shared builder.
 */
package com.syralor.blcx.domain.model.game.rune.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdRuneInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.rune.Rune;

public class CmdRuneBuild extends CmdCacheModelBuild<Rune, CmdRuneInfo.CmdRune, CmdRuneInfo.CmdRune_Key> {

	public final static CmdRuneBuild instance = new CmdRuneBuild();

	@Override
	protected CmdRuneInfo.CmdRune_Key getKey(Rune rune) {
		CmdRuneInfo.CmdRune_Key.Builder builder = CmdRuneInfo.CmdRune_Key.newBuilder();
		builder.setId(rune.getId());
		return builder.build();
	}

	@Override
	protected ProtoCmd.CmdCacheField cmdCacheField(Rune rune, int i) {
		return null;
	}

	@Override
	public CmdRuneInfo.CmdRune build(Rune rune) {
		CmdRuneInfo.CmdRune.Builder builder = CmdRuneInfo.CmdRune.newBuilder();
		builder.setId(rune.getId());
		builder.setPhase(rune.getPhase());
		builder.setQuality(rune.getQuality());
		builder.setResId(rune.getResId());
		// Marks the rune as worn when its id is in the owning role's rune map; the role must be
		// present in roleCache, or getRuneMap is called on null.
		builder.setIsPutOn(((Role) CacheFactory.roleCache.get(rune.getRoleId())).getRuneMap().containsKey(rune.getId()));
		builder.setIsNew(rune.getIsNew());
		return builder.build();
	}
}
