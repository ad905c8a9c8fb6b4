/*
 * Answers whether a role has not yet run a given guide. It checks the role's cached guide map for
 * the requested key and changes nothing.
 */
package com.syralor.blcx.handler.guide;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGuideMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.guide.Guide;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GuideReadHandlerValidate;

import java.util.Map;

/**
 * 玩家是否有过该引导
 */
@HandlerAnnotation(messageId = 142005541,
        validate = GuideReadHandlerValidate.class)
public class GuideReadHandler extends GameBaseHandler<CmdGuideMsg.CmdGuideReadReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdGuideMsg.CmdGuideReadReqMsg> context) {
        CmdGuideMsg.CmdGuideReadReqMsg reqMsg = context.getMessage();
        String guideKey = reqMsg.getGuideKey();
        Map<String, Guide> map = CacheFactory.guideCache.get(context.getRole().getId());

        CmdGuideMsg.CmdGuideReadRspMsg.Builder rsp = CmdGuideMsg.CmdGuideReadRspMsg.newBuilder();
        // notExecute is the inverse of presence: true when no Guide is stored under guideKey,
        // false once GuideRecordHandler has added one. Matching is by exact string key.
        rsp.setNotExecute(!map.containsKey(guideKey));
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
