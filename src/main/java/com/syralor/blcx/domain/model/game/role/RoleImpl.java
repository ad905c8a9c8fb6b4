/*
 * Holds a role's persistent state as protected fields with plain accessors, which Role extends.
 * The four currency-like fields (energy, coin, gem, end) have init methods here instead of
 * setters. Role supplies setters and adders for them that lock on the role, while the init
 * methods, the getters and every other setter here take no lock. Collections and message objects
 * are stored and returned by reference, so a caller that mutates a returned set or map changes the
 * role itself. Primitive fields start at zero and object fields at null until set.
 */
package com.syralor.blcx.domain.model.game.role;

import com.syralor.blcx.service.battle.res.BattleBeatRes;

import java.math.BigInteger;
import java.util.Map;
import java.util.Set;

/**
 * Declares no abstract methods; instances come from subclasses such as Role.
 */
public abstract class RoleImpl {
    protected long id;
    protected String name;
    protected long img;//头像
    protected long headFrame;//头像框
    protected int lv;
    protected int exp;
    /**
     * Null until initEnergy or Role.setEnergy assigns it; Role.addEnergy needs it non-null.
     */
    protected BigInteger energy;//体力
    protected BigInteger coin;
    protected BigInteger gem;
    /**
     * Primitive counter kept apart from the BigInteger currencies, so its range is that of int.
     */
    protected int end;//余烬
    /**
     * A set of ids, so adding the same id twice keeps one entry.
     */
    protected Set<Long> equipList;//穿着的装备
    /**
     * Keyed by a long id with an int per key; putting an existing key replaces its value.
     */
    protected Map<Long, Integer> runeMap;//作用的宝石
    protected long heroId;//当前出战英雄
    protected long createTime;
    protected int dailyActive;//每日活跃
    protected int dailyActiveTake;//每日活跃已领取次数
    protected long dailyActiveUpdateTime;//每日活跃更新时间
    protected int weeklyActive;//每周活跃
    protected int weeklyActiveTake;//每周活跃已领取次数
    protected long weeklyActiveUpdateTime;//每周活跃更新时间
    protected long endRecoverTime;//下一次余烬恢复时间
    protected long hangTime;//上次挂机时间
    protected int quickHangTimes;//快速挂机次数
    protected long passiveSkills;//被动技能
    protected long specialSkills;//特殊技能
    protected int battleState;//当前关卡状态
    protected BattleBeatRes battleData;//战斗数据
    protected long lastLoginTime;//上次登录时间
    protected int firstRecharge;//首次充值状态 0未领取 1可领取 2已领取 3没开启不显示
    protected long onlineTime;//登录时间
    protected long power;//江湖值
    protected long popularity;//人气
    protected long virtue;//侠义
    protected long lastOfflineTime;//上次下线时间
    /**
     * Separate field from battleData though of the same type; each has its own getter and setter.
     */
    protected BattleBeatRes bossSavePoint;//当前关卡数据
    protected int renameNum;//重命名次数
    /**
     * Boxed, so besides true and false it can be null until set, and unboxing a null throws.
     */
    protected Boolean alreadyShare;//是否已经分享过了
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getImg() {
        return img;
    }

    public void setImg(long img) {
        this.img = img;
    }

    public long getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(long headFrame) {
        this.headFrame = headFrame;
    }

    public int getLv() {
        return lv;
    }

    /**
     * lv and exp are independent; setting one does not adjust the other.
     */
    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public BigInteger getEnergy() {
        return energy;
    }

    /**
     * Assigns without locking, unlike Role.setEnergy, which does the same under the role's lock.
     */
    public void initEnergy(BigInteger energy) {
        this.energy = energy;
    }

    public BigInteger getCoin() {
        return coin;
    }

    /**
     * Same unlocked assignment as initEnergy; Role.addCoin adds to the value stored here.
     */
    public void initCoin(BigInteger coin) {
        this.coin = coin;
    }

    public BigInteger getGem() {
        return gem;
    }

    /**
     * Same unlocked assignment as the other init methods; Role.setGem is the locked counterpart.
     */
    public void initGem(BigInteger gem) {
        this.gem = gem;
    }

    public int getEnd() {
        return end;
    }

    /**
     * end is a primitive int, so it starts at 0 and Role.addEnd works even before this is called.
     */
    public void initEnd(int end) {
        this.end = end;
    }

    /**
     * Returns the stored set itself, not a copy.
     */
    public Set<Long> getEquipList() {
        return equipList;
    }

    /**
     * Keeps the caller's set reference; later changes to that set show through getEquipList.
     */
    public void setEquipList(Set<Long> equipList) {
        this.equipList = equipList;
    }

    /**
     * Returns the stored map itself, so changes by the caller affect this role.
     */
    public Map<Long, Integer> getRuneMap() {
        return runeMap;
    }

    public void setRuneMap(Map<Long, Integer> runeMap) {
        this.runeMap = runeMap;
    }

    public long getHeroId() {
        return heroId;
    }

    public void setHeroId(long heroId) {
        this.heroId = heroId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDailyActive() {
        return dailyActive;
    }

    public void setDailyActive(int dailyActive) {
        this.dailyActive = dailyActive;
    }

    public int getDailyActiveTake() {
        return dailyActiveTake;
    }

    public void setDailyActiveTake(int dailyActiveTake) {
        this.dailyActiveTake = dailyActiveTake;
    }

    public long getDailyActiveUpdateTime() {
        return dailyActiveUpdateTime;
    }

    public void setDailyActiveUpdateTime(long dailyActiveUpdateTime) {
        this.dailyActiveUpdateTime = dailyActiveUpdateTime;
    }

    public int getWeeklyActive() {
        return weeklyActive;
    }

    public void setWeeklyActive(int weeklyActive) {
        this.weeklyActive = weeklyActive;
    }

    public int getWeeklyActiveTake() {
        return weeklyActiveTake;
    }

    public void setWeeklyActiveTake(int weeklyActiveTake) {
        this.weeklyActiveTake = weeklyActiveTake;
    }

    public long getWeeklyActiveUpdateTime() {
        return weeklyActiveUpdateTime;
    }

    public void setWeeklyActiveUpdateTime(long weeklyActiveUpdateTime) {
        this.weeklyActiveUpdateTime = weeklyActiveUpdateTime;
    }

    public long getEndRecoverTime() {
        return endRecoverTime;
    }

    /**
     * Stores the time as given; nothing here compares it with the current time.
     */
    public void setEndRecoverTime(long endRecoverTime) {
        this.endRecoverTime = endRecoverTime;
    }

    public long getHangTime() {
        return hangTime;
    }

    public void setHangTime(long hangTime) {
        this.hangTime = hangTime;
    }

    public int getQuickHangTimes() {
        return quickHangTimes;
    }

    /**
     * quickHangTimes is only stored; no limit is applied here.
     */
    public void setQuickHangTimes(int quickHangTimes) {
        this.quickHangTimes = quickHangTimes;
    }

    public long getPassiveSkills() {
        return passiveSkills;
    }

    public void setPassiveSkills(long passiveSkills) {
        this.passiveSkills = passiveSkills;
    }

    public long getSpecialSkills() {
        return specialSkills;
    }

    public void setSpecialSkills(long specialSkills) {
        this.specialSkills = specialSkills;
    }

    public int getBattleState() {
        return battleState;
    }

    public void setBattleState(int battleState) {
        this.battleState = battleState;
    }

    public BattleBeatRes getBattleData() {
        return battleData;
    }

    public void setBattleData(BattleBeatRes battleData) {
        this.battleData = battleData;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getFirstRecharge() {
        return firstRecharge;
    }

    /**
     * Accepts any int; the four states listed on the field are not checked here.
     */
    public void setFirstRecharge(int firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public long getVirtue() {
        return virtue;
    }

    public void setVirtue(long virtue) {
        this.virtue = virtue;
    }

    public long getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(long lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public BattleBeatRes getBossSavePoint() {
        return bossSavePoint;
    }

    /**
     * Stores the reference given, without copying.
     */
    public void setBossSavePoint(BattleBeatRes bossSavePoint) {
        this.bossSavePoint = bossSavePoint;
    }

    public int getRenameNum() {
        return renameNum;
    }

    public void setRenameNum(int renameNum) {
        this.renameNum = renameNum;
    }

    public Boolean getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(Boolean alreadyShare) {
        this.alreadyShare = alreadyShare;
    }
}
