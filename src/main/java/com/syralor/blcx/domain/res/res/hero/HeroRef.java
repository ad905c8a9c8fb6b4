package com.syralor.blcx.domain.res.res.hero;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

@Data
public class HeroRef extends JsonResSerializer {



    /**
     * Hero reference record with an id, an equip type, and weapon and head values; checkData
     * always returns true.
     */
    private long id;

    // 属性 equipType  index
    private int equipType;
    private long weapon;
    private long head;



    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
