package com.syralor.blcx.domain.model.game.systemData;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * SystemData.dataDetail字段对应的bean
 *
 */
@Data
public class SystemDataDetail {
	/** 关联系统ID(SystemType.FU_BEN.type)时表示今天打过的副本Id集合*/
	private Map<Integer, Long> todayFuBenResIdMap = new HashMap<>();
	
}
