/*
 * Boots one game server node in a fixed order: settings and logging, the database pool, static and
 * stored data, the game services, the scheduled workers, then the event bus and finally the TCP
 * listener. Each step reads state that earlier steps left in static holders, so moving a call
 * earlier can make it run against data that is not loaded yet. A failed static-data load stops
 * start with an exception before any network is opened. shutdown stops the network side first and
 * stops logging last.
 */
package com.syralor.blcx;

import com.cca.core.config.Log4jConfig;
import com.cca.core.network.server.VertxServer;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.constant.OperateConstant;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.BackgroundGiftCode;
import com.syralor.blcx.domain.model.game.backgroundGiftCode.dao.BackgroundGiftCodeDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResLoaderManager;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.role.CodeRes;
import com.syralor.blcx.executor.GameExecutorService;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.hall.HallService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.system.SystemService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.session.GameSessionFactory;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 游戏服启动: settings, pools, data, services, workers, then the event bus and the TCP server.
 * Run with "--local" for an unclustered event bus (no center server in another process).
 */
public class GameServer {
    /**
     * Set inside start only after Log4jConfig.init, so the logger is bound to the configured
     * setup; it is null until then.
     */
    private static Logger logger;
    /** Seconds without a read before a session is closed. */
    private static final int READ_IDLE_SECONDS = 180;

    public static void main(String[] args) throws Exception {
        // Clustering is on unless some argument equals --local exactly. The hook is added only
        // after start returns, so a start that throws leaves no hook.
        start(!Arrays.asList(args).contains("--local"));
        Runtime.getRuntime().addShutdownHook(new Thread(GameServer::shutdown));
    }

    /**
     * @return the bound TCP port
     */
    public static int start(boolean clustered) throws Exception {
        // initPath sets CoreConfig.rootPath, which every later path in start is built from.
        CoreConfig.initPath();
        new CoreConfig().init(CoreConfig.rootPath + "config/server.properties");
        Log4jConfig.init(CoreConfig.rootPath);
        logger = LoggerFactory.getLogger(GameServer.class);
        HikariDBConfig.init(CoreConfig.rootPath);
        OperateConstant.init();
        // loadAll returns false on a failed load; the exception aborts start before any worker or
        // port is opened.
        if (!ResLoaderManager.loadAll(false)) {
            throw new IllegalStateException("static data failed to load");
        }
        ResManagerCollection.loadAll();
        // Needs HikariDBConfig.init to have run, since it reads rows through
        // BackgroundGiftCodeDao.
        loadGiftCodes();
        MailCollection.init();
        LogCollection.init();
        EventDispatcher.getInstance().initListener();
        TaskService.getInstance().initTaskSystem();
        RedDotService.getInstance().initRedSystem();
        SystemService.getInstance().initOpenShowSystem();
        // today's dungeons, as the 00:00 worker picks them; kept when already picked today
        SystemService.getInstance().resetTodayFuBen();
        HallService.getInstance().initHallMap();
        GameExecutorService.getInstance().init("game");
        if (CoreConfig.notNormalShutdown) {
            FriendsNoticeService.getInstance().addLastLoginRoleNeedNotice();
        }
        // The event bus must be running before handlers are registered on it. The TCP listener
        // opens last, so no client arrives before the services and workers exist.
        VertxServer.startVertx(clustered);
        VertxServer.registerEventHandlers("BLCX_SERVER_" + CoreConfig.node, "com.syralor.blcx.event");
        int port = VertxServer.startTcp(CoreConfig.port, GameSessionFactory.factory, "com.syralor.blcx.handler", READ_IDLE_SECONDS);
        logger.info("game server node {} listening on {}", CoreConfig.node, port);
        return port;
    }

    /** Puts each stored BackgroundGiftCode into ResCollection.codeMap, as SendGiftCodeEvent does. */
    public static void loadGiftCodes() {
        for (BackgroundGiftCode backgroundGiftCode : BackgroundGiftCodeDao.instance.selectList()) {
            CodeRes codeRes = new CodeRes();
            codeRes.setCode(backgroundGiftCode.getCode());
            codeRes.setTime(backgroundGiftCode.getTime());
            codeRes.setReward(backgroundGiftCode.getRewards());
            ResCollection.codeMap.put(backgroundGiftCode.getCode(), codeRes);
        }
    }

    public static void shutdown() {
        VertxServer.stopTcp();
        GameSessionFactory.factory.shutdown();
        LogCollection.shutdown();
        VertxServer.shutdown();
        LogManager.shutdown();
    }
}
