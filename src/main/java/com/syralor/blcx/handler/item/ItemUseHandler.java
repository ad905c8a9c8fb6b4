/*
 * Handles an item-use request: it builds a ResItem from the requested id and count, consumes it
 * through a GoodsService bound to the role, and on success replies with the goods entries that
 * service collected. On failure the service's error goes to the context and no reply is built.
 */
package com.syralor.blcx.handler.item;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdItemMsg;
import com.syralor.blcx.domain.constant.OperateConstant;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ItemUseHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.List;

@HandlerAnnotation(messageId = 486417821,validate = ItemUseHandlerValidate.class )
public class ItemUseHandler extends GameBaseHandler<CmdItemMsg.CmdItemUseReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdItemMsg.CmdItemUseReqMsg> context){
        CmdItemMsg.CmdItemUseReqMsg reqMsg =context.getMessage();
        long resId = reqMsg.getResId();
        int number = reqMsg.getNumber();
        // A fresh ResItem holding only id and count is what consume takes as the amount to use
        // under ITEM_USE.
        ResItem resItem=new ResItem();
        resItem.setResId(resId);
        resItem.setNumber(number);
        //消耗道具
        GoodsService goodsService=new GoodsService(context.getRole());
        goodsService.consume(OperateConstant.ITEM_USE,resItem);
        // Returning here skips complete(context) and queues no reply message, only the error.
        if (!goodsService.isResult()) {
            context.error(goodsService.getError());
            return;
        }
        // The goods list is read only after complete(context), so the reply carries the goods changes
        // that consume produced.
        goodsService.complete(context);
        CmdItemMsg.CmdItemUseRspMsg.Builder rsp=CmdItemMsg.CmdItemUseRspMsg.newBuilder();

        List<CmdGameInfo.CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
        // The isEmpty check only guards the loop; an empty list still sends a reply with no goods.
        if (!cmdGoodsList.isEmpty()){
            for (CmdGameInfo.CmdGoods cmdGoods : cmdGoodsList) {
                rsp.addTlCmdGoods(cmdGoods);
            }
        }
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
