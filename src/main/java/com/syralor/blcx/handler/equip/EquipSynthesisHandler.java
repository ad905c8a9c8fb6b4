/*
 * Combines a list of equipment pieces, chosen by quality and phase, into a new piece for the
 * requesting role. EquipService.synthesis returns a long where zero means failure. On success the
 * handler dispatches one synthesis event for the role, adds rebuilt equipment data, then sends an
 * empty response. The event goes out before the equipment data is added to the context.
 */
package com.syralor.blcx.handler.equip;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EquipSynthesisHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.EquipSynthesisEvent;

import java.util.List;

@HandlerAnnotation(messageId = 1232752479, validate = EquipSynthesisHandlerValidate.class)
public class EquipSynthesisHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipSynthesisReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipSynthesisReqMsg> context) {
		CmdEquipMsg.CmdEquipSynthesisReqMsg reqMsg = context.getMessage();
		int phase = reqMsg.getPhase();
		int quality = reqMsg.getQuality();
		List<Long> list = reqMsg.getNidList();
		// Quality is passed before phase, the opposite of the order they are read above, and the
		// boolean argument is fixed to false here.
		long synthesis = EquipService.synthesis(context.getRole(), quality, phase, list, false, context);
		// Any non-zero result counts as success; the returned value itself is not used further.
		if(synthesis==0){
			context.error("合成失败");
			return;
		}

		//触发合成装备事件
		long roleId = context.getRole().getId();
		// The event count is always 1 per request, however many ids are in the list.
		EquipSynthesisEvent equipSynthesisEvent = new EquipSynthesisEvent(roleId, 1);
		EventDispatcher.getInstance().dispatch(equipSynthesisEvent);

		//发送装备数据
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		
		CmdEquipMsg.CmdEquipSynthesisRspMsg.Builder rsp = CmdEquipMsg.CmdEquipSynthesisRspMsg.newBuilder();
		context.addCmdMessage(context.getMessageId(), rsp);
	}

	
}
