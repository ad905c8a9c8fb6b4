package com.syralor.blcx.domain.model.game.everyDaySign;

/**
 * 每日一签
 */
public class EveryDaySign extends EveryDaySignImpl {}
