/*
 * Supplies a role's ClientOpenAni record, loading it by role id or, when no row exists, inserting
 * one with an empty alreadyPlay set. Unlike the role-scoped caches, it is built with no parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.clientOpenAni.ClientOpenAni;
import com.syralor.blcx.domain.model.game.clientOpenAni.dao.ClientOpenAniDao;

import java.util.HashSet;

public class ClientOpenAniCache extends Cache<Long, ClientOpenAni> {
    @Override
    protected ClientOpenAni load(Long roleId) {
        ClientOpenAni clientOpenAni = ClientOpenAniDao.instance.selectByKey(roleId);
        if (clientOpenAni == null){
            clientOpenAni = new ClientOpenAni();
            clientOpenAni.setRoleId(roleId);
            clientOpenAni.setAlreadyPlay(new HashSet<>());
            ClientOpenAniDao.instance.insert(clientOpenAni);
        }
        return clientOpenAni;
    }
}
