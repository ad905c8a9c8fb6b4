/*
 * Turns game events into SQL statement text and writes it to the log database in the background.
 * Each public event method fills a log object, converts it with toSql and passes the string to
 * add, which enqueues it unless more than 100,000 entries are already waiting. init starts one
 * named thread that calls queue.call every 60 seconds. The queue's overridden doOne runs a single
 * statement on its own connection, and doBatch hands a list to batch, which runs it in one
 * transaction. shutdown runs a last flush on that same thread and waits for it before stopping the
 * executor, so init must have run first.
 */
package com.syralor.blcx.domain.collection;

import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.log.BattleLog;
import com.syralor.blcx.domain.log.BreachLog;
import com.syralor.blcx.domain.log.EquipLog;
import com.syralor.blcx.domain.log.FuBenLog;
import com.syralor.blcx.domain.log.GameLog;
import com.syralor.blcx.domain.log.GiftLog;
import com.syralor.blcx.domain.log.HangBoxLog;
import com.syralor.blcx.domain.log.HeroLog;
import com.syralor.blcx.domain.log.LoginLog;
import com.syralor.blcx.domain.log.LoginOutLog;
import com.syralor.blcx.domain.log.MailLog;
import com.syralor.blcx.domain.log.MallLog;
import com.syralor.blcx.domain.log.OnlineLog;
import com.syralor.blcx.domain.log.RegisterLog;
import com.syralor.blcx.domain.log.RuneLog;
import com.syralor.blcx.domain.log.SevenDaysLog;
import com.syralor.blcx.domain.log.SignLog;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.res.res.equip.entity.EquipInfo;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.rune.entity.RuneInfo;
import com.syralor.blcx.service.queue.GameLinkedQueue;
import com.syralor.blcx.session.GameSessionFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogCollection {

    /**
     * Handed to the queue's constructor.
     */
    private static final int batchSize = 1_000;

    /**
     * Null until init runs; each init call replaces any executor already here.
     */
    private static ScheduledExecutorService scheduledExecutorService;

    private static Logger logger = LoggerFactory.getLogger(LogCollection.class);

    //日志保存定时任务间隔
    private static final long delay = 60_000;

    private static GameLinkedQueue<String> queue = new GameLinkedQueue<String>(batchSize) {
        @Override
        public void doOne(String sql) {
            // Each single statement gets its own connection, closed in finally whether or not
            // executeUpdate succeeds; a failing statement is logged and not retried.
            Connection connection = null;
            Statement statement = null;
            try {
                connection = HikariDBConfig.getLogConnection();
                statement = connection.createStatement();
                statement.executeUpdate(sql);
            } catch (SQLException e) {
                logger.error("", e);
            } finally {
                try {
                    if (statement != null) statement.close();
                    if (connection != null) connection.close();
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        @Override
        public void doBatch(List<String> list) {
            LogCollection.batch(list);
        }

        @Override
        public void call() {
            // The timing wraps the whole flush, and only runs longer than 1000 ms are reported, in
            // whole seconds by integer division: a 2,500 ms flush is reported as 2.
            long l = System.currentTimeMillis();
            super.call();
            if (System.currentTimeMillis() - l > 1000) {
                LoggerFactory.getLogger(getClass()).info("注意：日志保存消耗时长[" + (System.currentTimeMillis() - l) / 1000 + "]秒");
            }
        }
    };

    public static boolean init() {
        // A repeated init stops the old executor with shutdownNow, which interrupts a flush in
        // progress, before a new one is created.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        //线程创建
        logger.info("日志保存线程启动");
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "日志保存线程");
                thread.setContextClassLoader(null);
                return thread;
            });
            // With a fixed delay, the first flush runs 60 s after init and each later one 60 s
            // after the previous one ends, so flushes never overlap. An exception escaping
            // queue.call would stop all later runs.
            scheduledExecutorService.scheduleWithFixedDelay(() -> queue.call(), delay, delay, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    private static void batch(List<String> list) {
        // queue.size() here counts what is still waiting, not the list about to be written.
        logger.info("保存日志............................." + " 一次性批量保存[" + list.size() + "],当前剩余队列[" + queue.size() + "]");
        Connection connection = null;
        Statement statement = null;
        try {
            connection = HikariDBConfig.getLogConnection();
            // Auto-commit is off so the whole list is committed together; if any step throws, the
            // error is logged and commit is never reached.
            connection.setAutoCommit(false);
            statement = connection.createStatement();
            for (int i = 0, len = list.size(); i < len; i++) {
                statement.addBatch(list.get(i));
            }
            statement.executeBatch();
            connection.commit();
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            try {
                if (statement != null) statement.close();
                if (connection != null) {
                    // Auto-commit is switched back on before close so the connection is not left
                    // in manual-commit mode.
                    connection.setAutoCommit(true);
                    connection.close();
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    public static boolean shutdown() {
        Logger logger = LoggerFactory.getLogger(LogCollection.class);
        logger.info("保存所有日志数据...");
        // Submitting to the same single-thread executor makes this final flush run after any
        // scheduled flush in progress, never alongside it, and future.get blocks until it ends.
        // The executor field is read directly, so init must have been called.
        Future future = scheduledExecutorService.submit(() -> {
            queue.call();
            return "";
        });
        try {
            future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        logger.info("保存所有日志数据....completed!");
        logger.info("关闭日志数据线程!...");
        // With the default policy of a scheduled executor, no further periodic flushes run after
        // this, so entries added later stay unwritten.
        scheduledExecutorService.shutdown();
        return true;
    }

    /**
     * 保存日志
     *
     * @param tableName   表名
     * @param roleId      角色id
     * @param resId       资源id
     * @param uniqueId    唯一id
     * @param type        类型
     * @param operateType 操作类型
     * @param changeValue 增量
     * @param newValue    最新值
     */
    public static void log(String tableName, long roleId, long resId, long uniqueId, int type, int operateType, Object changeValue, Object newValue) {
        // The event time is taken here, when the entry is queued, not when the row is written a
        // minute or more later.
        long now = System.currentTimeMillis();
        GameLog log = new GameLog(tableName);
        log.setRoleId(roleId);
        log.setResId(resId);
        log.setUniqueId(uniqueId);
        log.setTime(now);
        log.setType(type);
        log.setOperateType(operateType);
        log.setChangeValue(changeValue);
        log.setNewValue(newValue);
        add(log.toSql());
    }

    /**
     * Unlike the overload above, this also records an old value. oldValue is cast to String before
     * it goes to toSql, so it must be a String or null, or a ClassCastException is thrown; it is
     * never set on the log object.
     */
    public static void log(String tableName, long roleId, long resId, long uniqueId, int type, int operateType, Object oldValue, Object changeValue, Object newValue) {
        long now = System.currentTimeMillis();
        GameLog log = new GameLog(tableName);
        log.setRoleId(roleId);
        log.setResId(resId);
        log.setUniqueId(uniqueId);
        log.setTime(now);
        log.setType(type);
        log.setOperateType(operateType);
        log.setChangeValue(changeValue);
        log.setNewValue(newValue);
        add(log.toSql((String) oldValue));
    }

    /**
     * 保存货币变化日志
     *
     * @param roleId      角色id
     * @param operateType 操作类型
     * @param changeValue 增量
     * @param newValue    最新值
     */
    public static void coin(long roleId, int type, int operateType, Object changeValue, Object newValue) {
        // Coin changes go to the Gold table, with both resId and uniqueId set to the coin property
        // id.
        long now = System.currentTimeMillis();
        GameLog log = new GameLog("Gold");
        log.setRoleId(roleId);
        log.setResId(RolePropertyConstant.COIN.getId());
        log.setUniqueId(RolePropertyConstant.COIN.getId());
        log.setTime(now);
        log.setType(type);
        log.setOperateType(operateType);
        log.setChangeValue(changeValue);
        log.setNewValue(newValue);
        add(log.toSql());
    }

    /**
     * 保存物品变化日志
     *
     * @param roleId      角色id
     * @param operateType 操作类型
     * @param changeValue 增量
     * @param newValue    最新值
     */
    public static void item(long roleId, long resId, int type, int operateType, Object changeValue, Object newValue) {
        long now = System.currentTimeMillis();
        // Item rows reuse the item's res id as their unique id.
        GameLog log = new GameLog("Item");
        log.setRoleId(roleId);
        log.setResId(resId);
        log.setUniqueId(resId);
        log.setTime(now);
        log.setType(type);
        log.setOperateType(operateType);
        log.setChangeValue(changeValue);
        log.setNewValue(newValue);
        add(log.toSql());
    }

    /**
     * Unlike log, coin and item, this method and most of the event methods after it take their
     * time from the caller rather than from the clock.
     */
    public static void mail(long roleId, Mail mail, Long time, int operateType) {
        MailLog mailLog = new MailLog();
        mailLog.setRoleId(roleId);
        mailLog.setMail(mail);
        mailLog.setTime(time);
        mailLog.setType(operateType);
        add(mailLog.toSql());
    }

    public static void battle(long roleId, long resId, int type, List<ResItem> reward, int result, Long time, long heroId, int liveTime) {
        BattleLog battleLog = new BattleLog();
        battleLog.setRoleId(roleId);
        battleLog.setFuBenId(resId);
        battleLog.setType(type);
        battleLog.setReward(reward);
        battleLog.setResult(result);
        battleLog.setTime(time);
        battleLog.setHeroId(heroId);
        battleLog.setLiveTime(liveTime);
        add(battleLog.toSql());
    }

    /**
     * The old level, quality and phase come from the caller, while the new ones are read from the
     * equip, so this must be called after the change is applied. Both sets are stored as
     * EquipInfo's string form.
     */
    public static void equip(long roleId, int operateType, Equip equip, Long time, int oldLevel, int oldQa, int oldPh) {
        EquipLog equipLog = new EquipLog();
        equipLog.setRoleId(roleId);
        equipLog.setEquipId(equip.getId());
        equipLog.setResId(equip.getResId());
        equipLog.setType(operateType);

        equipLog.setTime(time);

        EquipInfo equipInfo = new EquipInfo();
        equipInfo.setNewLevel(equip.getLevel());
        equipInfo.setNewQuality(equip.getQuality());
        equipInfo.setNewPhase(equip.getPhase());
        equipInfo.setOldLevel(oldLevel);
        equipInfo.setOldQuality(oldQa);
        equipInfo.setOldPhase(oldPh);

        equipLog.setEquipInfo(equipInfo.toString());
        add(equipLog.toSql());

    }

    public static void hangBox(long roleId, int state, Long time) {
        HangBoxLog hangBoxLog = new HangBoxLog();
        hangBoxLog.setRoleId(roleId);
        hangBoxLog.setState(state);
        hangBoxLog.setTime(time);
        add(hangBoxLog.toSql());
    }

    public static void mall(long roleId, int type, long resId, Long time) {
        MallLog mallLog = new MallLog();
        mallLog.setRoleId(roleId);
        mallLog.setType(type);
        mallLog.setTime(time);
        mallLog.setResId(resId);
        add(mallLog.toSql());
    }

    public static void sign(long roleId, int type, long resId, Long time) {
        SignLog signLog = new SignLog();
        signLog.setRoleId(roleId);
        signLog.setType(type);
        signLog.setTime(time);
        signLog.setResId(resId);
        add(signLog.toSql());
    }

    public static void sevenDays(long roleId, Long time) {
        SevenDaysLog sevenDaysLog = new SevenDaysLog();
        sevenDaysLog.setRoleId(roleId);
        sevenDaysLog.setTime(time);
        add(sevenDaysLog.toSql());
    }

    public static void gift(long roleId, int type, int operate, Long time) {
        GiftLog giftLog = new GiftLog();
        giftLog.setRoleId(roleId);
        giftLog.setTime(time);
        giftLog.setOperate(operate);
        giftLog.setType(type);
        add(giftLog.toSql());
    }

    public static void hero(long roleId, int type, Long time) {
        HeroLog heroLog = new HeroLog();
        heroLog.setRoleId(roleId);
        heroLog.setTime(time);
        heroLog.setType(type);
        add(heroLog.toSql());
    }

    public static void fuBen(long roleId, int type, int state, Long time) {
        FuBenLog fuBenLog = new FuBenLog();
        fuBenLog.setRoleId(roleId);
        fuBenLog.setTime(time);
        fuBenLog.setType(type);
        fuBenLog.setState(state);
        add(fuBenLog.toSql());
    }

    public static void breach(long roleId, int type, long newValue, Long time) {
        BreachLog breachLog = new BreachLog();
        breachLog.setRoleId(roleId);
        breachLog.setTime(time);
        breachLog.setType(type);
        breachLog.setNewValue(newValue);
        add(breachLog.toSql());
    }

    /**
     * Follows the same old-and-new pattern as equip, but without level or res id.
     */
    public static void rune(long roleId, int operateType, Rune rune, Long time, int oldQa, int oldPh) {
        RuneLog runeLog = new RuneLog();
        runeLog.setRoleId(roleId);
        runeLog.setRuneId(rune.getId());
        runeLog.setType(operateType);
        runeLog.setTime(time);

        RuneInfo runeInfo = new RuneInfo();
        runeInfo.setNewQuality(rune.getQuality());
        runeInfo.setNewPhase(rune.getPhase());
        runeInfo.setOldQuality(oldQa);
        runeInfo.setOldPhase(oldPh);

        runeLog.setRuneInfo(runeInfo.toString());
        add(runeLog.toSql());
    }

    public static void loginOut(Role role, String ip){
        long nowTime = System.currentTimeMillis();
        LoginOutLog loginOutLog = new LoginOutLog();
        loginOutLog.setRoleId(role.getId());
        loginOutLog.setRoleName(role.getName());
        loginOutLog.setLogOutTime(role.getLastOfflineTime());
        loginOutLog.setLoginTime(role.getLastLoginTime());
        // Online minutes are counted from the last login to now, using integer division, so a
        // login 150,000 ms ago gives 2. The logout time field comes from lastOfflineTime instead,
        // so the two values can disagree.
        int time= (int)((nowTime-role.getLastLoginTime())/1000/60);
        loginOutLog.setOnlineMinute(time);
        loginOutLog.setIp(ip);
        add(loginOutLog.toSql());

    }
    public static void login(Role role, String ip){
        long nowTime = System.currentTimeMillis();
        LoginLog loginLog = new LoginLog();
        loginLog.setRoleId(role.getId());
        loginLog.setRoleName(role.getName());
        loginLog.setLoginTime(nowTime);
        loginLog.setIp(ip);
        add(loginLog.toSql());
    }

    public static void register(Role role, String ip){
        long nowTime = System.currentTimeMillis();
        RegisterLog registerLog = new RegisterLog();
        registerLog.setRoleId(role.getId());
        registerLog.setRoleName(role.getName());
        registerLog.setTime(nowTime);
        registerLog.setIp(ip);
        add(registerLog.toSql());
    }
    public static void online(){
        long nowTime = System.currentTimeMillis();
        OnlineLog onlineLog = new OnlineLog();
        // Records the session factory's online count at the moment of the call.
        onlineLog.setOnline(GameSessionFactory.factory.getOnlineNumber());
        onlineLog.setTime(nowTime);
        add(onlineLog.toSql());
    }

    private static void add(String log) {
        // Once more than 100,000 entries are waiting, new entries are dropped without notice,
        // which bounds memory if writes fall behind.
        if (queue.size() > 100_000) {
            return;
        }
        queue.add(log);
    }
}
