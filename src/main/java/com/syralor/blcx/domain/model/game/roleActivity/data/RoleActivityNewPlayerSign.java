/*
 * Tracks a role's daily sign-in for the activity cached under key 1001003 and wraps its parsed
 * state. sign advances the signed day count at most once per calendar day. It marks every
 * configured reward for the current plan and the new day as claimable (1), then saves the JSON,
 * updates the cache and pushes the change to the client. getReward flips one claimable reward to
 * claimed (2) on a parsed copy and returns it for the caller to store.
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
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.ActiveNewPlayerSignRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.HashMap;
import java.util.Map;

public class RoleActivityNewPlayerSign {
    // 数据
    public NewPlayerSignDetail data;

    /**
     * Parses the sign content. A parse failure is swallowed and leaves data null.
     */
    public RoleActivityNewPlayerSign(final RoleActivity activity) {
        try {
            data = JsonHelper.readValue(activity.getContent(), NewPlayerSignDetail.class);
        } catch (final Exception ignore) {
        }
    }

    /**
     * 签到
     *
     * @param role 玩家
     */
    public static void sign(final Role role, final GameMessageContext<?> context) {
        // Cache and plan lookups sit outside the try, so a missing entry here throws to the
        // caller.
        final Map<Long, RoleActivity> map = (Map) CacheFactory.roleActivityCache.get(role.getId());
        final RoleActivity activity = map.get(1001003L);

        // 获取期
        final int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(1001003L).getActivityRefId()).getPlan();
        try {
            final String content = activity.getContent();
            final NewPlayerSignDetail data;
            // With no content yet, a fresh detail starts at day 0 with sign time 0. That time is
            // never today, so the first call always signs.
            if (content == null) {
                data = new NewPlayerSignDetail();
                data.setDay(0);
                data.setRewardState(new HashMap<>());
                data.setSignTime(0L);
            } else {
                data = JsonHelper.readValue(content, NewPlayerSignDetail.class);
            }
            final boolean sameDay = CalendarUtils.isTheSameDay(System.currentTimeMillis(), data.getSignTime());
            if (sameDay) {
                return;
            }

            // For example, stored day 2 becomes day 3, and only config entries whose id equals
            // plan and whose day is 3 get state 1. Matching keys are overwritten.
            final int day = data.getDay() + 1;
            // 增加奖励领取状态
            for (final Map.Entry<Integer, ActiveNewPlayerSignRes> entry : ResCollection.activeNewPlayerSignMap.entrySet()) {
                if (entry.getValue().getId() != plan) {
                    continue;
                }
                if (day != entry.getValue().getDay()) {
                    continue;
                }
                data.getRewardState().put(entry.getKey(), 1);
            }
            data.setDay(day);
            data.setSignTime(System.currentTimeMillis());

            try {
                activity.setContent(JsonHelper.toJson(data));
            } catch (final JsonProcessingException e) {
                e.printStackTrace();
            }

            RoleActivityDao.instance.update(activity);
            map.put(activity.getResId(), activity);

            // Inside a message handler the update rides on that context's response. Otherwise it
            // goes straight to the online session, if there is one.
            if (context != null) {
                context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(activity));
            } else {
                final Session session = GameSessionFactory.factory.getSession(role.getId());
                if (session != null) {
                    session.broadCaches(CmdRoleActivityBuild.instance.updateCacheBuild(activity).build());
                }
            }
        } catch (final Exception ignore) {
        }
    }

    /**
     * 领取
     *
     * @param activity 活动
     * @param id       id
     * @return 数据
     */
    public static NewPlayerSignDetail getReward(final RoleActivity activity, final Integer id) {
        // Only the parsed copy is changed here. Nothing is written back to the activity, so the
        // caller has to persist the returned detail.
        try {
            final NewPlayerSignDetail detail = JsonHelper.readValue(activity.getContent(), NewPlayerSignDetail.class);
            final Integer integer = detail.getRewardState().get(id);
            // A missing state or any state other than 1 returns null. For example, an already
            // claimed reward has state 2 and cannot be claimed twice.
            if (integer == null || integer != 1) {
                return null;
            }
            // 修改状态
            detail.getRewardState().put(id, 2);
            return detail;
        } catch (final Exception ignore) {
        }
        // If parsing throws, this returns null.
        return null;
    }
}
