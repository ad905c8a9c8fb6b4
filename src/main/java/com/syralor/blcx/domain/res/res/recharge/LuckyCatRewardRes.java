/*
 * Maps one JSON-loaded unlock step from its list of cost values to the single resItemId it yields.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class LuckyCatRewardRes extends JsonResSerializer {
    private long resId;
    private int gear;

    /**
     * 解锁代价
     */
    private List<Long> process;

    /**
     * 解锁结果 获取到的resItemId
     */
    private long last;

    /**
     * 来自衍生id
     */
    private long fromId;

    /**
     * Returns true for every row, so nothing is rejected here.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
