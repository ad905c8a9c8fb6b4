/*
 * Accepts every chapter reward request message: validate returns true without reading any field,
 * so none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdChapterMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 领取章节宝箱请求
 *
 */
public class ChapterRewardHandlerValidate extends GameBaseHandlerValidate<CmdChapterMsg.CmdChapterRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdChapterMsg.CmdChapterRewardReqMsg> context) {
        return true;
    }
}
