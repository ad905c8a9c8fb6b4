package com.syralor.blcx.domain.model.game.roleMall.detail;

import lombok.Data;

/**
 * 章节礼包数据
 */
@Data
public class ChapterGiftDetail {
    /**
     * 章节礼包资源id
     */
    private Long resId;
    /**
     * 0 未购买 1 已购买
     */
    private int state;
}
