/*
 * Checks task lists, task progress and task rewards against the task resource tables of
 * TaskResManager, held in the static field RES. Each test logs in its own client and sets RES
 * first, because ofType and the table lookups read it. Progress is driven by a battle through
 * fight and beat, and by patrolAnHour with the level-ups that follow. Each expected count is
 * worked out from the resource tables, then compared both in the task cache and in TaskDao. Reward
 * and milestone payouts are compared by the coin they hold, resource id 2.
 */
package com.syralor.blcx.task;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.cmd.CmdTaskMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysQuestOfDay;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.model.game.taskCreate.dao.TaskCreateDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsRandomTaskRes;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static com.syralor.blcx.battle.Fight.*;
import static org.junit.jupiter.api.Assertions.*;

/** Task lists, progress from the events of battles, patrols and level-ups, task rewards and activity points. */
class TaskJobsTest {
    /**
     * Message ids for the task info, task reward, activity reward and hang reward requests.
     */
    static final int INFO = 1714634552, REWARD = 329303241, ACTIVE = 1875270951, HANG_REWARD = 1443586620;
    /**
     * Assigned at the start of each test; helpers such as ofType read it, so calling them before
     * the assignment fails on null.
     */
    static TaskResManager RES;

    /**
     * Lists the tasks of one type given by its number; CmdTaskType.forNumber gives null for a
     * number with no enum value, and the protobuf builder rejects that null.
     */
    static List<CmdTaskInfo.CmdTask> info(GameClient c, int type) throws Exception {
        GameClient.Reply r = c.request(INFO, CmdTaskMsg.CmdTaskGetInfoReqMsg.newBuilder().setTaskType(CmdTaskMsg.CmdTaskType.forNumber(type)).build());
        return r.get(INFO, CmdTaskMsg.CmdTaskGetInfoRspMsg.parser()).getCmdTaskList();
    }

    /**
     * Resource ids as a set, so order and repeats are ignored.
     */
    static Set<Long> ids(List<CmdTaskInfo.CmdTask> tasks) {
        return tasks.stream().map(CmdTaskInfo.CmdTask::getResId).collect(Collectors.toSet());
    }

    /**
     * Returns the raw reply so callers can read either the goods or the refusal tip.
     */
    static GameClient.Reply reward(GameClient c, long resId) throws Exception {
        return c.request(REWARD, CmdTaskMsg.CmdTaskGetRewardReqMsg.newBuilder().setResId(resId).build());
    }

    /**
     * Takes the milestone rewards of one page; an empty list means nothing was due.
     */
    static List<CmdGameInfo.CmdGoods> active(GameClient c, int page) throws Exception {
        return c.request(ACTIVE, CmdTaskMsg.CmdTakeActiveRewardReqMsg.newBuilder().setPage(page).build())
                .get(ACTIVE, CmdTaskMsg.CmdTakeActiveRewardRspMsg.parser()).getTlCmdGoodsList();
    }

    /**
     * Moves the role's hang start one hour back so the hang reward request has an hour to pay for;
     * this counts only if c.role() is the object the server reads.
     */
    static void patrolAnHour(GameClient c) throws Exception {
        c.role().setHangTime(System.currentTimeMillis() - 3_600_000);
        assertTrue(c.request(HANG_REWARD, CmdHangMsg.CmdHangGetRewardReqMsg.getDefaultInstance()).result);
    }

    /**
     * Every task resource of one type, found by scanning the whole task map.
     */
    static List<AbsTaskRes> ofType(TaskType type) {
        return RES.getAbsTaskMap().values().stream().filter(t -> t.taskType() == type).collect(Collectors.toList());
    }

    /**
     * The cached task of that id, or null when the role was not given it.
     */
    static Task task(GameClient c, long resId) {
        return CacheFactory.taskCache.get(c.roleId).get(resId);
    }

    /** The coin a list of reward items holds. */
    static long coin(List<ResItem> items) {
        return items.stream().filter(i -> i.getResId() == 2).mapToLong(i -> i.getNumber().longValue()).sum();
    }

    @Test
    void eachTaskTypeListsItsTasks() throws Exception {
        try (GameClient c = GameClient.login()) {
            RES = ResManagerCollection.taskResManager;
            // Random tasks drawn on top of the fixed ones, indexed below by type number, so
            // DAILY_TASK and WEEKLY_TASK must have types 0 and 1.
            int[] extra = {RES.getTaskConfig().getDailyTaskNotFixedNum(), RES.getTaskConfig().getWeeklyTaskNotFixedNum()};
            for (TaskType type : new TaskType[]{TaskType.DAILY_TASK, TaskType.WEEKLY_TASK}) {
                List<CmdTaskInfo.CmdTask> tasks = info(c, type.getType());
                // Fixed tasks are those whose getFixed() is 1; the cast holds only if every daily
                // and weekly resource is an AbsRandomTaskRes.
                Set<Long> fixed = ofType(type).stream().filter(t -> ((AbsRandomTaskRes) t).getFixed() == 1)
                        .map(AbsTaskRes::getResId).collect(Collectors.toSet());
                assertTrue(ids(tasks).containsAll(fixed), type + " " + tasks);
                // With, say, 3 fixed tasks and 2 random daily ones, the daily list must hold 5.
                assertEquals(fixed.size() + extra[type.getType()], tasks.size(), type + " draws its random tasks");
                // A new list starts every task at count 0 and state UNDONE.
                assertTrue(tasks.stream().allMatch(t -> t.getCount() == 0 && t.getRewardState() == CmdGameInfo.CmdCommonState.UNDONE));
            }
            // Type 2 must show exactly the first task of each achievement group.
            assertEquals(new HashSet<>(RES.getAchieveGroupInitTaskMap().values()), ids(info(c, 2)), "the first task of each group");
            // seven-day and daily-recharge tasks live in the role's activities, not in its task list
            assertTrue(info(c, 3).isEmpty());
            assertTrue(info(c, 4).isEmpty());
        }
    }

    @Test
    void battlesPatrolsAndLevelUpsMoveTheirTasks() throws Exception {
        try (GameClient c = GameClient.login()) {
            RES = ResManagerCollection.taskResManager;
            Role role = c.role();
            // Kill count and gold of the battle, reused below as expected progress.
            int kill = 7, gold = 30;
            fight(c, 101, 1, 1, beat(5, kill, 1, gold));
            // Coin earned is the battle's gold plus the coin in chapter 101's pass reward, e.g. 30
            // + 50 = 80 when that reward holds 50 coin.
            long coin = gold + coin(ResManagerCollection.chapterResManager.getChapterRefMap().get(101L).getPassReward());
            for (AbsTaskRes res : ofType(TaskType.DAILY_TASK)) {
                Task t = task(c, res.getResId());
                // Daily tasks the role was not given are skipped.
                if (t == null) {
                    continue;
                }
                // Target type 8 counts the coin and type 5 the kills; any target this battle does
                // not move must stay at 0.
                int expected = switch (res.getTargetType()) {
                    case 15, 20 -> 1; // chapter 101 passed (count = highest chapter / 100); one chapter joined
                    case 8 -> (int) coin;
                    case 5 -> kill;
                    default -> 0;
                };
                assertEquals(expected, t.getCount(), "task " + res.getResId());
                // State 1 once the count reaches the resource's "count" parameter, else 0; the
                // cast assumes that parameter is an Integer.
                assertEquals(expected >= (Integer) res.getParam().get("count") ? 1 : 0, t.getRewardState(), "task " + res.getResId());
                // The same count must also be saved, as read back through TaskDao.
                assertEquals(expected, TaskDao.instance.selectByKey(c.roleId, res.getResId()).getCount(), "saved " + res.getResId());
            }
            assertEquals(1, task(c, 700003).getRewardState(), "the chapter achievement");
            // The role activity under key 1001001 is read from its JSON content into
            // SevenDaysDetail.
            SevenDaysDetail seven = JsonHelper.readValue(CacheFactory.roleActivityCache.get(c.roleId).get(1001001L).getContent(), SevenDaysDetail.class);
            // Only the quests under key 1 are checked, and of those only target types 15 and 8,
            // which get the same expected counts as the daily tasks.
            for (SevenDaysQuestOfDay q : seven.getQuestData().get(1).values()) {
                int target = RES.getActiveSevenMissionMap().get(q.getResId()).getTargetType();
                if (target == 15 || target == 8) {
                    assertEquals(target == 15 ? 1 : coin, (long) q.getCount(), "seven-day task " + q.getResId());
                }
            }

            // Before the patrol the weekly task 600001 is still at state 0.
            assertEquals(0, task(c, 600001).getRewardState());
            patrolAnHour(c);
            assertEquals(1, task(c, 600001).getRewardState(), "the weekly patrol task");
            // The patrol must also have raised the role to level 2 or higher, and achievement
            // 700001 follows that level.
            assertTrue(role.getLv() >= 2);
            assertEquals(role.getLv(), task(c, 700001).getCount(), "the level achievement follows the level");
            assertEquals(1, TaskDao.instance.selectByKey(c.roleId, 700001).getRewardState());
        }
    }

    @Test
    void taskRewardsFeedActivityPointsAndTheAchievementChain() throws Exception {
        try (GameClient c = GameClient.login()) {
            RES = ResManagerCollection.taskResManager;
            Role role = c.role();
            // Refusal tips are compared as exact strings: 700001, not yet done at login, and id 1
            // each give their own tip.
            assertEquals("任务未完成", reward(c, 700001).tips());
            assertEquals("任务不存在", reward(c, 1).tips());

            // A battle paying 100 gold and no kills, after which tasks 500001 and 500002 must be
            // claimable.
            fight(c, 101, 1, 1, beat(5, 0, 0, 100));
            int points = 0;
            for (long id : new long[]{500001, 500002}) {
                // A task's reward items are found through its reward id in the reward map.
                List<ResItem> items = RES.getTaskRewardMap().get(RES.getAbsTaskMap().get(id).getReward()).getReward();
                List<CmdGameInfo.CmdGoods> goods = reward(c, id).get(REWARD, CmdTaskMsg.CmdTaskGetRewardRspMsg.parser()).getTlCmdGoodsList();
                assertEquals(coin(items), sum(goods, 2));
                // Items of resource id 7 are summed as daily activity points, and the total must
                // match the role's dailyActive after each claim.
                points += items.stream().filter(i -> i.getResId() == 7).mapToInt(i -> i.getNumber().intValue()).sum();
                assertEquals(points, role.getDailyActive());
                // After a claim, state 2 is saved and a second claim gets the already-taken tip.
                assertEquals(2, TaskDao.instance.selectByKey(c.roleId, id).getRewardState());
                assertEquals("任务奖励已领取", reward(c, id).tips());
            }

            // Coin due from page 0: each milestone whose process is within the points earned pays
            // its reward. With 40 points and milestones at 20, 40 and 60, the first two pay.
            long due = 0;
            for (var p : RES.getPageActiveProcessListMap().get(0)) {
                if (p.getProcess() <= points) {
                    due += coin(RES.getTaskRewardMap().get(p.getReward()).getReward());
                }
            }
            List<CmdGameInfo.CmdGoods> paid = active(c, 0);
            assertFalse(paid.isEmpty());
            assertEquals(due, sum(paid, 2));
            // The taken mark moves up to the points earned, so the next call finds no milestone
            // left.
            assertEquals(points, role.getDailyActiveTake());
            assertTrue(active(c, 0).isEmpty(), "milestones pay once");
            // A page number with no milestones is refused with its own tip.
            assertEquals("活跃度页签不存在", c.request(ACTIVE, CmdTaskMsg.CmdTakeActiveRewardReqMsg.newBuilder().setPage(999).build()).tips());

            // Claiming the weekly patrol task adds weekly activity, which page 1 then pays.
            patrolAnHour(c);
            assertTrue(reward(c, 600001).result);
            assertTrue(role.getWeeklyActive() > 0);
            assertFalse(active(c, 1).isEmpty());
            // After page 1 pays, the taken mark equals the weekly total.
            assertEquals(role.getWeeklyActive(), role.getWeeklyActiveTake());

            // The next task in the chain is read before 700001 is claimed.
            long next = RES.getAchieveNextTaskMap().get(700001L);
            assertTrue(reward(c, 700001).result);
            Set<Long> shown = ids(info(c, 2));
            assertTrue(shown.contains(next) && !shown.contains(700001L), "the group moves on: " + shown);
            int group = RES.getAchieveTaskMap().get(700001L).getGroup();
            // The task-creation record for type 2 keeps, for each group, the id of the group's
            // current task, which must now be the next one.
            assertEquals(next, TaskCreateDao.instance.selectByKey(c.roleId, 2).getExtendData().getGroupTaskProcessMap().get(group));
        }
    }
}
