/*
 * Turns a payment message into a stored recharge record, picks the handler that applies it to the
 * player, and then runs the follow-up work. Handlers are registered by type string and triggers by
 * class in a static block, before any call can reach them. The public action method resolves the
 * role and the pay channel and chooses a handler, falling back to the default type when needed.
 * The private overload then applies the recharge, fires triggers, persists and caches the record,
 * pushes messages to an online player, dispatches a count event and marks the first recharge. In
 * the public entry point, every failure ends as a log line and a false result rather than a thrown
 * exception.
 */
package com.syralor.blcx.service.recharge;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.recharge.dao.RechargeDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.RoleMallSwitch;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.service.recharge.action.ChapterGiftRechargeAction;
import com.syralor.blcx.service.recharge.action.CommonRechargeAction;
import com.syralor.blcx.service.recharge.action.DayWeekMonthGiftRechargeAction;
import com.syralor.blcx.service.recharge.action.FundRechargeAction;
import com.syralor.blcx.service.recharge.action.MallRechargeAction;
import com.syralor.blcx.service.recharge.action.MoneyDrawRechargeAction;
import com.syralor.blcx.service.recharge.action.MonthCardRechargeAction;
import com.syralor.blcx.service.recharge.action.RechargeAction;
import com.syralor.blcx.service.recharge.action.SpecialGiftRechargeAction;
import com.syralor.blcx.service.recharge.trigger.MallFirstRechargeTrigger;
import com.syralor.blcx.service.recharge.trigger.RechargeTrigger;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.RechargeCountEvent;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RechargeService {

    /**
     * Fallback key used by getAction for a null or blank type and whenever a chosen handler is
     * rejected; it only resolves if some registered handler reports this type.
     */
    public static final String defaultType = "common";
    /**
     * Keyed by each handler's own getType() value, so two handlers reporting the same type would
     * leave only the later one registered.
     */
    private static final Map<String, RechargeAction> actionMap = new HashMap<>();
    /**
     * Keyed by the trigger's runtime class so that the Class objects listed in a handler's trigger
     * set can be looked up directly.
     */
    private static final Map<Class, RechargeTrigger> triggerMap = new HashMap<>();
    private static final Logger logger = LoggerFactory.getLogger(RechargeService.class);

    static {
        // The trigger is built first because the mall handler below needs its class when it is
        // constructed.
        MallFirstRechargeTrigger firstRechargeTrigger = new MallFirstRechargeTrigger();
        triggerMap.put(firstRechargeTrigger.getClass(), firstRechargeTrigger);

        // Each handler receives the ordered set of trigger classes it fires after a successful
        // apply; only the mall handler lists one, and LinkedHashSet keeps the listed order.
        CommonRechargeAction commonRechargeAction = new CommonRechargeAction(new LinkedHashSet<>(Arrays.asList()));
        MallRechargeAction mallRechargeAction = new MallRechargeAction(new LinkedHashSet(Arrays.asList(new Class[]{firstRechargeTrigger.getClass()})));
        DayWeekMonthGiftRechargeAction dayWeekMonthGiftRechargeAction = new DayWeekMonthGiftRechargeAction(new LinkedHashSet<>());
        ChapterGiftRechargeAction chapterGiftRechargeAction = new ChapterGiftRechargeAction(new LinkedHashSet<>());
        MonthCardRechargeAction monthCardRechargeAction = new MonthCardRechargeAction(new LinkedHashSet<>());
        FundRechargeAction fundRechargeAction = new FundRechargeAction(new LinkedHashSet<>());
        MoneyDrawRechargeAction moneyDrawRechargeAction = new MoneyDrawRechargeAction(new LinkedHashSet<>());
        SpecialGiftRechargeAction specialGiftRechargeAction = new SpecialGiftRechargeAction(new LinkedHashSet<>());
        // Registration order does not affect lookup because the map is a HashMap keyed by type.
        actionMap.put(monthCardRechargeAction.getType(), monthCardRechargeAction);
        actionMap.put(chapterGiftRechargeAction.getType(), chapterGiftRechargeAction);
        actionMap.put(commonRechargeAction.getType(), commonRechargeAction);
        actionMap.put(mallRechargeAction.getType(), mallRechargeAction);
        actionMap.put(dayWeekMonthGiftRechargeAction.getType(), dayWeekMonthGiftRechargeAction);
        actionMap.put(fundRechargeAction.getType(), fundRechargeAction);
        actionMap.put(moneyDrawRechargeAction.getType(), moneyDrawRechargeAction);
        actionMap.put(specialGiftRechargeAction.getType(), specialGiftRechargeAction);
    }

    /**
     * Blank and null types both resolve to the default, for example "  mall " becomes "mall" and "
     * " becomes "common"; an unknown type returns null, which the caller handles.
     */
    public static RechargeAction getAction(String type) {
        if (type == null) {
            type = defaultType;
        } else {
            type = type.trim();
            type = type.length() > 0 ? type : defaultType;
        }
        return actionMap.get(type);
    }

    /**
     * Returns null for a class with no registered instance; the caller logs that case and
     * continues with the next trigger.
     */
    public static RechargeTrigger getRechargeTrigger(Class t) {
        return triggerMap.get(t);
    }


    /**
     * Both channel fields take the pay channel id, and status starts at 0; the id stays unset
     * until the insert assigns a generated key.
     */
    private static Recharge toRecharge(RechargeMessage message) {
        Recharge recharge = new Recharge();
        recharge.setOrderCode(message.getOrderCode());
        recharge.setChannelId(message.getPayChannelId());
        recharge.setPayChannelId(message.getPayChannelId());
        recharge.setFromType(message.getFromType());
        recharge.setFromId(message.getFromId());
        recharge.setRoleId(message.getRoleId());
        recharge.setAmount(message.getAmount());
        recharge.setTime(message.getPayTime());
        recharge.setStatus(0);
        return recharge;
    }

    /**
     * Returns true only when a handler's action reported success. A missing role, a missing pay
     * channel, two failed checks or any exception all yield false.
     */
    public static boolean action(RechargeMessage message) {
        boolean result = false;
        Role role = CacheFactory.roleCache.get(message.getRoleId());
        if (role != null) {
            try {
                PayChannelRes payChannel = ResCollection.payChannelMap.get(message.getPayChannelId());
                if (payChannel != null) {
                    Recharge recharge = RechargeService.toRecharge(message);
                    // The handler starts from the message's fromType; the two fallbacks below
                    // replace it with the default handler.
                    RechargeAction rechargeAction = RechargeService.getAction(message.getFromType());
                    if (rechargeAction == null) {
                        logger.error("充值类型[" + message.getFromType() + "]不存在，转化为普通充值" + JsonHelper.toJson(message));
                        rechargeAction = RechargeService.getAction(RechargeService.defaultType);
                    } else if (!payChannel.getKey().equals(rechargeAction.getKey(recharge))) {
                        logger.error("充值金额[" + payChannel.getKey() + "][" + rechargeAction.getKey(recharge) + "]不对应，转化为普通充值" + JsonHelper.toJson(message));
                        rechargeAction = RechargeService.getAction(RechargeService.defaultType);
                    }
                    // A failed check gets one retry with the default handler; if that also fails
                    // nothing is applied.
                    boolean check = rechargeAction.check(role, recharge, payChannel);
                    if (!check) {
                        logger.error("充值检查失败，转化为普通充值" + JsonHelper.toJson(message));
                        rechargeAction = RechargeService.getAction(RechargeService.defaultType);
                        check = rechargeAction.check(role, recharge, payChannel);
                    }
                    if (check) {
                        result = action(role, rechargeAction, recharge, payChannel);
                    } else {
                        logger.error("充值检查失败" + JsonHelper.toJson(message));
                    }
                } else {
                    logger.error("充值配置payChannelId[" + message.getPayChannelId() + "]不存在" + JsonHelper.toJson(message));
                }
            } catch (Exception e) {
                try {
                    logger.info("充值错误:" + JsonHelper.toJson(message), e);
                } catch (JsonProcessingException e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            try {
                logger.info("充值:角色[" + message.getRoleId() + "]不存在:" + JsonHelper.toJson(message));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Order matters: apply, triggers, insert, cache, push, count event, first-recharge flag. A
     * failed apply returns false before any of the later steps run.
     */
    private static boolean action(Role role, RechargeAction rechargeAction, Recharge recharge, PayChannelRes payChannel) {
        boolean flag = rechargeAction.action(role, recharge, payChannel);
        if (flag) {
            // Triggers fire in the handler's set order, all before the record is inserted.
            LinkedHashSet<Class<RechargeTrigger>> triggerClasses = rechargeAction.getTriggers();
            for (Class t : triggerClasses) {
                RechargeTrigger rechargeTrigger = getRechargeTrigger(t);
                if (rechargeTrigger != null) {
                    rechargeTrigger.trigger(role, recharge, payChannel);
                } else {
                    logger.error("rechargeTrigger[" + t.getName() + "]不存在");
                }
            }

            // The insert fills the generated id, which the cache put and the push below both read,
            // so it must come before them.
            RechargeDao.instance.insertGeneratedKeys(recharge);
            // Assumes the recharge cache returns a per-role map for this role id; the record is
            // stored there under its new id.
            CacheFactory.rechargeCache.get(recharge.getRoleId()).put(recharge.getId(), recharge);
            Session session = GameSessionFactory.factory.getSession(recharge.getRoleId());
            // Only the pushes need a session; the RechargeCountEvent and the first-recharge flag
            // below run for an offline recharge too.
            if (session != null) {//在线广播
                CmdGameInfo.CmdRecharge.Builder cmdRechargeBuilder = CmdGameInfo.CmdRecharge.newBuilder();
                cmdRechargeBuilder.setId(recharge.getId());
                // Rewards may be filled in by the handler; null sends the push with no reward
                // entries.
                List<ResItem> rewards = recharge.getRewards();
                if (rewards != null) {
                    int len = rewards.size();
                    for (int i = 0; i < len; i++) {
                        ResItem resItem = rewards.get(i);
                        CmdGameInfo.CmdGoods.Builder cmdGoodsbuilder = CmdGameInfo.CmdGoods.newBuilder();
                        cmdGoodsbuilder.setResId(resItem.getResId());
                        // The item number is sent as text, via its toString form.
                        cmdGoodsbuilder.setNumber(resItem.getNumber().toString());
                        cmdGoodsbuilder.setQuality(resItem.getQuality());
                        cmdRechargeBuilder.addRewards(cmdGoodsbuilder.build());
                    }
                }
                CmdCommonBro.CmdRechargeBroMsg.Builder cmdRechargeBroBuilder = CmdCommonBro.CmdRechargeBroMsg.newBuilder();
                cmdRechargeBroBuilder.setCmdRecharge(cmdRechargeBuilder);
                // The full recharge, with its id and rewards, is pushed before any mall sync.
                session.broadcast(495748573, cmdRechargeBroBuilder.build());
                //  同步mall使用数据
                if (recharge.getFromType().equals("mall")) {
                    // The branch tests the fromType copied from the message in toRecharge, not
                    // which handler finally ran, so a mall message that fell back to the default
                    // handler still syncs mall 6.
                    RoleMall roleMall = CacheFactory.roleMallCache.get(role.getId()).get(6L);
                    CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
                    builder.setId(roleMall.getRoleId());
                    builder.setDetail(RoleMallSwitch.switchDetail(roleMall));
                    CmdCommonBro.CmdMallBroMsg.Builder bro = CmdCommonBro.CmdMallBroMsg.newBuilder();
                    bro.setCmdMall(builder.build());
                    bro.setMallId(6L);
                    session.broadcast(528672976, bro.build());
                } else if (recharge.getFromType().equals("XinShouGift")) {
                    RoleMall roleMall = CacheFactory.roleMallCache.get(role.getId()).get(1L);
                    CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
                    builder.setId(roleMall.getRoleId());
                    builder.setDetail(RoleMallSwitch.switchDetail(roleMall));
                    CmdCommonBro.CmdMallBroMsg.Builder bro = CmdCommonBro.CmdMallBroMsg.newBuilder();
                    bro.setCmdMall(builder.build());
                    bro.setMallId(1L);
                    session.broadcast(528672976, bro.build());
                }
            }
            // The channel's rmb value is cast to int, so if it is fractional, 6.5 for example is
            // counted as 6; the event is dispatched whether or not the player is online.
            RechargeCountEvent event = new RechargeCountEvent(role.getId(), (int) payChannel.getRmb(), recharge.getFromId());
            EventDispatcher.getInstance().dispatch(event);

            // The flag is checked and set once, so the update and the gift log happen only on
            // the first successful recharge.
            if(role.getFirstRecharge() == CommonState.UNDONE.getState()){
                role.setFirstRecharge(CommonState.FINISH.getState());
                // The role is written back at once so the finished state persists alongside the
                // gift log.
                RoleDao.instance.update(role);
                LogCollection.gift(role.getId(),1,2,System.currentTimeMillis());
            }

            // Reached only after the handler succeeded, whatever the triggers or the online state
            // did.
            return true;
        }
        return false;
    }


}
