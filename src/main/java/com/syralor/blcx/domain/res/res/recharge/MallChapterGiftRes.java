/*
 * Chapter gift config whose checkData registers the fromId-to-id pair through
 * ChapterResIdByFromId.addRefIdByFromId and returns that call's result as the row check.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.recharge.entity.ChapterResIdByFromId;
import lombok.Data;

/**
 * 章节礼包
 */
@Data
public class MallChapterGiftRes extends JsonResSerializer {
    private long id;
    private int fromId;

    @Override
    public boolean checkData() throws Exception {
        return ChapterResIdByFromId.addRefIdByFromId(fromId, id);
    }
}
