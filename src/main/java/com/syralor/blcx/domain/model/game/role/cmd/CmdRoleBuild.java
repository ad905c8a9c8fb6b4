/*
 * Converts a Role into the protobuf messages sent to clients: a key holding only the role id, a
 * full CmdRole snapshot, and a partial cache update listing selected fields. The single shared
 * instance is used through the AbsCmdCacheModelBuild base. build takes most values from the Role
 * itself, reads the sign-in record and friend list from CacheFactory, and reads two limits from
 * ResCollection.gameConfigMap. fieldCacheBuild does not read the role fields itself; it asks each
 * RolePropertyConstant to produce its own field.
 */
package com.syralor.blcx.domain.model.game.role.cmd;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.cmd.ProtoCmd.CmdCache;
import com.cca.core.network.cmd.ProtoCmd.CmdCacheUpdateByField;
import com.google.protobuf.Descriptors;
import com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState;
import com.syralor.blcx.cmd.CmdRoleInfo.CmdRole;
import com.syralor.blcx.cmd.CmdRoleInfo.CmdRole_Key;
import com.syralor.blcx.cmd.CmdRoleInfo.CmdRuneInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.extend.AbsCmdCacheModelBuild;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.service.role.RoleService;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CmdRoleBuild extends AbsCmdCacheModelBuild<Role, CmdRole, CmdRole_Key> {
    public final static CmdRoleBuild instance = new CmdRoleBuild();
    @Override
    protected CmdRole_Key getKey(Role role) {
        // The key carries only the id, so two Role objects with the same id produce equal keys.
        CmdRole_Key.Builder keyCmd = CmdRole_Key.newBuilder();
        keyCmd.setId(role.getId());
        return keyCmd.build();
    }

    @Override
    protected ProtoCmd.CmdCacheField cmdCacheField(Role model, int fieldNum) {
        // TODO 角色结构比较特殊，无法单独某个字段
        return null;
    }

    @Override
    public Descriptors.FieldDescriptor getFieldByNumber(int number) {
        return CmdRole.getDescriptor().findFieldByNumber(number);
    }

    /**
     * Every number in fieldNums must be present in RolePropertyConstant.map, because the lookup
     * result is used without a null check. An empty set still yields a type-3 message that carries
     * the key but no fields.
     */
    public CmdCache.Builder fieldCacheBuild(Role model, Set<Long> fieldNums) {
        CmdCacheUpdateByField.Builder fieldCmd = CmdCacheUpdateByField.newBuilder();
        // The key is embedded as serialized bytes, so the receiver must parse it as CmdRole_Key.
        fieldCmd.setKey(getKey(model).toByteString());
        for(Long fieldNum : fieldNums) {
            fieldCmd.addFields(RolePropertyConstant.map.get(fieldNum).cmdCacheField(model));
        }

        CmdCache.Builder cacheCmd = CmdCache.newBuilder();
        // 3: update by field
        cacheCmd.setType(3);
        cacheCmd.setCacheName(this.cacheName);
        cacheCmd.addData(fieldCmd.build().toByteString());

        return cacheCmd;
    }

    @Override
    public CmdRole build(Role role) {
        CmdRole.Builder roleCmd = CmdRole.newBuilder();
        roleCmd.setId(role.getId());
        roleCmd.setName(role.getName());
        roleCmd.setImg(role.getImg());
        roleCmd.setHeadFrame(role.getHeadFrame());
        roleCmd.setLv(role.getLv());
        roleCmd.setExp(role.getExp());
        // Coin, gem and energy are sent as text through toString rather than as protobuf numeric
        // fields.
        roleCmd.setCoin(role.getCoin().toString());
        roleCmd.setGem(role.getGem().toString());
        roleCmd.setEnergy(role.getEnergy().toString());
        roleCmd.setEnd(role.getEnd());
        roleCmd.setFirstRecharge(CmdCommonState.valueOf(role.getFirstRecharge()));
        roleCmd.addAllEquip(role.getEquipList());
        Map<Long, Integer> runeMap = role.getRuneMap();
        for(Map.Entry<Long, Integer> entry : runeMap.entrySet()) {
            roleCmd.addRune(CmdRuneInfo.newBuilder()
                    .setId(entry.getKey()).setArea(entry.getValue()).build());
        }
        roleCmd.setHangTime(role.getHangTime());
        roleCmd.setPassiveSkills(role.getPassiveSkills());
        roleCmd.setSpecialSkills(role.getSpecialSkills());
        // The client receives the number of quick hangs left, not the number used: a limit of 5
        // with 2 used sends 3.
        roleCmd.setQuickHangTimes(RoleService.getQuickHangLimit(role) - role.getQuickHangTimes());
        roleCmd.setHeroId(role.getHeroId());
        roleCmd.setDailyActive(role.getDailyActive());
        roleCmd.setDailyActiveTake(role.getDailyActiveTake());
        roleCmd.setWeeklyActive(role.getWeeklyActive());
        roleCmd.setWeeklyActiveTake(role.getWeeklyActiveTake());
        roleCmd.setCreateTime(role.getCreateTime());
        // A sign-in record must exist in the cache for this role id, since its result is
        // dereferenced directly.
        roleCmd.setSignTime(CacheFactory.everyDaySign.get(role.getId()).getSignTime());
        roleCmd.setPower(role.getPower());
        FriendList friendList = CacheFactory.friendListCache.get(role.getId());
        // Both config entries must exist, and their values are cast to int.
        int  friendGiveStaTimes = (int) ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
        int frineReceiveTimes = (int) ResCollection.gameConfigMap.get("frineReceiveTimes").getValue();
        // Runs before the friend counters below are read, so the subtractions use the counts as
        // they stand after this call.
        FriendsService.getInstance().checkSendAndTakeEndUpdate(List.of(role.getId()), false);
        // Sends the sends remaining today, for example a limit of 10 with 3 already sent gives 7;
        // the take count on the next line works the same way.
        roleCmd.setTodaySendEndNum(friendGiveStaTimes - friendList.getTodaySendEndNum());
        roleCmd.setTodayTakeEndNum(frineReceiveTimes - friendList.getTodayTakeEndNum());
        roleCmd.setMaxEndLimit(RoleService.getEndLimit(role));
        roleCmd.setRenameNum(role.getRenameNum());
        roleCmd.setAlreadyShare(role.getAlreadyShare());
        return roleCmd.build();
    }
}
