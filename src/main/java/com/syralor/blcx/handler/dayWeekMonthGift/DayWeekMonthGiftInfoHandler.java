/*
 * Returns the role's day/week/month gift information. DayWeekMonthGiftService.giftInfo builds the
 * whole message, and the handler sets it into the response unchanged. The request has no fields
 * this handler reads.
 */
package com.syralor.blcx.handler.dayWeekMonthGift;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftInfo;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.DayWeekMonthGiftInfoHandlerValidate;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;

/**
 * 信息
 *
 **/
@HandlerAnnotation(messageId = 1005269291, validate = DayWeekMonthGiftInfoHandlerValidate.class)
public class DayWeekMonthGiftInfoHandler extends GameBaseHandler<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoReqMsg> context) {
        CmdDayWeekMonthGiftInfo.CmdDayWeekMonthGift info= DayWeekMonthGiftService.giftInfo(context.getRole());
        CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoRspMsg.Builder rsp=CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoRspMsg.newBuilder();
        // The protobuf setter needs a non-null message, so the service must always return one.
        rsp.setCmdDayWeekMonthGift(info);
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
