/*
 * Creates every cache as a static final singleton when the class is first used, and the rest of
 * the program reaches them through these fields. The role-scoped caches all receive the same
 * roleCache instance as their parent argument. That is why roleCache is declared first: referring
 * to it above its declaration would be an illegal forward reference. The caches at the bottom take
 * no parent.
 */
package com.syralor.blcx.domain.cache;

public class CacheFactory {

    //role
    public static final RoleCache roleCache = new RoleCache();
    //item
    public static final ItemCache itemCache = new ItemCache(roleCache);
    //mail
    public static final MailCache mailCache = new MailCache(roleCache);
    public static final MailRoleCache mailRoleCache = new MailRoleCache(roleCache);

    public static final EquipCaChe equipCaChe = new EquipCaChe(roleCache);

    //chapter
    public static final ChapterCaChe chapterCaChe = new ChapterCaChe(roleCache);

    public static final RoleSignCaChe roleSignCaChe = new RoleSignCaChe(roleCache);

    public static final HeroCache heroCache = new HeroCache(roleCache);

    //rune
    public static final RuneCache runeCache = new RuneCache(roleCache);

    public static final RoleActivityCache roleActivityCache = new RoleActivityCache(roleCache);

    public static final TaskCache taskCache = new TaskCache(roleCache);

    public static final TaskCreateCaChe taskCreateCaChe = new TaskCreateCaChe(roleCache);

    public static final DayWeekMonthGiftCache dayWeekMonthGiftCache = new DayWeekMonthGiftCache(roleCache);

    public static final RoleMallCache roleMallCache = new RoleMallCache(roleCache);

    /**
     * This field is named everyDaySign rather than after its type, so search for that name when
     * looking for its uses.
     */
    public static final EveryDaySignCache everyDaySign = new EveryDaySignCache(roleCache);

    public static final RechargeCache rechargeCache = new RechargeCache(roleCache);

    public static final CardCache cardCache = new CardCache(roleCache);

    public static final FuBenCache fuBenCache = new FuBenCache(roleCache);

    public static final BuyStaCache buyStaCache = new BuyStaCache(roleCache);

    public static final ShareCache shareCache = new ShareCache(roleCache);

    public static final FundCache fundCache = new FundCache(roleCache);

    public static final CodeCache codeCache = new CodeCache(roleCache);

    public static final SpecialGiftCache specialGiftCache = new SpecialGiftCache(roleCache);

    public static final HeroUnlockCache heroUnlockCache = new HeroUnlockCache(roleCache);
    
    public static final GuideCache guideCache = new GuideCache(roleCache);

    public static final FriendListCache friendListCache = new FriendListCache(roleCache);

    /**
     * friendCache holds the per-role Friend maps, while friendListCache above holds each role's
     * FriendList record; they are separate caches.
     */
    public static final FriendCaChe friendCache = new FriendCaChe(roleCache);

    /**
     * From here down, each cache is built without roleCache, so none of them is handed the role
     * cache as a parent.
     */
    public static final SystemDataCache systemDataCache = new SystemDataCache();

    public static final ClientOpenAniCache clientOpenAniCache = new ClientOpenAniCache();

    public static final RoleItemStateCache roleItemStateCache = new RoleItemStateCache();

    public static final LuckyCatCache luckyCatCache = new LuckyCatCache();

    public static final BackgroundGiftCodeCache backgroundGiftCodeCache = new BackgroundGiftCodeCache();

}
