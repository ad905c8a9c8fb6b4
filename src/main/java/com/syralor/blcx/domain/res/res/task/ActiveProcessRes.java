/*
 * Activity progress configuration that ties a page and a progress threshold to a chest reward. The
 * reward is a boxed Integer, so it can be null.
 */
package com.syralor.blcx.domain.res.res.task;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * @Description: 活跃度进度配置
 */
@Data
public class ActiveProcessRes extends JsonResSerializer {
    /**
     * 编号
     */
    private long resId;
    /**
     * 活跃页签
     */
    private int page;
    /**
     * 进度
     */
    private int process;
    /**
     * 宝箱奖励
     */
    private Integer reward;

    /**
     * Returns true with no checks, so a null reward is not rejected.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
