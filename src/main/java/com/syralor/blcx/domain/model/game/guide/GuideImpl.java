/*
 * Holds one guide record, a roleId paired with a guideKey, as plain fields with getters and
 * setters that GuideDaoImpl reads and fills.
 */
package com.syralor.blcx.domain.model.game.guide;

public abstract class GuideImpl {

	// 角色id
	protected long roleId;
	// 引导标识
	protected String guideKey;

	// 角色id
	public long getRoleId() {
		return roleId;
	}

	// 角色id
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	// 引导标识
	public String getGuideKey() {
		return guideKey;
	}

	// 引导标识
	public void setGuideKey(String guideKey) {
		this.guideKey = guideKey;
	}

}
