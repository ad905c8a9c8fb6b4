/*
 * Removes one equipment piece for the requesting role through EquipService.takeOff. A false result
 * ends the request with an error and nothing refreshed. On success it adds rebuilt role, hero and
 * equipment data to the context, then an empty response under the request's message id.
 */
package com.syralor.blcx.handler.equip;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EquipTakeOffHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;

@HandlerAnnotation(messageId = 815656949, validate = EquipTakeOffHandlerValidate.class)
public class EquipTakeOffHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipTakeOffReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipTakeOffReqMsg> context) {
		CmdEquipMsg.CmdEquipTakeOffReqMsg reqMsg = context.getMessage();

		// Unlike the other equipment calls here, the context is not passed to the service, only
		// the role and the equipment id.
		boolean res = EquipService.takeOff(context.getRole(), reqMsg.getId());
		if(!res){
			context.error("脱下装备失败");
			return;
		}

		//发送角色、英雄、装备数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		// Hero data is rebuilt alongside equipment because removing equipment changes what the
		// hero has equipped.
		context.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(CacheFactory.heroCache.get(context.getRole().getId())));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		
		CmdEquipMsg.CmdEquipTakeOffRspMsg.Builder rsp = CmdEquipMsg.CmdEquipTakeOffRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}


}
