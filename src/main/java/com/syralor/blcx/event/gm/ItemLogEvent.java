/*
 * Answers a GM query for one role's item log. handle queries the log database's Item table by
 * roleId and converts each row through model into a ResponseData with six labelled Ext entries. It
 * sets totalCount to the row count and serializes the result with a success Common block to JSON.
 * model must be called while the cursor is on a valid row. Exceptions are logged and yield an
 * empty string rather than JSON.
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
 * @Description 道具记录
 */
public class ItemLogEvent extends EventHandler<ItemLogEvent.ItemLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(ItemLogEvent.class);
	
	protected final String FULL_FIELDS = "`resId`, `type`, `time`, `oldValue`,`changeValue`,`newValue`";
	
	/**
	 * resId is the only column beyond the shared type, time and value columns; it must stay in
	 * FULL_FIELDS because model reads it by name.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT "+FULL_FIELDS+" FROM `Item` WHERE `roleId` = ?";

	@Override
	public Object handle(ItemLogMessage itemLogMessage) {
		
		// Left empty if anything throws, so a failed request returns an empty string.
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, itemLogMessage.roleId);
			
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
			// Null data is reported as 0 rows; e.g. four item rows give totalCount 4.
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
		Ext resId = new Ext();
		resId.setKey("resId");
		resId.setTitle("道具Id");
		// Read as a long, while the three value columns below are read as int.
		resId.setValue(rs.getLong("resId"));
		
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
		
		// Output order is resId, time, type, newValue, oldValue, changeValue; it differs from both
		// the SELECT and the construction order above.
		List<Ext> list = new ArrayList<>();
		list.add(resId);
		list.add(time);
		list.add(type);
		list.add(newValue);
		list.add(oldValue);
		list.add(changeValue);
		
		ResponseData data = new ResponseData();
		data.setExt(list);
		return data;
	}
	
	public static class ItemLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}


}
