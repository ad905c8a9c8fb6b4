/*
 * Gives each role one Share record, inserting a default one when the role has none, with RoleCache
 * as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.share.Share;
import com.syralor.blcx.domain.model.game.share.dao.ShareDao;

public class ShareCache extends Cache<Long,Share> {

    public ShareCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Share load(Long roleId) {
        Share share = ShareDao.instance.selectByKey(roleId);
        // On first load for a new role, a record with share and reward states 0 is created and
        // stored, so the next select returns it.
        if(share ==null){
            share = new Share();
            share.setShareState(0);
            share.setRewardState(0);
            share.setRoleId(roleId);
            ShareDao.instance.insert(share);
        }
        return share;
    }

}
