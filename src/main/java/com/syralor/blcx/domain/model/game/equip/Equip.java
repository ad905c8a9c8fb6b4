/*
 * Concrete equipment model; all its fields and accessors come from EquipImpl.
 */
package com.syralor.blcx.domain.model.game.equip;

public class Equip extends EquipImpl {}
