/*
 * Model type for a role's read state; everything comes from RoleItemStateImpl.
 */
package com.syralor.blcx.domain.model.game.roleItemState;

public class RoleItemState extends RoleItemStateImpl{

}
