/*
 * Counts mail dots for a role as the cached mails whose read state is 0; the long count is cast to
 * int, and an empty map gives 0.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;

import java.util.Map;

public class MailRedDotCalService implements RedDotCalServiceImpl {

    @Override
    public RedDotType getType() {
        return RedDotType.MAIL;
    }

    @Override
    public int calRedNum(long roleId) {
        Map<Long, Mail> mailMap = CacheFactory.mailCache.get(roleId);
        return (int) mailMap.values().stream().filter(mail -> mail.getReadState() == 0).count();
    }
}
