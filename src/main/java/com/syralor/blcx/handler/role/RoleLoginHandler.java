/*
 * Logs a role in, provided the request token equals the MD5 of the code, platform, role id and
 * time fields. It runs these steps in order: it warns any session already held by that role id,
 * then loads the role from cache or creates and inserts a new one with starting values. Next it
 * runs a fixed chain of per-system setup and reset calls, binds the session, queues a status 0
 * reply and dispatches a login event. Finally it settles any pending battle, saves the role and
 * queues one cache snapshot per game system for the client. On a token mismatch only an error is
 * reported.
 */
package com.syralor.blcx.handler.role;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.network.server.VertxSystem;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdRoleMsg;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.common.utils.RoleUtils;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.ActivityCollection;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.collection.MallCollection;
import com.syralor.blcx.domain.model.game.card.cmd.CmdCardBuild;
import com.syralor.blcx.domain.model.game.chapter.cmd.CmdChapterBuild;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdBlackFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.fuBen.cmd.CmdFuBenBuild;
import com.syralor.blcx.domain.model.game.fund.cmd.CmdFundBuild;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.luckyCat.cmd.CmdLuckyCatBuild;
import com.syralor.blcx.domain.model.game.open.cmd.CmdOpenShowBuild;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.reddot.cmd.CmdRedDotBuild;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityDayMysteriousStore;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityNewPlayerSign;
import com.syralor.blcx.domain.model.game.roleSign.RoleSign;
import com.syralor.blcx.domain.model.game.roleSign.dao.RoleSignDao;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.domain.model.game.specialGift.cmd.CmdSpecialGiftBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.handler.GameBaseAdvanceHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RoleLoginHandlerValidate;
import com.syralor.blcx.service.activity.ActivitySevenDaysService;
import com.syralor.blcx.service.battle.BattleDataArg;
import com.syralor.blcx.service.battle.BattleState;
import com.syralor.blcx.service.battle.res.BattleBeatRes;
import com.syralor.blcx.service.buySta.BuyStaService;
import com.syralor.blcx.service.card.CardService;
import com.syralor.blcx.service.chapter.ChapterService;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.service.fuben.FuBenService;
import com.syralor.blcx.service.fund.FundService;
import com.syralor.blcx.service.hang.HangService;
import com.syralor.blcx.service.hero.HeroService;
import com.syralor.blcx.service.luckyCat.LuckyCatService;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.specialGift.SpecialGiftService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.RoleLoginEvent;
import com.syralor.blcx.service.system.open.OpenType;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.session.GameSessionFactory;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@HandlerAnnotation(messageId = 158618628,
    validate = RoleLoginHandlerValidate.class)
public class RoleLoginHandler extends GameBaseAdvanceHandler<CmdRoleMsg.CmdRoleLoginReqMsg> {
  private static final Logger logger = LoggerFactory.getLogger(RoleLoginHandler.class);

  @Override
  public void handle(GameMessageContext<CmdRoleMsg.CmdRoleLoginReqMsg> context) {
    // Set to true only on the creation path below; it is later ORed with the
    // first-login-of-the-day check to build the login event flag.
    boolean newRole = false;
    CmdRoleMsg.CmdRoleLoginReqMsg reqMsg = context.getMessage();
    com.syralor.blcx.session.Session session = context.getSession();
    long roleId = reqMsg.getRoleId();
    // The expected token is the MD5 of the four fields concatenated as strings in this order; for
    // example, code "a", platform "p", role id 7 and time 100 hash the string "ap7100", so
    // reordering or dropping a field rejects every client.
    if (reqMsg.getToken().equals(
        VertxSystem.encrypt.md5(reqMsg.getCode() + reqMsg.getPlatform() + roleId + reqMsg.getTime()))) {
      // The old session is looked up before this session is bound to the same role id further
      // down, so the notice reaches the previous connection rather than the new one.
      com.syralor.blcx.session.Session oldSession = GameSessionFactory.factory.getSession(roleId);
      // 顶号
      if (oldSession != null) {
        CmdCommonBro.CmdRoleOfflineBroMsg.Builder roleOfflineBroBuilder = CmdCommonBro.CmdRoleOfflineBroMsg.newBuilder();
        roleOfflineBroBuilder.setType(1);
        // The previous session is only sent an offline broadcast of type 1 here; it is not closed
        // or unbound in this handler.
        oldSession.broadcast(2041625045, roleOfflineBroBuilder.build());
      }

      CmdRoleMsg.CmdRoleLoginRspMsg.Builder rsp = CmdRoleMsg.CmdRoleLoginRspMsg.newBuilder();
      // A null from the role cache is treated as a role that does not exist yet and takes the
      // creation path.
      Role role = CacheFactory.roleCache.get(roleId);
      long now = System.currentTimeMillis();
      // New roles start at level 1 with zero coin, gem and energy, an empty equip set and rune
      // map, and no battle; create and hang times are in milliseconds.
      if (role == null) {
        role = new Role();
        role.setLv(1);
        role.setId(roleId);
        role.setCoin(BigInteger.ZERO);
        role.setGem(BigInteger.ZERO);
        role.setEnergy(BigInteger.ZERO);
        role.setDailyActive(0);
        role.setWeeklyActive(0);
        role.setName(RoleUtils.buildRoleName(CoreConfig.game, roleId));
        role.setFirstRecharge(CommonState.UNDONE.getState());
        Set<Long> equipList = new HashSet<>();
        role.setEquipList(equipList);
        Map<Long, Integer> runeMap = new HashMap<>();
        role.setRuneMap(runeMap);
        role.setCreateTime(now);
        // The "endLimit" config entry must exist and hold an Integer, otherwise this line throws
        // before the role is inserted.
        role.setEnd((Integer) ResCollection.gameConfigMap.get("endLimit").getValue());
        // Stored in seconds, the same unit passed to RoleService.recover later in this method.
        role.setEndRecoverTime(now / 1000);
        role.setHangTime(now);
        role.setQuickHangTimes(0);
        role.setBattleState(BattleState.NO_BATTLE.getState());
        // Because the last login time equals now, the same-day check below is false for a new
        // role, so the event flag relies on newRole instead.
        role.setLastLoginTime(now);
        role.setBattleData(new BattleBeatRes());
        role.setAlreadyShare(false);
        RoleDao.instance.insert(role);

        RoleSign roleSign = new RoleSign();
        roleSign.setId(roleId);
        roleSign.setIsChangeName(0);
        RoleSignDao.instance.insert(roleSign);

        newRole = true;

        // Every new role gets the starting hero with id 400001 right after its role and sign
        // records are inserted.
        HeroService.createHero(role, 400001L);

        // 初始化图像
        RoleService.initImg(role, context);

        // New roles are logged as registrations and returning roles as logins, both with the
        // session IP.
        LogCollection.register(role, session.getIp());
      } else {
        LogCollection.login(role, session.getIp());
      }

      // From here to the session bind, every call runs on each successful login for new and
      // returning roles alike.
      FundService.initData(roleId);

      HeroService.initUnlock(role);

      // 关卡初始化
      ChapterService.initChapter(roleId);
      // 任务初始化
      TaskService.getInstance().resetCommonTask(roleId);
      // 活动开放时间
      ActivityCollection.createActivity(role);

      MallCollection.mallInit(role);

      DayWeekMonthGiftService.resetBuyCount(role);

      BuyStaService.resetEndBuy(role);

      FuBenService.resetDailyFuBen(role);

      FuBenService.resetGoldFuBen(role);

      EquipService.inspect(role);

      CardService.resetReward(role, context);

      // 新手签到
      RoleActivityNewPlayerSign.sign(role, context);

      RoleActivityDayMysteriousStore.updateData(role);

      // The session is bound only after all per-system setup above has run on the role.
      GameSessionFactory.factory.bind(role.getId(), session);

      rsp.setStatus(0);
      // The status 0 reply is queued before the events, battle handling and cache snapshots that
      // follow.
      context.addCmdMessage(context.getMessageId(), rsp);

      ActivitySevenDaysService.addTask(role);
      // 登陆拉取邮件列表
      MailService.roleLogin(role.getId());

      MailService.filterMail(role.getId());

      HangService.resetQuickHangTimes(role);

      // This must read the stored last login time before the next line overwrites it; with the
      // lines swapped it would always be false. A last login at 23:59 yesterday and now at 00:01
      // today gives true, assuming isTheSameDay compares calendar days.
      boolean todayFirstLogin = !CalendarUtils.isTheSameDay(now, role.getLastLoginTime());
      role.setLastLoginTime(now);
      // True for a newly created role or for a returning role's first login on a new day.
      boolean z = newRole || todayFirstLogin;
      RoleLoginEvent roleLoginEvent = new RoleLoginEvent(roleId, z);
      EventDispatcher.getInstance().dispatch(roleLoginEvent);

      // 通知好友上线
      FriendsNoticeService.getInstance().addNoticeFriendRole(roleId, FriendUpdateType.ONLINE_STATE);

      // Recovery is driven with the current time in seconds, matching the unit set in
      // endRecoverTime on creation.
      RoleService.recover(role, now/1000);

      // Reconnect requests skip this block, so a pending battle is neither cleared nor
      // re-announced for them.
      if (!reqMsg.getReconnect()) {
        BattleState battleState = BattleState.getBattleState(role.getBattleState());
        if (battleState.hasBattle()) {
          BattleBeatRes battleData = role.getBattleData();
          // A missing HP entry is null and falls through to the broadcast branch, just like a
          // positive HP.
          Integer heroHp = (Integer) battleData.getArgs().get(BattleDataArg.HERO_HP.getKey());

          // 若此时英雄死亡, 清除战斗数据
          if (heroHp != null && heroHp <= 0) {
            role.setBattleState(BattleState.NO_BATTLE.getState());
            role.setBattleData(null);
          } else {
            // 广播战斗消息
            CmdCommonBro.CmdBattleBroMsg.Builder cmdBattleBroMsg =
                CmdCommonBro.CmdBattleBroMsg.newBuilder();
            session.broadcast(1253466612, cmdBattleBroMsg.build());
          }
        }
      }

      // The role is saved once here, after the last login time and any battle reset have been
      // applied.
      RoleDao.instance.update(role);

      // 初始化缓存数据
      context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));

      context.addCmdCache(CmdFuBenBuild.instance.updateCacheBuild(FuBenService.getFuBenList(roleId)));
      context.addCmdCache(CmdRoleActivityBuild.instance
          .updateCacheBuild(CacheFactory.roleActivityCache.get(roleId)));
      context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(CacheFactory.runeCache.get(roleId)));
      context
          .addCmdCache(CmdChapterBuild.instance.updateCacheBuild(CacheFactory.chapterCaChe.get(roleId)));
      context.addCmdCache(
          CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(roleId)));
      context.addCmdCache(
          CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(roleId)));
      context.addCmdCache(
          CmdHeroBuild.instance.updateCacheBuild(CacheFactory.heroCache.get(roleId)));
      context.addCmdCache(CmdSpecialGiftBuild.instance
          .updateCacheBuild(SpecialGiftService.getSpecialGiftList(roleId)));
      context.addCmdCache(CmdFriendBuild.instance.updateCacheBuild(FriendsService.getInstance().getRoleFriendList(roleId)));
      context.addCmdCache(CmdApplyFriendBuild.instance.updateCacheBuild(FriendsService.getInstance().getApplyFriendList(roleId)));
      context.addCmdCache(CmdBlackFriendBuild.instance.updateCacheBuild(FriendsService.getInstance().getBlackFriendList(roleId)));
      context.addCmdCache(CmdRedDotBuild.instance.updateCacheBuild(RedDotType.getRedDotTypeList(roleId)));
      context.addCmdCache(CmdOpenShowBuild.instance.updateCacheBuild(OpenType.getOpenTypeList(roleId, true)));
      context.addCmdCache(CmdCardBuild.instance.updateCacheBuild(CardService.getActiveCard(roleId)));
      context.addCmdCache(CmdLuckyCatBuild.instance.updateCacheBuild(LuckyCatService.getInstance().getActiveLuckyCats(roleId)));
      context.addCmdCache(CmdFundBuild.instance.updateCacheBuild(CacheFactory.fundCache.get(roleId)));
    } else {
      // On a token mismatch the role is neither loaded nor created and no session is bound.
      context.error("登录验证失败");
    }
  }
}
