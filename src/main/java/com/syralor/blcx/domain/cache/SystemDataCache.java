/*
 * Keyed by an Integer system id rather than a role id, it returns the SystemData row for that id
 * and creates an empty one on first request; it has no parent cache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.systemData.SystemData;
import com.syralor.blcx.domain.model.game.systemData.SystemDataDetail;
import com.syralor.blcx.domain.model.game.systemData.dao.SystemDataDao;

public class SystemDataCache extends Cache<Integer,SystemData> {

    @Override
    protected SystemData load(Integer systemId) {
        SystemData systemData = SystemDataDao.instance.selectByKey(systemId);
        // Creation locks on the class object, so it is serialized across all system ids; the
        // select repeated inside the lock reuses a row another thread inserted meanwhile instead
        // of inserting a second one.
        if(systemData == null){
            synchronized (SystemDataCache.class){
                systemData = SystemDataDao.instance.selectByKey(systemId);
                if(systemData == null){
                    systemData = new SystemData();
                    systemData.setSystemId(systemId);
                    systemData.setDataDetail(new SystemDataDetail());
                    systemData.setLastUpdateTime(0L);
                    SystemDataDao.instance.insert(systemData);
                }
            }
        }
        return systemData;
    }
}
