/*
 * Concrete share record; all fields and accessors come from ShareImpl.
 */
package com.syralor.blcx.domain.model.game.share;

public class Share extends ShareImpl {

}
