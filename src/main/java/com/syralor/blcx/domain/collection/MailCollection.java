/*
 * Keeps the unexpired global mails in memory and hands out new mail ids. init must run first: it
 * seeds the id counter from the largest stored id, loads every mail model, caches the ones still
 * within thirty days, and batch-deletes the rest along with their role links. getMailId then
 * continues from that seed.
 */
package com.syralor.blcx.domain.collection;

import com.syralor.blcx.domain.model.game.mail.dao.MailDao;
import com.syralor.blcx.domain.model.game.mailModel.MailModel;
import com.syralor.blcx.domain.model.game.mailModel.dao.MailModelDao;
import com.syralor.blcx.domain.model.game.mailRole.dao.MailRoleDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MailCollection {

    /**
     * This is 2,592,000,000 ms, which is more than Integer.MAX_VALUE, so the 30L literal makes the
     * product be computed in long arithmetic instead of overflowing int.
     */
    private static final long expireTime = 30L * 24 * 60 * 60 * 1000; // 邮件过期时间(30天)

    /**
     * This is 0 until init stores the current max id, so ids handed out before init would start at
     * 1 and could collide with stored mails.
     */
    private static final AtomicLong mailId = new AtomicLong();

    private static final ConcurrentHashMap<Long, MailModel> mailModelMap = new ConcurrentHashMap(); // id -> MailModel

    public static ConcurrentHashMap<Long, MailModel> getMailModelMap() {
        return mailModelMap;
    }

    // 从数据库加载全局邮件
    public static void init() {
        // 获得最大的邮件id
        mailId.set(MailDao.instance.selectMaxId());
        // 遍历所有邮件,删除过期邮件
        long now = System.currentTimeMillis();
        // This is the cutoff instant. A mail sent exactly 30 days ago is not later than it, so it
        // falls into the delete branch.
        long mailExpireTime = now - expireTime;
        List<MailModel> mailModels = MailModelDao.instance.selectList();
        List<Long> deleteList = new ArrayList<>();
        for (int i = 0, len = mailModels.size(); i < len; i ++) {
            MailModel mailModel = mailModels.get(i);
            if (mailModel.getTime() > mailExpireTime) {
                mailModelMap.put(mailModel.getId(), mailModel);
            } else {
                deleteList.add(mailModel.getId());
            }
        }
        // The mail models and the role rows that point at them are removed with the same id list,
        // so no role keeps a link to a deleted mail.
        if (!deleteList.isEmpty()) {
            MailModelDao.instance.deleteListByKey(deleteList);
            MailRoleDao.instance.deleteByInMailId(deleteList);
        }
    }

    // 获得邮件唯一id
    public static long getMailId() {
        // This increments before returning, so with a stored max of 500 the first call yields 501.
        // The atomic counter keeps ids unique across threads.
        return mailId.incrementAndGet();
    }
}
