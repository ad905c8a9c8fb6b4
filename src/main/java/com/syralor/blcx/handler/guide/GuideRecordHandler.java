/*
 * Records that a role has run a guide. When the role's cached guide map lacks the key, a new Guide
 * for the role and key is put into the cache and inserted through GuideDao. The empty response is
 * sent either way.
 */
package com.syralor.blcx.handler.guide;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGuideMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.guide.Guide;
import com.syralor.blcx.domain.model.game.guide.dao.GuideDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GuideRecordHandlerValidate;

import java.util.Map;

/**
 * 记录玩家的引导
 */
@HandlerAnnotation(messageId = 353871062,
        validate = GuideRecordHandlerValidate.class)
public class GuideRecordHandler extends GameBaseHandler<CmdGuideMsg.CmdGuideRecordReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdGuideMsg.CmdGuideRecordReqMsg> context) {
        CmdGuideMsg.CmdGuideRecordReqMsg reqMsg = context.getMessage();
        CmdGuideMsg.CmdGuideRecordRspMsg.Builder rsp = CmdGuideMsg.CmdGuideRecordRspMsg.newBuilder();
        Map<String, Guide> map = CacheFactory.guideCache.get(context.getRole().getId());
        String guideKey = reqMsg.getGuideKey();
        // The containsKey check makes recording idempotent. A repeated key neither replaces the
        // cached Guide nor inserts a second row, and the reply is the same as for a first record.
        if (!map.containsKey(guideKey)){
            Guide guide = new Guide();
            guide.setRoleId(context.getRole().getId());
            guide.setGuideKey(guideKey);
            // Putting the Guide into the cached map first means GuideReadHandler sees the key on
            // the next read without reloading from storage.
            map.put(guideKey, guide);
            GuideDao.instance.insert(guide);
        }
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
