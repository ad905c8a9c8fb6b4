/*
 * Parses a RoleActivity's JSON content into a MoneyDrawDetail held in the public data field.
 */
package com.syralor.blcx.domain.model.game.roleActivity.data;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MoneyDrawDetail;

public class RoleActivityMoneyDraw {
    // 数据
    public MoneyDrawDetail data;

    public RoleActivityMoneyDraw(final RoleActivity activity) {
        // Any parse exception is ignored and data remains null, which callers must handle.
        try {
            data = JsonHelper.readValue(activity.getContent(), MoneyDrawDetail.class);
        } catch (final Exception ignore) {
        }
    }
}
