/*
 * A concrete friend entry; all of its fields and accessors come from FriendImpl.
 */
package com.syralor.blcx.domain.model.game.friend;

/**** 好友 ****/
public class Friend extends FriendImpl {

	public Friend() {
		super();
	}
}
