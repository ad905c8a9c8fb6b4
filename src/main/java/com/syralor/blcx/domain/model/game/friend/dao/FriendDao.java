/*
 * Holds the single shared FriendDao instance; the package-private constructor keeps other packages
 * from creating more.
 */
package com.syralor.blcx.domain.model.game.friend.dao;

/**
 * 说明:Friend数据层实例(单例模式)
 */
public class FriendDao extends FriendDaoImpl{
	
	public static final FriendDao instance = new FriendDao();
	
	FriendDao(){
	}
}
