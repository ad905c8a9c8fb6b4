/*
 * Answers a GM request for one role's name change records. It reads every matching row of the
 * `Name` table in the log database, maps each row to a ResponseData of five key/title/value Ext
 * entries, and returns the Response serialized as JSON. handle owns the connection, statement and
 * result set for the call and hands each positioned row to model. Unlike the coin, End and energy
 * handlers, this one reads all three value columns as strings. Any error is logged and an empty
 * string is returned.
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
 * 改名记录事件
 */
public class ChangeNameLogEvent extends EventHandler<ChangeNameLogEvent.ChangeNameLogMessage> {

    private static final Logger logger = LoggerFactory.getLogger(ChangeNameLogEvent.class);

    /**
     * These labels must match those read in model, or reading the row throws and the call returns
     * "".
     */
    protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT "
            + FULL_FIELDS
            + " FROM `Name` WHERE `roleId` = ?";

    @Override
    public Object handle(ChangeNameLogMessage changeNameLogMessage) {
        // Left empty if anything before serialization throws.
        String result = "";
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = HikariDBConfig.getLogConnection();
            preparedStatement = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            // Only roleId filters, so every record of that role comes back in one response.
            preparedStatement.setLong(1, changeNameLogMessage.roleId);
            resultSet = preparedStatement.executeQuery();

            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);

            Response response = new Response();

            CommandResponse commandResponse = new CommandResponse();
            // model reads the current cursor row, so it is called once per next() before the
            // cursor advances.
            while (resultSet.next()) {
                ResponseData responseData = this.model(resultSet);
                commandResponse.addData(responseData);
            }
            // Guards a null data list, as when no row was added, giving a count of 0; otherwise
            // the count is the number of rows read, e.g. 2 rows give 2.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }

            response.setCommand_response(commandResponse);
            response.setCommon(common);
            result = JsonHelper.toJson(response);
        } catch (Exception e) {
            // Any failure is only logged; the caller sees the empty string.
            logger.error(e.getMessage(), e);
        } finally {
            // Always runs; some of the three may still be null if an earlier step threw.
            DBUtils.close(connection, preparedStatement, resultSet);
        }
        return result;
    }

    /**
     * oldValue, changeValue and newValue are read as strings, so they pass through as stored; type
     * is read as int, so a SQL NULL there becomes 0.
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
        oldValue.setValue(resultSet.getString("oldValue"));

        Ext changeValue = new Ext();
        changeValue.setKey("changeValue");
        changeValue.setTitle("变动值");
        changeValue.setValue(resultSet.getString("changeValue"));

        Ext newValue = new Ext();
        newValue.setKey("newValue");
        newValue.setTitle("现值");
        newValue.setValue(resultSet.getString("newValue"));
        // Entry order in the response is time, type, old, change, new, which differs from the
        // SELECT order.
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
    public static class ChangeNameLogMessage extends GmMessage {

        public long roleId;
        public long pageSize;
        public long page;
    }

}
