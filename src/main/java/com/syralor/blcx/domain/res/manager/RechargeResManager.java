/*
 * Holds recharge reward data loaded from JSON and indexes it by group in initData. SEquipRewardRes
 * and LimitSEquipRewardRes entries go into the same per-group maps: one holds every entry and
 * three are split by type. The lucky-cat rewards are copied into a list sorted by gear. Lookups
 * return the stored lists directly, and null for an unknown group.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.recharge.LimitSEquipRewardRes;
import com.syralor.blcx.domain.res.res.recharge.LuckyCatRewardRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRewardRes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 充值资源管理器
 */
@ResManagerAnnotation
public class RechargeResManager implements ResManager {

    @JsonAnnotation
    private List<SEquipRewardRes> sEquipRewardList = new ArrayList<>();

    @JsonAnnotation
    private List<LimitSEquipRewardRes> limitSEquipRewardList = new ArrayList<>();

    @JsonAnnotation(keys = "resId")
    private Map<Long, LuckyCatRewardRes> luckyCatRewardMap = new HashMap<>();

    /**
     * Holds every entry of both lists by group id. Within a group, plain entries come before
     * limited ones because the plain list is indexed first.
     */
    private Map<Long, List<SEquipRewardRes>> groupIdAllSEquipRewardMap = new HashMap<>();

    /**
     * Type 0 entries only. Types 1 and 2 go to the big and ultimate maps, and any other type
     * appears only in the all map.
     */
    private Map<Long, List<SEquipRewardRes>> groupIdNormalSEquipRewardMap = new HashMap<>();

    private Map<Long, List<SEquipRewardRes>> groupIdBigSEquipRewardMap = new HashMap<>();

    private Map<Long, List<SEquipRewardRes>> groupIdUltimateSEquipRewardMap = new HashMap<>();


    private List<LuckyCatRewardRes> sortLuckyCatRewardList = new ArrayList<>();


    /**
     * Not idempotent for the group maps: a second call appends every entry again, while the sorted
     * lucky-cat list is rebuilt from scratch.
     */
    @Override
    public void initData() {
        for (SEquipRewardRes sEquipRewardRes : sEquipRewardList) {
            groupIdAllSEquipRewardMap.computeIfAbsent(sEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(sEquipRewardRes);
            if (sEquipRewardRes.getType() == 0) {
                groupIdNormalSEquipRewardMap.computeIfAbsent(sEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(sEquipRewardRes);
            }
            if (sEquipRewardRes.getType() == 1) {
                groupIdBigSEquipRewardMap.computeIfAbsent(sEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(sEquipRewardRes);
            }
            if (sEquipRewardRes.getType() == 2) {
                groupIdUltimateSEquipRewardMap.computeIfAbsent(sEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(sEquipRewardRes);
            }
        }

        for (LimitSEquipRewardRes limitSEquipRewardRes : limitSEquipRewardList) {
            // A LimitSEquipRewardRes can be added to a List<SEquipRewardRes> only because it is a
            // subtype of SEquipRewardRes.
            groupIdAllSEquipRewardMap.computeIfAbsent(limitSEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(limitSEquipRewardRes);
            if (limitSEquipRewardRes.getType() == 0) {
                groupIdNormalSEquipRewardMap.computeIfAbsent(limitSEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(limitSEquipRewardRes);
            }
            if (limitSEquipRewardRes.getType() == 1) {
                groupIdBigSEquipRewardMap.computeIfAbsent(limitSEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(limitSEquipRewardRes);
            }
            if (limitSEquipRewardRes.getType() == 2) {
                groupIdUltimateSEquipRewardMap.computeIfAbsent(limitSEquipRewardRes.getGroupId(), key -> new ArrayList<>()).add(limitSEquipRewardRes);
            }
        }

        // A fresh list replaces the field, so a list obtained from the getter earlier keeps its
        // old contents.
        sortLuckyCatRewardList = luckyCatRewardMap.values().stream().collect(Collectors.toList());
        // Sorts ascending by gear; for example, gears 3, 1, 2 become 1, 2, 3. List.sort is stable,
        // so equal gears keep the map's iteration order.
        sortLuckyCatRewardList.sort(Comparator.comparing(LuckyCatRewardRes::getGear));
    }


    /**
     * Null when no entry of either list has this group id.
     */
    public List<SEquipRewardRes> getAllSEquipRewardList(long groupId) {
        return groupIdAllSEquipRewardMap.get(groupId);
    }

    /**
     * Type 0, 1 or 2 selects the normal, big or ultimate map, and any other type falls back to all
     * entries of the group. Returns null when the group has no entry of the chosen kind.
     */
    public List<SEquipRewardRes> getSEquipRewardList(long groupId, int type) {
        switch (type) {
            case 0:
                return groupIdNormalSEquipRewardMap.get(groupId);
            case 1:
                return groupIdBigSEquipRewardMap.get(groupId);
            case 2:
                return groupIdUltimateSEquipRewardMap.get(groupId);
        }
        return groupIdAllSEquipRewardMap.get(groupId);
    }


    public List<SEquipRewardRes> getSEquipRewardList() {
        return sEquipRewardList;
    }

    public List<LimitSEquipRewardRes> getLimitSEquipRewardList() {
        return limitSEquipRewardList;
    }


    public Map<Long, LuckyCatRewardRes> getLuckyCatRewardMap() {
        return luckyCatRewardMap;
    }

    public Map<Long, List<SEquipRewardRes>> getGroupIdAllSEquipRewardMap() {
        return groupIdAllSEquipRewardMap;
    }


    public Map<Long, List<SEquipRewardRes>> getGroupIdNormalSEquipRewardMap() {
        return groupIdNormalSEquipRewardMap;
    }

    public Map<Long, List<SEquipRewardRes>> getGroupIdBigSEquipRewardMap() {
        return groupIdBigSEquipRewardMap;
    }

    public Map<Long, List<SEquipRewardRes>> getGroupIdUltimateSEquipRewardMap() {
        return groupIdUltimateSEquipRewardMap;
    }

    public List<LuckyCatRewardRes> getSortLuckyCatRewardList() {
        return sortLuckyCatRewardList;
    }
}
