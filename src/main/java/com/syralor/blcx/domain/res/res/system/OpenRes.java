/*
 * System unlock configuration. Each row lists the Condition objects for a refId, plus a preceding
 * resource id annotated with @JsonUncheck, and checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.system;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.cca.core.service.json.loader.JsonUncheck;
import com.syralor.blcx.service.system.condition.Condition;
import lombok.Data;

import java.util.List;

/**
 * 描述:系统开启相关配置
 */
@Data
public class OpenRes extends JsonResSerializer {
    private int refId;
    private List<Condition> condition;
    @JsonUncheck
    private int preResId;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
