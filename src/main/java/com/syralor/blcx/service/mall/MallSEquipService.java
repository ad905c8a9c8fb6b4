/*
 * Runs a role's draws from the equipment-box mall entries 3 and 4. Each entry's state is a set of
 * JSON strings, one SEquipDetail per box. resetBuyCount clears every detail's buy count once per
 * calendar day. drawSEquipBox finds the matching detail, charges the cost through GoodsService,
 * rolls rewards with pity counters and writes the updated JSON back into the same set. Both
 * methods change the RoleMall held in CacheFactory.roleMallCache and then save it with
 * RoleMallDao, so the cache and the database get the same object.
 */
package com.syralor.blcx.service.mall;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.common.utils.RandomUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallSEquip;
import com.syralor.blcx.domain.model.game.roleMall.detail.SEquipDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.RechargeResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.SEquipRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.OpenBoxEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MallSEquipService {

    /**
     * 每日重置购买次数
     */
    public static void resetBuyCount(Role role, long mallId) {
        // Only mall ids 3 and 4 are reset; any other id leaves the role's data untouched.
        if (mallId == 3L || mallId == 4L) {
            Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
            RoleMall roleMall = map.get(mallId);
            long now = System.currentTimeMillis();
            // A second call on the same day returns here, so the reset runs at most once per day
            // as judged by CalendarUtils.isTheSameDay.
            if (CalendarUtils.isTheSameDay(roleMall.getTime(), now)) {
                return;
            }
            // The content set is rebuilt from scratch rather than edited in place, and a detail
            // whose serialization throws is logged and is not added to the new set.
            Set<String> newContent = new HashSet<>();
            // Only buyCount is cleared, so totalBuyCount and both pity counters carry over from
            // one day to the next.
            List<SEquipDetail> data1 = new RoleMallSEquip(roleMall).data;
            for (SEquipDetail datum : data1) {
                datum.setBuyCount(0);
                try {
                    newContent.add(JsonHelper.toJson(datum));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            roleMall.setContent(newContent);
            // Storing now makes the same-day check above match for the rest of the day.
            roleMall.setTime(now);
            map.put(roleMall.getResId(), roleMall);
            RoleMallDao.instance.update(roleMall);
        }
    }

    /**
     * 抽取专武宝箱
     *
     * @param consumeType 1、消耗道具，2、消耗钻石
     */
    public static List<CmdGameInfo.CmdGoods> drawSEquipBox(Role role, long mallId, long resId, int consumeType, boolean isTen, GameMessageContext<?> context) {
        // Other mall ids get null rather than an empty list, so callers must handle both.
        if (mallId != 3L && mallId != 4L) {
            return null;
        }
        List<CmdGameInfo.CmdGoods> cmdGoodsList = new ArrayList<>();
        Map<Long, RoleMall> roleMallMap = CacheFactory.roleMallCache.get(role.getId());
        int number = 0;
        SEquipRes res = ResCollection.sEquipMap.get(resId);
        List<ResItem> consume;
        // isTen picks the ten-pull costs and 10 draws, otherwise 1 draw; consumeType 1 uses the
        // item cost and any other value uses the gem cost.
        if (isTen) {
            number = 10;
            if (consumeType == 1) {
                consume = res.getTenCostItem();
            } else {
                consume = res.getTenCostGem();
            }
        } else {
            number = 1;
            if (consumeType == 1) {
                consume = res.getCostItem();
            } else {
                consume = res.getCostGem();
            }
        }
        RoleMall roleMall = roleMallMap.get(mallId);
        Set<String> content = roleMall.getContent();
        // Scans the stored JSON strings for the detail whose resId matches; a string that fails to
        // parse is logged and skipped.
        for (String contentString : content) {
            try {
                SEquipDetail detail = JsonHelper.readValue(contentString, SEquipDetail.class);
                if (detail.getResId() != resId) {
                    continue;
                }
                // Returns an empty list before any charge or save when this draw would push
                // buyCount past 999. For example, 995 plus a ten-pull gives 1005 and is refused,
                // while 998 plus a single pull gives 999 and goes ahead.
                if (detail.getBuyCount() + number > 999) {
                    return cmdGoodsList;
                }
                GoodsService goodsService = new GoodsService(role);
                // The cost is deducted before any roll; if GoodsService reports failure, an empty
                // list is returned and nothing is persisted.
                goodsService.consume(2, consume);
                if (!goodsService.isResult()) {
                    return cmdGoodsList;
                }
                RechargeResManager rechargeResManager = ResManagerCollection.rechargeResManager1;
                // Four pools are built from res.getReward(): all rewards, plus the rewards
                // filtered by tier 0, 1 and 2. The pity logic below chooses among them.
                List<SEquipRewardRes> allSEquipRewardResList = rechargeResManager.getAllSEquipRewardList(res.getReward());
                List<SEquipRewardRes> normalSEquipRewardResList = rechargeResManager.getSEquipRewardList(res.getReward(), 0);
                List<SEquipRewardRes> bigSEquipRewardResList = rechargeResManager.getSEquipRewardList(res.getReward(), 1);
                List<SEquipRewardRes> ultimateSEquipRewardResList = rechargeResManager.getSEquipRewardList(res.getReward(), 2);

                // The counters are worked on as local copies and written back to detail only after
                // the grants succeed, so a failed draw leaves pity progress unchanged.
                int totalBuyCount = detail.getTotalBuyCount();
                int bigPrizeCount = detail.getBigPrizeCount();
                int ultimatePrizeCount = detail.getUltimatePrizeCount();
                List<ResItem> drawResultList = new ArrayList<>();
                List<ResItem> extraItemList = new ArrayList<>();
                for (int i = 0; i < number; i++) {
                    totalBuyCount++;
                    bigPrizeCount++;
                    ultimatePrizeCount++;
                    List<SEquipRewardRes> randomResult;
                    // The tier-2 check comes first. If ultimatePrizeCount is 48 and bigPrizeCount
                    // is 8, the second draw makes them 50 and 10, which gives a tier-2 reward and
                    // zeroes both counters. Otherwise, every 10th draw since the last tier-1 or
                    // tier-2 reward rolls from the tier-1 pool.
                    if (ultimatePrizeCount % 50 == 0) {
                        randomResult = RandomUtils.randomPutBack(ultimateSEquipRewardResList, SEquipRewardRes::getWeight, 1);
                        bigPrizeCount = 0;
                        ultimatePrizeCount = 0;
                    } else if (bigPrizeCount % 10 == 0) {
                        randomResult = RandomUtils.randomPutBack(bigSEquipRewardResList, SEquipRewardRes::getWeight, 1);
                        bigPrizeCount = 0;
                    } else {
                        List<SEquipRewardRes> targetRandomList;
                        // Single pulls within the first 50 total draws roll only from the tier-0
                        // pool; ten-pulls and later draws roll from the full pool.
                        if (totalBuyCount <= 50 && !isTen) {
                            targetRandomList = normalSEquipRewardResList;
                        } else {
                            targetRandomList = allSEquipRewardResList;
                        }
                        randomResult = RandomUtils.randomPutBack(targetRandomList, SEquipRewardRes::getWeight, 1);
                    }
                    for (SEquipRewardRes sEquipRewardRes : randomResult) {
                        // A tier-1 or tier-2 reward from any pool restarts the matching counters,
                        // so a natural hit also pushes back the next guaranteed one.
                        if (sEquipRewardRes.getType() == 1) {
                            bigPrizeCount = 0;
                        }
                        if (sEquipRewardRes.getType() == 2) {
                            bigPrizeCount = 0;
                            ultimatePrizeCount = 0;
                        }
                        drawResultList.addAll(sEquipRewardRes.getReward());
                    }
                    // Extra items are added once per draw, so a ten-pull grants ten copies of
                    // res.getExtraItems().
                    extraItemList.addAll(res.getExtraItems());
                }
                goodsService.gain(1, drawResultList);
                goodsService.gain(1, extraItemList);
                // The transaction is completed and the counters are saved only if the charge and
                // both grants succeeded; otherwise the empty list is returned at the return below.
                if (goodsService.isResult()) {
                    goodsService.complete(context);
                    // The builder is reused, and each build() snapshot gives one CmdGoods per
                    // drawn reward item; extra items are granted but not listed for the client.
                    CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                    for (ResItem resItem : drawResultList) {
                        builder.setResId(resItem.getResId());
                        builder.setNumber(resItem.getNumber().toString());
                        builder.setQuality(resItem.getQuality());
                        cmdGoodsList.add(builder.build());
                    }
                    detail.setTotalBuyCount(totalBuyCount);
                    detail.setBigPrizeCount(bigPrizeCount);
                    detail.setUltimatePrizeCount(ultimatePrizeCount);
                    detail.setBuyCount(detail.getBuyCount() + number);
                    // The set holds serialized strings, so the old string is swapped for a fresh
                    // one. The break then stops iteration right after the set has been modified.
                    content.remove(contentString);
                    content.add(JsonHelper.toJson(detail));
                    break;
                }
                return cmdGoodsList;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        // Reached after a successful draw, or when no detail matched; in the latter case the
        // unchanged entry is saved and an empty list is returned.
        roleMall.setContent(content);
        roleMallMap.put(roleMall.getResId(), roleMall);
        RoleMallDao.instance.update(roleMall);
        // The event fires only when something was drawn.
        if (!cmdGoodsList.isEmpty()) {
            OpenBoxEvent event = new OpenBoxEvent(role.getId(), isTen ? 10 : 1);
            EventDispatcher.getInstance().dispatch(event);
        }
        return cmdGoodsList;
    }

}
