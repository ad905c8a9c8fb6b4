/*
 * Raises one equipment piece's level by a single step for the requesting role through
 * EquipService.upLevel. A failure ends the request with an error before any event or refresh. On
 * success it dispatches an upgrade event with a count of 1, then adds rebuilt role, item and
 * equipment data, and finally an empty response keyed by the request's message id.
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
import com.syralor.blcx.handler.validate.EquipUpLevelHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.EquipUpLevelEvent;

@HandlerAnnotation(messageId = 154590858, validate = EquipUpLevelHandlerValidate.class)
public class EquipUpLevelHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipUpLevelReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipUpLevelReqMsg> context) {
		CmdEquipMsg.CmdEquipUpLevelReqMsg reqMsg = context.getMessage();
		boolean res = EquipService.upLevel(context.getRole(), reqMsg.getId(), context);
		if(!res){
			context.error("升级失败");
			return;
		}

		// 触发完成强化装备事件
		long roleId = context.getRole().getId();
		// A single upgrade always reports a count of 1, unlike the one-key version, which reports
		// the number of levels gained.
		EquipUpLevelEvent event = new EquipUpLevelEvent(roleId, 1);
		EventDispatcher.getInstance().dispatch(event);

		//发送装备、角色、道具数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		// Item data is rebuilt as well as equipment data, so the client sees the changed item
		// state together with the new level.
		context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(roleId)));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(roleId)));

		CmdEquipMsg.CmdEquipUpLevelRspMsg.Builder rsp = CmdEquipMsg.CmdEquipUpLevelRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}


}
