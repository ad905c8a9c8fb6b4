/*
 * Supplies a role's equipment as a map keyed by Long, taken directly from the DAO's
 * selectMapByRoleId. No row is created for a role without equipment.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;

import java.util.Map;

public class EquipCaChe extends Cache<Long, Map<Long, Equip>>{

    public EquipCaChe(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, Equip> load(Long key) {
        return EquipDao.instance.selectMapByRoleId(key);
    }
}
