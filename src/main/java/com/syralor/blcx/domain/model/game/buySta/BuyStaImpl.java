/*
 * Plain holder for a role's purchase record: a long role id, an Integer-to-Integer buyState map,
 * and a time that the DAO treats as epoch milliseconds.
 */
package com.syralor.blcx.domain.model.game.buySta;

import java.util.Map;

public abstract class BuyStaImpl {
    /** 角色id */
    protected long roleId;
    
    /** 购买信息 */
    protected Map<Integer, Integer> buyState;
    
    /** 时间 */
    protected long time;

    public long getRoleId() {
		return roleId;
    }

	public void setRoleId(long roleId) {
		this.roleId = roleId;
    }
     
    public Map<Integer, Integer> getBuyState() {
		return buyState;
    }

	/**
	 * Keeps the caller's map itself, so later edits to that map show up here.
	 */
	public void setBuyState(Map<Integer, Integer> buyState) {
		this.buyState = buyState;
    }
     
    public long getTime() {
		return time;
    }

	public void setTime(long time) {
		this.time = time;
    }
    
}
