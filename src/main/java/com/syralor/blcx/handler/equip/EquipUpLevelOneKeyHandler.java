/*
 * Raises one equipment piece by as many levels as the service applies in a single request. The
 * level is read from the role's equipment map before and after EquipService.upLevelOneKey, and the
 * difference becomes the count of the upgrade event. A failure ends the request with an error and
 * no event. On success it adds rebuilt role, item and equipment data, then an empty response.
 */
package com.syralor.blcx.handler.equip;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EquipUpLevelOneKeyHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.EquipUpLevelEvent;

import java.util.Map;

@HandlerAnnotation(messageId = 811059887, validate = EquipUpLevelOneKeyHandlerValidate.class)
public class EquipUpLevelOneKeyHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipUpLevelOneKeyReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipUpLevelOneKeyReqMsg> context) {
		CmdEquipMsg.CmdEquipUpLevelOneKeyReqMsg reqMsg = context.getMessage();

		// 获取角色装备
		Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(context.getRole().getId());
		// 原始等级
		int oldLevel = equipMap.get(reqMsg.getId()).getLevel();

		// 升级
		boolean res = EquipService.upLevelOneKey(context.getRole(), reqMsg.getId(), context);
		if(!res){
			context.error("升级失败");
			return;
		}

		// 触发完成强化装备事件
		long roleId = context.getRole().getId();
		// The difference is the number of levels gained, for example 5 before and 8 after gives an
		// event count of 3.
		int newLevel = equipMap.get(reqMsg.getId()).getLevel();
		EquipUpLevelEvent event = new EquipUpLevelEvent(roleId, newLevel-oldLevel);
		EventDispatcher.getInstance().dispatch(event);

		//发送装备、角色、道具数据
		context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
		context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(roleId)));
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(roleId)));

		CmdEquipMsg.CmdEquipUpLevelOneKeyRspMsg.Builder rsp = CmdEquipMsg.CmdEquipUpLevelOneKeyRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}


}
