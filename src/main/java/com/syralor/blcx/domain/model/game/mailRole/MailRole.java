/*
 * Concrete role-mail link type; every field and accessor comes from MailRoleImpl.
 */
package com.syralor.blcx.domain.model.game.mailRole;

public class MailRole extends MailRoleImpl {
	
}
