/*
 * Answers a GM query for one role's equipment log. handle binds the request's roleId into a single
 * query against the log database's Equip table and passes each row to model, which wraps the four
 * columns as labelled Ext entries. The rows are then serialized together with a success Common
 * block into a JSON string. model reads only the current row, so it must run after rs.next()
 * returns true. Any exception is logged and the caller receives an empty string instead.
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
 * @Description 装备日志
 */
public class EquipLogEvent extends EventHandler<EquipLogEvent.EquipLogMessage>{
	
	private static final Logger logger = LoggerFactory.getLogger(EquipLogEvent.class);
	
	protected final String FULL_FIELDS = "`equipId`, `type`, `time`, `equipInfo`";
	
	/**
	 * Selects every stored row for the role; the column names here must match the labels model
	 * reads by name.
	 */
	protected final String SELECT_BY_ROLEID_SQL	= "SELECT `equipId`, `type`, `time`, `equipInfo` FROM `Equip` WHERE `roleId` = ?";

	@Override
	public Object handle(EquipLogMessage equipLogMessage) {
		
		// Remains empty when any step throws, so a failed query returns "" rather than a JSON
		// error body.
		String json = "";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = HikariDBConfig.getLogConnection();
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			
			stmt.setLong(1, equipLogMessage.roleId);
			
			rs = stmt.executeQuery();
			Common common = new Common();
			common.setResult_code(0);
			common.setError_msg(true);
			CommandResponse commandResponse = new CommandResponse();
			while(rs.next()) {
				ResponseData model = this.model(rs);
				commandResponse.addData(model);
			}
			Response response = new Response();
			// A null data list is counted as zero rows; otherwise totalCount is the list size,
			// e.g. three matching rows give totalCount 3.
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
			// Runs on success and on failure; if an earlier step threw, some of the three may
			// still be null.
			DBUtils.close(conn, stmt, rs);
		}
		
		return json;
	}
	
	private ResponseData model(ResultSet rs) throws Exception {
		Ext equipId = new Ext();
		equipId.setKey("equipId");
		equipId.setTitle("装备Id");
		equipId.setValue(rs.getLong("equipId"));
		
		Ext type = new Ext();
		type.setKey("type");
		type.setTitle("操作类型");
		type.setValue(rs.getInt("type"));
		
		Ext time = new Ext();
		time.setKey("time");
		time.setTitle("记录时间");
		time.setValue(rs.getString("time"));
		
		Ext equipInfo = new Ext();
		equipInfo.setKey("equipInfo");
		equipInfo.setTitle("装备变动");
		equipInfo.setValue(rs.getString("equipInfo"));
		
		// Insertion order fixes output order: equipId, time, type, equipInfo, which differs from
		// the SELECT order.
		List<Ext> list = new ArrayList<>();
		list.add(equipId);
		list.add(time);
		list.add(type);
		list.add(equipInfo);
		
		ResponseData data = new ResponseData();
		data.setExt(list);
		return data;
	}
	
	/**
	 * Request payload for this handler; handle reads roleId from it to choose the rows.
	 */
	public static class EquipLogMessage extends GmMessage{
		public long roleId;
		public long pageSize;
		public long page;
	}


}
