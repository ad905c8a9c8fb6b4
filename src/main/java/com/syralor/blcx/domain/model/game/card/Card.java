/*
 * Concrete card record that all card DAO and message code uses.
 */
package com.syralor.blcx.domain.model.game.card;

public class Card extends CardImpl {

}
