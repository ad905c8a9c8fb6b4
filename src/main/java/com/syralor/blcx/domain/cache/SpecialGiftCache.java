/*
 * Provides each role's SpecialGift record and creates a default one on first use; creation locks
 * on the role's Role object, which is taken from the shared CacheFactory.roleCache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;
import com.syralor.blcx.domain.model.game.specialGift.dao.SpecialGiftDao;
import com.syralor.blcx.service.system.CommonState;

import java.util.HashSet;

public class SpecialGiftCache extends Cache<Long, SpecialGift> {

    public SpecialGiftCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected SpecialGift load(Long roleId) {
        SpecialGift specialGift = SpecialGiftDao.instance.selectByKey(roleId);
        // The first select runs without a lock, so a role that already has a row takes no lock.
        if(specialGift == null){
            Role role = CacheFactory.roleCache.get(roleId);
            synchronized (role){
                // The select is repeated inside the lock because another thread locking the same
                // Role object may have inserted the row since the first check; without this, both
                // threads would insert.
                specialGift = SpecialGiftDao.instance.selectByKey(roleId);
                if(specialGift == null){
                    specialGift = new SpecialGift();
                    specialGift.setRoleId(roleId);
                    // The new record starts with resource id 0, zero failures, end time 0, state
                    // UNDONE and an empty already-shown set.
                    specialGift.setResId(0L);
                    specialGift.setFailTimes(0);
                    specialGift.setEndTime(0L);
                    specialGift.setState(CommonState.UNDONE.getState());
                    specialGift.setAlreadyShow(new HashSet<>());
                    SpecialGiftDao.instance.insert(specialGift);
                }
            }
        }
        return specialGift;
    }
}
