/*
 * Reuses SEquipRewardRes unchanged, adding only Lombok-generated methods.
 */
package com.syralor.blcx.domain.res.res.recharge;

import lombok.Data;

@Data
public class LimitSEquipRewardRes extends SEquipRewardRes {

}
