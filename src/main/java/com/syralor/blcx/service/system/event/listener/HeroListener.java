/*
 * Routes recharge, battle win, login and FakeRoleLoginEvent events to HeroService.heroUnlock,
 * which receives the event itself.
 */
package com.syralor.blcx.service.system.event.listener;

import com.syralor.blcx.service.hero.HeroService;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventListener;
import com.syralor.blcx.service.system.event.EventType;

public class HeroListener implements ListenerImpl {


    @EventListener(value = {EventType.RechargeCountEvent,EventType.BattleWinEvent,EventType.RoleLoginEvent,EventType.FakeRoleLoginEvent})
    public void dayWeekMonthGift(BaseEvent baseEvent){
        HeroService.heroUnlock(baseEvent);
    }
}
