/*
 * Carries what a box opening needs: the box config id and role id for every type, plus the
 * client's goods selection, which only the selectable box reads.
 */
package com.syralor.blcx.service.item.box;

import com.syralor.blcx.cmd.CmdGameInfo;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OpenBoxParam {
    // 共同
    private long resId;
    private long roleId;
    // 可选择礼包
    private CmdGameInfo.CmdGoodsList cmdGoodsList;

}
