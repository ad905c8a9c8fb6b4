/*
 * Supplies the gift code record for a code string, reading it from the database. When no row
 * exists, it inserts a placeholder row with a fixed time string and an empty reward list. Unlike
 * the role-scoped caches, it is constructed with no parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.BackgroundGiftCode;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.dao.BackgroundGiftCodeDao;

import java.util.ArrayList;

public class BackgroundGiftCodeCache extends Cache<String, BackgroundGiftCode> {
    @Override
    protected BackgroundGiftCode load(String code) {
        BackgroundGiftCode backgroundGiftCode = BackgroundGiftCodeDao.instance.selectByKey(code);
        if (backgroundGiftCode==null){
            backgroundGiftCode = new BackgroundGiftCode();
            backgroundGiftCode.setCode(code);
            backgroundGiftCode.setTime("1970-01-01 08:00:00");
            backgroundGiftCode.setRewards(new ArrayList<>());
            BackgroundGiftCodeDao.instance.insert(backgroundGiftCode);
        }
        return backgroundGiftCode;
    }
}
