/*
 * Maps a numeric attribute code to a constant whose updateAttr overwrites one role attribute:
 * level, gem or coin. Each overriding updateAttr takes the role from the role cache, saves it
 * through RoleDao, and sends a field-level cache update built by CmdRoleBuild.fieldCacheBuild if
 * the role has a session. It then writes a LogCollection entry. getByType finds the constant
 * through a static map that the static initializer fills from values(). The base updateAttr does
 * nothing, so each constant overrides it.
 */
package com.syralor.blcx.event.gm.updatetype;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.role.LevelRes;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * 角色属性更改类型
 */
public enum RoleAttrUpdateType {
    /**
     * attrValue is parsed as an int level key, and a non-numeric value throws
     * NumberFormatException. If levelMap has no entry for it, the role is not changed, saved,
     * pushed or logged.
     */
    LEV(1) {
        @Override
        public void updateAttr(long roleId, String attrValue) {
            Role role = CacheFactory.roleCache.get(roleId);
            LevelRes levelRes = ResCollection.levelMap.get(Integer.valueOf(attrValue));
            if (levelRes != null) {
                int oldLevel = role.getLv();
                role.setLv(levelRes.getLevel());
                RoleDao.instance.update(role);
                Session session = GameSessionFactory.factory.getSession(roleId);
                if (session != null) {
                    // 5: 等级字段编号
                    ProtoCmd.CmdCache.Builder builder = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(5, role.getLv()));
                    session.broadCaches(builder.build());
                }
                // Operate type 3 is passed for both operate fields. The log gets the old level as
                // a string, the difference and the new level; for example, going from 10 to 15
                // logs "10", 5, 15.
                int operateType = 3;
                LogCollection.log("Lv", role.getId(), RolePropertyConstant.LV.getId(), RolePropertyConstant.LV.getId(),
                        operateType, operateType, String.valueOf(oldLevel), role.getLv() - oldLevel, role.getLv());
            }
        }
    },
    /**
     * The whole gem value is replaced with new BigInteger(attrValue), not added to it. A
     * non-numeric value throws before anything is saved.
     */
    GEM(2) {
        @Override
        public void updateAttr(long roleId, String attrValue) {
            Role role = CacheFactory.roleCache.get(roleId);
            // BigInteger.longValue keeps only the low 64 bits, so values beyond the long range log
            // wrong amounts.
            long oldValue = role.getGem().longValue();
            role.setGem(new BigInteger(attrValue));
            RoleDao.instance.update(role);
            Session session = GameSessionFactory.factory.getSession(roleId);
            if (session != null) {
                // 8: 宝石字段编号
                ProtoCmd.CmdCache.Builder builder = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(8, role.getGem().toString()));
                session.broadCaches(builder.build());
            }
            long newValue = role.getGem().longValue();
            // 2: 减少, 1: 增加
            int operateType = oldValue > newValue ? 2 : 1;
            LogCollection.log("Gem", role.getId(), RolePropertyConstant.GEM.getId(), RolePropertyConstant.GEM.getId(),
                    operateType, operateType, Math.abs(oldValue - newValue), newValue);
        }
    },

    /**
     * Works like GEM but for coins, using cache field number 7.
     */
    COIN(3) {
        @Override
        public void updateAttr(long roleId, String attrValue) {
            Role role = CacheFactory.roleCache.get(roleId);
            long oldValue = role.getCoin().longValue();
            role.setCoin(new BigInteger(attrValue));
            RoleDao.instance.update(role);
            Session session = GameSessionFactory.factory.getSession(roleId);
            if (session != null) {
                // 7: 金币字段编号
                ProtoCmd.CmdCache.Builder builder = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(7, role.getCoin().toString()));
                session.broadCaches(builder.build());
            }
            long newValue = role.getCoin().longValue();
            // 2: 减少, 1: 增加
            int operateType = oldValue > newValue ? 2 : 1;
            LogCollection.log("Coin", role.getId(), RolePropertyConstant.COIN.getId(), RolePropertyConstant.COIN.getId(),
                    operateType, operateType, Math.abs(oldValue - newValue), newValue);
        }
    };

    private final int type;

    /**
     * Keyed by each constant's type code. The static block runs after all constants exist, so
     * values() is complete when the map is filled.
     */
    private static final Map<Integer, RoleAttrUpdateType> roleAttrUpdateTypeMap = new HashMap<>();

    static {
        for (RoleAttrUpdateType roleAttrUpdateType : values()) {
            roleAttrUpdateTypeMap.put(roleAttrUpdateType.getType(), roleAttrUpdateType);
        }
    }

    RoleAttrUpdateType(int type) {
        this.type = type;
    }

    /**
     * Returns null for a code no constant has, such as 4.
     */
    public static RoleAttrUpdateType getByType(int type) {
        return roleAttrUpdateTypeMap.get(type);
    }


    /**
     * 属性更新
     *
     * @param roleId    角色id
     * @param attrValue 更改value
     */
    public void updateAttr(long roleId, String attrValue) {

    }

    public int getType() {
        return type;
    }

}
