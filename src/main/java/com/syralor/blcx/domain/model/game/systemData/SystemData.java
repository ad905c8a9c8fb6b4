package com.syralor.blcx.domain.model.game.systemData;

/**
 * 子系统数据
 */
public class SystemData extends SystemDataImpl {

}
