/*
 * Config row for one activity's opening: its type, linked activity id, start and end strings and
 * the award window in days. ActivityService and the seven-day service parse these strings later.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 活动开放配置
 */
@Data
public class ActivityOpenRes extends JsonResSerializer {
    private long refId;
    /**
     * 活动类型
     */
    private int type;
    private long activityRefId;
    /**
     * 开始/结束：type 1 为相对角色活动创建时间的天数，否则为 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;
    private String endTime;
    /**
     * 结束后可领奖的天数
     */
    private String awardTime;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
