package com.syralor.blcx.common.executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务单元，交给WorkerExecutorService调度
 */
public abstract class AbstractWorker implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(AbstractWorker.class);

    /**
     * Put the work here and schedule the worker itself. A direct call to execute skips the catch
     * in run.
     */
    public abstract void execute();

    /**
     * An exception is logged and swallowed so a repeating schedule keeps running.
     */
    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            logger.error(getClass().getSimpleName() + " 执行失败", e);
        }
    }
}
