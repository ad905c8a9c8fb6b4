/*
 * Concrete chapter record built on the fields in ChapterImpl.
 */
package com.syralor.blcx.domain.model.game.chapter;

public class Chapter extends ChapterImpl {

}
