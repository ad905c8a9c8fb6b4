/*
 * Validator for CmdDayWeekMonthGiftGetRewardReqMsg that inspects no field of the message and
 * reports each request as valid.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 领取物品 参数字段判空校验处理器
 *
 */
public class DayWeekMonthGiftGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg> {

    public DayWeekMonthGiftGetRewardHandlerValidate() {

    }

    /**
     * Returns true unconditionally; ctx is never read, so an empty or malformed request of this
     * type is accepted like any other.
     */
    @Override
    public boolean validate(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg> ctx) {
        return true;
    }
}
