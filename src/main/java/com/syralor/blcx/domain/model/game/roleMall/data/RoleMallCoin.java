/*
 * Parses each JSON string in a role mall row's content into a CoinDetail and exposes the results
 * through the public data list.
 */
package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.CoinDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallCoin {

    /**
     * Held per instance, filled from this instance's mall row.
     */
    public List<CoinDetail> data = new ArrayList<>();

    public RoleMallCoin(RoleMall roleMall) {
        List<CoinDetail> list = new ArrayList<>();
        try {
            for (String content : roleMall.getContent()) {
                CoinDetail detail = JsonHelper.readValue(content, CoinDetail.class);
                list.add(detail);
            }
            // Runs only after the whole loop parses. A JsonProcessingException skips it, leaving
            // data as the empty initializer list, and empty content also yields an empty list.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
