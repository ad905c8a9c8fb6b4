/*
 * Global task settings holding how many non-fixed daily and weekly tasks to assign. checkData does
 * no range checks, so negative counts are not rejected here.
 */
package com.syralor.blcx.domain.res.res.task;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * @Description: 任务配置
 */
@Data
public class TaskConfigRes extends JsonResSerializer {

    /**
     * 每日非限定任务数量
     */
    private int dailyTaskNotFixedNum;
    /**
     * 每周非限定任务数量
     */
    private int weeklyTaskNotFixedNum;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
