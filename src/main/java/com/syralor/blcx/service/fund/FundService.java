/*
 * Manages each role's funds, held in CacheFactory.fundCache and keyed by role id, then fund id,
 * with every change written through FundDao. initData seeds one Fund per fund resource and gives
 * every reward of that grade state 0. buyFund marks a fund bought and raises reward states from 0
 * to 1 for rewards the role's level already meets. fundReward grants a reward's items only when
 * the fund is bought and the state is not 0 or 2, then stores 2. Per reward, the states therefore
 * advance 0, then 1, then 2.
 */
package com.syralor.blcx.service.fund;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.fund.Fund;
import com.syralor.blcx.domain.model.game.fund.cmd.CmdFundBuild;
import com.syralor.blcx.domain.model.game.fund.dao.FundDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.FundRes;
import com.syralor.blcx.domain.res.res.recharge.FundRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundService {
    public static boolean fundReward(Role role, Long id
            , GameMessageContext<?> context) {
        // The fund is found through the reward's gradeId. A reward id missing from fundRewardMap
        // makes get return null and throws NullPointerException here.
        long gradeId = ResCollection.fundRewardMap.get(id).getGradeId();
        Fund fund = CacheFactory.fundCache.get(role.getId()).get(gradeId);
        if (fund.getBuyState() == 0) {
            return false;
        }
        // The id must be a key of rewardState, or unboxing null throws. Because 2 is written after
        // a grant, claiming the same id twice returns false the second time.
        if (fund.getRewardState().get(id) == 0 || fund.getRewardState().get(id) == 2) {
            return false;
        }
        List<ResItem> reward = ResCollection.fundRewardMap.get(id).getReward();
        final GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, reward);
        goodsService.complete(context);
        fund.getRewardState().put(id, 2);
        FundDao.instance.update(fund);
        // With a null context, no cache command is queued, but the state-2 change is already
        // saved.
        if (context != null) {
            context.addCmdCache(CmdFundBuild.instance.updateCacheBuild(fund));
        }
        return true;
    }

    public static boolean buyFund(Role role, Long resId) {
        int lv = role.getLv();
        Fund fund = CacheFactory.fundCache.get(role.getId()).get(resId);
        // Any nonzero buy state means the fund is already bought, so a second purchase returns
        // false.
        if (fund.getBuyState() != 0) {
            return false;
        }
        fund.setBuyState(1);
        // The role's level at purchase decides unlocking. For example, at lv 30 with rewards at
        // roleLevel 20, 30 and 40, the first two go from 0 to 1 and the third stays 0. Rewards at
        // 1 or 2 are left unchanged.
        for (Map.Entry<Long, Integer> entry : fund.getRewardState().entrySet()) {
            int level = ResCollection.fundRewardMap.get(entry.getKey()).getRoleLevel();
            if (lv >= level) {
                if (entry.getValue() == 0) {
                    entry.setValue(1);
                }
            }
        }
        FundDao.instance.update(fund);
        LogCollection.gift(role.getId(), 3, 2, System.currentTimeMillis());
        return true;
    }

    /**
     * The role's fundCache map must already exist. Funds already present are skipped, so repeated
     * calls neither overwrite them nor insert duplicates.
     */
    public static void initData(Long roleId) {
        List<Fund> list = new ArrayList<>();
        for (Map.Entry<Long, FundRes> entry : ResCollection.fundMap.entrySet()) {
            Fund fund = new Fund();
            fund.setRoleId(roleId);
            // Funds whose level is 1 start already bought.
            if (entry.getValue().getLevel() == 1) {
                fund.setBuyState(1);
            } else {
                fund.setBuyState(0);
            }
            fund.setId(entry.getValue().getResId());
            Map<Long, Integer> rewardState = new HashMap<>();
            // Scans every reward for each fund, collecting those whose gradeId matches this fund.
            for (Map.Entry<Long, FundRewardRes> rewardRes : ResCollection.fundRewardMap.entrySet()) {
                if (rewardRes.getValue().getGradeId() == entry.getValue().getResId()) {
                    rewardState.put(rewardRes.getKey(), 0);
                }
            }
            fund.setRewardState(rewardState);
            Map<Long, Fund> map = CacheFactory.fundCache.get(roleId);
            if (!map.containsKey(fund.getId())) {
                map.put(fund.getId(), fund);
                list.add(fund);
            }
        }
        // Skips the insert call when every fund was already cached.
        if (list.size() > 0) {
            FundDao.instance.insert(list);
        }
    }
}
