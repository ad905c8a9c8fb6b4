/*
 * Answers a GM request for one role's `End` log. It reads every matching row of the `End` table in
 * the log database, turns each row into a ResponseData of five key/title/value Ext entries, and
 * returns the Response as JSON. handle opens and releases the connection, statement and result
 * set, and calls model once per row while the cursor sits on it. The value columns are read as
 * int. Errors are logged and give an empty string.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.common.entity.gm.response.CommandResponse;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Ext;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.common.entity.gm.response.ResponseData;
import com.syralor.blcx.common.utils.DBUtils;
import com.syralor.blcx.config.HikariDBConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * End日志事件
 */
public class EndLogEvent extends EventHandler<EndLogEvent.EndLogMessage> {

    private static final Logger logger = LoggerFactory.getLogger(EndLogEvent.class);

    /**
     * model reads exactly these labels; renaming one here without changing model makes the first
     * row throw.
     */
    protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT "
            + FULL_FIELDS
            + " FROM `End` WHERE `roleId` = ?";

    @Override
    public Object handle(EndLogMessage endLogMessage) {
        // Returned as "" when an exception interrupts the try block.
        String result = "";
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = HikariDBConfig.getLogConnection();
            preparedStatement = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            // Only roleId filters, so the response holds every row of that role.
            preparedStatement.setLong(1, endLogMessage.roleId);
            resultSet = preparedStatement.executeQuery();

            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);

            Response response = new Response();

            CommandResponse commandResponse = new CommandResponse();
            // model reads the current cursor row, so it runs before each next() moves on.
            while (resultSet.next()) {
                ResponseData responseData = this.model(resultSet);
                commandResponse.addData(responseData);
            }
            // Guards a null data list, as when no row was added, giving a total of 0; otherwise
            // the total is the rows read, e.g. 4 rows give 4.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }

            response.setCommand_response(commandResponse);
            response.setCommon(common);
            result = JsonHelper.toJson(response);
        } catch (Exception e) {
            // Connection, query and column errors all stop here and are only logged.
            logger.error(e.getMessage(), e);
        } finally {
            // Runs whether the try block finished or threw; some of the three may still be null.
            DBUtils.close(connection, preparedStatement, resultSet);
        }
        return result;
    }

    /**
     * Numeric columns use getInt, so a SQL NULL becomes 0 and the value must fit in int; time is
     * taken as a string.
     */
    private ResponseData model(ResultSet resultSet) throws Exception {

        Ext type = new Ext();
        type.setKey("type");
        type.setTitle("操作类型");
        type.setValue(resultSet.getInt("type"));

        Ext time = new Ext();
        time.setKey("time");
        time.setTitle("记录时间");
        time.setValue(resultSet.getString("time"));

        Ext oldValue = new Ext();
        oldValue.setKey("oldValue");
        oldValue.setTitle("旧值");
        oldValue.setValue(resultSet.getInt("oldValue"));

        Ext changeValue = new Ext();
        changeValue.setKey("changeValue");
        changeValue.setTitle("变动值");
        changeValue.setValue(resultSet.getInt("changeValue"));

        Ext newValue = new Ext();
        newValue.setKey("newValue");
        newValue.setTitle("现值");
        newValue.setValue(resultSet.getInt("newValue"));

        // Time is placed before type here, unlike the SELECT order, and this order is what the
        // response shows.
        List<Ext> ext = new ArrayList<>();
        ext.add(time);
        ext.add(type);
        ext.add(oldValue);
        ext.add(changeValue);
        ext.add(newValue);
        ResponseData responseData = new ResponseData();
        responseData.setExt(ext);
        return responseData;
    }

    /**
     * Request body; roleId chooses the rows.
     */
    public static class EndLogMessage extends GmMessage {

        public long roleId;
        public long pageSize;
        public long page;
    }
}
