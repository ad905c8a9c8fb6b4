/*
 * Resets a role's daily store stock and wraps the parsed store state of an activity. updateData
 * reads the role's cached activity under key 1001006, works out the current plan from the activity
 * config, and returns early if the store was already refreshed today. Otherwise it refills the
 * stock from the plan's entries, writes the JSON back, persists it, puts it into the cache map,
 * and pushes the change to an online session.
 */
package com.syralor.blcx.domain.model.game.roleActivity.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MysteriousStoreDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.MysteriousStorePlanRes;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.Collection;
import java.util.Map;

public class RoleActivityDayMysteriousStore {
    // 数据
    public MysteriousStoreDetail data;

    /**
     * Parses the store content. A parse failure is swallowed and leaves data null.
     */
    public RoleActivityDayMysteriousStore(final RoleActivity activity) {
        try {
            data = JsonHelper.readValue(activity.getContent(), MysteriousStoreDetail.class);
        } catch (final Exception ignore) {
        }
    }

    /**
     * 更新神秘商人数据
     *
     * @param role 玩家
     */
    public static void updateData(final Role role) {
        // The cache map and the plan lookup below run outside the try, so a missing cache entry or
        // config entry throws to the caller instead of being swallowed.
        final Map<Long, RoleActivity> map = (Map) CacheFactory.roleActivityCache.get(role.getId());
        final RoleActivity activity = map.get(1001006L);
        // 获取期
        final int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(1001006L).getActivityRefId()).getPlan();
        // Failures inside this block, such as a null activity or unparsable content, are
        // swallowed: nothing is stored or sent.
        try {
            final String content = activity.getContent();
            final MysteriousStoreDetail data = JsonHelper.readValue(content, MysteriousStoreDetail.class);
            // The refresh runs at most once per calendar day. A second call on the same day
            // returns here without touching anything.
            final boolean sameDay = CalendarUtils.isTheSameDay(System.currentTimeMillis(), data.getLastUpdateTime());
            if (sameDay) {
                return;
            }

            // 初始化数据
            data.getStoreMap().clear();
            final Collection<MysteriousStorePlanRes> values = ResCollection.mysteriousStorePlanMap.values();
            for (final MysteriousStorePlanRes res : values) {

                if (res.getPlan() != plan) {
                    continue;
                }

                data.getStoreMap().put(res.getResId(), res.getLimit());
            }

            data.setLastUpdateTime(System.currentTimeMillis());
            // If serialization fails, the activity keeps its old content, but the update and
            // broadcast below still run.
            try {
                activity.setContent(JsonHelper.toJson(data));
            } catch (final JsonProcessingException e) {
                e.printStackTrace();
            }

            RoleActivityDao.instance.update(activity);
            map.put(activity.getResId(), activity);

            // The push happens only when the role has a live session; offline roles get the new
            // state from storage or the cache later.
            final Session session = GameSessionFactory.factory.getSession(role.getId());
            if (session != null) {
                session.broadCaches(CmdRoleActivityBuild.instance.updateCacheBuild(activity).build());
            }

        } catch (final Exception ignore) {
        }
    }
}
