/*
 * Builds a JSON display profile for one role: basic fields from the role cache plus the equipment
 * it wears, resolved through that role's equip cache. An unknown role yields exist=false, with the
 * other fields at their defaults and wearEquips null.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.role.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendDetailEvent extends EventHandler<FriendDetailEvent.Data> {

    @Override
    public Object handle(Data message) {
        Role role = CacheFactory.roleCache.get(message.roleId);
        Result result = new Result();
        if(role!=null){
            result.exist = true;
            result.roleName = role.getName();
            result.roleImg = role.getImg();
            result.power = role.getPower();
            result.headFrame = role.getHeadFrame();
            result.popularity = role.getPopularity();
            result.level = role.getLv();
            result.heroId = role.getHeroId();

            List<WearEquip> wearEquips = new ArrayList<>();
            // The cache entry is cast from a raw Map to equip id → Equip, relying on the equip
            // cache storing that shape.
            Map<Long, Equip> equipMap = (Map) CacheFactory.equipCaChe.get(role.getId());
            // Walks the worn-equipment ids in order and skips ids with no entry in the map. The
            // output can therefore be shorter than getEquipList: three ids with one missing give
            // two WearEquip entries.
            for(Long equipId : role.getEquipList()){
                Equip equip = equipMap.get(equipId);
                if(equip==null){
                    continue;
                }
                WearEquip wearEquip = new WearEquip();
                wearEquip.resId = equip.getResId();
                wearEquip.quality = equip.getQuality();
                wearEquip.phase = equip.getPhase();
                wearEquip.level = equip.getLevel();
                wearEquips.add(wearEquip);
            }
            result.wearEquips = wearEquips;
        }

        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(),e);
        }
        // Reached only when toJson throws.
        return "{}";
    }

    public static class Data{
        public long roleId;
    }

    public static class Result{
        public boolean exist;
        public String roleName;
        public long roleImg;
        public long headFrame;
        public long power;
        public long popularity;
        public long level;
        public long heroId;
        public List<WearEquip> wearEquips;

    }

    /**
     * Each worn item carries only these four display stats, not the Equip itself.
     */
    public static class WearEquip{
        public long resId;
        public long quality;
        public long phase;
        public long level;
    }
}
