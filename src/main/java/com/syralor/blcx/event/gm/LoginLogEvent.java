/*
 * Answers a GM query for one role's login history. handle selects the login time and ip of every
 * row in the log database's Login table for the request's roleId, and model wraps both as labelled
 * Ext entries. The rows, their count and a success Common block are serialized to JSON. Any
 * exception is logged and an empty string is returned.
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
 * @Description 登录记录
 */
public class LoginLogEvent extends EventHandler<LoginLogEvent.LoginLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(LoginLogEvent.class);
	
	protected final String FULL_FIELDS = "`loginTime`,`ip`";
	
	/**
	 * Both columns are read with getString in model, so their SQL types only need to convert to
	 * text.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT "+FULL_FIELDS+" FROM `Login` WHERE `roleId` = ?";

	@Override
	public Object handle(LoginLogMessage loginLogMessage) {
		
		// Stays empty when an exception is caught, and that empty string is what handle returns.
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, loginLogMessage.roleId);
			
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
			// Null data reports 0; otherwise totalCount is the list size, e.g. ten logins give 10.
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
		
		Ext loginTime = new Ext();
		loginTime.setKey("loginTime");
		loginTime.setTitle("登录时间");
		loginTime.setValue(rs.getString("loginTime"));
		
		Ext ip = new Ext();
		ip.setKey("ip");
		ip.setTitle("ip");
		// getString returns null for an SQL NULL ip, and that null is stored as the value.
		ip.setValue(rs.getString("ip"));

		List<Ext> list = new ArrayList<>();
		list.add(loginTime);
		list.add(ip);
		
		ResponseData data = new ResponseData();
		data.setExt(list);
		return data;
	}
	
	/**
	 * Request payload for this handler; handle reads roleId from it to choose the rows.
	 */
	public static class LoginLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}

}
