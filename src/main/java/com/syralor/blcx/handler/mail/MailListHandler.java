/*
 * Returns the role's full mail list: every value in the map from MailService.getMailMap is
 * converted with getCmdMailList and added to one reply.
 */
package com.syralor.blcx.handler.mail;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdMailInfo;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MailListHandlerValidate;
import com.syralor.blcx.service.mail.MailService;

import java.util.Iterator;
import java.util.Map;

/**
 * @Description 邮件列表查询
 */
@HandlerAnnotation(messageId = 319013138,validate = MailListHandlerValidate.class )
public class MailListHandler extends GameBaseHandler<CmdMailMsg.CmdMailListReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdMailMsg.CmdMailListReqMsg> context) {
        CmdMailMsg.CmdMailListRspMsg.Builder rsp=CmdMailMsg.CmdMailListRspMsg.newBuilder();
        long roleId= context.getRole().getId();
        Map<Long, Mail>mailMap=MailService.getMailMap(roleId);
        // Entries go out in the map's own iteration order; an empty map still gets a reply with an
        // empty list.
        Iterator<Map.Entry<Long, Mail>> it = mailMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<Long, Mail> entry = it.next();
            // Only the map values are used; the Long keys play no part in the reply.
            CmdMailInfo.CmdMailList.Builder cmdMailList = MailService.getCmdMailList(entry.getValue());
            rsp.addTlCmdMailList(cmdMailList);
        }
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
