/*
 * Holds the system-open entries loaded from JSON into a map with Integer keys, with the annotation
 * naming refId as the key. initData derives nothing, and getOpenMap returns the live map.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.system.OpenRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统资源管理器
 */
@ResManagerAnnotation
public class SystemResManager implements ResManager {

    @JsonAnnotation(keys = "refId")
    private Map<Integer, OpenRes> openMap = new HashMap<>();

    @Override
    public void initData() {

    }

    public Map<Integer, OpenRes> getOpenMap() {
        return openMap;
    }
}
