/*
 * Rejects seven-day reward requests whose day field lies outside 0 to 999 inclusive and logs the
 * failed bound at info level; any day in that range passes.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 七日活动奖励请求
 *
 */
public class ActivitySevenDaysRewardHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg> context) {
        CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg reqMsg = context.getMessage();
        // E.g. day -1 fails here, day 1000 fails the next check, and day 0 or 999 passes both.
        if (reqMsg.getDay() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdActivitySevenDaysRewardReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getDay() < 0");
            return false;
        }
        if (reqMsg.getDay() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdActivitySevenDaysRewardReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getDay() > 999");
            return false;
        }
        return true;
    }
}
