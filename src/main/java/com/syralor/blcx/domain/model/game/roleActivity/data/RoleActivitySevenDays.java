/*
 * Parses a RoleActivity's JSON content into a SevenDaysDetail held in the public data field.
 */
package com.syralor.blcx.domain.model.game.roleActivity.data;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;

public class RoleActivitySevenDays {
    // 数据
    public SevenDaysDetail data;

    public RoleActivitySevenDays(final RoleActivity activity) {
        // A parse exception is swallowed and data stays null, so callers must null-check it.
        try {
            data = JsonHelper.readValue(activity.getContent(), SevenDaysDetail.class);
        } catch (final Exception ignore) {
        }
    }
}
