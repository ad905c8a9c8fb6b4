/*
 * Parses a RoleActivity's JSON content into a ConsumeGiftDetail and keeps it in the public data
 * field.
 */
package com.syralor.blcx.domain.model.game.roleActivity.data;

import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ConsumeGiftDetail;

public class RoleActivityConsumeGift {
    // 数据
    public ConsumeGiftDetail data;

    public RoleActivityConsumeGift(final RoleActivity activity) {
        // Any exception while parsing is swallowed and data stays null, so callers must check it
        // before use.
        try {
            data = JsonHelper.readValue(activity.getContent(), ConsumeGiftDetail.class);
        } catch (final Exception ignore) {
        }
    }
}
