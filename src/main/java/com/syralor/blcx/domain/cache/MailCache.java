/*
 * Builds, per role id, a map of that role's mails keyed by mail id, read through MailDao, with
 * RoleCache handed to the base Cache as its parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.mail.dao.MailDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailCache extends Cache<Long,Map<Long, Mail>> {

    public MailCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Long, Mail> load(Long roleId) {
        // An empty list yields an empty map, and if two mails share an id, the later one in list
        // order replaces the earlier.
        List<Mail> mails = MailDao.instance.selectListByRoleId(roleId);
        int len = mails.size();
        Map<Long,Mail> map = new HashMap<>(len);
        if(len>0){
            for (int i=0;i
                 < len; i++){
                Mail mail = mails.get(i);
                map.put(mail.getId(),mail);
            }
        }
        return map;
    }

}
