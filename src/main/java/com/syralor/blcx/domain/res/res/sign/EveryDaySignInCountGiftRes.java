/*
 * Sign-in reward configuration keyed by index. Each row carries a list of reward entries tagged by
 * round, and checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.sign;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.sign.entity.EveryDaySignRewardRes;
import lombok.Data;

import java.util.List;

/**
 * 描述: 签到奖励
 */
@Data
public class EveryDaySignInCountGiftRes extends JsonResSerializer {
    private int index;
    /**
     * Each entry pairs a round number with its own item list.
     */
    private List<EveryDaySignRewardRes> gift;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
