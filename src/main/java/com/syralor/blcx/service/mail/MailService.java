/*
 * Static helpers for per-role mail. Each role's mail lives in two caches: `mailCache` maps mail
 * ids to mails, and `mailRoleCache` holds the ids of mail models already delivered to the role.
 * Changes are mirrored to the database through the DAOs. On login, each mail model the role has
 * not yet received becomes a new mail. `addMail` stores a mail and trims the role's mailbox to
 * `MaxMailNum`. Claiming, reading, expiry and deletion each update the cache before the DAO, and
 * the actions are logged through `LogCollection.mail` with code 1 for creation, 2 for trimming and
 * 3 for reading or claiming.
 */
package com.syralor.blcx.service.mail;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdMailInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.mail.dao.MailDao;
import com.syralor.blcx.domain.model.game.mailModel.MailModel;
import com.syralor.blcx.domain.model.game.mailRole.MailRole;
import com.syralor.blcx.domain.model.game.mailRole.dao.MailRoleDao;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.reddot.RedDotService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MailService {
    /**
     * Mailbox cap per role, enforced only by `addMail`.
     */
    public static final int MaxMailNum = 50;
    /**
     * Because the last factor is long, 86,400,000 is widened before the final multiply, so the
     * result of 2,592,000,000 does not overflow int.
     */
    private static final long moon = 1000 * 60 * 60 * 24 * 30L;
    private static final long sevenDays = 1000 * 60 * 60 * 24 * 7L;

    public static void roleLogin(long roleId) {
        Set<Long> set = CacheFactory.mailRoleCache.get(roleId);
        Map<Long, Mail> mailMap = CacheFactory.mailCache.get(roleId);

        long now = System.currentTimeMillis();
        List<Mail> mailList = new ArrayList<>();
        List<MailRole> mailRoleList = new ArrayList<>();
        ConcurrentHashMap<Long, MailModel> map = MailCollection.getMailModelMap();
        for (Map.Entry<Long, MailModel> entry : map.entrySet()) {
            // Adding the model id to the role's set marks the model as delivered, so the next
            // login skips it.
            if (!set.contains(entry.getKey())) {
                MailRole mailRole = new MailRole();
                mailRole.setRoleId(roleId);
                mailRole.setMailId(entry.getKey());
                mailRoleList.add(mailRole);
                set.add(mailRole.getMailId());
                Mail mail = new Mail();
                mail.setId(MailCollection.getMailId());
                mail.setTime(now);
                mail.setReadState(0);
                mail.setDrawState(0);
                mail.setRoleId(roleId);
                mail.setTitle(entry.getValue().getTitle());
                mail.setGoodsList(entry.getValue().getGoodsList());
                mail.setSource(entry.getValue().getSource());
                mail.setContent(entry.getValue().getContent());
                mailList.add(mail);
                LogCollection.mail(roleId, mail, System.currentTimeMillis(), 1);

                mailMap.put(mail.getId(), mail);
            }
        }
        // Rows are batch-inserted once after the loop, and each insert is skipped when nothing new
        // was delivered.
        if (!mailRoleList.isEmpty()) MailRoleDao.instance.insert(mailRoleList);
        if (!mailList.isEmpty()) MailDao.instance.insert(mailList);
    }

    /**
     * The red-dot cache is refreshed only when a message context is given. The method always
     * returns true.
     */
    public static boolean addMail(long roleId, Mail mail, GameMessageContext<?> context) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        saveMail(roleId, mail);
        LogCollection.mail(roleId, mail, System.currentTimeMillis(), 1);
        if (context != null) {
            RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.MAIL);
        }

        // When over the cap, the oldest-keyed mails are removed. For example, 53 mails gives 3
        // removals, taken as the three smallest ids after an ascending sort of the keys. Removal
        // goes through `deleteMail`, which first grants any unclaimed goods.
        int size = mailMap.size();
        if (size > MaxMailNum) {
            List<Mail> mailList = new ArrayList<>();
            for (int i = 0; i < size - MaxMailNum; i++) {
                Object[] obj = mailMap.keySet().toArray();
                Arrays.sort(obj);
                Long min = (Long) obj[i];
                mailList.add(mailMap.get(min));
            }
            if (!mailList.isEmpty()) {
                deleteMail(roleId, mailList);
                for (Mail delete : mailList) {
                    LogCollection.mail(roleId, delete, System.currentTimeMillis(), 2);
                }
            }
        }
        return true;
    }

    /**
     * Expects `mailId` to be present in the role's cache. Goods are granted only when the mail has
     * a goods list and `drawState` is not 1, and the method then returns true. Otherwise it
     * returns false and nothing changes.
     */
    public static boolean getReward(long roleId, Long mailId, GameMessageContext<?> context) {
        Mail mail = getMailMap(roleId).get(mailId);
        Role role = CacheFactory.roleCache.get(roleId);
        if (mail.getGoodsList() != null && mail.getDrawState() != 1) {
            List<ResItem> goodsList = mail.getGoodsList();
            GoodsService goodsService = new GoodsService(role);
            goodsService.gain(1, goodsList);
            goodsService.complete(context);
            mail.setDrawState(1);
            LogCollection.mail(roleId, mail, System.currentTimeMillis(), 3);
            updateMail(roleId, mail);
            return true;
        }
        return false;
    }

    /**
     * Synchronized on the class. Returns 1 only when the mail is newly marked read, and 0 when it
     * is missing or already read.
     */
    public static synchronized int setMailRead(long roleId, Long mailId) {
        Mail mail = getMailMap(roleId).get(mailId);
        if (mail == null) {
            return 0;
        }
        int readState = mail.getReadState();
        if (readState == 1) {
            return 0;
        } else {
            mail.setReadState(1);
            long readTime = System.currentTimeMillis();
            mail.setReadTime(readTime);
            LogCollection.mail(roleId, mail, readTime, 3);
            updateMail(roleId, mail);
            return 1;
        }
    }

    /**
     * Returns a fresh, unsaved `Mail` whose id field carries the unread count. For example, 3
     * mails with `readState` 0 give an id of 3.
     */
    public static Mail getNoReadMail(long roleId) {
        Map<Long, Mail> noReadMail = new HashMap<>();
        Map<Long, Mail> mailMap = getMailMap(roleId);
        for (Map.Entry<Long, Mail> entry : mailMap.entrySet()) {
            int readState = entry.getValue().getReadState();
            if (readState == 0) noReadMail.put(entry.getKey(), entry.getValue());
        }
        Mail mail =new Mail();
        mail.setId(noReadMail.size());
        return mail;
    }

    public static Map<Long, Mail> getMailMap(long roleId) {
        Map<Long, Mail> mailMap = CacheFactory.mailCache.get(roleId);
        return mailMap;
    }

    /**
     * List-view builder. Unlike `getCmdMail`, it leaves out the goods and the read time.
     */
    public static CmdMailInfo.CmdMailList.Builder getCmdMailList(Mail mail) {
        CmdMailInfo.CmdMailList.Builder builder = CmdMailInfo.CmdMailList.newBuilder();
        builder.setId(mail.getId());
        builder.setTitle(mail.getTitle());
        builder.setContent(mail.getContent());
        builder.setReadState(mail.getReadState());
        builder.setDrawState(mail.getDrawState());
        builder.setTime(mail.getTime());
        return builder;
    }

    public static CmdMailInfo.CmdMail.Builder getCmdMail(Mail mail) {
        CmdMailInfo.CmdMail.Builder builder = CmdMailInfo.CmdMail.newBuilder();
        builder.setId(mail.getId());
        builder.setTitle(mail.getTitle());
        builder.setContent(mail.getContent());
        builder.setReadState(mail.getReadState());
        builder.setDrawState(mail.getDrawState());
        builder.setTime(mail.getTime());
        builder.addCmdGoodsList(getCmdGoodsList(mail));
        builder.setReadTime(mail.getReadTime());
        return builder;
    }

    /**
     * A null goods list yields an empty builder. Each item's number is sent as its `toString`
     * text.
     */
    public static CmdGameInfo.CmdGoodsList.Builder getCmdGoodsList(Mail mail) {
        CmdGameInfo.CmdGoodsList.Builder goodsListBuilder = CmdGameInfo.CmdGoodsList.newBuilder();
        List<ResItem> goodsList = mail.getGoodsList();
        if (goodsList != null) {
            for (ResItem refItem : goodsList) {
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                builder.setResId(refItem.getResId());
                builder.setNumber(refItem.getNumber().toString());
                goodsListBuilder.addTlCmdGoods(builder);
            }
        }
        return goodsListBuilder;
    }

    /**
     * Mails without goods expire after 7 days. Mails with goods are kept for up to 30 days.
     * Expired mails are deleted from the cache and from the database by id.
     */
    public static void filterMail(long roleId) {
        // Ids are gathered during the loop and removed afterwards, so the map is not changed while
        // it is being iterated. For example, a 10-day-old mail with goods is kept, while one
        // without goods is deleted.
        Map<Long, Mail> mailMap = getMailMap(roleId);
        long now = System.currentTimeMillis();
        long moonExpireTime = now - moon;
        long sevenDaysExpireTime = now - sevenDays;
        List<Long> deleteList = new ArrayList<>();
        for (Map.Entry<Long, Mail> entry : mailMap.entrySet()) {
            Mail value = entry.getValue();
            if (value.getTime() < sevenDaysExpireTime && value.getGoodsList() == null) {
                deleteList.add(value.getId());
                continue;
            }
            if (value.getTime() < moonExpireTime) {
                deleteList.add(value.getId());
            }
        }
        mailMap.keySet().removeAll(deleteList);
        if (!deleteList.isEmpty()) MailDao.instance.deleteListByKey(deleteList);
    }

    /**
     * Updates the cache before the database. The list variant below does the same with a single
     * DAO call.
     */
    public static void updateMail(long roleId, Mail mail) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        mailMap.put(mail.getId(), mail);
        MailDao.instance.update(mail);
    }

    public static void updateMail(long roleId, List<Mail> mailList) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        for (Mail mail : mailList) {
            mailMap.put(mail.getId(), mail);
        }
        MailDao.instance.update(mailList);
    }

    /**
     * Inserts a new row rather than updating one. Use `updateMail` for mails that already exist.
     */
    public static void saveMail(long roleId, Mail mail) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        mailMap.put(mail.getId(), mail);
        MailDao.instance.insert(mail);
    }


    public static void saveMail(long roleId, List<Mail> mailList) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        for (Mail mail : mailList) {
            mailMap.put(mail.getId(), mail);
        }

        MailDao.instance.insert(mailList);
    }


    /**
     * Unclaimed goods are granted, with no context, before the mail is deleted. The two-argument
     * `remove` removes the entry only if the id still maps to this same mail object.
     */
    public static void deleteMail(long roleId, Mail mail) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        if (mail.getDrawState() == 0 && mail.getGoodsList() != null) {
            getReward(roleId, mail.getId(), null);
        }
        mailMap.remove(mail.getId(), mail);
        MailDao.instance.delete(mail);
    }

    /**
     * Each mail is removed by key alone, then all of them are deleted in one DAO call.
     */
    public static void deleteMail(long roleId, List<Mail> mailList) {
        Map<Long, Mail> mailMap = getMailMap(roleId);
        for (Mail mail : mailList) {
            if (mail.getDrawState() == 0 && mail.getGoodsList() != null) {
                getReward(roleId, mail.getId(), null);
            }
            mailMap.remove(mail.getId());
        }
        MailDao.instance.deleteList(mailList);
    }

}
