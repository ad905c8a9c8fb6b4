/*
 * Concrete rune record; its fields and accessors come from RuneImpl.
 */
package com.syralor.blcx.domain.model.game.rune;

public class Rune extends RuneImpl {

}
