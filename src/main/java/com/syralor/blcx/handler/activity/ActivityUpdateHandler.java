/*
 * Refreshes one activity for the client. For two specific activity ids it first performs a side
 * effect. It then pushes the cached activity's current state and an empty response.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityUpdateHandlerValidate;
import com.syralor.blcx.service.activity.ActivitySevenDaysService;

@HandlerAnnotation(messageId = 699610859, validate = ActivityUpdateHandlerValidate.class)
public class ActivityUpdateHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityUpdateReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityUpdateReqMsg> context) {
        CmdActivityMsg.CmdActivityUpdateReqMsg reqMsg = context.getMessage();
        long id = reqMsg.getId();
        // For 1001001L the seven-days activity is advanced with addDay before the snapshot, so the
        // pushed state includes that change.
        if (id == 1001001L) {
            ActivitySevenDaysService.addDay(context.getRole());
        }

        if (id == 1001004L) {
            // For 1001004L only a gift log entry is written, with the role id and the current
            // time.
            LogCollection.gift(context.getRole().getId(), 4, 1, System.currentTimeMillis());
        }

        // Every id ends up here, so the requested id must exist in the role's activity cache for
        // its state to be built and pushed.
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(CacheFactory.roleActivityCache.get(context.getRole().getId()).get(id)));
        CmdActivityMsg.CmdActivityUpdateRspMsg.Builder rsp = CmdActivityMsg.CmdActivityUpdateRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
