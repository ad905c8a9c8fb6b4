/*
 * Holds one shared RoleAttributeDao in instance, created when the class loads.
 */
package com.syralor.blcx.domain.model.game.roleAttribute.dao;

public class RoleAttributeDao extends RoleAttributeDaoImpl{
	public static final RoleAttributeDao instance = new RoleAttributeDao();
	
	RoleAttributeDao(){
		
	}
}
