/*
 * Converts an Equip model into its CmdEquip protocol message and key, copying the stored fields
 * and deriving whether the item is worn from the owning role's cached equip list.
 */
package com.syralor.blcx.domain.model.game.equip.cmd;

import com.cca.core.network.cmd.CmdCacheModelBuild;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdEquipInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.role.Role;

public class CmdEquipBuild extends CmdCacheModelBuild<Equip, CmdEquipInfo.CmdEquip, CmdEquipInfo.CmdEquip_Key> {

  /**
   * Shared instance; the builder keeps no fields of its own, so one instance can serve every
   * caller.
   */
  public static final CmdEquipBuild instance = new CmdEquipBuild();

  @Override protected CmdEquipInfo.CmdEquip_Key getKey(Equip m) {
    CmdEquipInfo.CmdEquip_Key.Builder b = CmdEquipInfo.CmdEquip_Key.newBuilder();
    b.setId(m.getId());
    return b.build();
  }

  @Override protected ProtoCmd.CmdCacheField cmdCacheField(Equip m, int index) {
    return null;
  }

  @Override public CmdEquipInfo.CmdEquip build(Equip m) {
    CmdEquipInfo.CmdEquip.Builder b = CmdEquipInfo.CmdEquip.newBuilder();
    b.setId(m.getId());
    b.setResId(m.getResId());
    b.setLevel(m.getLevel());
    b.setQuality(m.getQuality());
    b.setPhase(m.getPhase());
    // Looks up the owning role in the role cache and marks the item as worn only when that role's
    // equip list contains this item's id.
    Role role = (Role) CacheFactory.roleCache.get(m.getRoleId());
    b.setIsPutOn(role.getEquipList().contains(m.getId()));
    b.setIsNew(m.getIsNew());
    return b.build();
  }
}
