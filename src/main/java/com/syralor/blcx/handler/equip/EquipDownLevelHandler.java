/*
 * Handles a request to lower one equipment piece's level for the requesting role. The role,
 * equipment id and context go to EquipService.downLevel. On failure the handler reports an error
 * and returns before anything is refreshed. On success it adds rebuilt role, item and equipment
 * data to the context, then an empty response under the request's own message id.
 */
package com.syralor.blcx.handler.equip;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EquipDownLevelHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;

@HandlerAnnotation(messageId = 913006223, validate = EquipDownLevelHandlerValidate.class)
public class EquipDownLevelHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipDownLevelReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipDownLevelReqMsg> context) {
		CmdEquipMsg.CmdEquipDownLevelReqMsg reqMsg = context.getMessage();
		// Only the boolean result is checked here, and the role, item and equipment data are
		// rebuilt after this call, so they reflect its changes.
		boolean res = EquipService.downLevel(context.getRole(), reqMsg.getId(), context);
		if(!res){
			context.error("降级失败");
			return;
		}

		//发送装备、角色、道具数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(context.getRole().getId())));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		
		// The response carries no fields; the client learns the new state only from the three
		// cache entries added above.
		CmdEquipMsg.CmdEquipDownLevelRspMsg.Builder rsp = CmdEquipMsg.CmdEquipDownLevelRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}

	
}
