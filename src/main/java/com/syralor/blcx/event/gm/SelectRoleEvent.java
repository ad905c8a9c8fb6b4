/*
 * Answers a GM role lookup from the game database through RoleDao. The single roleId value 1111111
 * lists every role; any other value returns at most the one matching role. Each role becomes five
 * entries (name, level, roleId, coin, gem) added to a CommandResponse with its total count. The
 * result is wrapped with a success Common and serialized to JSON; if serialization fails, the
 * stack trace is printed and an empty string is returned.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.gm.response.CommandResponse;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Ext;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.common.entity.gm.response.ResponseData;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleEvent extends EventHandler<SelectRoleEvent.LogMessage> {
    @Override
    public Object handle(LogMessage logMessage) {
        // logger is not declared in this class, so it comes from the EventHandler superclass.
        logger.info("run...............................");
        CommandResponse commandResponse = new CommandResponse();
        // Exact comparison on the long roleId; only this value takes the list-all branch.
        if (logMessage.roleId == 1111111) {
            // selectList loads every role in one call; page and pageSize play no part in it.
            List<Role> roles = RoleDao.instance.selectList();
            for (Role role : roles) {
                Ext gem = new Ext();
                gem.setKey("gem");
                // In this branch gem and coin are stored as the getters return them, while the
                // single-role branch stores their toString() forms, so the JSON value types can
                // differ between the two paths.
                gem.setValue(role.getGem());
                gem.setTitle("钻石");

                Ext coin = new Ext();
                coin.setKey("coin");
                coin.setValue(role.getCoin());
                coin.setTitle("金币");

                Ext name = new Ext();
                name.setKey("name");
                name.setValue(role.getName());
                name.setTitle("角色名字");

                Ext roleId = new Ext();
                roleId.setKey("roleId");
                roleId.setValue(role.getId());
                roleId.setTitle("角色Id");

                Ext level = new Ext();
                level.setKey("level");
                level.setValue(role.getLv());
                level.setTitle("等级");

                // Order shown to the client is name, level, roleId, coin, gem in both branches.
                List<Ext> list = new ArrayList<>();
                list.add(name);
                list.add(level);
                list.add(roleId);
                list.add(coin);
                list.add(gem);

                ResponseData data = new ResponseData();
                data.setExt(list);
                commandResponse.addData(data);
            }
            // The count equals the number of roles listed, e.g. 3 roles give totalCount 3.
            commandResponse.setTotalCount(roles.size());
        } else {
            // An unknown roleId yields an empty result.
            Role role = RoleDao.instance.selectByKey(logMessage.roleId);
            if (role == null) {
                commandResponse.setTotalCount(0);
            } else {
                Ext gem = new Ext();
                gem.setKey("gem");
                // Calling toString() here requires getGem(), and below getCoin(), to return
                // non-null values.
                gem.setValue(role.getGem().toString());
                gem.setTitle("钻石");

                Ext coin = new Ext();
                coin.setKey("coin");
                coin.setValue(role.getCoin().toString());
                coin.setTitle("金币");

                Ext name = new Ext();
                name.setKey("name");
                name.setValue(role.getName());
                name.setTitle("角色名字");

                Ext roleId = new Ext();
                roleId.setKey("roleId");
                roleId.setValue(role.getId());
                roleId.setTitle("角色Id");

                Ext level = new Ext();
                level.setKey("level");
                level.setValue(role.getLv());
                level.setTitle("等级");

                List<Ext> list = new ArrayList<>();
                list.add(name);
                list.add(level);
                list.add(roleId);
                list.add(coin);
                list.add(gem);

                ResponseData data = new ResponseData();
                data.setExt(list);
                commandResponse.addData(data);
                // Exactly one role was found, so the count is fixed at 1.
                commandResponse.setTotalCount(1);
            }
        }

        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);

        Response response = new Response();
        response.setCommon(common);
        response.setCommand_response(commandResponse);
        // Stays an empty string if serialization throws.
        String json = "";
        try {
            json = JsonHelper.toJson(response);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static class LogMessage extends GmMessage {
        public long roleId;
        public long pageSize;
        public long page;
    }
}
