/*
 * Manages one timed reward offer per role, kept in the lucky-cat cache, and served through a
 * lazily created singleton. `getActiveLuckyCats` reports the offer while it has not expired.
 * `updateLuckyCatProcess` takes one of two paths. While the offer runs, it steps the offer's
 * progress index. Once the offer has lapsed and the configured cool-down has passed, it replaces
 * the offer with a new reward tier. Both paths save the cached object through the DAO and push it
 * to the role's session if one exists.
 */
package com.syralor.blcx.service.luckyCat;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;
import com.syralor.blcx.domain.model.game.luckyCat.cmd.CmdLuckyCatBuild;
import com.syralor.blcx.domain.model.game.luckyCat.dao.LuckyCatDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.RechargeResManager;
import com.syralor.blcx.domain.res.res.recharge.LuckyCatRewardRes;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuckyCatService {

    private static final Logger logger = LoggerFactory.getLogger(LuckyCatService.class);

    /**
     * One day in milliseconds (86,400,000), which fits in an int. It sets the length of each offer
     * and converts the configured interval from days.
     */
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;


    /**
     * Holder idiom: the instance is built on the first `getInstance` call, and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static class ServiceHolder {
        private static final LuckyCatService instance = new LuckyCatService();
    }

    public static LuckyCatService getInstance() {
        return ServiceHolder.instance;
    }


    public List<LuckyCat> getActiveLuckyCats(long roleId) {

        LuckyCat luckyCat = CacheFactory.luckyCatCache.get(roleId);
        // The end time is inclusive, so the offer counts as active up to and including `endTime`.
        if (System.currentTimeMillis() <= luckyCat.getEndTime()) {
            return List.of(luckyCat);
        }
        return Collections.EMPTY_LIST;
    }

    public void updateLuckyCatProcess(long roleId) {
        RechargeResManager rechargeResManager = ResManagerCollection.rechargeResManager;
        LuckyCat luckyCat = CacheFactory.luckyCatCache.get(roleId);
        long curTimeMillis = System.currentTimeMillis();
        if (curTimeMillis > luckyCat.getEndTime()) {
            int luckDrawInterval = (int) ResCollection.gameConfigMap.get("luckDrawInterval").getValue();
            // The cast makes the multiplication long. For example, an interval of 2 requires the
            // offer to have ended at least 172,800,000 ms ago before a new tier is chosen.
            if (curTimeMillis - luckyCat.getEndTime() < ((long) luckDrawInterval * DAY_MILLIS)) {
                return;
            }

            LuckyCatRewardRes luckyCatRewardRes = null;
            List<LuckyCatRewardRes> sortLuckyCatRewardList = rechargeResManager.getSortLuckyCatRewardList();
            // A role's first offer is always the first entry of the sorted reward list, and the
            // flag is cleared so this happens once.
            if (luckyCat.getFirst()) {
                luckyCat.setFirst(false);
                luckyCatRewardRes = sortLuckyCatRewardList.get(0);
            }

            if (luckyCatRewardRes == null) {
                LuckyCatRewardRes lastLuckyCatRewardRes = rechargeResManager.getLuckyCatRewardMap().get(luckyCat.getResId());
                int lastGearIndex = 0;
                // Finds the previous offer's position in the sorted list by matching gear. If no
                // gear matches, the index stays 0.
                for (int i = 0; i < sortLuckyCatRewardList.size(); i++) {
                    if (sortLuckyCatRewardList.get(i).getGear() == lastLuckyCatRewardRes.getGear()) {
                        lastGearIndex = i;
                        break;
                    }
                }
                // Moves one tier up. With 4 tiers and the previous one at index 1, index 2 is
                // chosen; at index 3 there is no next tier, so a random tier is picked below.
                if (lastGearIndex != sortLuckyCatRewardList.size() - 1) {
                    luckyCatRewardRes = sortLuckyCatRewardList.get(lastGearIndex + 1);
                }
                if (luckyCatRewardRes == null) {
                    int randomIndex = ThreadLocalRandom.current().nextInt(sortLuckyCatRewardList.size());
                    luckyCatRewardRes = sortLuckyCatRewardList.get(randomIndex);
                }
            }

            // Starts the new offer with progress reset, the buy flag cleared, and an end time one
            // day from now.
            luckyCat.setResId(luckyCatRewardRes.getResId());
            luckyCat.setProcessIndex(0);
            luckyCat.setEndTime(curTimeMillis + DAY_MILLIS);
            luckyCat.setBuy(false);
            LuckyCatDao.instance.update(luckyCat);
            Session session = GameSessionFactory.factory.getSession(roleId);
            if (session != null) {
                session.broadCaches(CmdLuckyCatBuild.instance.updateCacheBuild(luckyCat).build());
            }
            return;
        }

        LuckyCatRewardRes luckyCatRewardRes = rechargeResManager.getLuckyCatRewardMap().get(luckyCat.getResId());
        List<Long> processList = luckyCatRewardRes.getProcess();
        int curProcessIndex = luckyCat.getProcessIndex();
        // Progress stops at the last index of the tier's process list, so with 3 entries the index
        // never passes 2.
        if (curProcessIndex == processList.size() - 1) {
            return;
        }
        luckyCat.setProcessIndex(curProcessIndex + 1);
        LuckyCatDao.instance.update(luckyCat);
        Session session = GameSessionFactory.factory.getSession(roleId);
        if (session != null) {
            session.broadCaches(CmdLuckyCatBuild.instance.updateCacheBuild(luckyCat).build());
        }
    }


}
