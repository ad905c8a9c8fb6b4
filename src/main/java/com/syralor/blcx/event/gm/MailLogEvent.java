/*
 * Answers a GM query for one role's mail records held in the log database. handle reads every Mail
 * row for the message's roleId, and model converts each row into five key, title and value
 * entries. The entries are collected into a CommandResponse with its total count, combined with a
 * success Common and serialized to JSON. On any exception the error is logged and an empty string
 * is returned in place of JSON.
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

public class MailLogEvent extends EventHandler<MailLogEvent.MailLogMessage> {
    private static final Logger logger = LoggerFactory.getLogger(MailLogEvent.class);
    /**
     * model reads exactly these five column names, so this list and model must change together.
     */
    protected final String FULL_FIELDS = "`mailId`,`type`,`rewardState`,`readState`,`time`";
    /**
     * One placeholder, bound to the message's roleId. There is no paging clause, so all of the
     * role's mail rows are fetched at once.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Mail` WHERE `roleId` = ?";

    /**
     * Converts the current row only; the loop in handle is responsible for moving the cursor.
     */
    private ResponseData model(ResultSet rs) throws Exception {
        Ext mailId = new Ext();
        mailId.setKey("mailId");
        mailId.setTitle("邮件id");
        // mailId is read as a long and type and the two states as ints, so SQL NULLs in these
        // columns arrive as 0.
        mailId.setValue(rs.getLong("mailId"));

        Ext type = new Ext();
        type.setKey("type");
        type.setTitle("操作类型");
        type.setValue(rs.getInt("type"));

        Ext rewardState = new Ext();
        rewardState.setKey("rewardState");
        rewardState.setTitle("领奖状态");
        rewardState.setValue(rs.getInt("rewardState"));

        Ext readState = new Ext();
        readState.setKey("readState");
        readState.setTitle("读取状态");
        readState.setValue(rs.getInt("readState"));

        Ext time = new Ext();
        time.setKey("time");
        time.setTitle("记录时间");
        // time is passed through as the driver's string form of the column, with no formatting
        // here.
        time.setValue(rs.getString("time"));

        // Display order matches build order: mailId, type, rewardState, readState, time.
        List<Ext> list = new ArrayList<>();
        list.add(mailId);
        list.add(type);
        list.add(rewardState);
        list.add(readState);
        list.add(time);

        ResponseData data = new ResponseData();
        data.setExt(list);
        return data;
    }

    @Override
    public Object handle(MailLogEvent.MailLogMessage mailLogMessage) {
        // Stays an empty string if anything up to and including serialization throws.
        String json = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Uses the log database pool, not the game database. The connection is released in
            // finally.
            conn = HikariDBConfig.getLogConnection();

            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, mailLogMessage.roleId);
            rs = stmt.executeQuery();
            Common common = new Common();
            common.setResult_code(0);
            common.setError_msg(true);
            Response response = new Response();
            CommandResponse commandResponse = new CommandResponse();
            // One ResponseData per row; a role with no mail adds nothing.
            while (rs.next()) {
                ResponseData model = this.model(rs);
                commandResponse.addData(model);
            }
            // If nothing was added, totalCount is 0; otherwise it equals the number of rows, e.g.
            // 12 mails give 12.
            if (commandResponse.getData() == null) {
                commandResponse.setTotalCount(0);
            } else {
                commandResponse.setTotalCount(commandResponse.getData().size());
            }
            response.setCommand_response(commandResponse);
            response.setCommon(common);
            json = JsonHelper.toJson(response);
        } catch (Exception e) {
            // The exception is logged here and not propagated, so handle still returns normally.
            logger.error(e.getMessage(), e);
        } finally {
            // Always executed, so statement, result set and connection are handed to DBUtils.close
            // on every path.
            DBUtils.close(conn, stmt, rs);
        }
        return json;
    }

    public static class MailLogMessage extends GmMessage {
        public long roleId;
        public long pageSize;
        public long page;
    }
}
