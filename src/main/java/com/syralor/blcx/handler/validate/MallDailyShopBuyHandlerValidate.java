/*
 * Range-checks the isAd field of a daily-shop buy request, logging at info level and returning
 * false unless it lies in 0 to 999 inclusive.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class MallDailyShopBuyHandlerValidate extends GameBaseHandlerValidate<CmdMallMsg.CmdMallDailyShopBuyReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMallMsg.CmdMallDailyShopBuyReqMsg> context) {
        CmdMallMsg.CmdMallDailyShopBuyReqMsg reqMsg = context.getMessage();
        if (reqMsg.getIsAd() < 0) {
            LoggerFactory.getLogger(this.getClass()).info("CmdMallDailyShopBuyReqMsg参数错误:参数超出范围:reqMsg.getIsAd() < 0");
            return false;
        }
        // The field is bounded as a number, not as a yes/no flag: 0, 1 and 999 all pass, -1 fails
        // above and 1000 fails here.
        if (reqMsg.getIsAd() > 999) {
            LoggerFactory.getLogger(this.getClass()).info("CmdMallDailyShopBuyReqMsg参数错误:参数超出范围:reqMsg.getIsAd() > 999");
            return false;
        }
        return true;
    }
}
