/*
 * Sends a GM mail to one role or, when all is set, to every role. handle resolves the recipient
 * list, then passes a task to GameExecutorService that builds one Mail per recipient and hands it
 * to MailService.addMail. The JSON success status is built once the task is handed over, without
 * checking its outcome.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.executor.GameExecutorService;
import com.syralor.blcx.service.mail.MailService;

import java.util.List;

public class SendMailEvent  extends EventHandler<SendMailEvent.MailMessage> {
    public static class MailMessage extends GmMessage{
        public String title;
        public String content;
        public long roleId;
        public List<ResItem> rewards;
        public boolean all;
    }

    @Override
    public Object handle(MailMessage message) {
        // Looks in the role cache only. When all is true, a missing cached role does not matter.
        Role role = CacheFactory.roleCache.get(message.roleId);
        if (role == null && !message.all) {
            // Returns Boolean false, not a JSON string, when a single target is not in the cache.
            return false;
        }
        // role is non-null here because of the check above, as List.of requires. For all, every
        // role is loaded from RoleDao.selectList.
        final List<Role> roleList = message.all ? RoleDao.instance.selectList() : List.of(role);
        GameExecutorService.getInstance().executeTask(v-> {
            for (Role curRole : roleList) {
                Mail mail = new Mail();
                mail.setRoleId(curRole.getId());
                // A fresh id is drawn from MailCollection for each recipient's mail.
                mail.setId(MailCollection.getMailId());
                // New mails start unclaimed and unread, with read time 0.
                mail.setDrawState(0);
                mail.setReadTime(0L);
                mail.setReadState(0);
                mail.setTitle(message.title);
                mail.setContent(message.content);
                // Timestamp is taken for each mail when the task runs, in epoch milliseconds.
                mail.setTime(System.currentTimeMillis());
                mail.setGoodsList(message.rewards);
                mail.setSource(1);

                // The third argument is passed as null for every GM-sent mail.
                MailService.addMail(curRole.getId(), mail, null);
            }
        });
        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        String json = "";
        try {
            json = JsonHelper.toJson(common);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }
}
