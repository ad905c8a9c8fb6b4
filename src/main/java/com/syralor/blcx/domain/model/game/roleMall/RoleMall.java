package com.syralor.blcx.domain.model.game.roleMall;

/**
 * 商城数据表
 */
public class RoleMall extends RoleMallImpl {


}
