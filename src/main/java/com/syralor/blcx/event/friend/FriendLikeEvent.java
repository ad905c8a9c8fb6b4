/*
 * Adds the configured friendLikeNum to the target role's popularity, persists the role, and always
 * returns the SUCCESS state.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.FriendEventResult;

public class FriendLikeEvent extends EventHandler<FriendLikeEvent.Data> {

    @Override
    public Object handle(Data message) {
        long targetId = message.targetId;
        Role role = CacheFactory.roleCache.get(targetId);
        int friendLikeNum = (int) ResCollection.gameConfigMap.get("friendLikeNum").getValue();
        // Each call adds the amount once. Data carries no liker, so repeated calls keep adding:
        // popularity 10 with friendLikeNum 5 becomes 15, then 20.
        role.setPopularity(role.getPopularity()+friendLikeNum);
        RoleDao.instance.update(role);

        return FriendEventResult.SUCCESS.getState();
    }

    public static class Data {
        public long targetId;
    }
}
