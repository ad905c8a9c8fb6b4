package com.syralor.blcx.domain.model.game.taskCreate;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 任务扩展内容
 */
@Data
public class TaskExtendData {

    /**
     *  组队任务进度
     */
    private Map<Integer,Long> groupTaskProcessMap = new HashMap<>();
}
