/*
 * Singleton entry point to the item table operations inherited from ItemDaoImpl.
 */
package com.syralor.blcx.domain.model.game.item.dao;

/**
 * 背包
 * 
 *
 */
public class ItemDao extends ItemDaoImpl
{

	public final static ItemDao instance = new ItemDao();

	ItemDao()
	{
		
	}

}
