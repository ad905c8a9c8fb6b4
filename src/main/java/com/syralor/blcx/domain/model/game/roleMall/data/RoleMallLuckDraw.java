package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.LuckDrawDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallLuckDraw {

    /**
     * Held per instance, filled from this instance's mall row.
     */
    public List<LuckDrawDetail> data = new ArrayList<>();

    public RoleMallLuckDraw(RoleMall roleMall) {
        List<LuckDrawDetail> list = new ArrayList<>();
        try {
            for (String content : roleMall.getContent()) {
                LuckDrawDetail detail = JsonHelper.readValue(content, LuckDrawDetail.class);
                list.add(detail);
            }
            // Set after the full loop succeeds; one unparsable entry leaves the list empty.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
