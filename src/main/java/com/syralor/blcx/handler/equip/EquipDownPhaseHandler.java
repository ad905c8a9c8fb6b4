/*
 * Handles a request to lower one equipment piece's phase for the requesting role, delegating the
 * change to EquipService.downPhase. A false result ends the request with an error and nothing
 * refreshed. Otherwise it adds rebuilt role, item and equipment data, then an empty response keyed
 * by the incoming message id.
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
import com.syralor.blcx.handler.validate.EquipDownPhaseHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;

@HandlerAnnotation(messageId = 2034382662, validate = EquipDownPhaseHandlerValidate.class)
public class EquipDownPhaseHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipDownPhaseReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipDownPhaseReqMsg> context) {
		CmdEquipMsg.CmdEquipDownPhaseReqMsg reqMsg = context.getMessage();

		// Only true or false comes back; the caches read below by role id must already hold the
		// updated state when this returns.
		boolean res = EquipService.downPhase(context.getRole(), reqMsg.getId(), context);
		if(!res){
			context.error("降级失败");
			return;
		}

		//发送装备、角色、道具数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		// Item and equipment data are both looked up by the same role id taken from the context's
		// role.
		context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(context.getRole().getId())));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		
		CmdEquipMsg.CmdEquipDownPhaseRspMsg.Builder rsp = CmdEquipMsg.CmdEquipDownPhaseRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}

	
}
