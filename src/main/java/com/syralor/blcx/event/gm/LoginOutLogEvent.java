/*
 * Answers a GM query for one role's login and logout records from the log database. handle binds
 * the message's roleId into a single SELECT on the LoginOut table, and model turns each returned
 * row into a ResponseData of four key, title and value entries. The rows go into a CommandResponse
 * with a total count, which is wrapped with a Common status and serialized to JSON. If the query
 * or serialization throws, the error is logged and an empty string is returned.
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

public class LoginOutLogEvent extends EventHandler<LoginOutLogEvent.LoginOutLogMessage> {
    private static final Logger logger = LoggerFactory.getLogger(LoginOutLogEvent.class);
    /**
     * Column list shared by the SELECT below; model reads these same four names from each row, so
     * renaming a column means changing both places.
     */
    protected final String FULL_FIELDS = "`loginTime`,`ip`,`logOutTime`,`onlineMinute`";
    /**
     * The single placeholder is bound to roleId in handle. There is no ORDER BY or LIMIT, so every
     * matching row comes back in whatever order the database returns.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `LoginOut` WHERE `roleId` = ?";

    /**
     * Builds one entry from the row the cursor currently points at. handle advances the cursor, so
     * this method must not call rs.next() itself.
     */
    private ResponseData model(ResultSet rs) throws Exception {
        Ext logOutTime = new Ext();
        logOutTime.setKey("logOutTime");
        logOutTime.setTitle("登出时间");
        logOutTime.setValue(rs.getString("logOutTime"));

        Ext onlineMinute = new Ext();
        onlineMinute.setKey("onlineMinute");
        onlineMinute.setTitle("在线时长");
        // Read with getInt, so under JDBC rules a NULL column becomes 0 rather than null.
        onlineMinute.setValue(rs.getInt("onlineMinute"));

        Ext loginTime = new Ext();
        loginTime.setKey("loginTime");
        loginTime.setTitle("登录时间");
        loginTime.setValue(rs.getString("loginTime"));

        Ext ip = new Ext();
        ip.setKey("ip");
        ip.setTitle("ip");
        ip.setValue(rs.getString("ip"));

        // Entries are added in display order loginTime, ip, onlineMinute, logOutTime, which is not
        // the order in which they were built above.
        List<Ext> list = new ArrayList<>();
        list.add(loginTime);
        list.add(ip);
        list.add(onlineMinute);
        list.add(logOutTime);

        ResponseData data = new ResponseData();
        data.setExt(list);
        return data;
    }

    @Override
    public Object handle(LoginOutLogEvent.LoginOutLogMessage loginOutLogMessage) {
        // Keeps its empty-string value whenever an exception is thrown before serialization
        // finishes.
        String json = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Connection comes from the log pool. It is handed back in the finally block together
            // with stmt and rs.
            conn = HikariDBConfig.getLogConnection();

            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, loginOutLogMessage.roleId);
            rs = stmt.executeQuery();
            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);
            Response response = new Response();
            CommandResponse commandResponse = new CommandResponse();
            // Each iteration maps the current row, so N matching rows give N entries. When no row
            // matches, addData is never called.
            while (rs.next()) {
                ResponseData model = this.model(rs);
                commandResponse.addData(model);
            }
            // Covers the case where no data was ever added, reporting 0; otherwise the count is
            // the list size, e.g. 5 rows give 5.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }
            response.setCommand_response(commandResponse);
            response.setCommon(common);
            json = JsonHelper.toJson(response);
        } catch (Exception e) {
            // Logged and not rethrown, so the caller receives json unchanged.
            logger.error(e.getMessage(), e);
        } finally {
            // Runs on success and failure alike, passing all three handles to DBUtils.close even
            // if a step was not reached and a handle is still null.
            DBUtils.close(conn, stmt, rs);
        }
        return json;
    }

    public static class LoginOutLogMessage extends GmMessage {
        public long roleId;
        public long pageSize;
        public long page;
    }
}
