/*
 * Handles a daily sign-in. The service records the sign-in and returns the reward items, then the
 * daily sign-in red dot and the role's cached fields are refreshed. Each reward item is turned
 * into a goods entry for the response. A null reward list ends the request with an error before
 * any refresh or response.
 */
package com.syralor.blcx.handler.everyDaySign;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EveryDaySignInHandlerValidate;
import com.syralor.blcx.service.everyDaySign.EveryDaySignService;
import com.syralor.blcx.service.reddot.RedDotService;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到
 */
@HandlerAnnotation(messageId = 1704555072, validate = EveryDaySignInHandlerValidate.class)
public class EveryDaySignInHandler extends GameBaseHandler<CmdEveryDaySignMsg.CmdEveryDaySignInReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDaySignInReqMsg> context) {
        CmdEveryDaySignMsg.CmdEveryDaySignInRspMsg.Builder rsp = CmdEveryDaySignMsg.CmdEveryDaySignInRspMsg.newBuilder();

        List<ResItem> rewards = EveryDaySignService.sign(context.getRole(), context);
        if (rewards == null) {
            context.error("签到失败");
            return;
        }
        RedDotService.getInstance().updateRedDotCache(context.getRole().getId(), RedDotType.EVERY_DAY_SIGN);
        // A fresh role field snapshot goes into the reply alongside the response, built after the
        // service call so it shows the role after signing.
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));

        // An empty reward list still gives a successful response carrying no goods.
        List<CmdGameInfo.CmdGoods> goodsList = new ArrayList<>();
        for (ResItem reward : rewards) {
            CmdGameInfo.CmdGoods.Builder tlCmdItem = CmdGameInfo.CmdGoods.newBuilder();
            tlCmdItem.setResId(reward.getResId());
            tlCmdItem.setQuality(reward.getQuality());
            // The wire format carries the count as a string, so the numeric count is converted,
            // e.g. 50 becomes "50".
            tlCmdItem.setNumber(String.valueOf(reward.getNumber()));
            goodsList.add(tlCmdItem.build());
        }
        rsp.addAllTlCmdGoods(goodsList);
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
