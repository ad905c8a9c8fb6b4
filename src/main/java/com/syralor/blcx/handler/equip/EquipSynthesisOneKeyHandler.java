/*
 * Runs a bulk equipment synthesis for the requesting role with no choices taken from the request.
 * EquipService.synthesisOneKey returns a list of ids, and an empty list is reported as an error.
 * Otherwise one event carrying the list's size is dispatched, rebuilt equipment data is added, and
 * the ids are returned in the response.
 */
package com.syralor.blcx.handler.equip;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EquipSynthesisOneKeyHandlerValidate;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.EquipSynthesisEvent;

import java.util.List;

@HandlerAnnotation(messageId = 1327952486, validate = EquipSynthesisOneKeyHandlerValidate.class)
public class EquipSynthesisOneKeyHandler extends GameBaseHandler<CmdEquipMsg.CmdEquipSynthesisOneKeyReqMsg>{

	@Override
	public void handle(GameMessageContext<CmdEquipMsg.CmdEquipSynthesisOneKeyReqMsg> context) {

		CmdEquipMsg.CmdEquipSynthesisOneKeyReqMsg reqMsg = context.getMessage();
		// The returned list must not be null, since its size is read directly; its size is the
		// number of syntheses reported below.
		List<Long> list = EquipService.synthesisOneKey(context.getRole(), context);
		if(list.size()<=0){
			context.error("没有可合成的装备");
			return;
		}

		//触发合成装备事件
		EquipSynthesisEvent equipSynthesisEvent = new EquipSynthesisEvent(context.getRole().getId(), list.size());
		EventDispatcher.getInstance().dispatch(equipSynthesisEvent);
		
		//发送装备数据
		context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));
		CmdEquipMsg.CmdEquipSynthesisOneKeyRspMsg.Builder rsp = CmdEquipMsg.CmdEquipSynthesisOneKeyRspMsg.newBuilder();
		// These are the same ids whose count went into the event.
		rsp.addAllId(list);
		context.addCmdMessage(context.getMessageId(), rsp);
	}
	
}
