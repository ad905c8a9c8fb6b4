/*
 * Applies a GM change to one role attribute. The numeric type is mapped to a RoleAttrUpdateType,
 * which applies the raw string value to the role. The reply is a JSON success status.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.event.gm.updatetype.RoleAttrUpdateType;

public class RoleAttrUpdateEvent extends EventHandler<RoleAttrUpdateEvent.RoleAttrUpdateMessage> {
    public static class RoleAttrUpdateMessage extends GmMessage {
        public long roleId;
        public int type;
        public String attributeValue;
    }

    @Override
    public Object handle(RoleAttrUpdateEvent.RoleAttrUpdateMessage message) {
        // An unknown type gives null and the update is skipped, yet the response below still
        // carries result_code 0.
        RoleAttrUpdateType roleAttrUpdateType = RoleAttrUpdateType.getByType(message.type);
        if (roleAttrUpdateType != null) {
            roleAttrUpdateType.updateAttr(message.roleId, message.attributeValue);
        }

        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        Response response = new Response();
        response.setCommon(common);
        try {
            return JsonHelper.toJson(response);
        } catch (Exception e) {
            // Serialization failure returns an empty string instead of JSON.
            return "";
        }
    }
}
