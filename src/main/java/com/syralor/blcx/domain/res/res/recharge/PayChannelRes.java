/*
 * Pay-tier config row with an id, a key, a price in rmb as a double, a display name, a red packet
 * count and a recharge card id; every row passes checkData.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 充值档位
 */
@Data
public class PayChannelRes extends JsonResSerializer {
    private int id;
    private String key;
    private double rmb;
    private String name;
    private int redPacketNum;
    private long rechargeCardId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
