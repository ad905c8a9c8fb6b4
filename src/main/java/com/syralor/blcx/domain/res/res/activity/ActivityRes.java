/*
 * Row of the activity table, giving an activity's owner, icon, sort priority, type, plan and title
 * as documented on each field. checkData accepts every row unconditionally.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 活动表
 */
@Data
public class ActivityRes extends JsonResSerializer {
    private long resId;
    /**
     * 活动的归属
     */
    private int belond;
    /**
     * ui上展示的图片资源
     */
    private String icon;
    /**
     * 排序优先级
     */
    private int sort;
    /**
     * 活动类型
     */
    private int type;
    /**
     * 活动计划
     */
    private int plan;
    /**
     * 标题
     */
    private String name;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
