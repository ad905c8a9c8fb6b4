/*
 * A JSON-loaded dungeon row keyed by resId that links to a usable skill group, a wave id and a
 * drawing drop list; Lombok @Data supplies accessors.
 */
package com.syralor.blcx.domain.res.res.battle;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

/**
 * 副本参考
 */
@Data
public class FuBenRefRes extends JsonResSerializer {
    /** 副本唯一编号 */
    private long resId;

    /** 副本对应可使用的技能组合资源id */
    private int canUseSkillGroupResId;

    /** 副本对应的节奏总编号 */
    private int waveId;

    /** 关卡图鉴掉落结构 */
    private List<Integer> drawingDrop;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }
}
