/*
 * Holds one activity task's resource id, accumulated count and state, with Lombok-generated
 * accessors.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

@Data
public class ActTaskDetail {
    /**
     * 活动任务资源id
     */
    private long resId;
    /**
     * 积累次数
     */
    private int count;
    /**
     * 达成状态
     */
    private int state;
}
