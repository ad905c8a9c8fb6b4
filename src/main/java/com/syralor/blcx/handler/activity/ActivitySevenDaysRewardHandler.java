/*
 * Claims a seven-days reward for a given day and resId by delegating to
 * ActivitySevenDaysService.getReward. It converts the returned ResItem list into CmdGoods for the
 * reply.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivitySevenDaysRewardHandlerValidate;
import com.syralor.blcx.service.activity.ActivitySevenDaysService;

import java.util.ArrayList;
import java.util.List;

@HandlerAnnotation(messageId = 1861618541, validate = ActivitySevenDaysRewardHandlerValidate.class)
public class ActivitySevenDaysRewardHandler extends GameBaseHandler<CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg> context) {
        CmdActivityMsg.CmdActivitySevenDaysRewardReqMsg reqMsg = context.getMessage();
        // The service receives the role, the day, the resId and the context, and returns the
        // reward items.
        List<ResItem> rewardList = ActivitySevenDaysService.getReward(context.getRole(), reqMsg.getDay(), reqMsg.getResId(), context);
        CmdActivityMsg.CmdActivitySevenDaysRewardRspMsg.Builder rsp = CmdActivityMsg.CmdActivitySevenDaysRewardRspMsg.newBuilder();
        // A null reward list is not reported as an error: the response is still sent, just with no
        // goods listed.
        if (rewardList != null) {
            List<CmdGameInfo.CmdGoods> goodsList = new ArrayList<>();
            for (ResItem resItem : rewardList) {
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                builder.setResId(resItem.getResId());
                // Quantities are sent as text, so a number of 50 travels as "50".
                builder.setNumber(resItem.getNumber().toString());
                builder.setQuality(resItem.getQuality());
                goodsList.add(builder.build());
            }
            rsp.addAllTlCmdGoods(goodsList);
        }
        // The response is added in both cases, under the request's message id.
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
