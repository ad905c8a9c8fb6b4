/*
 * Holds the single main-city configuration object filled by the JSON loader. initData derives
 * nothing, so getHallConfig returns the loaded object as is.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.hall.HallConfigRes;

/**
 * 主城资源管理器
 */
@ResManagerAnnotation
public class HallResManager implements ResManager {

    @JsonAnnotation
    private HallConfigRes hallConfig;


    @Override
    public void initData() {

    }

    public HallConfigRes getHallConfig() {
        return hallConfig;
    }
}
