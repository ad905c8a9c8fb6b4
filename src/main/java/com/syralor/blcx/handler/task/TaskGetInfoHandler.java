/*
 * Returns the task list of the requested type for the current role. The request's task type number
 * picks a task logic object from TaskService, which builds the task entries from the role id. The
 * entries go back unchanged in the response under the request's message id.
 */
package com.syralor.blcx.handler.task;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.cmd.CmdTaskMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.TaskGetInfoHandlerValidate;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;

import java.util.List;

/**
 * 获取任务信息请求
 *
 */
@HandlerAnnotation(messageId = 1714634552, validate = TaskGetInfoHandlerValidate.class)
public class TaskGetInfoHandler extends GameBaseHandler<CmdTaskMsg.CmdTaskGetInfoReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdTaskMsg.CmdTaskGetInfoReqMsg> context) {
        CmdTaskMsg.CmdTaskGetInfoReqMsg reqMsg = context.getMessage();
        // The enum's wire number is what is passed to getTaskLogicImplByType as the type key.
        int taskType = reqMsg.getTaskType().getNumber();
        TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(taskType);
        List<CmdTaskInfo.CmdTask> taskList = taskLogic.getTaskInfo(context.getRole().getId());
        CmdTaskMsg.CmdTaskGetInfoRspMsg.Builder rsp = CmdTaskMsg.CmdTaskGetInfoRspMsg.newBuilder();
        rsp.addAllCmdTask(taskList);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
