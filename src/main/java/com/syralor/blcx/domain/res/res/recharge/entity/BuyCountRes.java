/*
 * Lombok data holder pairing a maximum purchase count with the list of reward items that goes with
 * it.
 */
package com.syralor.blcx.domain.res.res.recharge.entity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class BuyCountRes{
    /**
     * 最大购买次数
     */
    private int count;
    /**
     * 奖励
     */
    private List<ResItem> reward;
}
