/*
 * Answers a register request with an empty reply built from defaults. No role is created here;
 * roles are created during login when the cache has none.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleRegisterHandlerValidate;

@HandlerAnnotation(
    messageId = 1963743062,
    validate = RoleRegisterHandlerValidate.class)
public class RoleRegisterHandler extends GameBaseHandler<CmdRoleMsg.CmdRoleRegisterReqMsg> {

  @Override
  public void handle(GameMessageContext<CmdRoleMsg.CmdRoleRegisterReqMsg> context) {
    CmdRoleMsg.CmdRoleRegisterRspMsg.Builder rsp = CmdRoleMsg.CmdRoleRegisterRspMsg.newBuilder();
    context.addCmdMessage(context.getMessageId(), rsp);
  }

}
