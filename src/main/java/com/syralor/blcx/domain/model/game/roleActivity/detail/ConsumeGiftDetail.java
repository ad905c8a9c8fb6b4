/*
 * Holds accumulated consumption and the ids already taken, parsed from activity JSON.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

import java.util.Set;

@Data
public class ConsumeGiftDetail {
    // 累积消耗
    private int consume;

    // 已领取
    private Set<Integer> alreadyTakeSet;
}
