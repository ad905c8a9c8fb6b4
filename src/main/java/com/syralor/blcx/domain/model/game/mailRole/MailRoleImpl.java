/*
 * Holds one link between a roleId and a mailId; MailRoleDaoImpl uses the two together as the key
 * of a MailRole row.
 */
package com.syralor.blcx.domain.model.game.mailRole;

public abstract class MailRoleImpl {
	protected long roleId;
	protected long mailId;
	
	public long getRoleId() {
		return roleId;
	}
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}
	public long getMailId() {
		return mailId;
	}
	public void setMailId(long mailId) {
		this.mailId = mailId;
	}
}
