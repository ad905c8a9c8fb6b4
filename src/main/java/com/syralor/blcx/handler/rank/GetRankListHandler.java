/*
 * Answers a rank-list request. For each rank type the client asks for, it fetches that type's rank
 * data for the requesting role from RankService, then returns them all in one response under the
 * incoming message id.
 */
package com.syralor.blcx.handler.rank;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRankInfo;
import com.syralor.blcx.cmd.CmdRankMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GetRankListHandlerValidate;
import com.syralor.blcx.service.rank.RankService;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得排行榜列表
 */
@HandlerAnnotation(messageId = 610372471, validate = GetRankListHandlerValidate.class)
public class GetRankListHandler extends GameBaseHandler<CmdRankMsg.CmdGetRankListReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRankMsg.CmdGetRankListReqMsg> context) {
        CmdRankMsg.CmdGetRankListReqMsg req = context.getMessage();
        List<CmdRankInfo.CmdRankType> rankTypeList = req.getTlRankTypeList();
        List<CmdRankInfo.CmdRank> rankList = new ArrayList<>();
        // There is one entry per requested type, in request order, so the response list lines up
        // index-for-index with the request. An empty request yields an empty list.
        for (CmdRankInfo.CmdRankType cmdRankType : rankTypeList) {
            rankList.add(RankService.getInstance().getRank(context.getRole().getId(), cmdRankType));
        }

        CmdRankMsg.CmdGetRankListRspMsg.Builder rsp = CmdRankMsg.CmdGetRankListRspMsg.newBuilder();
        rsp.addAllTlRank(rankList);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
