/*
 * Keeps a role's gift offers in step with game events. Each handler loads the role from the role
 * cache by the event's role id. It then either calls a service or edits cached fund and special
 * gift entities itself, saves them through their DAOs, and pushes updates only when a session
 * exists. Battle wins open day/week/month gifts, FakeRoleLoginEvent resets their buy counts and
 * month card rewards, level-ups unlock fund rewards, and battle losses count toward a timed
 * special gift.
 */
package com.syralor.blcx.service.system.event.listener;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.card.cmd.CmdCardBuild;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.fund.Fund;
import com.syralor.blcx.domain.model.game.fund.dao.FundDao;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;
import com.syralor.blcx.domain.model.game.specialGift.cmd.CmdSpecialGiftBuild;
import com.syralor.blcx.domain.model.game.specialGift.dao.SpecialGiftDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.SpecialGiftRes;
import com.syralor.blcx.service.card.CardService;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventListener;
import com.syralor.blcx.service.system.event.EventType;
import com.syralor.blcx.service.system.event.vo.BattleFailEvent;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftListener implements ListenerImpl {

    /**
     * One day in milliseconds, 86,400,000; used as the lifetime of an opened special gift.
     */
    private static final long dayMillis = 1000 * 60 * 60 * 24L;

    /**
     * 通关任务，开启每日、每周、每月礼包
     * @param baseEvent
     */
    @EventListener(EventType.BattleWinEvent)
    public void dayWeekMonthGiftOpen(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        DayWeekMonthGiftService.addGiftData(role);
    }

    /**
     * 每天零点刷新每日、每周、每月礼包购买次数
     * @param baseEvent
     */
    @EventListener(EventType.FakeRoleLoginEvent)
    public void dayWeekMonthGiftRefresh(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        DayWeekMonthGiftService.resetBuyCount(role);
        RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.DAY_WEEK_MONTH_GIFT);
    }

    /**
     * 每天0点刷新月卡奖励
     * @param baseEvent
     */
    @EventListener(EventType.FakeRoleLoginEvent)
    public void monthCardRefresh(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        CardService.resetReward(role,null);
        // The reset card is pushed only to an online role, while the red dot cache below is
        // refreshed either way.
        Session session = GameSessionFactory.factory.getSession(role.getId());
        if (session != null){
            session.broadCaches(CmdCardBuild.instance.updateCacheBuild(CardService.getActiveCard(role.getId())).build());
        }
        RedDotService.getInstance().updateRedDotCache(role.getId(),RedDotType.MONTH_CARD);
    }

    /**
     * 角色升级，刷新基金状态
     * @param baseEvent
     */
    @EventListener(EventType.PlayerLevelUpEvent)
    public void fundOpen(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        int lv = role.getLv();
        Map<Long,Fund> map = CacheFactory.fundCache.get(role.getId());
        List<Fund> updateList = new ArrayList<>();
        for (Map.Entry<Long,Fund> entry : map.entrySet()){
            boolean update = false;
            // Funds whose buy state is not 1 are skipped, and their rewards stay untouched.
            if (entry.getValue().getBuyState() != 1){
                continue;
            }
            // A reward entry flips from 0 to 1 once the role level reaches its config's required
            // level; entries in any other state stay as they are. Example: at level 20, pending
            // entries needing levels 10 and 30 become 1 and stay 0, and the fund is queued for
            // saving.
            for (Map.Entry<Long,Integer> e : entry.getValue().getRewardState().entrySet()){
                int level = ResCollection.fundRewardMap.get(e.getKey()).getRoleLevel();
                if (lv >= level && e.getValue() == 0){
                    e.setValue(1);
                    update = true;
                }
            }
            if (update){
                updateList.add(entry.getValue());
            }
        }
        // Changed funds are saved in one batch; nothing is written if no entry changed.
        if (updateList.size() > 0){
            FundDao.instance.update(updateList);
        }

    }

    /**
     * 特殊礼包，战斗失败
     * @param baseEvent
     */
    @EventListener(EventType.BattleFailEvent)
    public void specialGift(BaseEvent baseEvent){
        if (baseEvent instanceof BattleFailEvent event) {
            Role role = CacheFactory.roleCache.get(event.getRoleId());
            long equipId = EquipService.getWeapon(role);
            // If the weapon id is not in the role's equip cache, the loss is not counted at all.
            Equip equip = CacheFactory.equipCaChe.get(role.getId()).get(equipId);
            if (equip == null){
                return;
            }
            int days = CacheFactory.everyDaySign.get(role.getId()).getSignDays();
            SpecialGift specialGift = CacheFactory.specialGiftCache.get(role.getId());
            // An unexpired FINISH gift ends the handler before counting. An expired one restarts
            // the fail count at zero and goes back to UNDONE before this loss is added.
            if (specialGift.getState() == CommonState.FINISH.getState()){
                if (specialGift.getEndTime() > System.currentTimeMillis()){
                    return;
                }
                specialGift.setFailTimes(0);
                specialGift.setState(CommonState.UNDONE.getState());
            }
            specialGift.addFailTimes(1);
            // The first never-shown config, in map iteration order, that matches all conditions
            // opens the gift. The conditions are: sign days at least the role's, chapters holding
            // the event's res id, equips holding the weapon's res id, equal quality, and enough
            // fails. Example: a threshold of 3 opens on the third counted loss.
            for (SpecialGiftRes res : ResCollection.specialGiftMap.values()){
                if (specialGift.getAlreadyShow().contains(res.getResId())){
                    continue;
                }
                if (res.getSignDays() >= days && res.getChapterId().contains(event.getResId()) && res.getEquipId().contains(equip.getResId()) && res.getQuality() == equip.getQuality() && specialGift.getFailTimes() >= res.getTimes()){
                    specialGift.setState(CommonState.FINISH.getState());
                    specialGift.setEndTime( System.currentTimeMillis() + dayMillis );
                    specialGift.setResId(res.getResId());
                    specialGift.getAlreadyShow().add(res.getResId());
                    break;
                }
            }
            // Saved on every counted loss, matched or not, so the fail count persists.
            SpecialGiftDao.instance.update(specialGift);
            Session session = GameSessionFactory.factory.getSession(role.getId());
            // FINISH here can only come from a match made in this call, so only a newly opened
            // gift is pushed.
            if (session != null && System.currentTimeMillis() <= specialGift.getEndTime() && specialGift.getState() == CommonState.FINISH.getState()){
                session.broadCaches(CmdSpecialGiftBuild.instance.updateCacheBuild(specialGift).build());
            }
        }
    }
}
