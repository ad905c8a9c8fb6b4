/*
 * Configuration row for a gift code, holding the code text, a claim-time rule stored as a raw
 * string, and the reward items.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class CodeRes extends JsonResSerializer {
    /**
     * 礼品码资源
     */
    private long resId;
    /**
     * 礼品码
     */
    private String code;
    /**
     * type: [0]无限制 [1]禁止同礼品码重复领取 [1-11]创建后x天内可领取 [2-创建日期组]特定日期组可领取
     */
    private String time;
    /**
     * 奖励
     */
    private List<ResItem> reward;

    /**
     * The time rule string is not checked here, so any row is accepted.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
