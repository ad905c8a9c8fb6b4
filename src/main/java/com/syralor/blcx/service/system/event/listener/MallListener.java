/*
 * On FakeRoleLoginEvent, resets the role's mall state through the luck draw, equipment, coin and
 * daily shop services, then flags the refresh to an online client.
 */
package com.syralor.blcx.service.system.event.listener;

import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.service.mall.MallCoinService;
import com.syralor.blcx.service.mall.MallDailyShopService;
import com.syralor.blcx.service.mall.MallLuckDrawService;
import com.syralor.blcx.service.mall.MallSEquipService;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventListener;
import com.syralor.blcx.service.system.event.EventType;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class MallListener implements ListenerImpl {

    /**
     * 假零点刷新商城相关数据
     * @param baseEvent
     */
    @EventListener(EventType.FakeRoleLoginEvent)
    public void resetMallData(BaseEvent baseEvent) {
        // The resets run one after another on the cached role; the same MallSEquipService reset is
        // applied to two distinct keys.
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        /**抽卡刷新*/
        MallLuckDrawService.resetBuyCount(role, 5L);
        /**稀有装备*/
        MallSEquipService.resetBuyCount(role, 4L);
        /**普通装备*/
        MallSEquipService.resetBuyCount(role, 3L);
        MallCoinService.resetMallCoin(role, 7L);
        MallDailyShopService.randomItems(role, 2L);
        // The flag message is sent with no fields set, and only to a role with an open session;
        // the resets above have already run either way.
        CmdCommonBro.CmdMallRefreshFlagBroMsg.Builder mallRefreshFlagBuilder = CmdCommonBro.CmdMallRefreshFlagBroMsg.newBuilder();
        Session session = GameSessionFactory.factory.getSession(role.getId());
        if (session != null) {
            session.broadcast(252906491, mallRefreshFlagBuilder.build());
        }
    }
}
