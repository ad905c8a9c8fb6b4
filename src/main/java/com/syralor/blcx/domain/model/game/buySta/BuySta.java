/*
 * Concrete purchase-record type; all fields and accessors come from BuyStaImpl.
 */
package com.syralor.blcx.domain.model.game.buySta;

public class BuySta extends BuyStaImpl {
}
