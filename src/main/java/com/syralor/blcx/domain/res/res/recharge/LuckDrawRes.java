/*
 * Carries one draw pool configuration, read as a JSON resource through JsonResSerializer, with its
 * reward ids, draw count, broadcast threshold, costs and extra items.
 */
package com.syralor.blcx.domain.res.res.recharge;

import com.cca.core.service.json.loader.JsonResSerializer;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

@Data
public class LuckDrawRes extends JsonResSerializer {
    /**
     * 唯一id
     */
    private long id;
    /**
     * 池子类型
     */
    private int type;
    /**
     * 奖励id
     */
    private List<Long> reward;
    /**
     * 抽卡次数
     */
    private int number;
    /**
     * 广播的点 大于等于这个档位，抽中高档位会进行广播
     */
    private int bigPrize;
    /**
     * 额外奖励
     */
    private List<ResItem> extraItems;
    /**
     * 百连抽cd
     */
    private int cdTime;

    /**
     * 消耗道具
     */
    private List<ResItem> costItem;

    /**
     * 消耗钻石
     */
    private List<ResItem> costGem;
    /**
     * 第一次抽卡必得档位
     */
    transient ResItem firstReward;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

}
