/*
 * Deletes several mails at once and replies with the role's full mail list. Unlike the single
 * delete, ids that are missing or point to mail with unclaimed goods are skipped without an error,
 * and the rest are deleted in one MailService call.
 */
package com.syralor.blcx.handler.mail;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdMailInfo;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MailDeleteListHandlerValidate;
import com.syralor.blcx.service.mail.MailService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@HandlerAnnotation(messageId = 1690151005,validate = MailDeleteListHandlerValidate.class )
public class MailDeleteListHandler extends GameBaseHandler<CmdMailMsg.CmdMailDeleteListReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdMailMsg.CmdMailDeleteListReqMsg> context) {
        long roleId=context.getRole().getId();
        Map<Long, Mail>mailMap=MailService.getMailMap(roleId);
        CmdMailMsg.CmdMailDeleteListReqMsg reqMsg=context.getMessage();
        List<Long> idList=reqMsg.getIdList();
        List<Mail>deleteMailList=new ArrayList<>();
        // Each id is checked on its own, so a repeated id adds the same Mail to the list again.
        for (Long mailId : idList) {
            Mail mail=mailMap.get(mailId);
            if (mail==null){
                continue;
            }
            if (mail.getGoodsList()!=null&&mail.getGoodsList().size()>0&&mail.getDrawState()==0){
                continue;
            }
            deleteMailList.add(mail);
        }
        // Called even when deleteMailList is empty, for example when every requested id was
        // skipped.
        MailService.deleteMail(roleId,deleteMailList);
        CmdMailMsg.CmdMailDeleteListRspMsg.Builder rsp=CmdMailMsg.CmdMailDeleteListRspMsg.newBuilder();
        // The reply lists every entry found in mailMap, the map fetched before deleteMail,
        // converted one by one with getCmdMailList.
        Iterator<Map.Entry<Long, Mail>> it = mailMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<Long, Mail> entry = it.next();
            CmdMailInfo.CmdMailList.Builder mailList=MailService.getCmdMailList(entry.getValue());
            rsp.addTlCmdMailList(mailList);
        }
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
