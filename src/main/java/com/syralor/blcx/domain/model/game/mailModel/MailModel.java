/*
 * Concrete mail type; every field and accessor comes from MailModelImpl.
 */
package com.syralor.blcx.domain.model.game.mailModel;

public class MailModel extends MailModelImpl {
	
}
