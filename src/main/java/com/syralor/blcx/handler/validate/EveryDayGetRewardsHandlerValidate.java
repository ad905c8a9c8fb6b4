/*
 * Accepts a CmdEveryDayGetRewardsReqMsg only when its day lies in 0..999 inclusive, logging the
 * failed bound at info level and returning false otherwise.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 领取每日签到奖励 参数字段判空校验处理器
 *
 */
public class EveryDayGetRewardsHandlerValidate extends GameBaseHandlerValidate<CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg> {

    public EveryDayGetRewardsHandlerValidate() {

    }

    @Override
    public boolean validate(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg> ctx) {
        // 获取客户端发过来的参数对象
        CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg reqMsg = ctx.getMessage();
        // Both ends are inclusive: day 0 and day 999 pass, -1 fails here and 1000 fails the next
        // check; no other field of the message is read.
        if(reqMsg.getDay() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdEveryDayGetRewardsReqMsg参数错误:参数超出范围:reqMsg.getDay() < 0");
            return false;
        }
        if(reqMsg.getDay() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdEveryDayGetRewardsReqMsg参数错误:参数超出范围:reqMsg.getDay() > 999");
            return false;
        }
        return true;
    }
}
