/*
 * Row of the seven-day sign-in gift table: a day number and the reward items granted for it;
 * checkData accepts every row without checks.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 七日签到礼包
 */
@Data
public class ActiveNewPlayerSignRes extends JsonResSerializer {
    private int resId;
    private int id;
    private int day;
    private List<ResItem> reward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
