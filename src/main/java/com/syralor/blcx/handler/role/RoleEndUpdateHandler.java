/*
 * Reports the role's end value over time. The client sends a time, and RoleService.timeToAddEnd
 * applies it to the role and yields the next time to ask again. The response carries that time
 * along with the role's current end.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleEndUpdateHandlerValidate;
import com.syralor.blcx.service.role.RoleService;

/**
 * 按时间更新角色的 end 值
 */
@HandlerAnnotation(messageId = 1865990615, validate = RoleEndUpdateHandlerValidate.class)
public class RoleEndUpdateHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleEndUpdateReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRoleMsg.CmdRoleEndUpdateReqMsg> context) {
        CmdRoleMsg.CmdRoleEndUpdateReqMsg req = context.getMessage();
        long time = req.getTime();
        CmdRoleMsg.CmdRoleEndUpdateRspMsg.Builder rsp = CmdRoleMsg.CmdRoleEndUpdateRspMsg.newBuilder();
        rsp.setNextTime(RoleService.timeToAddEnd(context.getRole(), time));
        // This is read after timeToAddEnd, so any change that call makes is included.
        rsp.setEnd(context.getRole().getEnd());
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
