/*
 * Runs text GM commands against one role. execGm wraps the request's command string in
 * CommandParameters, finds a registered GmCommand from the first token and calls its exec with the
 * role, the parameters and the message context. Every command is a static anonymous GmCommand kept
 * in one static list, which the static block fills in a fixed order, so both lookup and the
 * listing from cmdGmList follow that order. Commands change state through the per-role maps in
 * CacheFactory, the DAO singletons and the game services, and many queue refreshed cache builds or
 * messages on the context. Those that go through GoodsService return its goods list; the rest
 * return a new empty list.
 */
package com.syralor.blcx.service.gm;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdGameInfo.CmdGoods;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.cmd.CmdSystemMsg.CmdSystemGmReqMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.constant.OperateConstant;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.constant.SectionConstant;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.chapter.cmd.CmdChapterBuild;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityNewPlayerSign;
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.SEquipDetail;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.activity.ActiveNewPlayerSignRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.equip.EquipRes;
import com.syralor.blcx.domain.res.res.item.ItemRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.rune.RuneSynthesisRes;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.breach.BreachService;
import com.syralor.blcx.service.card.CardService;
import com.syralor.blcx.service.chapter.ChapterService;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.everyDaySign.EveryDaySignService;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.service.fund.FundService;
import com.syralor.blcx.service.gm.GmCommand.CommandParameters;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.hang.HangService;
import com.syralor.blcx.service.hero.HeroService;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.mall.MallDailyShopService;
import com.syralor.blcx.service.mall.MallLuckDrawService;
import com.syralor.blcx.service.mall.MallSEquipService;
import com.syralor.blcx.service.rank.RankService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.rune.RuneService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.PutOnEquipEvent;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds the role a GM request acts on. The command definitions and their registry are static, so
 * every instance shares them.
 */
public class GmService {
    /**
     * Set once in the constructor and passed as the role argument to whichever command execGm
     * selects.
     */
    private Role role;

    /**
     * Registry that getGmCommand searches and cmdGmList lists, in insertion order. Static
     * initializers run in textual order, and this field is declared before the command fields and
     * the static block, so the list already exists when the static block adds to it.
     */
    private static List<GmCommand> gmCommandList = new ArrayList<>();

    /**
     * Construction only stores the role, because the command table is already built statically.
     */
    public GmService(Role role) {
        this.role = role;
    }

    /**
     * Grants number of resId, with an optional quality. Token 0 is the command, 1 is resId and 2
     * is number. A fourth token sets quality only when exactly four tokens are present; otherwise
     * quality stays 0. For add 1001 5 2 the gain is one ResItem with resId 1001, number 5 and
     * quality 2, and the same values go into the reward popup message.
     */
    private static GmCommand add = new GmCommand("add", "添加", "add resId number quality") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {
            int quality = 0;
            long resId = parameters.getLong(1);
            int number = parameters.getInt(2);
            if (parameters.length() == 4) {
                quality = parameters.getInt(3);
            }

            ResItem resItem = new ResItem();
            resItem.setResId(resId);
            resItem.setNumber(number);
            resItem.setQuality(quality);
            GoodsService goodsService = new GoodsService(role);
            // gain is followed by complete(context), the same pair used by every command here that
            // changes goods. getCmdGoodsList is read only afterwards.
            goodsService.gain(1, resItem);
            goodsService.complete(context);

            // 获取道具稀有特效奖励节点
            List<CmdGameInfo.CmdGoodsReward> cmdGoodsRewards = new ArrayList<>();
            // One reward entry that mirrors the granted values. The number is sent as a string.
            CmdGameInfo.CmdGoodsReward.Builder builder = CmdGameInfo.CmdGoodsReward.newBuilder();
            builder.setResId(resId);
            builder.setNumber(String.valueOf(number));
            builder.setQuality(quality);
            cmdGoodsRewards.add(builder.build());
            CmdCommonBro.CmdGoodsRewardBroMsg.Builder goodsRewardBroBuilder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            goodsRewardBroBuilder.addAllTlGoodsReward(cmdGoodsRewards);
            // The reward list is queued on the context under the same message id that the get-all
            // commands below use.
            context.addCmdMessage(782054035, goodsRewardBroBuilder.build());

            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Sets every equipped item to the level given in argument 1 and persists each one. It then
     * dispatches PutOnEquipEvent and queues refreshed role, current-hero and equipment builds.
     * Each id in role.getEquipList() is looked up in the role's equipment cache, so every equipped
     * id needs a cached Equip.
     */
    private static GmCommand equipAllUp = new GmCommand("equipAllUp", "穿戴装备全部升级", "equipAllUp level") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {
            for (Long id : role.getEquipList()) {
                // The cache map is fetched again on every iteration. It is keyed by equipment id,
                // the same ids the role's equip list holds.
                Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
                Equip equip = equipMap.get(id);
                equip.setLevel(parameters.getInt(1));
                EquipDao.instance.update(equip);
            }
            // The event is dispatched only after all levels have been written and persisted.
            PutOnEquipEvent event = new PutOnEquipEvent(role.getId());
            EventDispatcher.getInstance().dispatch(event);
            context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
            // The hero build takes a single entry from the role's hero cache, chosen by the role's
            // current heroId.
            context.addCmdCache(CmdHeroBuild.instance
                    .updateCacheBuild(CacheFactory.heroCache.get(context.getRole().getId()).get(context.getRole().getHeroId())));
            context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(context.getRole().getId())));

            // The return value comes from a fresh GoodsService that has recorded no gain or
            // consume.
            GoodsService goodsService = new GoodsService(role);
            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Passes argument 1 as the fund resId to FundService.buyFund. The return value comes from an
     * untouched GoodsService.
     */
    private static GmCommand buyFund = new GmCommand("buyFund", "购买基金", "buyFund resId") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {

            FundService.buyFund(role, parameters.getLong(1));

            GoodsService goodsService = new GoodsService(role);
            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Removes number of resId from the role. When resId is the END property, it also gets recovery
     * handling before and after the consume.
     */
    private static GmCommand consume = new GmCommand("consume", "消耗道具", "consume resId number ") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                GameMessageContext<CmdSystemGmReqMsg> context) {
            // 参数
            long resId = parameters.getLong(1);
            int number = parameters.getInt(2);

            // For END, the recover time is stamped in whole seconds (currentTimeMillis / 1000),
            // and only when the current value is at or above endLimit. This happens before the
            // consume lowers the value. With endLimit 100 and end 100 the stamp is written; with
            // end 80 it is not.
            if (resId == RolePropertyConstant.END.getId()) {
                // The config value is cast to Integer, so endLimit must be stored in gameConfigMap
                // as an Integer.
                Integer endLimit = (Integer) ResCollection.gameConfigMap.get("endLimit").getValue();
                if (role.getEnd() >= endLimit) {
                    role.setEndRecoverTime(System.currentTimeMillis() / 1000L);
                    RoleDao.instance.update(role);
                }
            }

            ResItem resItem = new ResItem();
            resItem.setResId(resId);
            resItem.setNumber(number);
            GoodsService goodsService = new GoodsService(role);
            goodsService.consume(2, resItem);
            goodsService.complete(context);
            // recoverBro runs only for END, and only after complete has applied the consume.
            if (resId == RolePropertyConstant.END.getId()) {
                RoleService.recoverBro(role);
            }
            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Consumes every cached item at its full current number in one batch. An empty item cache
     * gives an empty consume list.
     */
    private static GmCommand clearItem = new GmCommand("clearItem", "清空道具", "clearItem") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {

            GoodsService goodsService = new GoodsService(role);
            Map<Long, Item> itemMap = CacheFactory.itemCache.get(role.getId());
            List<ResItem> consumeList = new ArrayList<>();
            // Each ResItem copies resId and number from the cached Item, so the amount consumed
            // equals the amount held.
            for (Map.Entry<Long, Item> entry : itemMap.entrySet()) {
                Item item = entry.getValue();
                ResItem resItem = new ResItem();
                resItem.setResId(item.getResId());
                resItem.setNumber(item.getNumber());
                consumeList.add(resItem);
            }
            goodsService.consume(OperateConstant.GM, consumeList);
            goodsService.complete(context);

            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Marks first recharge as FINISH only while it is still UNDONE. Running the command again
     * persists nothing and queues nothing.
     */
    private static GmCommand firstRecharge = new GmCommand("firstRecharge", "模拟首充", "firstRecharge") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {
            if (role.getFirstRecharge() == CommonState.UNDONE.getState()) {
                role.setFirstRecharge(CommonState.FINISH.getState());
                RoleDao.instance.update(role);
                context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
            }
            GoodsService goodsService = new GoodsService(role);
            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Sets an item's count by working out the difference from the amount held, then gaining or
     * consuming that difference. Holding 7 and setting 3 gives addNumber −4, so 4 are consumed.
     * Holding 2 and setting 10 gives 8, so 8 are gained.
     */
    private static GmCommand set = new GmCommand("set", "设置", "set resId number") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {
            // 参数
            long resId = parameters.getLong(1);
            int number = parameters.getInt(2);

            GoodsService goodsService = new GoodsService(role);
            int addNumber = 0;

            // Both ranges are inclusive. A resId that falls in neither the role-property range nor
            // the item range returns at once with nothing changed.
            if (resId >= SectionConstant.ROLE_PROPERTY.begin && resId <= SectionConstant.ROLE_PROPERTY.end) {
                // 角色属性 目前先屏蔽
                RolePropertyConstant constant = RolePropertyConstant.map.get(resId);
            } else if (resId >= SectionConstant.ITEM.begin && resId <= SectionConstant.ITEM.end) {
                // 道具
                Item item = CacheFactory.itemCache.get(role.getId()).get(resId);
                // When the role has no cached item with this resId, addNumber stays 0.
                if (item != null) {
                    int value = item.getNumber();
                    addNumber = number - value;
                }
            } else {
                return goodsService.getCmdGoodsList();
            }

            ResItem resItem = new ResItem();
            resItem.setResId(resId);
            // The sign of addNumber chooses consume or gain, and Math.abs turns it into the
            // positive count passed to either one. A difference of 0 takes the gain path.
            resItem.setNumber(Math.abs(addNumber));
            if (addNumber < 0) {
                goodsService.consume(OperateConstant.GM, resItem);
                goodsService.complete(context);
            } else {
                goodsService.gain(OperateConstant.GM, resItem);
                goodsService.complete(context);
            }
            return goodsService.getCmdGoodsList();
        }
    };

    /**
     * Delivers a plain mail with no attachments through MailService.addMail. Draw state, read
     * state and read time start at 0, the time is in milliseconds, and the id comes from
     * MailCollection.getMailId.
     */
    private static GmCommand testMail = new GmCommand("testMail", "发送测试邮件", "testMail") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {

            // 发送邮件
            Mail mail = new Mail();
            mail.setRoleId(role.getId());
            mail.setId(MailCollection.getMailId());
            mail.setDrawState(0);
            mail.setReadTime(0L);
            mail.setReadState(0);
            mail.setTitle("测试标题");
            mail.setContent("测试内容");
            mail.setTime(System.currentTimeMillis());
            mail.setGoodsList(null);
            mail.setSource(1);
            MailService.addMail(role.getId(), mail, context);

            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Builds the same mail as testMail but adds one attachment, with resId from argument 1 and
     * number from argument 2.
     */
    private static GmCommand testItemMail = new GmCommand("testItemMail", "发送测试附件邮件",
            "testItemMail resId number") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters,
                                   GameMessageContext<CmdSystemGmReqMsg> context) {
            // 发送邮件
            Mail mail = new Mail();
            mail.setRoleId(role.getId());
            mail.setId(MailCollection.getMailId());
            mail.setDrawState(0);
            mail.setReadTime(0L);
            mail.setReadState(0);
            mail.setTitle("测试标题");
            mail.setContent("测试内容");
            mail.setTime(System.currentTimeMillis());
            List<ResItem> list = new ArrayList<>();
            ResItem resItem = new ResItem();
            long resId = parameters.getLong(1);
            int number = parameters.getInt(2);
            resItem.setResId(resId);
            resItem.setNumber(number);
            list.add(resItem);
            mail.setGoodsList(list);
            mail.setSource(1);
            MailService.addMail(role.getId(), mail, context);

            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Unlocks and passes every configured chapter whose key is at or below the given resId. A
     * missing chapter is created, put in the role's chapter cache and inserted. Each qualifying
     * chapter, new or existing, is then recorded as a PASS with LIVE_TIME 900. With configured
     * keys 1 to 10, changeChapter 5 processes 1 to 5 and skips 6 to 10.
     */
    private static GmCommand changeChapter = new GmCommand("changeChapter", "解锁关卡", "changeChapter resId") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Long resId = parameters.getLong(1);
            Integer liveTime = 900;
            Map<Long, Chapter> chapterMap = CacheFactory.chapterCaChe.get(role.getId());
            ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
            for (Entry<Long, ChapterRefRes> entry : chapterResManager.getChapterRefMap().entrySet()) {
                // Keys are compared with the argument by number. Chapters are processed in the
                // config map's iteration order.
                if (entry.getKey() <= resId) {
                    if (chapterMap.containsKey(entry.getKey()) == false) {
                        Chapter chapter = ChapterService.createChapter(role.getId(), entry.getKey());
                        // For a new chapter, both the cache put and the insert happen before
                        // chapterRecord is called for that key.
                        chapterMap.put(entry.getKey(), chapter);
                        ChapterDao.instance.insert(chapter);
                    }
                    // A new argument map is built for each chapter, and it holds only LIVE_TIME.
                    Map<BattleDataArg, Integer> argMap = new HashMap<>();
                    argMap.put(BattleDataArg.LIVE_TIME, liveTime);
                    ChapterService.chapterRecord(role, argMap, BattleResult.PASS, entry.getKey(), context);
                }
            }

            // A single build of the whole chapter cache is queued after the loop, not one per
            // chapter.
            context.addCmdCache(CmdChapterBuild.instance.updateCacheBuild(CacheFactory.chapterCaChe.get(role.getId())));
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    /**
     * Moves the stored hang time back by 10 × 60 × 60 × 1000 = 36,000,000, which fits in an int,
     * and persists the role. No cache build or message is queued.
     */
    private static GmCommand changeHangTime = new GmCommand("changeHangTime", "增加10小时巡逻时间", "changeHangTime ") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            role.setHangTime(role.getHangTime() - 10 * 60 * 60 * 1000);
            RoleDao.instance.update(role);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    /**
     * Runs the one-key equipment synthesis for the role.
     */
    private static GmCommand heCheng = new GmCommand("heCheng", "合成测试", "heCheng ") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<Long> list = new ArrayList<>();
            list.add(42L);
            list.add(43L);
            list.add(44L);
            EquipService.synthesisOneKey(role);

            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Attempts one breach level above the current one. Type 1 uses passiveSkills, type 2 uses
     * specialSkills, and any other type does nothing. With passiveSkills 3, tuPo 1 asks
     * BreachService for level 4.
     */
    private static GmCommand tuPo = new GmCommand("tuPo", "突破测试", "tuPo type") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<CmdGoods> cmdGoods = new ArrayList<>();
            int type = parameters.getInt(1);
            if (type == 1) {
                long passiveSkills = role.getPassiveSkills();
                ErrorCode errorCode = BreachService.breachLevel(context, role.getId(), passiveSkills + 1, type);
                // When a type 1 breach fails, the error tip is set on the context before
                // returning.
                if (errorCode.success() == false) {
                    context.error(errorCode.getTip());
                    return cmdGoods;
                }
            } else if (type == 2) {
                long specialSkills = role.getSpecialSkills();
                ErrorCode errorCode = BreachService.breachLevel(context, role.getId(), specialSkills + 1, type);
                if (errorCode.success() == false) {
                    return cmdGoods;
                }
            }
            return cmdGoods;
        }
    };

    /**
     * Switches the role's hero to the id in argument 1, which is read as an int.
     */
    private static GmCommand hero = new GmCommand("hero", "切换英雄测试", "hero id") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            int id = parameters.getInt(1);
            HeroService.heroChange(role.getId(), id);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Runs one-key level-up on the role's current hero, picked by role.getHeroId().
     */
    private static GmCommand heroLevelUp = new GmCommand("heroLevelUp", "英雄升级测试", "heroLevelUp ") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            HeroService.heroLevelUpOneKey(role.getId(), role.getHeroId(), context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Creates the hero given by argument 1. It then queues a build of the role's whole hero map,
     * which was fetched from the cache before the creation call.
     */
    private static GmCommand getHero = new GmCommand("getHero", "添加英雄", "getHero resId") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, Hero> heroMap = CacheFactory.heroCache.get(role.getId());
            HeroService.createHero(role, parameters.getLong(1));
            context.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(heroMap));
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    /**
     * Makes no change and returns an empty list; act102 below does the same.
     */
    private static GmCommand act101 = new GmCommand("act101", "添加活动数据", "act101") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    private static GmCommand act102 = new GmCommand("act102", "添加活动数据", "act102") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    /**
     * Runs RoleActivityNewPlayerSign.sign, then queues a build of the role activity cached under
     * key 1001003.
     */
    private static GmCommand qianDao = new GmCommand("qianDao", "签到", "qianDao") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, RoleActivity> map = CacheFactory.roleActivityCache.get(role.getId());
            RoleActivity roleActivity = map.get(1001003L);
            RoleActivityNewPlayerSign.sign(role, context);
            context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity));
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };
    /**
     * Overwrites the count and reward state of the cached task named by argument 1 with arguments
     * 2 and 3. It persists the task and puts it back under its resId. taskTest 10 5 1 sets count 5
     * and reward state 1 on task 10. No cache build is queued.
     */
    private static GmCommand taskTest = new GmCommand("taskTest", "任务测试数据", "taskTest resId count rewardState") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, Task> map = CacheFactory.taskCache.get(role.getId());
            Task task = map.get(parameters.getLong(1));
            task.setCount(parameters.getInt(2));
            task.setRewardState(parameters.getInt(3));
            TaskDao.instance.update(task);
            map.put(task.getResId(), task);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Looks up the type 1 task logic. Both paths return an empty list and do nothing else.
     */
    private static GmCommand getReward = new GmCommand("getReward", "getReward", "getReward") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(1);
            if (taskLogic == null) {
                return new ArrayList<>();
            }
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Seeds three identical runes (resId 301600, quality 1, phase 0), then synthesises them using
     * the rule RuneService returns for 2 and 0. The runes are inserted as one batch, then cached,
     * and their ids are collected for synthesis.
     */
    private static GmCommand fuWenTest = new GmCommand("fuWenTest", "符文测试", "fuWenTest") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<Long> list = new ArrayList<>();
            Map<Long, Rune> runeMap = CacheFactory.runeCache.get(role.getId());
            Rune rune1 = new Rune();
            // The ids are RuneService.getMaxId(), plus 1 and plus 2, with getMaxId called
            // separately each time. If it returns 500 each time, the ids are 500, 501 and 502.
            rune1.setId(RuneService.getMaxId());
            rune1.setQuality(1);
            rune1.setPhase(0);
            rune1.setResId(301600L);
            rune1.setRoleId(role.getId());
            Rune rune2 = new Rune();
            rune2.setId(RuneService.getMaxId() + 1);
            rune2.setQuality(1);
            rune2.setPhase(0);
            rune2.setResId(301600L);
            rune2.setRoleId(role.getId());
            Rune rune3 = new Rune();
            rune3.setId(RuneService.getMaxId() + 2);
            rune3.setQuality(1);
            rune3.setPhase(0);
            rune3.setResId(301600L);
            rune3.setRoleId(role.getId());
            List<Rune> runeList = new ArrayList<>();
            runeList.add(rune1);
            runeList.add(rune2);
            runeList.add(rune3);
            // The runes are persisted before they enter the role's rune cache and before synthesis
            // runs.
            RuneDao.instance.insert(runeList);
            for (Rune rune : runeList) {
                list.add(rune.getId());
                runeMap.put(rune.getId(), rune);
            }
            RuneSynthesisRes res = RuneService.getSynthesisRes(2, 0);
            RuneService.synthesis(role, res, list, false, context);

            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Runs one-key rune synthesis for the role.
     */
    private static GmCommand fuWenOneKey = new GmCommand("fuWenOneKey", "符文一键合成测试", "fuWenOneKey") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            RuneService.synthesisOneKey(role, context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls drawSEquipBox with the fixed values 3L and 1. isTen is true only when argument 1
     * equals 1, and argument 2 is passed through as a long.
     */
    private static GmCommand SEquipDraw = new GmCommand("SEquipDraw", "S级战备测试", "SEquipDraw 1") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            long type = parameters.getLong(1);
            boolean isTen = type == 1;
            MallSEquipService.drawSEquipBox(role, 3L, parameters.getLong(2), 1, isTen, context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls MallLuckDrawService.doDraw with 5L and passes argument 1 for both int parameters.
     */
    private static GmCommand luckDraw = new GmCommand("luckDraw", "升官发财", "luckDraw 1") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            MallLuckDrawService.doDraw(role, 5L, parameters.getInt(1), parameters.getInt(1), context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Creates a RoleMall with resId 1. Its content is one JSON string of an SEquipDetail with
     * every count set to 1 and resId 1. The record is inserted and then cached under resId 1. If
     * serialisation throws, the stack trace is printed and nothing is inserted or cached.
     */
    private static GmCommand doSEquip = new GmCommand("doSEquip", "S级战备测试", "doSEquip") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Set<String> set = new HashSet<>();
            SEquipDetail sEquipDetail = new SEquipDetail();
            sEquipDetail.setUltimatePrizeCount(1);
            sEquipDetail.setBigPrizeCount(1);
            sEquipDetail.setBuyCount(1);
            sEquipDetail.setResId(1L);
            try {
                String s = JsonHelper.toJson(sEquipDetail);
                set.add(s);
                RoleMall roleMall = new RoleMall();
                roleMall.setRoleId(role.getId());
                roleMall.setResId(1L);
                roleMall.setContent(set);
                RoleMallDao.instance.insert(roleMall);
                CacheFactory.roleMallCache.get(role.getId()).put(roleMall.getResId(), roleMall);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls MallDailyShopService.randomItems with 2L for the role.
     */
    private static GmCommand dailyShop = new GmCommand("dailyShop", "每日商店", "dailyShop") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            MallDailyShopService.randomItems(role, 2L, context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Runs EveryDaySignService.sign for the role.
     */
    private static GmCommand sign = new GmCommand("sign", "sign", "sign") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            EveryDaySignService.sign(role, context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls EveryDaySignService.getInfo for the role. Nothing is queued on the context.
     */
    private static GmCommand getInfo = new GmCommand("getInfo", "getInfo", "getInfo") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            EveryDaySignService.getInfo(role);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Passes argument 1 as an int to EveryDaySignService.getReward.
     */
    private static GmCommand everyGet = new GmCommand("everyGet", "everyGet", "everyGet") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            EveryDaySignService.getReward(role, parameters.getInt(1), context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls DayWeekMonthGiftService.addGiftData for the role.
     */
    private static GmCommand GiftData = new GmCommand("GiftData", "GiftData", "GiftData") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            DayWeekMonthGiftService.addGiftData(role);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Works on the role's mall record with resId 1. It finds the ChapterGiftDetail whose resId
     * matches argument 1, sets its state to 1 and swaps its JSON string in the content. The record
     * is persisted whether or not a match was found.
     */
    private static GmCommand chapterGift = new GmCommand("chapterGift resId", "chapterGift", "chapterGift resId") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, RoleMall> mallMap = CacheFactory.roleMallCache.get(role.getId());
            RoleMall roleMall = mallMap.get(1L);
            for (String string : roleMall.getContent()) {
                try {
                    // Each content string is parsed on its own. A string that fails to parse is
                    // printed, and the loop moves on to the next one.
                    ChapterGiftDetail chapterGiftDetail = JsonHelper.readValue(string, ChapterGiftDetail.class);
                    if (chapterGiftDetail.getResId() == parameters.getLong(1)) {
                        chapterGiftDetail.setState(1);
                        // The old string is removed and the re-serialised one is added. The break
                        // right after ends the loop before it steps again over the changed
                        // collection.
                        roleMall.getContent().remove(string);
                        roleMall.getContent().add(JsonHelper.toJson(chapterGiftDetail));
                        break;
                    }
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            // The put reuses the same object and key. update persists the content whether or not
            // anything changed.
            mallMap.put(roleMall.getResId(), roleMall);
            RoleMallDao.instance.update(roleMall);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Works on the new-player sign activity cached under 1001003, and only when it already has
     * content. It advances the stored day by one and sets reward state 1 on that day's rows. plan
     * comes from the activity config referenced by the open-activity entry for the same key.
     */
    private static GmCommand newPlayerSign = new GmCommand("newPlayerSign", "newPlayerSign", "newPlayerSign") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, RoleActivity> map = CacheFactory.roleActivityCache.get(role.getId());
            RoleActivity roleActivity = map.get(1001003L);
            int plan = ResCollection.activityMap.get(ResCollection.activityOpen.get(1001003L).getActivityRefId()).getPlan();
            String content = roleActivity.getContent();
            NewPlayerSignDetail data = new NewPlayerSignDetail();
            if (content == null) {
                NewPlayerSignDetail detail = new NewPlayerSignDetail();
                Map<Integer, Integer> reward = new HashMap<>();
                detail.setDay(0);
                detail.setRewardState(reward);
                detail.setSignTime(0L);
                data = detail;
            } else {
                try {
                    data = JsonHelper.readValue(content, NewPlayerSignDetail.class);
                    // With a stored day of 2, i becomes 3. Every activeNewPlayerSignMap row whose
                    // id equals plan and whose day is 3 gets rewardState[key] = 1. Day then
                    // becomes 3, and signTime becomes the current time in milliseconds.
                    int i = data.getDay() + 1;
                    for (Entry<Integer, ActiveNewPlayerSignRes> entry : ResCollection.activeNewPlayerSignMap.entrySet()) {
                        if (entry.getValue().getId() == plan && i == entry.getValue().getDay()) {
                            data.getRewardState().put(entry.getKey(), 1);
                        }
                    }
                    data.setDay(i);
                    data.setSignTime(System.currentTimeMillis());

                    try {
                        roleActivity.setContent(JsonHelper.toJson(data));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                    // Persisting, re-caching under resId and queuing the activity build all happen
                    // only on the path where the stored content parsed.
                    RoleActivityDao.instance.update(roleActivity);
                    map.put(roleActivity.getResId(), roleActivity);
                    context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls DayWeekMonthGiftService.giftInfo for the role.
     */
    private static GmCommand giftInfo = new GmCommand("giftInfo", "giftInfo", "giftInfo") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            DayWeekMonthGiftService.giftInfo(role);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Passes argument 1 as an int to CardService.addTime.
     */
    private static GmCommand card = new GmCommand("card", "card", "card id") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            CardService.addTime(role, parameters.getInt(1));
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Grants whatever HangService.quickHang returns for the role, then completes the change and
     * returns the goods list.
     */
    private static GmCommand quickHang = new GmCommand("quickHang", "quickHang", "quickHang") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            GoodsService goodsService = new GoodsService(role);
            goodsService.gain(1, HangService.quickHang(role.getId()));
            goodsService.complete(context);
            return goodsService.getCmdGoodsList();
        }
    };

    /**
     * Passes the fixed id 21041 to FriendsService.searchRoleById. No parameter is read.
     */
    private static GmCommand searchRoleById = new GmCommand("searchRoleById", "searchRoleById", "searchRoleById") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            FriendsService.getInstance().searchRoleById(21041L);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls applyFriend with the role's id and with argument 1 as the other role id.
     */
    private static GmCommand applyFriend = new GmCommand("applyFriend", "applyFriend", "applyFriend") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            FriendsService.getInstance().applyFriend(role.getId(), parameters.getLong(1));
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Calls addRole with the role's id, argument 1 and the context.
     */
    private static GmCommand agree = new GmCommand("agree", "agree", "agree") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            FriendsService.getInstance().addRole(role.getId(), parameters.getLong(1), context);
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * For each cached FuBen of DAILY type, sets free times to fuBenDailyFree and buy times to
     * fuBenDailyBuy from config. It then persists that FuBen and queues its build.
     */
    private static GmCommand resetDailyFuBen = new GmCommand("resetDailyFuBen", "重置每日挑战", "resetDailyFuBen") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters,
                                   GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, FuBen> fuBenMap = CacheFactory.fuBenCache.get(role.getId());
            for (Entry<Long, FuBen> entry : fuBenMap.entrySet()) {
                if (entry.getValue().getInfo().getType() == BattleType.DAILY.getType()) {
                    FuBen fuBen = entry.getValue();
                    // Both config values are cast to Integer, so they must be stored as Integers.
                    // They are read again for every matching FuBen.
                    int times = (Integer) ResCollection.gameConfigMap.get("fuBenDailyFree").getValue();
                    int fuBenDailyBuy = (Integer) ResCollection.gameConfigMap.get("fuBenDailyBuy").getValue();
                    fuBen.getInfo().setFreeTime(times);
                    fuBen.getInfo().setBuyTime(fuBenDailyBuy);
                    FuBenDao.instance.update(fuBen);
                    context.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));
                }
            }
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Does the same reset for GOLD type, but free times come from fuBenGoldFree and buy times go
     * to 0 rather than a config value.
     */
    private static GmCommand resetGoldFuBen = new GmCommand("resetGoldFuBen", "重置金钱副本", "resetGoldFuBen") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters,
                                   GameMessageContext<CmdSystemGmReqMsg> context) {
            Map<Long, FuBen> fuBenMap = CacheFactory.fuBenCache.get(role.getId());
            for (Entry<Long, FuBen> entry : fuBenMap.entrySet()) {
                if (entry.getValue().getInfo().getType() == BattleType.GOLD.getType()) {
                    FuBen fuBen = entry.getValue();
                    int times = (Integer) ResCollection.gameConfigMap.get("fuBenGoldFree").getValue();
                    fuBen.getInfo().setFreeTime(times);
                    fuBen.getInfo().setBuyTime(0);
                    FuBenDao.instance.update(fuBen);
                    context.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(fuBen));
                }
            }
            List<CmdGoods> cmdGoods = new ArrayList<>();
            return cmdGoods;
        }
    };

    /**
     * Grants one of every configured equipment at a chosen quality and queues a matching reward
     * popup. Quality is argument 1 only when exactly two tokens are given, and 1 otherwise.
     * getAllEquipNew 3 gives quality 3, while getAllEquipNew alone or getAllEquipNew 3 4 gives 1.
     */
    private static GmCommand getAllEquip = new GmCommand("getAllEquipNew", "获取全部装备-服务端版", "getAllEquipNew 1") {
        @Override
        public List<CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            int quality = parameters.length() == 2 ? parameters.getInt(1) : 1;
            List<ResItem> resItemList = new ArrayList<>();

            // 获取道具稀有特效奖励节点
            List<CmdGameInfo.CmdGoodsReward> cmdGoodsRewards = new ArrayList<>();

            // Each EquipRes yields one ResItem and one reward entry, in the map's iteration order.
            for (EquipRes equipRes : ResCollection.equipMap.values()) {
                ResItem resItem = new ResItem();
                resItem.setResId(equipRes.getResId());
                resItem.setNumber(1);
                resItem.setQuality(quality);
                resItemList.add(resItem);

                // 获取道具稀有特效奖励节点
                CmdGameInfo.CmdGoodsReward.Builder builder = CmdGameInfo.CmdGoodsReward.newBuilder();
                builder.setResId(equipRes.getResId());
                builder.setNumber(String.valueOf(1));
                builder.setQuality(quality);
                cmdGoodsRewards.add(builder.build());
            }
            // 获取道具稀有特效奖励节点
            CmdCommonBro.CmdGoodsRewardBroMsg.Builder goodsRewardBroBuilder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            goodsRewardBroBuilder.addAllTlGoodsReward(cmdGoodsRewards);
            // The popup message is queued before the goods are gained and completed.
            context.addCmdMessage(782054035, goodsRewardBroBuilder.build());

            GoodsService goodsService = new GoodsService(role);
            // All equipment goes into a single gain call, followed by one complete.
            goodsService.gain(1, resItemList);
            goodsService.complete(context);

            List<CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Works like getAllEquipNew but over every ItemRes. Quality is fixed at 0 and no arguments are
     * read.
     */
    private static GmCommand getAllItem = new GmCommand("getAllItemNew", "获取全部道具-服务端版", "getAllItemNew") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters, GameMessageContext<CmdSystemGmReqMsg> context) {
            List<ResItem> resItemList = new ArrayList<>();

            // 获取道具稀有特效奖励节点
            List<CmdGameInfo.CmdGoodsReward> cmdGoodsRewards = new ArrayList<>();

            for (ItemRes itemRes : ResCollection.itemMap.values()) {
                ResItem resItem = new ResItem();
                resItem.setResId(itemRes.getResId());
                resItem.setNumber(1);
                resItem.setQuality(0);
                resItemList.add(resItem);

                // 获取道具稀有特效奖励节点
                CmdGameInfo.CmdGoodsReward.Builder builder = CmdGameInfo.CmdGoodsReward.newBuilder();
                builder.setResId(itemRes.getResId());
                builder.setNumber(String.valueOf(1));
                builder.setQuality(0);
                cmdGoodsRewards.add(builder.build());
            }
            // 获取道具稀有特效奖励节点
            CmdCommonBro.CmdGoodsRewardBroMsg.Builder goodsRewardBroBuilder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            goodsRewardBroBuilder.addAllTlGoodsReward(cmdGoodsRewards);
            context.addCmdMessage(782054035, goodsRewardBroBuilder.build());

            GoodsService goodsService = new GoodsService(role);
            goodsService.gain(1, resItemList);
            goodsService.complete(context);

            List<CmdGameInfo.CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
            return cmdGoodsList;
        }
    };

    /**
     * Triggers RankService.sendRankReward, which takes no role, so the calling role plays no part.
     */
    private static GmCommand sendRankReward = new GmCommand("sendRankReward", "发送排行榜奖励", "sendRankReward") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {

            RankService.getInstance().sendRankReward();
            return new ArrayList<>();
        }
    };

    /**
     * Zeroes passiveSkills and specialSkills, persists the role and queues its build. After this,
     * tuPo asks for level 0 + 1 = 1 on either track.
     */
    private static GmCommand resetRoleBreach = new GmCommand("resetRoleBreach", "重置玩家突破", "resetRoleBreach") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {

            role.setPassiveSkills(0L);
            role.setSpecialSkills(0L);
            RoleDao.instance.update(role);

            context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
            return new ArrayList<>();
        }
    };

    /**
     * Sends two reward entries for resId 201100, number 10 and quality 2, which differ only in the
     * tip flag: false first, then true.
     */
    private static GmCommand testReward = new GmCommand("testReward", "测试弹窗奖励", "testReward") {
        @Override
        public List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                               GameMessageContext<CmdSystemGmReqMsg> context) {

            CmdCommonBro.CmdGoodsRewardBroMsg.Builder builder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            List<CmdGameInfo.CmdGoodsReward> list = new ArrayList<>();

            list.add(CmdGameInfo.CmdGoodsReward.newBuilder()
                    .setResId(201100L)
                    .setNumber("10")
                    .setQuality(2)
                    .setTip(false)
                    .build());

            list.add(CmdGameInfo.CmdGoodsReward.newBuilder()
                    .setResId(201100L)
                    .setNumber("10")
                    .setQuality(2)
                    .setTip(true)
                    .build());

            builder.addAllTlGoodsReward(list);
            // Sent directly through the session's broadcast rather than queued with
            // context.addCmdMessage, which the popups in add and the get-all commands use.
            context.getSession().broadcast(782054035, builder.build());
            return new ArrayList<>();
        }
    };

    static {
        // The order of registration here sets both the lookup order and the listing order.
        // getGmCommand returns the first match, so input that fits several templates resolves to
        // the one added earliest.
        addDebugCommand(testReward);
        addDebugCommand(resetRoleBreach);
        addDebugCommand(sendRankReward);
        addDebugCommand(getAllItem);
        addDebugCommand(getAllEquip);
        addDebugCommand(resetDailyFuBen);
        addDebugCommand(resetGoldFuBen);
        addDebugCommand(applyFriend);
        addDebugCommand(agree);
        addDebugCommand(searchRoleById);
        addDebugCommand(buyFund);
        addDebugCommand(firstRecharge);
        addDebugCommand(quickHang);
        addDebugCommand(consume);
        addDebugCommand(card);
        addDebugCommand(GiftData);
        addDebugCommand(giftInfo);
        addDebugCommand(newPlayerSign);
        addDebugCommand(chapterGift);
        addDebugCommand(everyGet);
        addDebugCommand(getInfo);
        addDebugCommand(sign);
        addDebugCommand(dailyShop);
        addDebugCommand(luckDraw);
        addDebugCommand(doSEquip);
        addDebugCommand(SEquipDraw);
        addDebugCommand(qianDao);
        addDebugCommand(fuWenOneKey);
        addDebugCommand(fuWenTest);
        addDebugCommand(getReward);
        addDebugCommand(taskTest);
        addDebugCommand(act101);
        addDebugCommand(act102);
        addDebugCommand(getHero);
        addDebugCommand(hero);
        addDebugCommand(heroLevelUp);
        addDebugCommand(tuPo);
        addDebugCommand(heCheng);
        addDebugCommand(add);
        addDebugCommand(set);
        addDebugCommand(clearItem);
        addDebugCommand(testMail);
        addDebugCommand(testItemMail);
        addDebugCommand(changeHangTime);
        addDebugCommand(changeChapter);
        addDebugCommand(equipAllUp);
    }

    /**
     * Takes token 0 of the parsed command string as the command word and runs the first matching
     * command on this instance's role. Returns null when no command matches; otherwise returns the
     * command's list, which may be empty.
     */
    public List<CmdGoods> execGm(GameMessageContext<CmdSystemGmReqMsg> context) {
        CmdSystemGmReqMsg reqMsg = context.getMessage();
        String cmd = reqMsg.getCmd();
        CommandParameters parameters = new CommandParameters(cmd);

        String command = parameters.getString(0);
        GmCommand gmCommand = getGmCommand(command);
        if (gmCommand == null) {
            return null;
        }
        List<CmdGoods> cmdGoods = gmCommand.exec(role, parameters, context);

        return cmdGoods;
    }

    /**
     * Matches by case-insensitive prefix: a command is chosen when its template, lowercased,
     * starts with the lowercased input. A full word or any leading part of a template therefore
     * selects the earliest registered command whose template begins with it.
     */
    public static GmCommand getGmCommand(String commandStr) {
        for (GmCommand d : gmCommandList) {
            if (d.getCommandTemplate().toLowerCase().startsWith(commandStr.toLowerCase() + "")) {
                return d;
            }
        }
        return null;
    }

    /**
     * Appends to the shared registry without checking for duplicates. A command added later is
     * found only when no earlier template also matches the input.
     */
    public static void addDebugCommand(GmCommand gmCommand) {
        gmCommandList.add(gmCommand);
    }

    /**
     * 取出要给GM指令列表
     */
    public List<Pair<String, String>> cmdGmList() {
        // Builds one pair per registered command, in registration order, holding the first example
        // string and the description. Index 0 of getExamples() is read directly, so each command
        // needs at least one example.
        List<Pair<String, String>> cmdList = new ArrayList<>();
        for (GmCommand command : gmCommandList) {
            String example = command.getExamples()[0];
            Pair<String, String> gmPair = Pair.of(example, command.getDescription());
            cmdList.add(gmPair);
        }
        return cmdList;
    }
}
