package com.syralor.blcx.domain.res.res.rank;

import com.syralor.blcx.domain.res.res.rank.abs.AbsRankRewardRes;
import lombok.Data;

/**
 * 声望排行榜奖励
 */
@Data
public class PopularityRankRewardRes extends AbsRankRewardRes {

}
