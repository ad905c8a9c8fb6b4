/*
 * Answers a GM request for one role's energy log. It reads every matching row of the `Energy`
 * table in the log database, wraps each row as a ResponseData of five key/title/value Ext entries,
 * and serializes the Response to JSON. handle owns the JDBC resources for the call and passes each
 * positioned row to model, which reads the numeric columns as int. If anything fails the error is
 * logged and an empty string is returned.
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
 * 体力日志事件
 */
public class EnergyLogEvent extends EventHandler<EnergyLogEvent.EnergyLogMessage> {

    private static final Logger logger = LoggerFactory.getLogger(EnergyLogEvent.class);

    /**
     * model reads these same labels, so both must change together.
     */
    protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT "
            + FULL_FIELDS
            + " FROM `Energy` WHERE `roleId` = ?";

    @Override
    public Object handle(EnergyLogMessage energyLogMessage) {
        // Stays "" unless serialization completes.
        String result = "";
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            connection = HikariDBConfig.getLogConnection();
            preparedStatement = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            // Only roleId filters, so all of the role's rows are returned at once.
            preparedStatement.setLong(1, energyLogMessage.roleId);
            resultSet = preparedStatement.executeQuery();

            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);

            Response response = new Response();

            CommandResponse commandResponse = new CommandResponse();
            // model depends on the cursor being on a row, so it runs right after each true next().
            while (resultSet.next()) {
                ResponseData responseData = this.model(resultSet);
                commandResponse.addData(responseData);
            }
            // Guards a null data list, as when no row was added, so the count is 0; otherwise it
            // is the number of rows read, e.g. 6 rows give 6.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }

            response.setCommand_response(commandResponse);
            response.setCommon(common);
            result = JsonHelper.toJson(response);
        } catch (Exception e) {
            // The error is logged and the empty result is returned.
            logger.error(e.getMessage(), e);
        } finally {
            // Runs on both paths; some of the three may still be null if opening or querying
            // failed.
            DBUtils.close(connection, preparedStatement, resultSet);
        }
        return result;
    }

    /**
     * type, oldValue, changeValue and newValue are read with getInt, so a SQL NULL shows as 0;
     * time is read as a string.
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

        // The response lists time, type, old, change, new in this order, regardless of the SELECT
        // order.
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
    public static class EnergyLogMessage extends GmMessage {

        public long roleId;
        public long pageSize;
        public long page;
    }

}
