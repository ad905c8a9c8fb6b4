/*
 * Changes a role's head frame, but only when the requested frame's resource id is a key in the
 * role's item cache. On success the role is updated and saved, a true result is returned, and the
 * updated role data is pushed to the client cache. An unowned frame produces an error and no
 * change.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleChangeHeadFrameHandlerValidate;

import java.util.Map;

/**
 * 变更头像框
 */
@HandlerAnnotation(messageId = 2075087664, validate = RoleChangeHeadFrameHandlerValidate.class)
public class RoleChangeHeadFrameHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleChangeHeadFrameReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRoleMsg.CmdRoleChangeHeadFrameReqMsg> context) {
        CmdRoleMsg.CmdRoleChangeHeadFrameReqMsg req = context.getMessage();
        long resId = req.getResId();
        Map<Long, Item> itemMap = (Map) CacheFactory.itemCache.get(context.getRole().getId());
        if (!itemMap.containsKey(resId)) {
            context.error("头像框未拥有");
            return;
        }

        CmdRoleMsg.CmdRoleChangeHeadFrameRspMsg.Builder rsp = CmdRoleMsg.CmdRoleChangeHeadFrameRspMsg.newBuilder();
        // The role is changed and saved before the response is filled, so the cache update built
        // below carries the new frame.
        context.getRole().setHeadFrame(resId);
        RoleDao.instance.update(context.getRole());

        rsp.setResult(true);
        context.addCmdMessage(context.getMessageId(), rsp);
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
    }
}
