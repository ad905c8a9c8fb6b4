/*
 * Configuration row for one breakthrough level of a role, describing the attribute bonus it
 * grants, the fragment cost, and the skill gained at that level.
 */
package com.syralor.blcx.domain.res.res.role;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class BreachAttributeRes extends JsonResSerializer {
    private long resId;
    /**
     * 突破等级
     */
    private int level;
    /**
     * icon
     */
    private String icon;
    /**
     * attributeId
     */
    private long attributeId;
    /**
     * name
     */
    private String name;
    /**
     * 数值
     */
    private long bonus;
    /**
     * 描述
     */
    private String desc;
    /**
     * tips
     */
    private String tips;
    /**
     * 突破消耗碎片id
     */
    private long depId;
    /**
     * 突破消耗数目
     */
    private long deplete;
    /**
     * 突破增长技能id
     */
    private long skillId;

    /**
     * Always returns true, so rows of this type pass the data check without any field being
     * validated.
     */
    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
