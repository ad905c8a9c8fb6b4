/*
 * Holds three rank reward lists loaded from JSON, all with PowerRankRewardRes elements, and picks
 * one of them by rank type. initData derives nothing.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.rank.PowerRankRewardRes;
import com.syralor.blcx.domain.res.res.rank.abs.AbsRankRewardRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜资源管理器
 */
@ResManagerAnnotation
public class RankResManager implements ResManager {

    @JsonAnnotation
    private List<PowerRankRewardRes> powerRankRewardList = new ArrayList<>();

    @JsonAnnotation
    private List<PowerRankRewardRes> virtueRankRewardList = new ArrayList<>();

    @JsonAnnotation
    private List<PowerRankRewardRes> popularityRankRewardList = new ArrayList<>();



    @Override
    public void initData() {
    }

    /**
     * Returns the loaded list itself for the three server ranks and a new empty list for any other
     * type. A null rankType throws NullPointerException at the switch.
     */
    public List<? extends AbsRankRewardRes> getRankRewardByType(RankType rankType) {
        List<? extends AbsRankRewardRes> absRankRewardResList = new ArrayList<>();
        switch (rankType) {
            case SERVER_POWER_RANK:
                absRankRewardResList = powerRankRewardList;
                break;
            case SERVER_VIRTUE_RANK:
                absRankRewardResList = virtueRankRewardList;
                break;
            case SERVER_POPULARITY_RANK:
                // With no break, this case falls into default, which only breaks, so the
                // popularity list is returned. Anything added to default would also run here.
                absRankRewardResList = popularityRankRewardList;
            default:
                break;
        }
        return absRankRewardResList;
    }

    public List<PowerRankRewardRes> getPowerRankRewardList() {
        return powerRankRewardList;
    }


    public List<PowerRankRewardRes> getVirtueRankRewardList() {
        return virtueRankRewardList;
    }

    public List<PowerRankRewardRes> getPopularityRankRewardList() {
        return popularityRankRewardList;
    }

}
