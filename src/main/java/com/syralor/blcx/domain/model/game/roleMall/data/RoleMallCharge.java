package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChargeDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallCharge {
    /**
     * Held per instance, filled from this instance's mall row.
     */
    public List<ChargeDetail> data = new ArrayList<>();

    public RoleMallCharge(RoleMall roleMall) {
        List<ChargeDetail> list = new ArrayList<>();
        try {
            for (String content : roleMall.getContent()) {
                ChargeDetail detail = JsonHelper.readValue(content, ChargeDetail.class);
                list.add(detail);
            }
            // Assigned only when all entries parse; a single malformed entry leaves the list empty.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
