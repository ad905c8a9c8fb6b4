/*
 * Validator for CmdDayWeekMonthGiftFreeBuyReqMsg that checks none of the message's fields and
 * accepts every request it is given.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 免费购买礼包 参数字段判空校验处理器
 *
 */
public class DayWeekMonthGiftFreeBuyHandlerValidate extends GameBaseHandlerValidate<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg> {

    public DayWeekMonthGiftFreeBuyHandlerValidate() {

    }

    /**
     * Always returns true without reading ctx, so every request of this type is reported valid,
     * whatever its fields hold.
     */
    @Override
    public boolean validate(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg> ctx) {
        return true;
    }
}
