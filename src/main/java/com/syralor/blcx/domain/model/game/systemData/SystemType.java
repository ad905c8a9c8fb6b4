/*
 * Lists sub-system kinds; each carries the int stored as SystemData.systemId.
 */
package com.syralor.blcx.domain.model.game.systemData;

/**
 * 子系统类型
 *
 */
public enum SystemType {
	/** 副本*/
	FU_BEN(1);
	
	private final int type;
	SystemType(int type){
		this.type = type;
	}
	
	public int getType() {
		return type;
	}


}
