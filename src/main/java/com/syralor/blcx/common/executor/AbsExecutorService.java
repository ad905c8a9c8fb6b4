package com.syralor.blcx.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * executor 服务基类：异步任务线程与定时任务调度
 */
public abstract class AbsExecutorService {
    private static final Logger logger = LoggerFactory.getLogger(AbsExecutorService.class);

    /**
     * Created by init; subclasses schedule their workers on it after calling super.init.
     */
    protected WorkerExecutorService workerExecutorService;

    /**
     * One thread, so async tasks run one at a time in the order they were queued.
     */
    private final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(WorkerExecutorService.threadFactory("task"));

    /**
     * Always returns true. A second call only replaces the field with a new scheduler.
     */
    public boolean init(String name) {
        workerExecutorService = new WorkerExecutorService(name);
        return true;
    }

    /**
     * 异步执行任务，参数恒为null
     */
    public void executeTask(Consumer<Void> task) {
        // Catching inside the task means a failure is logged and the single thread goes on to the
        // next task. The thread is a daemon, so it does not keep the JVM alive.
        taskExecutor.execute(() -> {
            try {
                task.accept(null);
            } catch (Throwable e) {
                logger.error(e.getMessage(), e);
            }
        });
    }
}
