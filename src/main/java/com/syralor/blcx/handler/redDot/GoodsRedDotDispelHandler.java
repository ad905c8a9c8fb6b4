/*
 * Clears the "new" red-dot marks on a role's items, equipment and runes. Each entry's resource id
 * picks the kind by the SectionConstant range it falls in. Items are marked read by adding their
 * resource id to the role's RoleItemState. Equipment and runes are looked up by instance id and
 * have their new flag cleared. Changed objects are gathered per kind, then each non-empty kind is
 * saved and pushed to the client cache; the response carries no fields.
 */
package com.syralor.blcx.handler.redDot;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRedDotInfo;
import com.syralor.blcx.cmd.CmdRedDotMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.SectionConstant;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleItemState.RoleItemState;
import com.syralor.blcx.domain.model.game.roleItemState.dao.RoleItemStateDao;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GoodsRedDotDispelHandlerValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消除装备 道具 符文 红点
 */
@HandlerAnnotation(messageId = 805392448, validate = GoodsRedDotDispelHandlerValidate.class)
public class GoodsRedDotDispelHandler extends GameBaseHandler<CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg> context) {
        CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg req = context.getMessage();
        List<CmdRedDotInfo.CmdGoodsRedDot> dispelParamList = req.getDispelParamList();
        List<Equip> updateEquipList = new ArrayList<>();
        List<Rune> updateRuneList = new ArrayList<>();
        List<Item> updateItemList = new ArrayList<>();
        Role role = context.getRole();

        // The item map is keyed by resource id and the equipment and rune maps by instance id,
        // which is why the branches below look up with different keys.
        Map<Long, Item> itemMap = (Map) CacheFactory.itemCache.get(role.getId());
        Map<Long, Equip> equipMap = (Map) CacheFactory.equipCaChe.get(role.getId());
        Map<Long, Rune> runeMap = (Map) CacheFactory.runeCache.get(role.getId());
        RoleItemState roleItemState = CacheFactory.roleItemStateCache.get(role.getId());

        for (CmdRedDotInfo.CmdGoodsRedDot cmdGoodsRedDot : dispelParamList) {
            long resId = cmdGoodsRedDot.getResId();
            long id = cmdGoodsRedDot.getId();

            // Ranges are checked in item, equip, rune order. A resource id outside all three
            // matches no branch, and the entry is ignored.
            if (resId >= SectionConstant.ITEM.begin && resId <= SectionConstant.ITEM.end) {
                // 道具
                if (roleItemState.getReadItem().contains(resId)) {
                    continue;
                }
                // Items the role doesn't own are skipped rather than marked read.
                if (!itemMap.containsKey(resId)) {
                    continue;
                }
                roleItemState.getReadItem().add(resId);
                updateItemList.add(itemMap.get(resId));
            } else if (resId >= SectionConstant.EQUIP.begin && resId <= SectionConstant.EQUIP.end) {
                // 装备
                if (!equipMap.containsKey(id)) {
                    continue;
                }
                Equip equip = equipMap.get(id);
                equip.setIsNew(false);
                updateEquipList.add(equip);
            } else if (resId >= SectionConstant.RUNE.begin && resId <= SectionConstant.RUNE.end) {
                // 符文
                if (!runeMap.containsKey(id)) {
                    continue;
                }
                Rune rune = runeMap.get(id);
                rune.setIsNew(false);
                updateRuneList.add(rune);
            }
        }
        // Each kind is written and pushed only if at least one of its entries changed, so a
        // request that matches nothing touches no storage.
        if (updateItemList.size() > 0) {
            // For items the saved change is the RoleItemState read set, not the Item objects. The
            // items are only sent so the client refreshes their cached state.
            RoleItemStateDao.instance.update(roleItemState);
            context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(updateItemList));
        }
        if (updateEquipList.size() > 0) {
            EquipDao.instance.update(updateEquipList);
            context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(updateEquipList));
        }
        if (updateRuneList.size() > 0) {
            RuneDao.instance.update(updateRuneList);
            context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(updateRuneList));
        }

        CmdRedDotMsg.CmdGoodsRedDotDispelRspMsg.Builder rsp = CmdRedDotMsg.CmdGoodsRedDotDispelRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
