/*
 * Configuration row for an idle reward, holding the chapter it belongs to, its timing and a reward
 * id.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class HangingRes extends JsonResSerializer {
    /**
     * 挂机id
     */
    private long resId;
    /**
     * 章节
     */
    private long chapterId;
    /**
     * 时间
     */
    private long timing;
    /**
     * 奖励
     */
    private Long reward;

    /**
     * Accepts every row without checks, so a null reward (it is a boxed Long) is not caught here.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
