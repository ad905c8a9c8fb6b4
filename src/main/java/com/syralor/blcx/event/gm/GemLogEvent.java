/*
 * Answers a GM query for one role's gem log. handle looks up all rows of the log database's Gem
 * table for the request's roleId, and model maps each row into a ResponseData of five labelled Ext
 * entries. The rows plus a success Common block are serialized to a JSON string. The connection,
 * statement and result set are opened in that order inside the try and released together in
 * finally. On any exception the error is logged and an empty string comes back.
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
 * @Description 宝石记录
 */
public class GemLogEvent extends EventHandler<GemLogEvent.GemLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(GemLogEvent.class);
	
	protected final String FULL_FIELDS = " `type`, `time`, `oldValue`,`changeValue`,`newValue`";
	
	/**
	 * Binds roleId as the only parameter; the selected names must match those model reads by name.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT "+FULL_FIELDS+" FROM `Gem` WHERE `roleId` = ?";

	@Override
	public Object handle(GemLogMessage gemLogMessage) {
		
		// Left empty if anything throws, which is what a failed request returns.
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, gemLogMessage.roleId);
			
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
			// A null data list reports 0; otherwise totalCount is the number of rows, e.g. 2 gem
			// records give 2.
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
	
	/**
	 * Reads the current cursor row only; it throws if a named column is absent from the SELECT,
	 * and handle's catch then logs that.
	 */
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
		oldValue.setValue(rs.getInt("oldValue"));
		
		Ext changeValue = new Ext();
		changeValue.setKey("changeValue");
		changeValue.setTitle("变动值");
		changeValue.setValue(rs.getInt("changeValue"));
		
		Ext newValue = new Ext();
		newValue.setKey("newValue");
		newValue.setTitle("现值");
		newValue.setValue(rs.getInt("newValue"));
		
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
	
	public static class GemLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}

}
