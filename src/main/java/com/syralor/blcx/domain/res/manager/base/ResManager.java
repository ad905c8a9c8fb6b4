package com.syralor.blcx.domain.res.manager.base;

/**
 * res集合管理
 */
public interface ResManager {

    /**
     * 用于对resData的二次初始化
     */
    void initData();

}
