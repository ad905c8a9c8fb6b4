/*
 * Grants the one-time share reward by mail. If the role's share flag is already set, it errors
 * out. Otherwise it builds a mail from a template whose id comes from game config, copying the
 * template's title, content and rewards, and passes it to the mail service. The flag is then set
 * and the role saved, followed by the role cache update and an empty response.
 */
package com.syralor.blcx.handler.share;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdShareMsg;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.mail.MailContentRes;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ShareGetRewardHandlerValidate;
import com.syralor.blcx.service.mail.MailService;

import java.util.List;

/**
 * 描述:  领取分享奖励
 */

@HandlerAnnotation(messageId = 883372771, validate = ShareGetRewardHandlerValidate.class)
public class ShareGetRewardHandler extends GameBaseHandler<CmdShareMsg.CmdShareGetRewardReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdShareMsg.CmdShareGetRewardReqMsg> context) {
        CmdShareMsg.CmdShareGetRewardRspMsg.Builder rsp = CmdShareMsg.CmdShareGetRewardRspMsg.newBuilder();
        Role role = context.getRole();
        // This flag is the only guard against a second claim, and it is checked before any mail is
        // built.
        if (role.getAlreadyShare()) {
            context.error("已领取过");
            return;
        }
        // The config value is cast to Integer and widened to Long to match the key type of the
        // mail template map. A value of any other type throws ClassCastException.
        Long refId = Long.valueOf((Integer) ResCollection.gameConfigMap.get("shareRewardId").getValue());
        MailContentRes res = ResCollection.mailContentMap.get(refId);
        String title = res.getTitle();
        String content = res.getContent();
        List<ResItem> rewards = res.getRewards();

        Mail mail = new Mail();
        mail.setRoleId(context.getRole().getId());
        mail.setId(MailCollection.getMailId());
        mail.setDrawState(0);
        mail.setReadTime(0L);
        mail.setReadState(0);
        mail.setTitle(title);
        mail.setContent(content);
        mail.setTime(System.currentTimeMillis());
        mail.setGoodsList(rewards);
        mail.setSource(1);

        MailService.addMail(context.getRole().getId(),mail,context);

        // The flag is set and saved only after addMail returns. If anything before this throws,
        // the role stays unmarked and can claim again.
        role.setAlreadyShare(true);
        RoleDao.instance.update(role);

        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
