/*
 * Handles per-role resets and activity tracking driven by events. Five handlers react to
 * FakeRoleLoginEvent: dungeon resets, end-buy reset, new player sign, mysterious store update and
 * the quick hang reset. One handler adds gem consumption to a consume gift activity. Each loads
 * the role from the role cache, changes state through services or directly, and pushes updated
 * caches only to roles that have a session.
 */
package com.syralor.blcx.service.system.event.listener;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdFuBenInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityDayMysteriousStore;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityNewPlayerSign;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ConsumeGiftDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.service.activity.ActivityService;
import com.syralor.blcx.service.buySta.BuyStaService;
import com.syralor.blcx.service.fuben.FuBenService;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventListener;
import com.syralor.blcx.service.system.event.EventType;
import com.syralor.blcx.service.system.event.vo.ConsumeGemEvent;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleListener implements ListenerImpl {

    public static final Logger logger = LoggerFactory.getLogger(RoleListener.class);

    @EventListener(EventType.FakeRoleLoginEvent)
    public void updateFuBenCache(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        Session session = GameSessionFactory.factory.getSession(baseEvent.getRoleId());
        // Both dungeon resets sit inside this check, so a role with no session when the event
        // fires is not reset by this handler.
        if (session != null){
            //重置每日副本
            FuBenService.resetDailyFuBen(role);
            //重置玩家副本金币次数
            FuBenService.resetGoldFuBen(role);

            // The client is first told to delete every dungeon key in the role's cache, then sent
            // the full list from FuBenService, so it ends up holding the current dungeons.
            List<CmdFuBenInfo.CmdFuBen_Key> deleteFuBenList = new ArrayList<>();
            for (long resId : CacheFactory.fuBenCache.get(baseEvent.getRoleId()).keySet()){
                CmdFuBenInfo.CmdFuBen_Key.Builder builder = CmdFuBenInfo.CmdFuBen_Key.newBuilder();
                builder.setResId(resId);
                deleteFuBenList.add(builder.build());
            }
            session.broadCaches(CmdFuBenBuild.instance.deleteCacheBuild(deleteFuBenList).build());
            session.broadCaches(CmdFuBenBuild.instance.updateCacheBuild(FuBenService.getFuBenList(baseEvent.getRoleId())).build());
        }

    }

    @EventListener(EventType.FakeRoleLoginEvent)
    public void resetEndBuy(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        BuyStaService.resetEndBuy(role);
    }

    @EventListener(EventType.FakeRoleLoginEvent)
    public void roleSign(BaseEvent baseEvent) {
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        RoleActivityNewPlayerSign.sign(role,null);
    }

    @EventListener(EventType.FakeRoleLoginEvent)
    public void mysteriousStore(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        RoleActivityDayMysteriousStore.updateData(role);
    }

    @EventListener(EventType.ConsumeGemEvent)
    public void consumeGift(BaseEvent baseEvent){
        if (baseEvent instanceof ConsumeGemEvent event){
            Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
            //消费礼包
            RoleActivity activity = CacheFactory.roleActivityCache.get(role.getId()).get(1001007L);
            ActivityOpenRes res = ResCollection.activityOpen.get(activity.getResId());
            // changTime returns a list of times for the activity; index 1 serves as the end bound,
            // and gems spent after it are not recorded.
            List<Long> times = ActivityService.changTime(activity.getActivityType(), activity.getRoleId(), res, activity.getTime());
            if (System.currentTimeMillis() > times.get(1)){
                return;
            }
            try {
                // Progress is stored as JSON in the activity content: it is read into
                // ConsumeGiftDetail, the event's number is added as an int, and the result is
                // written back. Example: a stored consume of 300 plus an event number of 50 gives
                // 350.
                ConsumeGiftDetail detail = JsonHelper.readValue(activity.getContent(),ConsumeGiftDetail.class);
                detail.setConsume(detail.getConsume() + event.getNumber().intValue());
                activity.setContent(JsonHelper.toJson(detail));
            } catch (JsonProcessingException e) {
                logger.error(e.getMessage(),e);
            }
            RoleActivityDao.instance.update(activity);
            Session session = GameSessionFactory.factory.getSession(baseEvent.getRoleId());
            if (session != null){
                session.broadCaches(CmdRoleActivityBuild.instance.updateCacheBuild(activity).build());
            }
        }
    }

    @EventListener(EventType.FakeRoleLoginEvent)
    public void resetQuickHang(BaseEvent baseEvent){
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        // Quick hang times go back to zero and the role is saved at once.
        role.setQuickHangTimes(0);
        RoleDao.instance.update(role);
    }
}
