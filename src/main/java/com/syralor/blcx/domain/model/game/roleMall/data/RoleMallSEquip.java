package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.SEquipDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallSEquip {

    /**
     * Held per instance, filled from this instance's mall row.
     */
    public List<SEquipDetail> data = new ArrayList<>();

    public RoleMallSEquip(RoleMall roleMall) {
        List<SEquipDetail> list = new ArrayList<>();
        try {
            for (String content : roleMall.getContent()) {
                SEquipDetail detail = JsonHelper.readValue(content, SEquipDetail.class);
                list.add(detail);
            }
            // Assigned only after every entry parses, so a failure leaves the list empty.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
