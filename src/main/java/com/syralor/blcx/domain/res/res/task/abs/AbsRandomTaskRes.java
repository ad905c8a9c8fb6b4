package com.syralor.blcx.domain.res.res.task.abs;

import lombok.Data;

/**
 * 随机任务抽象类
 */
@Data
public abstract class AbsRandomTaskRes extends AbsTaskRes {

    /**
     * 出现概率的权重
     */
    private int weight;

    /**
     * 是否为必出现的
     */
    private int fixed;
}
