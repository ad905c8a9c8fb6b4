package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

/**
 * 章节礼包
 */
@Data
public class MallChapterGiftRes extends JsonResSerializer {
    private long id;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
