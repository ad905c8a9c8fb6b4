/*
 * Equips one equipment piece for the requesting role through EquipService.putOn. After a failure
 * it reports an error and returns with nothing refreshed. After a success it adds rebuilt role,
 * hero and equipment data to the context, then an empty response under the request's message id.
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
import com.syralor.blcx.handler.validate.EquipPutOnHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;

@HandlerAnnotation(messageId = 1590438949, validate = EquipPutOnHandlerValidate.class)
public class EquipPutOnHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipPutOnReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipPutOnReqMsg> context) {
		CmdEquipMsg.CmdEquipPutOnReqMsg reqMsg = context.getMessage();

		// The service call is the only step that changes state; everything after it only reads and
		// rebuilds data.
		boolean res = EquipService.putOn(context.getRole(), reqMsg.getId(), context);
		if(!res){
			context.error("穿戴失败");
			return;
		}

		//发送角色、英雄、装备数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		// Hero data is rebuilt here instead of item data, since wearing equipment is reflected on
		// heroes rather than items.
		context.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(CacheFactory.heroCache.get(context.getRole().getId())));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		
		CmdEquipMsg.CmdEquipPutOnRspMsg.Builder rsp = CmdEquipMsg.CmdEquipPutOnRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}

	
}
