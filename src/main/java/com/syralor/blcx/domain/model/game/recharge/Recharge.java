/*
 * Concrete recharge entity; any fields and accessors it has come from RechargeImpl.
 */
package com.syralor.blcx.domain.model.game.recharge;

public class Recharge extends RechargeImpl
{

}
