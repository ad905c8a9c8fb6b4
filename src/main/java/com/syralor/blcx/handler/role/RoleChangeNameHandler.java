/*
 * Renames a role after a chain of checks: the name must differ from the current one, pass the
 * sensitive-word filter, be 1 to 10 characters long and contain no space. The uniqueness check and
 * the save run inside a lock on the handler class. The first rename is free; later ones consume an
 * item amount read from game config. Success notifies friends, returns true and pushes the updated
 * role to the client cache.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleChangeNameHandlerValidate;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.sensitive.SensitiveWordService;

import java.util.Map;

/**
 * 变更名字
 */
@HandlerAnnotation(messageId = 1996633358, validate = RoleChangeNameHandlerValidate.class)
public class RoleChangeNameHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleChangeNameReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRoleMsg.CmdRoleChangeNameReqMsg> context) {
        CmdRoleMsg.CmdRoleChangeNameReqMsg req = context.getMessage();
        String name = req.getName();
        Role role = context.getRole();
        String oldName = role.getName();
        if (oldName.equals(name)) {
            context.error("新旧名字一致");
            return;
        }
        if (SensitiveWordService.getInstance().checkText(name)) {
            context.error("包含敏感字");
            return;
        }
        // Length counts Java chars, so the accepted range is 1 to 10. An empty name also fails
        // here, with the same message.
        if (name.length() > 10 || name.length() <= 0) {
            context.error("名字过长");
            return;
        }
        if (name.contains(" ") || name.contains("   ")) {
            context.error("包含空格");
            return;
        }

        boolean changeNameSuccess = false;

        // Locking on the class makes the name check and the save atomic across all roles in this
        // process. Two requests for the same free name therefore cannot both pass containName
        // before either is stored.
        synchronized (RoleChangeNameHandler.class) {
            if (RoleDao.instance.containName(name)) {
                context.error("名字已存在");
                return;
            }
            // Example: renameNum 0 takes the free branch and becomes 1. A second rename finds 1,
            // must pay, and leaves 2.
            if (role.getRenameNum() != 0) {
                // 首次改名免费，之后需要消耗改名道具
                Map<String, Integer> renameItem = (Map<String, Integer>) ResCollection.gameConfigMap.get("renameItem").getValue();
                ResItem resItem = new ResItem();
                resItem.setResId(renameItem.get("resId"));
                resItem.setNumber(renameItem.get("number"));

                GoodsService goodsService = new GoodsService(role);
                goodsService.consume(2, resItem);
                // complete is called only after isResult reports success, so a role lacking the
                // items gets an error and keeps its old name and count.
                boolean result = goodsService.isResult();
                if (!result) {
                    context.error("物品不足");
                    return;
                }
                goodsService.complete(context);

                role.setName(name);
                role.setRenameNum(role.getRenameNum() + 1);
                RoleDao.instance.update(role);
                changeNameSuccess = true;

                LogCollection.log("Name", role.getId(),
                        RolePropertyConstant.NAME.getId(), RolePropertyConstant.NAME.getId(),
                        2, 2, oldName, name, name);
            } else {
                role.setName(name);
                changeNameSuccess = true;
                role.setRenameNum(role.getRenameNum() + 1);
                RoleDao.instance.update(role);
            }
            if (changeNameSuccess) {
                FriendsNoticeService.getInstance().addNoticeFriendRole(role.getId(), FriendUpdateType.BASE_MESSAGE);
            }
        }

        CmdRoleMsg.CmdRoleChangeNameRspMsg.Builder rsp = CmdRoleMsg.CmdRoleChangeNameRspMsg.newBuilder();
        rsp.setResult(true);
        context.addCmdMessage(context.getMessageId(), rsp);
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
    }
}
