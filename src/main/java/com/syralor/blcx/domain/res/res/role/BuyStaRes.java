/*
 * Configuration row for stamina purchases, holding the purchase count, the cost type, the rewards
 * and the parsed sequence of stamina gained per purchase.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class BuyStaRes extends JsonResSerializer {
    /**
     * id
     */
    private int id;
    /**
     * 购买次数
     */
    private int buyTimes;
    /**
     * 购买花费，对应客户端资源id
     */
    private int payType;
    /**
     * 购买奖励
     */
    private List<ResItem> rewards;
    private long resId;
    /**
     * 1-3-5-7-9-11-13-15
     * 解析后为获得体力序列
     */
    private List<Integer> numbers;

    /**
     * No validation happens here, so every row is reported as valid, including one with an empty
     * numbers list.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
