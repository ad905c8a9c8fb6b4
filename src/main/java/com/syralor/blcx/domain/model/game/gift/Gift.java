/*
 * Concrete gift model; all its state and accessors come from GiftImpl.
 */
package com.syralor.blcx.domain.model.game.gift;

public class Gift extends GiftImpl {
}
