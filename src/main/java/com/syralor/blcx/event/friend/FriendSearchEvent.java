/*
 * Looks up a role by id and returns JSON with an exist flag, the basic profile fields and an
 * online flag.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class FriendSearchEvent extends EventHandler<FriendSearchEvent.Data> {

    @Override
    public Object handle(Data message) {
        Role role = CacheFactory.roleCache.get(message.roleId);
        Result result = new Result();
        // For an unknown role, exist and online both stay false and the other fields stay at their
        // defaults.
        if(role!=null){
            result.exist = true;
            result.roleName = role.getName();
            result.roleImg = role.getImg();
            result.power = role.getPower();
            result.headFrame = role.getHeadFrame();

            // Online means a session is registered for the role, so a role that exists but has no
            // session reports false.
            Session session = GameSessionFactory.factory.getSession(message.roleId);
            if(session!=null){
                result.online = true;
            }else{
                result.online = false;
            }
        }

        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(),e);
        }
        // Reached only when toJson throws.
        return "{}";
    }

    public static class Data{
        public long roleId;
    }

    public static class Result{
        public boolean exist;
        public String roleName;
        public long headFrame;
        public long roleImg;
        public long power;
        public boolean online;
    }
}
