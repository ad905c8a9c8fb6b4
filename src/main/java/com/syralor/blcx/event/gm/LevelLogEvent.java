/*
 * Answers a GM query for one role's level log. handle runs one parameterized query against the Lv
 * table of the log database, and model turns each row into a ResponseData of five labelled Ext
 * entries. The collected rows, their count and a success Common block are serialized to a JSON
 * string. The three JDBC resources are closed in finally whether or not the query succeeded. On an
 * exception the error is logged and an empty string is returned.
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
 * @Description 等级记录
 */
public class LevelLogEvent extends EventHandler<LevelLogEvent.LevelLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(LevelLogEvent.class);
	
	protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";
	
	/**
	 * The table name Lv is fixed; only roleId is bound at run time, as parameter 1.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT "+FULL_FIELDS+" FROM `Lv` WHERE `roleId` = ?";

	@Override
	public Object handle(LevelLogMessage levelLogMessage) {
		
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, levelLogMessage.roleId);
			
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
			// Zero when getData() is null; otherwise the row count, e.g. one level change gives 1.
			if(commandResponse.getData() == null) {
				commandResponse.setTotalCount(0);
			} else {
				commandResponse.setTotalCount(commandResponse.getData().size());
			}
			response.setCommand_response(commandResponse);
			response.setCommon(common);
			json = JsonHelper.toJson(response);
		} catch (Exception e) {
			// The exception is logged here and not rethrown, so json keeps its initial empty
			// value.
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
		// getInt maps SQL NULL to 0, so a missing old value reads the same as a real 0.
		oldValue.setValue(rs.getInt("oldValue"));
		
		Ext changeValue = new Ext();
		changeValue.setKey("changeValue");
		changeValue.setTitle("变动值");
		changeValue.setValue(rs.getInt("changeValue"));
		
		Ext newValue = new Ext();
		newValue.setKey("newValue");
		newValue.setTitle("现值");
		newValue.setValue(rs.getInt("newValue"));
		
		// Entries appear in the output as time, type, oldValue, changeValue, newValue.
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
	
	public static class LevelLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}

}
