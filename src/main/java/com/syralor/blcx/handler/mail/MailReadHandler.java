/*
 * Marks one mail as read, refreshes the mail red-dot cache for the role and replies with that
 * mail's data.
 */
package com.syralor.blcx.handler.mail;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MailReadHandlerValidate;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.reddot.RedDotService;

/**
 * @Description 邮件阅读
 */
@HandlerAnnotation(messageId = 546189302,validate = MailReadHandlerValidate.class )
public class MailReadHandler extends GameBaseHandler<CmdMailMsg.CmdMailReadReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdMailMsg.CmdMailReadReqMsg> context) {
        CmdMailMsg.CmdMailReadReqMsg reqMsg=context.getMessage();
        long mailId=reqMsg.getId();
        long roleId=context.getRole().getId();
        CmdMailMsg.CmdMailReadRspMsg.Builder rsp=CmdMailMsg.CmdMailReadRspMsg.newBuilder();
        // The requested id is used as sent; this handler does no lookup before setMailRead.
        MailService.setMailRead(roleId,mailId);

        // Runs after setMailRead, so the cache refresh happens once the read flag has been
        // changed.
        RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.MAIL);
        // Fetched after the update, so the reply is built from the mail's state after setMailRead;
        // an absent id gives null here.
        Mail mail=MailService.getMailMap(roleId).get(mailId);
        rsp.setCmdMail(MailService.getCmdMail(mail));
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
