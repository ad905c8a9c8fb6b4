/*
 * Manages a role's limited daily purchases, tracked per purchase id in the cached BuySta. buyEnd
 * checks the count against the configured limit, charges a price that depends on that count,
 * grants the rewards and increments the count. getEndBuyInfo reports the counts, and resetEndBuy
 * zeroes them when the stored time is on a different day from now. The limit in buyEnd resets each
 * calendar day only if resetEndBuy runs before it on a new day.
 */
package com.syralor.blcx.service.buySta;

import com.syralor.blcx.cmd.CmdBuyStaInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.buySta.BuySta;
import com.syralor.blcx.domain.model.game.buySta.dao.BuyStaDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.role.BuyStaRes;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.BuyStaEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyStaService {

    public static ErrorCode buyEnd(Role role, int id, GameMessageContext<?> context) {
        BuyStaRes buyStaRes = ResCollection.buyStaMap.get(id);
        BuySta buySta = CacheFactory.buyStaCache.get(role.getId());
        Map<Integer, Integer> buyState = buySta.getBuyState();
        // This is the number of purchases already made for this id; it is 0 if the id has never
        // been bought.
        int curBuyNum = buyState.getOrDefault(id, 0);
        int buyTime = buyStaRes.getBuyTimes();
        if (curBuyNum >= buyTime) {
            return ErrorCode.ROLE_END_BUY_TODAY_LIMIT;
        }
        // 扣除消耗
        GoodsService goodsService = new GoodsService(role);
        // A resId of 0 means the purchase has no cost, so no consumption is attempted.
        if (buyStaRes.getResId() != 0) {
            ResItem payItem = new ResItem();
            List<Integer> numberList = buyStaRes.getNumbers();
            // The price index is the current count, held at the last entry. With numbers
            // [10,20,50], the first buy costs 10, the third costs 50, and the fourth and later
            // also cost 50.
            long number = curBuyNum >= numberList.size() ? numberList.get(numberList.size() - 1)
                    : numberList.get(curBuyNum);
            payItem.setResId(buyStaRes.getResId());
            payItem.setNumber(String.valueOf(number));

            goodsService.consume(2, payItem);
            if (!goodsService.isResult()) {
                return ErrorCode.ROLE_ITEM_NOT_ENOUGH;
            }
        }

        List<ResItem> rewards = buyStaRes.getRewards();
        goodsService.gain(1, rewards);
        // A failed grant returns before complete and before the count is incremented.
        if (!goodsService.isResult()) {
            return ErrorCode.SERVER_ERROR;
        }
        goodsService.complete(context);
        // The pre-increment stores count plus one; for example, 2 becomes 3.
        buyState.put(id, ++curBuyNum);
        BuyStaDao.instance.update(buySta);
        RoleService.recoverBro(role);
        // 购买行为事件发布
        BuyStaEvent buyStaEvent = new BuyStaEvent(role.getId());
        EventDispatcher.getInstance().dispatch(buyStaEvent);
        ItemService.broRewardShow(role.getId(), rewards);
        return ErrorCode.REQUEST_SUCCESS;
    }

    public static List<CmdBuyStaInfo.CmdBuyStaState> getEndBuyInfo(Role role) {
        List<CmdBuyStaInfo.CmdBuyStaState> buyStaStates = new ArrayList<>();
        BuySta buySta = CacheFactory.buyStaCache.get(role.getId());
        // One state is built per entry in buyState, and an id with no entry is left out.
        for (Map.Entry<Integer, Integer> entry : buySta.getBuyState().entrySet()) {
            CmdBuyStaInfo.CmdBuyStaState.Builder builder = CmdBuyStaInfo.CmdBuyStaState
                    .newBuilder();
            builder.setResId(entry.getKey());
            builder.setState(entry.getValue());
            buyStaStates.add(builder.build());
        }
        return buyStaStates;
    }

    public static void resetEndBuy(Role role) {
        BuySta buySta = CacheFactory.buyStaCache.get(role.getId());
        // On a new day the entries are set to 0 rather than removed, so their ids still appear in
        // getEndBuyInfo with state 0.
        boolean isSameDay = CalendarUtils.isTheSameDay(buySta.getTime(), System.currentTimeMillis());
        if (!isSameDay) {
            for (Map.Entry<Integer, Integer> entry : buySta.getBuyState().entrySet()) {
                entry.setValue(0);
            }
            // The time is stamped only when a reset happens, so the next reset happens on the
            // first call on a later day.
            buySta.setTime(System.currentTimeMillis());
            BuyStaDao.instance.update(buySta);
        }
    }

}
