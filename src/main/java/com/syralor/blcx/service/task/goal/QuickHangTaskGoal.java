/*
 * Task goal for the QuickHang type that adds no behaviour of its own to AbsTaskGoal.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class QuickHangTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.QuickHang.getType();
    }
}
