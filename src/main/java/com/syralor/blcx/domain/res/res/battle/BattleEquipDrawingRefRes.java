/*
 * A JSON-loaded rule for equipment drawing drops: when a single battle meets the condition type
 * and value, drops come from rewards in the mode set by type; Lombok @Data supplies accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

/**
 * 装备图掉落参考
 */
@Data
public class BattleEquipDrawingRefRes extends JsonResSerializer {
    /** 编号,唯一id */
    private int id;

    /** 达成条件,1-单次战斗秒杀boss次数,2-单次战斗秒杀小怪次数,3-单次战斗获取经验值,4-单次战斗总评分,5-单次战斗坚持时间 */
    private int condictionType;

    /** 达成条件数值 */
    private int condictionValue;

    /** 达成后掉率类型,1-完美掉落,2-每种图独立概率(min确定至少几张,剩下概率随机) */
    private int type;

    /** 可累计次数 */
    private int need;

    /** 掉落内容 */
    private List<Long> rewards;

    /** 奖池权重 */
    private List<Integer> weights;

    private int min;

    private int max;

    @Override
    public boolean checkData() throws Exception {
        // Returns true unconditionally, so no field is checked here.
        return true;
    }
}
