package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.DailyShopDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallDailyShop {
    /**
     * Held per instance, filled from this instance's mall row.
     */
    public List<DailyShopDetail> data = new ArrayList<>();

    public RoleMallDailyShop(RoleMall roleMall) {
        List<DailyShopDetail> list = new ArrayList<>();
        try {
            for(String content : roleMall.getContent()) {
                DailyShopDetail detail = JsonHelper.readValue(content, DailyShopDetail.class);
                list.add(detail);
            }
            // Published only once every entry has parsed; on a parse failure the list stays empty.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

}
