/*
 * Singleton created on first use through a holder class. Its init starts the base executor and
 * then registers the periodic workers: one every minute, one through the ten-minute task, and
 * hourly ones at minute 0 and minute 20.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbsExecutorService;

/**
 * executor 服务
 */
public class GameExecutorService extends AbsExecutorService {
    public static GameExecutorService getInstance() {
        return ServiceHolder.instance;
    }

    private static class ServiceHolder {
        private final static GameExecutorService instance = new GameExecutorService();
    }

    @Override
    public boolean init(String name) {
        super.init(name);
        // An initial delay of 0 and a period of 60 * 1000 ms make OneMinuteWorker run at start and
        // then every 60 seconds.
        this.workerExecutorService.createRepeatTask(0L, 60 * 1000L, new OneMinuteWorker());
        this.workerExecutorService.createTenMinuteOfHourTaks(new TenMinuteWorker());
        this.workerExecutorService.createHourMinuteTask(new PerHourZeroWorker(), 0);
        this.workerExecutorService.createHourMinuteTask(new PerHourTwentyWorker(), 20);
        return true;
    }
}
