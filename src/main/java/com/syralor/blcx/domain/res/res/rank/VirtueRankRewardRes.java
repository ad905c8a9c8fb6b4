package com.syralor.blcx.domain.res.res.rank;

import com.syralor.blcx.domain.res.res.rank.abs.AbsRankRewardRes;
import lombok.Data;

/**
 * 阴德排行榜
 */
@Data
public class VirtueRankRewardRes extends AbsRankRewardRes {

}
