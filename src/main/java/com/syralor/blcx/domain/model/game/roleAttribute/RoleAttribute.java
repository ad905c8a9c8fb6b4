/*
 * Model type for role attributes; all fields and accessors come from RoleAttributeImpl.
 */
package com.syralor.blcx.domain.model.game.roleAttribute;

public class RoleAttribute extends RoleAttributeImpl{

}
