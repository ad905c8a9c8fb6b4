/*
 * Runs the lucky-draw shop of mall 5 for a role: a daily reset of buy counts and single draws.
 * Each package's state is a LuckDrawDetail stored as a JSON string in the cached RoleMall content;
 * both methods rewrite that content, put the RoleMall back into the role's cache map and persist
 * it through RoleMallDao. A draw charges its cost, picks a weighted reward under a pity counter
 * that forces a big prize, grants goods, returns the drawn items as CmdGoods and dispatches an
 * OpenBoxEvent.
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
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallLuckDraw;
import com.syralor.blcx.domain.model.game.roleMall.detail.LuckDrawDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRes;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRewardRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.OpenBoxEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 抽奖
 */
public class MallLuckDrawService {
    /**
     * Once the calendar day differs from the stored mall time, every package's buy count is zeroed
     * and the time moves to now, so a second call on the same day returns early.
     */
    public static void resetBuyCount(Role role, long mallId){
        if(mallId == 5L){
            Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(role.getId());
            RoleMall roleMall = map.get(mallId);
            long now = System.currentTimeMillis();
            if(CalendarUtils.isTheSameDay(roleMall.getTime(), now)){
                return;
            }
            Set<String> newContent = new HashSet<>();
            List<LuckDrawDetail> data = new RoleMallLuckDraw(roleMall).data;
            for(LuckDrawDetail datum: data){
                datum.setBuyCount(0);
                try {
                    newContent.add(JsonHelper.toJson(datum));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            roleMall.setContent(newContent);
            roleMall.setTime(now);
            map.put(roleMall.getResId(), roleMall);
            RoleMallDao.instance.update(roleMall);
        }
    }

    /**
     * Early rejections (buy cap reached, payment failed, gain failed) return an empty list without
     * saving the content or dispatching the event.
     */
    public static List<CmdGameInfo.CmdGoods> doDraw(Role role, long mallId, long resId, int type, GameMessageContext<?> context) {
        List<CmdGameInfo.CmdGoods> cmdGoodsList = new ArrayList<>();
        LuckDrawRes luckDrawRes = ResCollection.luckDrawMap.get(resId);
        List<ResItem> cost = new ArrayList<>();
        // Type 1 pays with items and type 2 with gems; any other type, including type 3 which
        // stamps a free time, costs nothing.
        if(type == 1){
            cost = luckDrawRes.getCostItem();
        } else if(type == 2){
            cost = luckDrawRes.getCostGem();
        }
        Map<Long, RoleMall> mallMap = CacheFactory.roleMallCache.get(role.getId());
        RoleMall roleMall = mallMap.get(mallId);
        Set<String> content = roleMall.getContent();
        for(String contentString: content){
            try {
                LuckDrawDetail detail = JsonHelper.readValue(contentString, LuckDrawDetail.class);
                if(detail.getResId() != resId){
                    continue;
                }
                // A package allows at most 999 draws between daily resets; the 1000th is refused
                // before anything is charged.
                if(detail.getBuyCount()+1 > 999){
                    return cmdGoodsList;
                }
                GoodsService goodsService = new GoodsService(role);
                goodsService.consume(2, cost);
                if (!goodsService.isResult()){
                    return cmdGoodsList;
                }
                // Pity check: with bigPrize 10 and a stored count of 9, 9 + 1 >= 10, so this draw
                // may only yield type 1 rows.
                boolean isBigPrizeCount = (detail.getBigPrizeCount() + 1) >= luckDrawRes.getBigPrize();
                List<ResItem> drawRewardList = new ArrayList<>();
                // The first draw of a package skips the weighted pool and gives the configured
                // first reward.
                if (detail.isFirstDraw()){
                    detail.setFirstDraw(false);
                    drawRewardList.add(ResCollection.luckDrawMap.get(resId).getFirstReward());
                } else {
                    List<Long> reward = luckDrawRes.getReward();
                    List<LuckDrawRewardRes> randomList = new ArrayList<>();
                    for (Map.Entry<Long, LuckDrawRewardRes> entry : ResCollection.luckDrawRewardMap.entrySet()) {
                        if (reward.contains(entry.getValue().getKey())){
                            // Rows join the pool when their key is listed in the package's
                            // rewards; under pity only type 1 rows remain, otherwise all compete
                            // by weight.
                            if (!isBigPrizeCount || entry.getValue().getType() == 1){
                                randomList.add(entry.getValue());
                            }
                        }
                    }
                    // One row is picked by weight; a naturally drawn type 1 row also counts as the
                    // big prize and resets the pity counter.
                    List<LuckDrawRewardRes> randomResult = RandomUtils.randomPutBack(randomList,LuckDrawRewardRes::getWeight,1);
                    for(LuckDrawRewardRes luckDrawRewardRes: randomResult){
                        drawRewardList.addAll(luckDrawRewardRes.getReward());
                        if(luckDrawRewardRes.getType() == 1){
                            isBigPrizeCount = true;
                        }
                    }
                }
                goodsService.gain(1, drawRewardList);
                // Extra items are granted on every successful draw but are not included in the
                // returned CmdGoods list.
                goodsService.gain(1, luckDrawRes.getExtraItems());
                if(goodsService.isResult()) {
                    goodsService.complete(context);
                }else{
                    return cmdGoodsList;
                }
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                for(ResItem resItem : drawRewardList){
                    builder.setResId(resItem.getResId());
                    builder.setNumber(resItem.getNumber().toString());
                    builder.setQuality(resItem.getQuality());
                    cmdGoodsList.add(builder.build());
                }
                // The counter returns to 0 after any big prize, forced or lucky, and otherwise
                // grows by one toward the bigPrize threshold.
                if (isBigPrizeCount){
                    detail.setBigPrizeCount(0);
                } else {
                    detail.setBigPrizeCount(detail.getBigPrizeCount() + 1);
                }
                if(type == 3){
                    detail.setFreeTime(System.currentTimeMillis());
                }
                detail.setBuyCount(detail.getBuyCount()+1);
                // The old JSON string is swapped for the updated one and the loop stops at once,
                // so the set is not iterated further after the change.
                content.remove(contentString);
                content.add(JsonHelper.toJson(detail));
                break;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        roleMall.setContent(content);
        mallMap.put(roleMall.getResId(), roleMall);
        RoleMallDao.instance.update(roleMall);
        // Reaching this point dispatches the event, including when no record matched resId and the
        // returned list is empty.
        if(cmdGoodsList != null){
            OpenBoxEvent event = new OpenBoxEvent(role.getId(), 1);
            EventDispatcher.getInstance().dispatch(event);
        }
        return cmdGoodsList;
    }
}
