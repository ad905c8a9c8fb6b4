/*
 * Deletes one mail of the role: it looks the id up in the role's mail map, refuses missing mails
 * and mails whose goods are still unclaimed, then deletes it, refreshes the mail red-dot cache and
 * echoes the id back.
 */
package com.syralor.blcx.handler.mail;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MailDeleteHandlerValidate;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.reddot.RedDotService;

import java.util.Map;

@HandlerAnnotation(messageId = 172353567,validate = MailDeleteHandlerValidate.class )
public class MailDeleteHandler extends GameBaseHandler<CmdMailMsg.CmdMailDeleteReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdMailMsg.CmdMailDeleteReqMsg> context) {
        CmdMailMsg.CmdMailDeleteRspMsg.Builder rsp=CmdMailMsg.CmdMailDeleteRspMsg.newBuilder();
        // res is set true up front; each refusal below returns through context.error without
        // sending this builder.
        rsp.setRes(true);
        long roleId=context.getRole().getId();
        Map<Long, Mail>mailMap=MailService.getMailMap(roleId);
        CmdMailMsg.CmdMailDeleteReqMsg reqMsg=context.getMessage();
        long mailId=reqMsg.getId();
        Mail mail=mailMap.get(mailId);
        if (mail==null){
            context.error("邮件不存在");
            return;
        }
        // A mail counts as unclaimed when its goods list is non-null and non-empty while drawState
        // is 0; a mail with no goods can be deleted at any draw state.
        if (mail.getGoodsList()!=null&&mail.getGoodsList().size()>0&&mail.getDrawState()==0){
            context.error("奖励未领取");
            return;
        }
        MailService.deleteMail(roleId,mail);

        RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.MAIL);
        rsp.setId(mailId);
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
