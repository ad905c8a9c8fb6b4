package com.syralor.blcx.event.gm;

import lombok.Getter;
import lombok.Setter;

/**
 * GM后台请求消息基类，子类以公共字段携带各自参数
 */
@Getter
@Setter
public class GmMessage {
    /**
     * 新增列表，非空表示新增/更新，空表示删除
     */
    private String[] addList;
}
