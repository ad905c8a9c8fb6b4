/*
 * Declares the resource tables as public static fields, each marked with @JsonAnnotation so that
 * ResJsonDataManager.loadAll, when given this class, can fill them by reflection from JSON files.
 * The field name picks the file: loadItem drops a trailing Map or List and appends .json, so
 * levelMap reads level.json. Most fields are Maps, and the column named in keys is passed on as
 * the key column. taskConfig is the only single-record field. Because every field is static,
 * reflection ignores whatever instance loadAll is given when it sets them.
 */
package com.syralor.blcx.domain.res;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.res.activity.ActiveNewPlayerSignRes;
import com.syralor.blcx.domain.res.res.activity.ActiveSevenMissionRes;
import com.syralor.blcx.domain.res.res.activity.ActiveSevenPlanRes;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.domain.res.res.activity.ActivityRes;
import com.syralor.blcx.domain.res.res.activity.ConsumeGiftPlanRes;
import com.syralor.blcx.domain.res.res.activity.MoneyDrawRewardRes;
import com.syralor.blcx.domain.res.res.activity.MysteriousStorePlanRes;
import com.syralor.blcx.domain.res.res.battle.BattleConfigRes;
import com.syralor.blcx.domain.res.res.battle.BattleEquipDrawingRefRes;
import com.syralor.blcx.domain.res.res.battle.BattleWaveNumRefRes;
import com.syralor.blcx.domain.res.res.battle.BattleWavePlanRefRes;
import com.syralor.blcx.domain.res.res.battle.BattleWaveRefRes;
import com.syralor.blcx.domain.res.res.battle.FuBenRefRes;
import com.syralor.blcx.domain.res.res.battle.fuBenDailyPlanRes;
import com.syralor.blcx.domain.res.res.battle.fuBenDailyRewardRes;
import com.syralor.blcx.domain.res.res.battle.fuBenGoldPlanRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterBoxRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterMonsterStrongRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRewardRes;
import com.syralor.blcx.domain.res.res.equip.EnhanceConsumeRes;
import com.syralor.blcx.domain.res.res.equip.EnhanceRes;
import com.syralor.blcx.domain.res.res.equip.EquipRes;
import com.syralor.blcx.domain.res.res.equip.GeneralMaterialsRes;
import com.syralor.blcx.domain.res.res.equip.SynthesisRes;
import com.syralor.blcx.domain.res.res.hero.HeroLevelRes;
import com.syralor.blcx.domain.res.res.hero.HeroRef;
import com.syralor.blcx.domain.res.res.hero.HeroUnlockRes;
import com.syralor.blcx.domain.res.res.item.BoxContentRes;
import com.syralor.blcx.domain.res.res.item.BoxRes;
import com.syralor.blcx.domain.res.res.item.ItemRes;
import com.syralor.blcx.domain.res.res.mail.MailContentRes;
import com.syralor.blcx.domain.res.res.recharge.DayWeekMonthGiftConfigRes;
import com.syralor.blcx.domain.res.res.recharge.DayWeekMonthGiftRes;
import com.syralor.blcx.domain.res.res.recharge.FirstRechargeRes;
import com.syralor.blcx.domain.res.res.recharge.FundRes;
import com.syralor.blcx.domain.res.res.recharge.FundRewardRes;
import com.syralor.blcx.domain.res.res.recharge.GoodsRes;
import com.syralor.blcx.domain.res.res.recharge.LimitSEquipRewardRes;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRes;
import com.syralor.blcx.domain.res.res.recharge.LuckDrawRewardRes;
import com.syralor.blcx.domain.res.res.recharge.MallChapterGiftRes;
import com.syralor.blcx.domain.res.res.recharge.MallChapterGiftRewardRes;
import com.syralor.blcx.domain.res.res.recharge.MallChargeRes;
import com.syralor.blcx.domain.res.res.recharge.MallCoinRes;
import com.syralor.blcx.domain.res.res.recharge.MallCoinRewardRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopDiscountRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRes;
import com.syralor.blcx.domain.res.res.recharge.MallDailyShopRewardRes;
import com.syralor.blcx.domain.res.res.recharge.MallModuleRes;
import com.syralor.blcx.domain.res.res.recharge.MonthBuffRes;
import com.syralor.blcx.domain.res.res.recharge.MonthCardRes;
import com.syralor.blcx.domain.res.res.recharge.PayChannelRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRes;
import com.syralor.blcx.domain.res.res.recharge.SEquipRewardRes;
import com.syralor.blcx.domain.res.res.recharge.SpecialGiftRes;
import com.syralor.blcx.domain.res.res.role.BreachAttributeRes;
import com.syralor.blcx.domain.res.res.role.BreachSkillRes;
import com.syralor.blcx.domain.res.res.role.BuyStaRes;
import com.syralor.blcx.domain.res.res.role.CodeRes;
import com.syralor.blcx.domain.res.res.role.HangingRes;
import com.syralor.blcx.domain.res.res.role.LevelRes;
import com.syralor.blcx.domain.res.res.rune.RuneRes;
import com.syralor.blcx.domain.res.res.rune.RuneSynthesisRes;
import com.syralor.blcx.domain.res.res.sign.EveryDaySignInCountGiftRes;
import com.syralor.blcx.domain.res.res.sign.EveryDaySignInDayGiftRes;
import com.syralor.blcx.domain.res.res.system.ForbidWordRes;
import com.syralor.blcx.domain.res.res.system.GameConfigRes;
import com.syralor.blcx.domain.res.res.task.AchieveTaskRes;
import com.syralor.blcx.domain.res.res.task.ActiveProcessRes;
import com.syralor.blcx.domain.res.res.task.DailyTaskRes;
import com.syralor.blcx.domain.res.res.task.TaskConfigRes;
import com.syralor.blcx.domain.res.res.task.TaskRewardRes;
import com.syralor.blcx.domain.res.res.task.WeeklyTaskRes;

import java.util.Map;

public class ResCollection {
    /**
     * getLoadClass skips the Integer type argument and takes LevelRes as the record class,
     * provided LevelRes implements JsonResSerializer; "level" goes to valueToMap as fieldKeys.
     */
    @JsonAnnotation(keys = "level")
    public static Map<Integer, LevelRes> levelMap;

    /**
     * No keys are given here. Whatever the annotation's keys() default returns replaces loadItem's
     * built-in "resId" unless that default is null; bigNumber likewise falls back to those keys
     * only when bigNumber() is null.
     */
    @JsonAnnotation
    public static Map<Long, ItemRes> itemMap;

    @JsonAnnotation
    public static Map<Long, ChapterBoxRes> chapterBoxMap;

    @JsonAnnotation(keys = "chapterKey")
    public static Map<Integer, ChapterMonsterStrongRes> chapterMonsterStrongMap;

    @JsonAnnotation
    public static Map<Long, ChapterRewardRes> chapterRewardMap;

    /**
     * Reads chapterRef.json, with resId as the key column and Long keys, unlike the Integer-keyed
     * chapterMonsterStrongMap above it.
     */
    @JsonAnnotation(keys = "resId")
    public static Map<Long, ChapterRefRes> chapterRefMap;

    /**
     * Keys are Strings from the key column; battleConfigMap below uses the same column name but
     * its own file, battleConfig.json.
     */
    @JsonAnnotation(keys = "key")
    public static Map<String, GameConfigRes> gameConfigMap;

    @JsonAnnotation(keys = "key")
    public static Map<String, BattleConfigRes> battleConfigMap;

    @JsonAnnotation(keys = "name")
    public static Map<Integer, ForbidWordRes> forbidWordMap;

    @JsonAnnotation(keys = "equipLevel")
    public static Map<Integer, EnhanceConsumeRes> enhanceConsumeMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, EnhanceRes> enhanceMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, EquipRes> equipMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, HangingRes> hangingMap;

    @JsonAnnotation(keys = "order")
    public static Map<Integer, SynthesisRes> synthesisMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, GeneralMaterialsRes> generalMaterialsMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, BreachSkillRes> breachSkillMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, BreachAttributeRes> breachAttributeMap;

    @JsonAnnotation(keys = "lv")
    public static Map<Integer, HeroLevelRes> heroLevelMap;

    /**
     * The name has no Map suffix, so nothing is trimmed and the file is activityOpen.json; refId
     * is the key column instead of resId.
     */
    @JsonAnnotation(keys = "refId")
    public static Map<Long, ActivityOpenRes> activityOpen;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, ActivityRes> activityMap;

    /**
     * Declared as a single record, not a Map. When getLoadClass resolves TaskConfigRes itself, the
     * declared type equals that class, so loadItem calls valueToClass, and the size check counts
     * any non-null value as 1.
     */
    @JsonAnnotation()
    public static TaskConfigRes taskConfig;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, DailyTaskRes> dailyTaskMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, WeeklyTaskRes> weeklyTaskMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, AchieveTaskRes> achieveTaskMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, ActiveProcessRes> activeProcessMap;

    /**
     * With no suffix to trim, the file is taskReward.json. Keys are Integer here, while the task
     * tables above use Long.
     */
    @JsonAnnotation(keys = "resId")
    public static Map<Integer, TaskRewardRes> taskReward;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, BoxRes> boxMap;

    /**
     * Keyed by the id column rather than resId, although boxMap just above uses resId.
     */
    @JsonAnnotation(keys = "id")
    public static Map<Long, BoxContentRes> boxContentMap;

    /**
     * The three names in uncheckFields go into the uncheck set that loadItem hands to valueToMap,
     * for this table only; every other field passes an empty set unless the annotation's default
     * supplies names.
     */
    @JsonAnnotation(keys = "id", uncheckFields = {"name", "redPacketNum", "rechargeCardId"})
    public static Map<Integer, PayChannelRes> payChannelMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, RuneRes> runeMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, RuneSynthesisRes> runeSynthesisMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, ActiveNewPlayerSignRes> activeNewPlayerSignMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, MallModuleRes> mallModuleMap;

    /**
     * Trimming gives sEquip.json; the two reward maps below likewise read sEquipReward.json and
     * limitSEquipReward.json.
     */
    @JsonAnnotation(keys = "id")
    public static Map<Long, SEquipRes> sEquipMap;


    @JsonAnnotation(keys = "id")
    public static Map<Long, SEquipRewardRes> sEquipRewardMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, LimitSEquipRewardRes> limitSEquipRewardMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, LuckDrawRes> luckDrawMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, LuckDrawRewardRes> luckDrawRewardMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, MallDailyShopRes> mallDailyShopMap;

    /**
     * Keyed by discountId, while the other mall daily shop tables next to it use id.
     */
    @JsonAnnotation(keys = "discountId")
    public static Map<Long, MallDailyShopDiscountRes> mallDailyShopDiscountMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, MallDailyShopRewardRes> mallDailyShopRewardMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, MallChapterGiftRes> mallChapterGiftMap;

    @JsonAnnotation(keys = "id")
    public static Map<Long, MallChapterGiftRewardRes> mallChapterGiftRewardMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, MallChargeRes> mallChargeMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, MallCoinRes> mallCoinMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, MallCoinRewardRes> mallCoinRewardMap;

    /**
     * Uses the index column with Integer keys, while everyDaySignInDayGiftMap below uses day with
     * Long keys.
     */
    @JsonAnnotation(keys = "index")
    public static Map<Integer, EveryDaySignInCountGiftRes> everyDaySignInCountGiftMap;

    @JsonAnnotation(keys = "day")
    public static Map<Long, EveryDaySignInDayGiftRes> everyDaySignInDayGiftMap;

    @JsonAnnotation(keys = "refId")
    public static Map<Long, DayWeekMonthGiftConfigRes> dayWeekMonthGiftConfigMap;

    @JsonAnnotation(keys = "refId")
    public static Map<Long, DayWeekMonthGiftRes> dayWeekMonthGiftMap;

    /**
     * The key column is fromId, not id or resId.
     */
    @JsonAnnotation(keys = "fromId")
    public static Map<Integer, GoodsRes> goodsMap;

    /**
     * Value classes in this group start with a lowercase letter and are used as named; the file is
     * fuBenGoldPlan.json.
     */
    @JsonAnnotation(keys = "resId")
    public static Map<Long, fuBenGoldPlanRes> fuBenGoldPlanMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, fuBenDailyPlanRes> fuBenDailyPlanMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, fuBenDailyRewardRes> fuBenDailyRewardMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, ActiveSevenMissionRes> activeSevenMissionMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, ActiveSevenPlanRes> activeSevenPlanMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, MonthCardRes> monthCardMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, MonthBuffRes> monthBuffMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, BuyStaRes> buyStaMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, FuBenRefRes> fuBenRefMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, BattleEquipDrawingRefRes> battleEquipDrawingRefMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, BattleWaveNumRefRes> battleWaveNumRefMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, BattleWavePlanRefRes> battleWavePlanRefMap;

    @JsonAnnotation(keys = "id")
    public static Map<Integer, BattleWaveRefRes> battleWaveRefMap;

    /**
     * The value type is HeroRef, and the file is hero.json after trimming Map.
     */
    @JsonAnnotation(keys = "id")
    public static Map<Long, HeroRef> heroMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, FirstRechargeRes> firstRechargeMap;

    @JsonAnnotation(keys = "refId")
    public static Map<Long, MailContentRes> mailContentMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, FundRes> fundMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, FundRewardRes> fundRewardMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, MoneyDrawRewardRes> moneyDrawRewardMap;

    /**
     * Keys are Strings taken from the code column, so lookups must use the same String form as the
     * file.
     */
    @JsonAnnotation(keys = "code")
    public static Map<String, CodeRes> codeMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, SpecialGiftRes> specialGiftMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Long, HeroUnlockRes> heroUnlockMap;

    @JsonAnnotation(keys = "resId")
    public static Map<Integer, MysteriousStorePlanRes> mysteriousStorePlanMap;

    /**
     * If this map ends up null or empty after loading, loadItem logs the field name and returns
     * false. loadAll still goes on to the remaining fields.
     */
    @JsonAnnotation(keys = "resId")
    public static Map<Integer, ConsumeGiftPlanRes> consumeGiftPlanMap;


}
