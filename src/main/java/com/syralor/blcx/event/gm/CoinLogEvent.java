/*
 * Answers a GM request for one role's coin log. It selects every matching row of the `Coin` table
 * in the log database, converts each row into a ResponseData of five Ext entries (key, display
 * title, value), and serializes the Response to JSON. handle manages the JDBC resources for the
 * call and feeds each positioned row to model. Every value column is read as int. On any exception
 * the error is logged and an empty string is returned.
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
 * 金币日志事件
 */
public class CoinLogEvent extends EventHandler<CoinLogEvent.CoinLogMessage> {

    private static final Logger logger = LoggerFactory.getLogger(CoinLogEvent.class);

    /**
     * Each label here is read back by name in model; a mismatch throws while reading the first
     * row.
     */
    protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT "
            + FULL_FIELDS
            + " FROM `Coin` WHERE `roleId` = ?";

    @Override
    public Object handle(CoinLogMessage coinLogMessage) {
        // Remains "" unless the JSON is produced.
        String result = "";
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = HikariDBConfig.getLogConnection();
            preparedStatement = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            // Only roleId filters the query; all its rows are returned together.
            preparedStatement.setLong(1, coinLogMessage.roleId);
            resultSet = preparedStatement.executeQuery();

            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);

            Response response = new Response();

            CommandResponse commandResponse = new CommandResponse();
            // model reads the row under the cursor, so each call pairs with one next().
            while (resultSet.next()) {
                ResponseData responseData = this.model(resultSet);
                commandResponse.addData(responseData);
            }
            // Guards a null data list, as when no row was added, so the count is 0; otherwise it
            // equals the rows read, e.g. 5 rows give 5.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }

            response.setCommand_response(commandResponse);
            response.setCommon(common);
            result = JsonHelper.toJson(response);
        } catch (Exception e) {
            // The exception goes no further than the log.
            logger.error(e.getMessage(), e);
        } finally {
            // Runs on every path; some of the three may still be null if an earlier step failed.
            DBUtils.close(connection, preparedStatement, resultSet);
        }
        return result;
    }

    /**
     * type, oldValue, changeValue and newValue use getInt, so a SQL NULL in any of them comes back
     * as 0 and a value outside int range cannot be read as stored; time stays a string.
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

        // The list order sets the response order: time first, then type, then the three values.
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
    public static class CoinLogMessage extends GmMessage {

        public long roleId;
        public long pageSize;
        public long page;
    }

}
