/*
 * Changes a role's avatar image under the same ownership rule as the head frame: the resource id
 * must be a key of the role's item cache. On success the image is saved and friends are queued a
 * base-info notice. The response and a role cache update then go back to the client.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleChangeImgHandlerValidate;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;

import java.util.Map;

/**
 * 更换头像
 */
@HandlerAnnotation(messageId = 912768250, validate = RoleChangeImgHandlerValidate.class)
public class RoleChangeImgHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleChangeImgReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRoleMsg.CmdRoleChangeImgReqMsg> context) {
        CmdRoleMsg.CmdRoleChangeImgReqMsg req = context.getMessage();
        long resId = req.getResId();
        Map<Long, Item> itemMap = (Map) CacheFactory.itemCache.get(context.getRole().getId());
        // An ownership failure returns before anything is modified, so neither the role nor its
        // friends are touched.
        if (!itemMap.containsKey(resId)) {
            context.error("头像未拥有");
            return;
        }

        CmdRoleMsg.CmdRoleChangeImgRspMsg.Builder rsp = CmdRoleMsg.CmdRoleChangeImgRspMsg.newBuilder();
        Role role = context.getRole();
        role.setImg(resId);
        RoleDao.instance.update(role);

        // Friends are notified only after a successful change, once the role is saved.
        FriendsNoticeService.getInstance().addNoticeFriendRole(role.getId(), FriendUpdateType.BASE_MESSAGE);

        rsp.setResult(true);
        context.addCmdMessage(context.getMessageId(), rsp);
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
    }
}
