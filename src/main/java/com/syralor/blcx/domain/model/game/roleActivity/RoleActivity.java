package com.syralor.blcx.domain.model.game.roleActivity;

/**
 * 表说明：角色活动记录
 */
public class RoleActivity extends RoleActivityImpl {
	
}
