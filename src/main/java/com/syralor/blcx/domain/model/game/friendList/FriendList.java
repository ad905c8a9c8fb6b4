package com.syralor.blcx.domain.model.game.friendList;

/**
 * 好友
 */
public class FriendList extends FriendListImpl {

}
