/*
 * Concrete gift-code entity; its state and accessors come entirely from BackgroundGiftCodeImpl.
 */
package com.syralor.blcx.domain.model.game.backgroundGiftCode;

public class BackgroundGiftCode extends BackgroundGiftCodeImpl {
}
