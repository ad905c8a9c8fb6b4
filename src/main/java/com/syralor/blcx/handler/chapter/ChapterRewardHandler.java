/*
 * Claims a chapter reward. The resource id from the request and the role go to
 * ChapterService.getChapterReward, and every goods entry in the list it returns is copied into the
 * response.
 */
package com.syralor.blcx.handler.chapter;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdChapterMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ChapterRewardHandlerValidate;
import com.syralor.blcx.service.chapter.ChapterService;

import java.util.List;

/**
 * 关卡奖励
 *
 **/
@HandlerAnnotation(messageId = 1975570309, validate = ChapterRewardHandlerValidate.class)
public class ChapterRewardHandler extends GameBaseHandler<CmdChapterMsg.CmdChapterRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdChapterMsg.CmdChapterRewardReqMsg> context) {
        CmdChapterMsg.CmdChapterRewardReqMsg reqMsg = context.getMessage();
        long resId=reqMsg.getResId();
        // No null check follows, so whatever the service returns is passed straight to
        // addAllTlCmdGoods; an empty list yields a response with no goods.
        List<CmdGameInfo.CmdGoods> chapterReward= ChapterService.getChapterReward(resId,context.getRole(),context);

        //返回
        CmdChapterMsg.CmdChapterRewardRspMsg.Builder rsp=CmdChapterMsg.CmdChapterRewardRspMsg.newBuilder();
        rsp.addAllTlCmdGoods(chapterReward);
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
