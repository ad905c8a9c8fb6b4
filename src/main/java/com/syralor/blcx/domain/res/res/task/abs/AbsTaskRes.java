/*
 * Abstract base for task resource records built on JsonResSerializer, holding what every task
 * shares: id, target type, a free-form parameter map, an accumulation flag and a reward number;
 * each subclass reports its own TaskType.
 */
package com.syralor.blcx.domain.res.res.task.abs;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.cca.core.service.json.loader.JsonUncheck;
import com.syralor.blcx.service.task.TaskType;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Map;

@EqualsAndHashCode(callSuper = false)
@Data
public abstract class AbsTaskRes extends JsonResSerializer {

    /**
     * 任务id
     */
    private Long resId;

    /**
     * 目标类型
     */
    private int targetType;

    /**
     * 额外参数
     */
    private Map<String,Object> param;

    /**
     * 是否累计
     */
    private int addUp;

    /**
     * 判断任务是否累计
     */
    public boolean isTotal(){
        // Only the value 1 marks a task as accumulating; 0 or any other value gives false.
        return addUp == 1;
    }

    /**
     * 奖励编号
     */
    @JsonUncheck
    private int reward;

    /**
     * 任务类型
     */
    public abstract TaskType taskType();

    @Override
    public boolean checkData() throws Exception {
        // Always reports the data as valid, whatever the field values are.
        return true;
    }
}
