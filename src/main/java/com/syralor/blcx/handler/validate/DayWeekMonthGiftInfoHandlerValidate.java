/*
 * Validator for CmdDayWeekMonthGiftInfoReqMsg that performs no field checks and accepts every
 * request of this type.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 日周月礼包信息 参数字段判空校验处理器
 *
 */
public class DayWeekMonthGiftInfoHandlerValidate extends GameBaseHandlerValidate<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoReqMsg> {

    public DayWeekMonthGiftInfoHandlerValidate() {

    }

    /**
     * Never reads ctx and always returns true, so the result does not depend on the request's
     * contents.
     */
    @Override
    public boolean validate(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftInfoReqMsg> ctx) {
        return true;
    }
}
