/*
 * Concrete role sign record; its id and isChangeName state come from RoleSignImpl.
 */
package com.syralor.blcx.domain.model.game.roleSign;

public class RoleSign extends RoleSignImpl {
}
