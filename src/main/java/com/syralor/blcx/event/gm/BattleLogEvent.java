/*
 * Answers a GM request for one role's battle log. It reads every row of the `Battle` table in the
 * log database that matches the role, turns each row into a ResponseData holding six
 * key/title/value Ext entries, and serializes the Response to JSON. handle opens and closes the
 * JDBC connection, statement and result set for the call and passes each positioned row to model,
 * which only reads the current row. Any failure is logged and yields an empty string instead of
 * JSON.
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
 * 战斗日志事件
 */
public class BattleLogEvent extends EventHandler<BattleLogEvent.BattleLogMessage> {

    private static final Logger logger = LoggerFactory.getLogger(BattleLogEvent.class);

    /**
     * model reads each of these names by label, so a column dropped here makes model throw and the
     * whole call return an empty string.
     */
    protected final String FULL_FIELDS = "`fuBenId`, `time`, `reward`, `battleState`, `heroId`, `liveTime`";
    /**
     * id_sql语句
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT "
            + FULL_FIELDS
            + " FROM `Battle` WHERE `roleId` = ?";

    @Override
    public Object handle(BattleLogMessage battleLogMessage) {
        // Stays empty unless serialization finishes, so the caller gets "" after any exception.
        String result = "";
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = HikariDBConfig.getLogConnection();
            preparedStatement = connection.prepareStatement(SELECT_BY_ROLEID_SQL);
            // Only roleId filters the query, and every matching row goes into one response.
            preparedStatement.setLong(1, battleLogMessage.roleId);
            resultSet = preparedStatement.executeQuery();

            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);

            Response response = new Response();

            CommandResponse commandResponse = new CommandResponse();
            // model reads the row the cursor currently points at, so it must run before next()
            // moves on.
            while (resultSet.next()) {
                ResponseData responseData = this.model(resultSet);
                commandResponse.addData(responseData);
            }
            // Guards a null data list, as when no row was added, so the count is 0; otherwise the
            // count is the number of rows read, e.g. 3 rows give 3.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }

            response.setCommand_response(commandResponse);
            response.setCommon(common);
            result = JsonHelper.toJson(response);
        } catch (Exception e) {
            // Failures from connecting, querying or reading a column end here and are only logged.
            logger.error(e.getMessage(), e);
        } finally {
            // Runs on success and on failure; some of the three may still be null if an earlier
            // step failed.
            DBUtils.close(connection, preparedStatement, resultSet);
        }
        return result;
    }

    /**
     * Reads the current row by column label: fuBenId and heroId as long, battleState and liveTime
     * as int (a SQL NULL there comes back as 0), reward and time as strings.
     */
    private ResponseData model(ResultSet resultSet) throws Exception {

        Ext ext1 = new Ext();
        ext1.setKey("fuBenId");
        ext1.setTitle("副本Id");
        ext1.setValue(resultSet.getLong("fuBenId"));

        Ext ext2 = new Ext();
        ext2.setKey("reward");
        ext2.setTitle("奖励");
        ext2.setValue(resultSet.getString("reward"));

        Ext ext3 = new Ext();
        ext3.setKey("time");
        ext3.setTitle("记录时间");
        ext3.setValue(resultSet.getString("time"));

        Ext ext4 = new Ext();
        ext4.setKey("battleState");
        ext4.setTitle("通关状态");
        ext4.setValue(resultSet.getInt("battleState"));

        Ext ext5 = new Ext();
        ext5.setKey("heroId");
        ext5.setTitle("使用英雄Id");
        ext5.setValue(resultSet.getLong("heroId"));

        Ext ext6 = new Ext();
        ext6.setKey("liveTime");
        ext6.setTitle("存活时间");
        ext6.setValue(resultSet.getInt("liveTime"));

        // The list order, not the SELECT order, sets the entry order: time comes before reward
        // here.
        List<Ext> ext = new ArrayList<>();
        ext.add(ext1);
        ext.add(ext3);
        ext.add(ext2);
        ext.add(ext4);
        ext.add(ext5);
        ext.add(ext6);

        ResponseData responseData = new ResponseData();
        responseData.setExt(ext);

        return responseData;
    }

    /**
     * Request body for this handler; roleId chooses the rows.
     */
    public static class BattleLogMessage extends GmMessage {

        public long roleId;
        public long pageSize;
        public long page;

    }

}
