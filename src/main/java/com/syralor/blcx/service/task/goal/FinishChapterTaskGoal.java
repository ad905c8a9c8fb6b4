/*
 * On each BattleWinEvent, sets progress from the highest res id among the role's cached chapters
 * whose finish state equals the PASS result; the inherited count check then decides completion,
 * and other events keep progress.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.BattleWinEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class FinishChapterTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.FinishChapter.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof BattleWinEvent battleWinEvent) {
            // Stays 0 when no chapter has passed, which gives progress 0.
            long maxResId = 0L;
            Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(battleWinEvent.getRoleId());
            for (Chapter chapter : chapterMap.values()) {
                if (chapter.getFinishState() == BattleResult.PASS.getResult()) {
                    // Keeps the running maximum; e.g. passed ids 10203 and 10105 leave 10203,
                    // which the division below turns into 102.
                    maxResId = maxResId >= chapter.getResId() ? maxResId : chapter.getResId();
                }
            }
            // progress is the highest passed res id with its last two digits dropped
            return (int) (maxResId / 100);
        }
        return oldProcess;
    }
}
