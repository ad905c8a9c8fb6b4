/*
 * The package's single FriendList data-access object, reached through the static instance field.
 */
package com.syralor.blcx.domain.model.game.friendList.dao;

public class FriendListDao extends FriendListDaoImpl {
	public static final FriendListDao instance = new FriendListDao();

	/**
	 * 构造函数
	 */
	FriendListDao() {
		super();
	}
}
