/*
 * Task reward configuration that maps an int resId to a list of reward items. checkData returns
 * true without checking that the list is non-empty.
 */
package com.syralor.blcx.domain.res.res.task;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 描述: 任务奖励
 */
@Data
public class TaskRewardRes extends JsonResSerializer {
    private int resId;
    private List<ResItem> reward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
