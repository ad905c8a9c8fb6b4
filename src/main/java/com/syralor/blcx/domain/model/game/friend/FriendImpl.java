/*
 * Holds one friend entry as plain mutable fields: the roleId and friendId pair, display data such
 * as name, image, head frame, power, popularity and virtue, an online flag, and several time
 * values. Each accessor reads or writes its field directly and checks nothing, so roleName can be
 * null and the numeric fields stay 0 until set.
 */
package com.syralor.blcx.domain.model.game.friend;

/**** 好友 ****/
public abstract class FriendImpl {

	/**** roleId ****/
	protected long roleId;

	/**** friendId ****/
	protected long friendId;

	/**** roleName ****/
	protected String roleName;

	/**** roleImg ****/
	protected long roleImg;

	/**** headFrame ****/
	protected long headFrame;

	/**** power ****/
	protected long power;

	/**** popularity ****/
	protected long popularity;

	/**** virtue ****/
	protected long virtue;

	/**** online ****/
	protected boolean online;

	/**** lastLoginTime ****/
	protected long lastLoginTime;

	/**** lastOfflineTime ****/
	protected long lastOfflineTime;

	/**** lastEndSendTime ****/
	protected long lastEndSendTime;

	/**** lastEndReceiveTime ****/
	protected long lastEndReceiveTime;

	/**** lastTakeEndTime ****/
	protected long lastTakeEndTime;

	/**** lastLikeTime ****/
	protected long lastLikeTime;

	public long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	/**
	 * The friend cmd builders use this value, not roleId, both as the message roleId and as the
	 * cache key.
	 */
	public long getFriendId() {
		return this.friendId;
	}

	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}

	public String getRoleName() {
		return this.roleName;
	}

	/**
	 * Stored as given, including null.
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public long getRoleImg() {
		return this.roleImg;
	}

	public void setRoleImg(long roleImg) {
		this.roleImg = roleImg;
	}

	public long getHeadFrame() {
		return this.headFrame;
	}

	public void setHeadFrame(long headFrame) {
		this.headFrame = headFrame;
	}

	public long getPower() {
		return this.power;
	}

	public void setPower(long power) {
		this.power = power;
	}

	public long getPopularity() {
		return this.popularity;
	}

	public void setPopularity(long popularity) {
		this.popularity = popularity;
	}

	public long getVirtue() {
		return this.virtue;
	}

	public void setVirtue(long virtue) {
		this.virtue = virtue;
	}

	/**
	 * This boolean accessor uses the get prefix, not is, like the other getters.
	 */
	public boolean getOnline() {
		return this.online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public long getLastLoginTime() {
		return this.lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Login and offline times are separate fields, and nothing here keeps them in order.
	 */
	public long getLastOfflineTime() {
		return this.lastOfflineTime;
	}

	public void setLastOfflineTime(long lastOfflineTime) {
		this.lastOfflineTime = lastOfflineTime;
	}

	public long getLastEndSendTime() {
		return this.lastEndSendTime;
	}

	public void setLastEndSendTime(long lastEndSendTime) {
		this.lastEndSendTime = lastEndSendTime;
	}

	public long getLastEndReceiveTime() {
		return this.lastEndReceiveTime;
	}

	public void setLastEndReceiveTime(long lastEndReceiveTime) {
		this.lastEndReceiveTime = lastEndReceiveTime;
	}

	public long getLastTakeEndTime() {
		return this.lastTakeEndTime;
	}

	public void setLastTakeEndTime(long lastTakeEndTime) {
		this.lastTakeEndTime = lastTakeEndTime;
	}

	public long getLastLikeTime() {
		return this.lastLikeTime;
	}

	public void setLastLikeTime(long lastLikeTime) {
		this.lastLikeTime = lastLikeTime;
	}
}
