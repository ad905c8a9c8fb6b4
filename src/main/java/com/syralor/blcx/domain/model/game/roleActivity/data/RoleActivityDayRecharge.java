/*
 * Parses a RoleActivity's JSON content into a DailyRechargeDetail held in the public data field.
 */
package com.syralor.blcx.domain.model.game.roleActivity.data;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.detail.DailyRechargeDetail;

public class RoleActivityDayRecharge {
    // 数据
    public DailyRechargeDetail data;

    public RoleActivityDayRecharge(final RoleActivity activity) {
        // A parse exception is swallowed and leaves data null, so callers must null-check it.
        try {
            data = JsonHelper.readValue(activity.getContent(), DailyRechargeDetail.class);
        } catch (final Exception ignore) {
        }
    }
}
