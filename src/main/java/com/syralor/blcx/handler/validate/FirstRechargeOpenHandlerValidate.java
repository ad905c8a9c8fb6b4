/*
 * Validator for CmdFirstRechargeOpenReqMsg that performs no field checks and accepts every request
 * of this type.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFirstRechargeMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 打开首充界面 参数字段判空校验处理器
 *
 */
public class FirstRechargeOpenHandlerValidate extends GameBaseHandlerValidate<CmdFirstRechargeMsg.CmdFirstRechargeOpenReqMsg> {

    public FirstRechargeOpenHandlerValidate() {

    }

    /**
     * Returns true unconditionally without reading ctx, so any request of this type is reported
     * valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFirstRechargeMsg.CmdFirstRechargeOpenReqMsg> ctx) {
        return true;
    }
}
