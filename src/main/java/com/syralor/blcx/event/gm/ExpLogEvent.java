/*
 * Answers a GM query for one role's experience log. handle reads the log database's Exp table by
 * roleId and has model convert each row into a ResponseData holding five labelled Ext entries. It
 * counts the rows into the CommandResponse and serializes everything with a success Common block
 * to JSON. model depends on the cursor already being positioned on a row by rs.next(). Failures
 * are logged and produce an empty string.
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

public class ExpLogEvent extends EventHandler<ExpLogEvent.ExpLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(ExpLogEvent.class);
	
	protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";
	
	/**
	 * FULL_FIELDS is spliced in when this field is initialized, so any column added there must
	 * also be read in model, and every name model reads must appear there.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT "+FULL_FIELDS+" FROM `Exp` WHERE `roleId` = ?";

	@Override
	public Object handle(ExpLogMessage expLogMessage) {
		
		// Returned unchanged when an exception is caught, giving the caller an empty string.
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, expLogMessage.roleId);
			
			rs = stmt.executeQuery();
			Common common = new Common();
			common.setResult_code(0);
			common.setError_msg(true);
			Response response = new Response();
			CommandResponse commandResponse = new CommandResponse();
			while(rs.next()) {
				ResponseData model = this.model(rs);
				commandResponse.addData(model);
			}
			// A null list from getData() is reported as 0; otherwise totalCount is the list size,
			// e.g. 5 log rows give 5.
			if(commandResponse.getData() == null) {
				commandResponse.setTotalCount(0);
			} else {
				commandResponse.setTotalCount(commandResponse.getData().size());
			}
			response.setCommand_response(commandResponse);
			response.setCommon(common);
			json = JsonHelper.toJson(response);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		} finally {
			DBUtils.close(conn, stmt, rs);
		}
		
		return json;
	}
	
	private ResponseData model(ResultSet rs) throws Exception {
		Ext type = new Ext();
		type.setKey("type");
		type.setTitle("操作类型");
		type.setValue(rs.getInt("type"));
		
		Ext time = new Ext();
		time.setKey("time");
		time.setTitle("记录时间");
		time.setValue(rs.getString("time"));
		
		Ext oldValue = new Ext();
		oldValue.setKey("oldValue");
		oldValue.setTitle("旧值");
		// getInt yields 0 for an SQL NULL, so a missing value shows up as 0 in the output.
		oldValue.setValue(rs.getInt("oldValue"));
		
		Ext changeValue = new Ext();
		changeValue.setKey("changeValue");
		changeValue.setTitle("变动值");
		changeValue.setValue(rs.getInt("changeValue"));
		
		Ext newValue = new Ext();
		newValue.setKey("newValue");
		newValue.setTitle("现值");
		newValue.setValue(rs.getInt("newValue"));
		
		// Output order is time, type, oldValue, changeValue, newValue, which differs from the
		// construction order above.
		List<Ext> list = new ArrayList<>();
		list.add(time);
		list.add(type);
		list.add(oldValue);
		list.add(changeValue);
		list.add(newValue);
		
		ResponseData data = new ResponseData();
		data.setExt(list);
		return data;
	}
	
	public static class ExpLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}

}
