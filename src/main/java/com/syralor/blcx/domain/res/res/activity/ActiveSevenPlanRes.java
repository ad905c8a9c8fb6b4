/*
 * Seven-day plan row: an id and its list of gift entries. checkData performs no validation and
 * always returns true.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.activity.entity.SevenPlanGiftRes;
import lombok.Data;

import java.util.List;

/**
 * 七日计划
 */
@Data
public class ActiveSevenPlanRes extends JsonResSerializer {
    private int id;
    private List<SevenPlanGiftRes> gift;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
