/*
 * Exposes one shared RoleItemStateDao through instance, built when the class loads.
 */
package com.syralor.blcx.domain.model.game.roleItemState.dao;

public class RoleItemStateDao extends RoleItemStateDaoImpl{
	public static final RoleItemStateDao instance = new RoleItemStateDao();
	
	RoleItemStateDao(){
		
	}
	
	
	
}
