/*
 * Answers a GM query for one role's rune change records from the log database. handle binds roleId
 * into a SELECT on the Rune table, and model maps each row into four key, title and value entries.
 * The entries are gathered into a CommandResponse with a count, wrapped with a success Common and
 * serialized to JSON. If anything throws, it is logged and an empty string is returned.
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

public class RuneLogEvent extends EventHandler<RuneLogEvent.RuneLogMessage> {
    private static final Logger logger = LoggerFactory.getLogger(RuneLogEvent.class);
    /**
     * Same four columns that model reads by name; keep the two in sync.
     */
    protected final String FULL_FIELDS = "`runeId`, `type`, `time`, `runeInfo`";
    /**
     * Only roleId filters the query, so every rune record of that role is returned unpaged.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Rune` WHERE `roleId` = ?";

    /**
     * Maps the row under the cursor; the caller advances the cursor with rs.next().
     */
    private ResponseData model(ResultSet rs) throws Exception {
        Ext runeId = new Ext();
        runeId.setKey("runeId");
        runeId.setTitle("符文Id");
        // runeId is read as long and type as int, so NULL columns become 0. time and runeInfo stay
        // as strings.
        runeId.setValue(rs.getLong("runeId"));

        Ext type = new Ext();
        type.setKey("type");
        type.setTitle("操作类型");
        type.setValue(rs.getInt("type"));

        Ext time = new Ext();
        time.setKey("time");
        time.setTitle("记录时间");
        time.setValue(rs.getString("time"));

        Ext runeInfo = new Ext();
        runeInfo.setKey("runeInfo");
        runeInfo.setTitle("符文变动");
        runeInfo.setValue(rs.getString("runeInfo"));

        // Display order is runeId, time, type, runeInfo, which differs from both the build order
        // and the SELECT column order.
        List<Ext> list = new ArrayList<>();
        list.add(runeId);
        list.add(time);
        list.add(type);
        list.add(runeInfo);

        ResponseData data = new ResponseData();
        data.setExt(list);
        return data;
    }

    @Override
    public Object handle(RuneLogEvent.RuneLogMessage runeLogMessage) {
        // Remains an empty string when an exception occurs before serialization completes.
        String json = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Connection from the log pool, released in finally together with the statement and
            // result set.
            conn = HikariDBConfig.getLogConnection();

            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, runeLogMessage.roleId);
            rs = stmt.executeQuery();
            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);
            Response response = new Response();
            CommandResponse commandResponse = new CommandResponse();
            // Adds one entry per matching row; with no rows nothing is added.
            while (rs.next()) {
                ResponseData model = this.model(rs);
                commandResponse.addData(model);
            }
            // A response with no data reports 0; otherwise the count is the number of rows read,
            // e.g. 7 records give 7.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }
            response.setCommand_response(commandResponse);
            response.setCommon(common);
            json = JsonHelper.toJson(response);
        } catch (Exception e) {
            // Logged and swallowed, so the method still returns json.
            logger.error(e.getMessage(), e);
        } finally {
            // Executed on every path, giving all three JDBC handles to DBUtils.close, even those
            // still null.
            DBUtils.close(conn, stmt, rs);
        }
        return json;
    }

    public static class RuneLogMessage extends GmMessage {
        public long roleId;
        public long pageSize;
        public long page;
    }
}
