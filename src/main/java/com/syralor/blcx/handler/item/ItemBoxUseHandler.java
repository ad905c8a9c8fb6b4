/*
 * Handles a box-use request by passing the role, resource id, count and the request's goods list
 * to ItemService.boxUse, then queuing an empty response under the same message id.
 */
package com.syralor.blcx.handler.item;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdItemMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ItemBoxUseHandlerValidate;
import com.syralor.blcx.service.item.ItemService;

/**
 * 宝箱使用
 */
@HandlerAnnotation(messageId = 522720460,validate = ItemBoxUseHandlerValidate.class)
public class ItemBoxUseHandler extends GameBaseHandler<CmdItemMsg.CmdItemBoxUseReqMsg>{

    @Override
    public void handle(GameMessageContext<CmdItemMsg.CmdItemBoxUseReqMsg> context){
        CmdItemMsg.CmdItemBoxUseReqMsg reqMsg=context.getMessage();
        long resId=reqMsg.getResId();
        int number = reqMsg.getNumber();
        // No result from boxUse is checked here, so the empty reply below is queued in every case
        // once the call returns.
        ItemService.boxUse(context.getRole(),resId,number,reqMsg.getCmdGoodsList(),context);
        CmdItemMsg.CmdItemBoxUseRspMsg.Builder  rsp=CmdItemMsg.CmdItemBoxUseRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
