/*
 * Mail entity with a no-argument constructor; all its state and accessors come from MailImpl.
 */
package com.syralor.blcx.domain.model.game.mail;

/**
 * 邮件
 */
public class Mail extends MailImpl {

	public Mail() {

	}
}
