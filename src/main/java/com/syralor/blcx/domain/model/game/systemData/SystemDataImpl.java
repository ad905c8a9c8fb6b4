/*
 * Holds one sub-system's data under its systemId: a detail bean that the DAO turns into text with
 * toJson and back with readJsonValue, and a last-update time in epoch milliseconds that the DAO
 * maps to a timestamp column.
 */
package com.syralor.blcx.domain.model.game.systemData;

/**
 * 子系统数据
 */
public abstract class SystemDataImpl {
	/** 系统ID,用于关联不同的子系统数据,取值来自SystemType中的属性*/
	protected int systemId;
	/** 数据详情*/
	protected SystemDataDetail dataDetail;
	/** 上次更新时间*/
	protected long lastUpdateTime;
	
	public int getSystemId() {
		return systemId;
	}

	public void setSystemId(int systemId) {
		this.systemId = systemId;
	}

	public SystemDataDetail getDataDetail() {
		return dataDetail;
	}

	public void setDataDetail(SystemDataDetail dataDetail) {
		this.dataDetail = dataDetail;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
