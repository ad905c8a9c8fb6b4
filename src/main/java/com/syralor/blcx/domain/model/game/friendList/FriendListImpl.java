package com.syralor.blcx.domain.model.game.friendList;

import io.vertx.core.impl.ConcurrentHashSet;

/**
 * Per-role friend data persisted as one row of the FriendList table keyed by roleId. The four ID
 * sets are stored as JSON text columns and may be null when the column was null; callers must
 * check before use.
 */
public abstract class FriendListImpl {

	/**
	 * 拥有人
	 */
	protected long roleId;
	/**
	 * 好友
	 */
	protected ConcurrentHashSet<Long> roleFriend;
	/**
	 * 黑名单
	 */
	protected ConcurrentHashSet<Long> blackFriend;
	/**
	 * 收到好友申请
	 */
	protected ConcurrentHashSet<Long> receiveApplyFriend;
	/**
	 * 发送好友申请
	 */
	protected ConcurrentHashSet<Long> sendApplyFriend;
	/**
	 * 今天发送邮件次数
	 */
	protected int todaySendEndNum;
	/**
	 * 上次更新发送邮件次数时间
	 */
	protected long lastUpdateSendTime;
	/**
	 * 今天领取赠送次数
	 */
	protected int todayTakeEndNum;
	/**
	 * 上次更新领取赠送时间
	 */
	protected long lastUpdateTakeTime;

	/**
	 * 拥有人
	 * <p>
	 */
	public long getRoleId() {
		return this.roleId;
	}

	/**
	 * 拥有人
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setRoleId(long value) {
		this.roleId = value;
	}

	/**
	 * 好友
	 * <p>
	 */
	public ConcurrentHashSet<Long> getRoleFriend() {
		// Returns the live set, not a copy, so changes through it alter this object but reach the
		// database only when the row is updated.
		return this.roleFriend;
	}

	/**
	 * 好友
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setRoleFriend(ConcurrentHashSet<Long> value) {
		this.roleFriend = value;
	}

	/**
	 * 黑名单
	 * <p>
	 */
	public ConcurrentHashSet<Long> getBlackFriend() {
		return this.blackFriend;
	}

	/**
	 * 黑名单
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setBlackFriend(ConcurrentHashSet<Long> value) {
		this.blackFriend = value;
	}

	/**
	 * 收到好友申请
	 * <p>
	 */
	public ConcurrentHashSet<Long> getReceiveApplyFriend() {
		return this.receiveApplyFriend;
	}

	/**
	 * 收到好友申请
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setReceiveApplyFriend(ConcurrentHashSet<Long> value) {
		this.receiveApplyFriend = value;
	}

	/**
	 * 发送好友申请
	 * <p>
	 */
	public ConcurrentHashSet<Long> getSendApplyFriend() {
		return this.sendApplyFriend;
	}

	/**
	 * 发送好友申请
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setSendApplyFriend(ConcurrentHashSet<Long> value) {
		this.sendApplyFriend = value;
	}

	/**
	 * 今天发送邮件次数
	 * <p>
	 */
	public int getTodaySendEndNum() {
		// Counter paired with lastUpdateSendTime; nothing here resets it, so the daily reset
		// depends on whoever compares that timestamp.
		return this.todaySendEndNum;
	}

	/**
	 * 今天发送邮件次数
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setTodaySendEndNum(int value) {
		this.todaySendEndNum = value;
	}

	/**
	 * 上次更新发送邮件次数时间
	 * <p>
	 */
	public long getLastUpdateSendTime() {
		return this.lastUpdateSendTime;
	}

	/**
	 * 上次更新发送邮件次数时间
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setLastUpdateSendTime(long value) {
		this.lastUpdateSendTime = value;
	}

	/**
	 * 今天领取赠送次数
	 * <p>
	 */
	public int getTodayTakeEndNum() {
		// Counter paired with lastUpdateTakeTime; likewise it is never reset in this class.
		return this.todayTakeEndNum;
	}

	/**
	 * 今天领取赠送次数
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setTodayTakeEndNum(int value) {
		this.todayTakeEndNum = value;
	}

	/**
	 * 上次更新领取赠送时间
	 * <p>
	 */
	public long getLastUpdateTakeTime() {
		return this.lastUpdateTakeTime;
	}

	/**
	 * 上次更新领取赠送时间
	 * <p>
	 * 
	 * @param value
	 *            值
	 */
	public void setLastUpdateTakeTime(long value) {
		this.lastUpdateTakeTime = value;
	}
}
