package com.syralor.blcx.domain.model.game.fuBen;

/**
 * 副本
 */
public class FuBen extends FuBenImpl
{

}
