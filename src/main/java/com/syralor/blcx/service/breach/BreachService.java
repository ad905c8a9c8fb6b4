/*
 * Performs a role's breach upgrade, with the kind chosen by type. Type 1 reads breachAttributeMap
 * and records the id as a passive skill; type 2 reads breachSkillMap and records it as a special
 * skill. Both kinds check the role level, consume the configured item through GoodsService,
 * dispatch an event, save the role, write a log entry, and queue the rebuilt role on the context
 * when there is one. The boolean overload runs the same path without a context.
 */
package com.syralor.blcx.service.breach;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.role.BreachAttributeRes;
import com.syralor.blcx.domain.res.res.role.BreachSkillRes;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.CommonBreachEvent;
import com.syralor.blcx.service.system.event.vo.KeyBreachEvent;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BreachService {
    private static Logger logger = LoggerFactory.getLogger(BreachService.class);

    /**
     * 突破
     * 
     * @param context
     * @param roleId
     * @param resId
     * @param type
     * @return
     */
    public static ErrorCode breachLevel(final GameMessageContext<?> context, final long roleId,
            final long resId, final int type) {
        // The role must be in the cache and resId must exist in the table for the chosen type,
        // because both are used directly.
        Role role = CacheFactory.roleCache.get(roleId);
        switch (type) {
        case 1:
            final Map<Long, BreachAttributeRes> resMap = ResCollection.breachAttributeMap;
            BreachAttributeRes res = resMap.get(resId);
            // The level check comes before any consumption, so a rejected request costs nothing.
            if (role.getLv() < res.getLevel())
                return ErrorCode.ROLE_LEVEL_NOT_MATCH;

            long depId = res.getDepId();
            long deplete = res.getDeplete();
            ResItem resItem = new ResItem();
            resItem.setResId(depId);
            // The cost is passed as a decimal string; for example, a deplete of 50 becomes "50".
            resItem.setNumber(String.valueOf(deplete));
            GoodsService goodsService = new GoodsService(role);
            goodsService.consume(2, resItem);
            // If the cost cannot be paid, the method returns before complete, so the skills and
            // the stored role stay unchanged.
            if (!goodsService.isResult())
                return ErrorCode.ROLE_ITEM_NOT_ENOUGH;
            // context is null when this is reached through the boolean overload.
            goodsService.complete(context);

            // 更新属性
            role.setPassiveSkills(resId);
            // 事件更新突破
            CommonBreachEvent event = new CommonBreachEvent(roleId);
            EventDispatcher.getInstance().dispatch(event);
            RoleDao.instance.update(role);
            // 记录日志
            LogCollection.breach(roleId, type, resId, System.currentTimeMillis());
            // With no context, no client cache update is queued; the role is still saved and
            // logged.
            if (context != null) {
                context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
            }
            break;
        case 2:
            final Map<Long, BreachSkillRes> res2Map = ResCollection.breachSkillMap;
            BreachSkillRes res2 = res2Map.get(resId);
            if (role.getLv() < res2.getLevel())
                return ErrorCode.ROLE_LEVEL_NOT_MATCH;

            long depId2 = res2.getDepId();
            long deplete2 = res2.getDeplete();
            ResItem resItem2 = new ResItem();
            resItem2.setResId(depId2);
            resItem2.setNumber(String.valueOf(deplete2));
            GoodsService goodsService2 = new GoodsService(role);
            goodsService2.consume(2, resItem2);
            if (!goodsService2.isResult())
                return ErrorCode.ROLE_ITEM_NOT_ENOUGH;
            goodsService2.complete(context);

            // 更新属性
            role.setSpecialSkills(resId);
            // 事件更新突破
            KeyBreachEvent keyBreachEvent = new KeyBreachEvent(roleId);
            EventDispatcher.getInstance().dispatch(keyBreachEvent);
            RoleDao.instance.update(role);
            // 记录日志
            LogCollection.breach(roleId, type, resId, System.currentTimeMillis());
            if (context != null) {
                context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
            }
            break;
        }
        // A type other than 1 or 2 matches no case but still reaches this point, so power is
        // recalculated and success is returned with nothing consumed or changed.
        RoleService.calculatePower(role);
        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 业务突破等级
     * 
     * @param roleId
     * @param level
     * @param type
     * @return
     */
    public static boolean breachLevel(final long roleId, final long level, final int type) {
        // Runs the main method with a null context, passing level as resId; success() turns the
        // error code into a boolean.
        return breachLevel(null, roleId, level, type).success();
    }

}
