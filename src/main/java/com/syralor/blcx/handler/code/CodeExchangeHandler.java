/*
 * Redeems an exchange code for the role and reports the outcome as a number: 0 redeemed, 1 already
 * used by this role, 2 not in the code table, 3 past its expiry time. The checks run in sequence
 * over one res variable, and the reward grant and the new Code record happen only when res is
 * still 0. A successful redemption updates both the role's cached code list and the database, so a
 * repeat request finds the code and gets 1.
 */
package com.syralor.blcx.handler.code;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdCodeMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.code.Code;
import com.syralor.blcx.domain.model.game.code.dao.CodeDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.role.CodeRes;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.CodeExchangeHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.ItemService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 兑换码
 *
 **/
@HandlerAnnotation(messageId = 452401139,validate = CodeExchangeHandlerValidate.class)
public class CodeExchangeHandler extends GameBaseHandler<CmdCodeMsg.CmdCodeExchangeReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdCodeMsg.CmdCodeExchangeReqMsg> context) {
        // The checks can overwrite earlier results, so a used code that is also missing from the
        // table ends as 2.
        int res=0;
        CmdCodeMsg.CmdCodeExchangeReqMsg reqMsg = context.getMessage();
        String exchangeCode=reqMsg.getCode();
        List<Code> codes=CacheFactory.codeCache.get(context.getRole().getId());
        // Scans every code this role has redeemed, with no early exit; several matches still give
        // 1.
        for (Code code:codes){
            if (code.getCode().equals(exchangeCode)){
                res=1;
            }
        }

        CodeRes codeRes= ResCollection.codeMap.get(exchangeCode);
        if (codeRes==null){
            res=2;
        }

        //兑换码是否过期
        if (res==0){
            // Expiry is compared in epoch milliseconds, so a code stays valid until the current
            // time passes its parsed time.
            try {
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // codeRes cannot be null here, because a null lookup would already have set res to
                // 2.
                long time=simpleDateFormat.parse(codeRes.getTime()).getTime();
                if (System.currentTimeMillis()>time){
                    res=3;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        //兑换成功
        if (res==0){
            GoodsService goodsService=new GoodsService(context.getRole());
            // The gain is applied through complete with the request context before the code is
            // recorded.
            goodsService.gain(1,codeRes.getReward());
            goodsService.complete(context);

            Code code=new Code();
            // The new record takes the next free id, MAX(id) + 1, which selectMaxId returns.
            code.setId(CodeDao.instance.selectMaxId());
            code.setCode(exchangeCode);
            code.setRoleId(context.getRole().getId());
            code.setUseTime(System.currentTimeMillis());

            // The list fetched at the start is changed and put back, which keeps the cache in step
            // with the row inserted next.
            codes.add(code);
            CacheFactory.codeCache.put(context.getRole().getId(),codes);
            CodeDao.instance.insert(code);

            // The reward display goes to the role only on success, while the response carrying res
            // is queued in every case.
            ItemService.broRewardShow(context.getRole().getId(),codeRes.getReward());
        }

        CmdCodeMsg.CmdCodeExchangeRspMsg.Builder rsp=CmdCodeMsg.CmdCodeExchangeRspMsg.newBuilder();
        rsp.setRes(res);

        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
