/*
 * Concrete guide model type; all fields come from GuideImpl.
 */
package com.syralor.blcx.domain.model.game.guide;

public class Guide extends GuideImpl {
}
