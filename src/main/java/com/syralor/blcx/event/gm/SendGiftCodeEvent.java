/*
 * Adds, updates or removes a gift code on GM request, keeping the code table
 * ResCollection.codeMap, the cached BackgroundGiftCode and its database row in step. Whether to
 * add or remove is decided only by the addList inherited from GmMessage. The reply is the
 * serialized Common alone, without a Response wrapper.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.BackgroundGiftCode;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.dao.BackgroundGiftCodeDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.role.CodeRes;

import java.util.List;

public class SendGiftCodeEvent extends EventHandler<SendGiftCodeEvent.MailMessage> {
    public static class MailMessage extends GmMessage {
        public String codeName;
        public String expiredTime;
        public List<ResItem> rewards;
    }

    @Override
    public Object handle(MailMessage message) {
        // Fetched before branching because both paths use this cached entity, so it must already
        // be in the cache for the given codeName.
        BackgroundGiftCode backgroundGiftCode = CacheFactory.backgroundGiftCodeCache.get(message.codeName);
        boolean add = false;
        // A non-null, non-empty addList means add; a null or zero-length array means removal.
        if (message.getAddList() != null && message.getAddList().length > 0) {
            add = true;
        }
        if (add) {
            CodeRes codeRes = new CodeRes();
            codeRes.setCode(message.codeName);
            codeRes.setTime(message.expiredTime);
            codeRes.setReward(message.rewards);

            // put replaces any earlier CodeRes stored under the same code name.
            ResCollection.codeMap.put(message.codeName, codeRes);

            backgroundGiftCode.setCode(message.codeName);
            backgroundGiftCode.setTime(message.expiredTime);
            backgroundGiftCode.setRewards(message.rewards);
            // The cached entity is modified in place and persisted with update, not insert.
            BackgroundGiftCodeDao.instance.update(backgroundGiftCode);
        } else {
            // Removal clears the code table first, then deletes the database row, then drops the
            // cache entry.
            ResCollection.codeMap.remove(message.codeName);
            BackgroundGiftCodeDao.instance.delete(backgroundGiftCode);
            CacheFactory.backgroundGiftCodeCache.remove(message.codeName);
        }

        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        // Remains an empty JSON object if serialization fails.
        String json = "{}";
        try {
            json = JsonHelper.toJson(common);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }
}
