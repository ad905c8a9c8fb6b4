/*
 * Tests idle patrol through a logged-in client. Each test first changes the role's hang time,
 * quick patrol count or stamina directly on the Role object, then sends a request and parses the
 * reply. The granted goods are checked against the chapter 101 and hanging tables. The server
 * reads the same Role object, so checks on role see its updates without another request. The first
 * test covers elapsed time, reward formulas, the patrol restart, saving and the 24 hour cap; the
 * second uses up the daily quick patrols and then checks both refusals.
 */
package com.syralor.blcx.hang;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.role.HangingRes;
import com.syralor.blcx.service.role.RoleService;

import java.util.List;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.battle.Fight.*;
import static com.syralor.blcx.role.Play.logDb;
import static org.junit.jupiter.api.Assertions.*;

/** Idle patrol time, its reward and the quick patrol. */
class HangJobsTest {
    /**
     * Message ids for the patrol time, patrol reward and quick patrol requests; each reply is
     * parsed under the same id.
     */
    static final int TIME = 20353276, REWARD = 1443586620, QUICK = 1023337980;

    @Test
    void patrolTimeAndRewardGrowWithTheMinutesUpToADay() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            ChapterRefRes ref = ResManagerCollection.chapterResManager.getChapterRefMap().get(101L);
            HangingRes hanging = ResCollection.hangingMap.values().stream().filter(h -> h.getChapterId() == ref.getHanging()).findFirst().get();
            // Set one hour plus 500 ms back, so the reported seconds land in [3600, 3660) even if
            // the request takes a moment.
            role.setHangTime(System.currentTimeMillis() - 3_600_000 - 500);
            long time = c.request(TIME, CmdHangMsg.CmdHangTimeReqMsg.getDefaultInstance()).get(TIME, CmdHangMsg.CmdHangTimeRspMsg.parser()).getTime();
            assertTrue(time >= 3600 && time < 3660, "seconds: " + time);

            GameClient.Reply r = c.request(REWARD, CmdHangMsg.CmdHangGetRewardReqMsg.getDefaultInstance());
            List<com.syralor.blcx.cmd.CmdGameInfo.CmdGoods> goods = r.get(REWARD, CmdHangMsg.CmdHangGetRewardRspMsg.parser()).getTlCmdGoodsList();
            // An hour is 60 minutes, paid per minute: coinPatrol of resId 2 and expPatrol of resId
            // 3, e.g. a coinPatrol of 10 gives 600.
            assertEquals(60L * ref.getCoinPatrol(), sum(goods, 2));
            assertEquals(60L * ref.getExpPatrol(), sum(goods, 3));
            // Integer division gives one hanging reward per timing seconds, so a timing of 600
            // gives 3600 / 600 = 6.
            assertEquals(3600 / hanging.getTiming(), sum(goods, hanging.getReward()));
            assertFalse(r.caches("CmdRole").isEmpty());
            // The claim resets the hang time to now, which starts a new patrol.
            assertTrue(System.currentTimeMillis() - role.getHangTime() < 5000, "patrol restarts");
            Role saved = RoleDao.instance.selectByKey(c.roleId);
            assertEquals(role.getLv(), saved.getLv(), "the level reached by the patrol exp is saved");
            assertEquals(role.getCoin(), saved.getCoin());
            // An hour is under the cap, so no HangBox row with state 1 is logged for this role.
            assertEquals(0, logDb("SELECT COUNT(*) FROM HangBox WHERE roleId = ? AND state = 1", c.roleId), "an hour is no capped claim");

            // 48 hours is over the cap: coin is paid for 24 × 60 minutes only, and one capped
            // claim row with state 1 is logged.
            role.setHangTime(System.currentTimeMillis() - 48 * 3_600_000L);
            r = c.request(REWARD, CmdHangMsg.CmdHangGetRewardReqMsg.getDefaultInstance());
            assertEquals(24 * 60L * ref.getCoinPatrol(), sum(r.get(REWARD, CmdHangMsg.CmdHangGetRewardRspMsg.parser()).getTlCmdGoodsList(), 2));
            assertEquals(1, logDb("SELECT COUNT(*) FROM HangBox WHERE roleId = ? AND state = 1", c.roleId));
        }
    }

    @Test
    void quickPatrolCostsStaminaAndHasADailyLimit() throws Exception {
        try (GameClient c = GameClient.login()) {
            Role role = c.role();
            ChapterRefRes ref = ResManagerCollection.chapterResManager.getChapterRefMap().get(101L);
            // The limit comes from the role, so the loop uses up exactly the quick patrols allowed
            // today.
            int limit = RoleService.getQuickHangLimit(role);
            for (int i = 1; i <= limit; i++) {
                int end = role.getEnd();
                GameClient.Reply r = c.request(QUICK, CmdHangMsg.CmdHangQuickReqMsg.getDefaultInstance());
                List<com.syralor.blcx.cmd.CmdGameInfo.CmdGoods> goods = r.get(QUICK, CmdHangMsg.CmdHangQuickRspMsg.parser()).getTlCmdGoodsList();
                // Each quick patrol pays 300 minutes: 300 × coinPatrol of resId 2, floor(300 ×
                // jingPatrol) of resId 6, and the first fast patrol reward item.
                assertEquals(300L * ref.getCoinPatrol(), sum(goods, 2));
                assertEquals((long) Math.floor(300 * ref.getJingPatrol()), sum(goods, 6));
                assertEquals(ref.getFastPatrolReward().get(0).getNumber().longValue(), sum(goods, ref.getFastPatrolReward().get(0).getResId()));
                // Each patrol takes the endPractice config value from stamina and raises the used
                // count to i.
                assertEquals(end - config("endPractice"), role.getEnd());
                assertEquals(i, role.getQuickHangTimes());
            }
            int end = role.getEnd();
            // Past the limit the request is refused with a tip, and no stamina is taken.
            assertEquals("快速巡逻次数不足", c.request(QUICK, CmdHangMsg.CmdHangQuickReqMsg.getDefaultInstance()).tips());
            assertEquals(end, role.getEnd());
            // The used count is saved, not only cached.
            assertEquals(limit, RoleDao.instance.selectByKey(c.roleId).getQuickHangTimes());

            // The count is reset and stamina is left one short of the cost, so only the stamina
            // check can fail; the refused patrol is not counted.
            role.setQuickHangTimes(0);
            role.setEnd(config("endPractice") - 1);
            assertEquals("体力不足", c.request(QUICK, CmdHangMsg.CmdHangQuickReqMsg.getDefaultInstance()).tips());
            assertEquals(0, role.getQuickHangTimes());
        }
    }
}
