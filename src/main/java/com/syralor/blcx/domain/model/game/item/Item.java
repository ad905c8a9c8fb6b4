package com.syralor.blcx.domain.model.game.item;

/**
 * 背包
 * 
 *
 */
public class Item extends ItemImpl
{
	
	// |---------------------------------------------------------------------------------------------|
	// |----------|--------------------------|-------------|-------------|-------------------|------|
	// | roleId * | 角色ID                   | long        |             |                   | 主角 |
	// | resId *  | 资源ID                   | long        |             |                   |      |
	// | number   | 数量                     | int+MAX     |             |                   |      |
	// |----------|--------------------------|-------------|-------------|-------------------|------|
	 

	/**
	 * 
	 * @param number   数量
	 * @param opType   操作类型, OperateType
	 */
	public void addNumber(int number, int opType) {
		// Adds the delta straight onto the stored count, so a negative number lowers it; opType is
		// not read here and no bound or overflow check is made.
		this.number += number;
	}
}
