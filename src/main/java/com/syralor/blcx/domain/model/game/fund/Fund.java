package com.syralor.blcx.domain.model.game.fund;

/**
 *基金
 */
public class Fund extends FundImpl
{

}
