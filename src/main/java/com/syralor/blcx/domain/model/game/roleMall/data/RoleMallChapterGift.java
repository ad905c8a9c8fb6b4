package com.syralor.blcx.domain.model.game.roleMall.data;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;

import java.util.ArrayList;
import java.util.List;

public class RoleMallChapterGift {

    /**
     * Held per instance: each successful construction fills it from its own role's mall only.
     */
    public List<ChapterGiftDetail> data = new ArrayList<>();

    public RoleMallChapterGift(RoleMall roleMall) {
        List<ChapterGiftDetail> list = new ArrayList<>();
        try {
            for (String content : roleMall.getContent()) {
                ChapterGiftDetail detail = JsonHelper.readValue(content, ChapterGiftDetail.class);
                list.add(detail);
            }
            // Swapped in only after every entry parses; one bad entry leaves the list empty.
            data = list;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

}
