/*
 * Collects, per role id, the set of mail ids linked to that role through its MailRole rows, with
 * RoleCache passed to the base Cache as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.mailRole.MailRole;
import com.syralor.blcx.domain.model.game.mailRole.dao.MailRoleDao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MailRoleCache extends Cache<Long,Set<Long>> {

    public MailRoleCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Set<Long> load(Long roleId) {
        List<MailRole> mailRoles = MailRoleDao.instance.selectListByRoleId(roleId);
        int len = mailRoles.size();
        Set<Long> set = new HashSet<>(len);
        if(len>0){
            for (int i=0;i
                 < len; i++){
                MailRole mailRole = mailRoles.get(i);
                // Only the mail id of each row is kept, so repeated mail ids collapse into one
                // entry and a role with no rows gets an empty set.
                set.add(mailRole.getMailId());
            }
        }
        return set;
    }
}
