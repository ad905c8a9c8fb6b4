/*
 * Hall map settings with Lombok-generated accessors: map size, shown role count, refresh center
 * and side length, and the non-walkable entries, which are checked only for shape.
 */
package com.syralor.blcx.domain.res.res.hall;

import com.cca.core.service.json.loader.JsonResSerializer;
import lombok.Data;

import java.util.List;

@Data
public class HallConfigRes extends JsonResSerializer {

    /**
     * 最大的宽度
     */
    private int mapMaxWidth;
    /**
     * 最大的长度
     */
    private int mapMaxLength;
    /**
     * 显示的角色数量
     */
    private int showRoleNum;

    /**
     * 中心点
     */
    private int refreshCenterX;

    private int refreshCenterY;

    /**
     * 刷新区域的边长
     */
    private int refreshSideLength;

    /**
     * 不可走区域
     */
    private List<List<Integer>> notWalkArea;

    @Override
    public boolean checkData() throws Exception {

        // Passes only if every inner list has exactly two values, so [3, 5] passes while [3] or
        // [3, 5, 7] fails; an empty outer list passes because allMatch over no elements is true.
        return notWalkArea.stream().allMatch(
                area -> area.size() == 2
        );
    }
}
