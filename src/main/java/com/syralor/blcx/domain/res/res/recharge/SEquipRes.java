/*
 * Holds one draw config row: a time window, prize counts, extra items, and single and ten-times
 * costs each split into item and gem lists; checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class SEquipRes extends JsonResSerializer {

    private long id;


    private int type;


    /**
     * Kept as unparsed text, and checkData does not check its format.
     */
    private String startTime;


    private String endTime;


    private long reward;


    private int number;


    private int bigPrize;


    private int ultimatePrize;


    private List<ResItem> extraItems;


    private List<ResItem> costItem;


    private List<ResItem> costGem;


    private List<ResItem> tenCostItem;


    private List<ResItem> tenCostGem;

    
    private int purpleCardLimitNum;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
