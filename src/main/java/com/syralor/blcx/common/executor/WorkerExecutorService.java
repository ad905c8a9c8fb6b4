/*
 * Wraps one single-threaded scheduler, so every worker handed to an instance runs on the same
 * thread and a slow run delays the others. Fixed-rate tasks go straight to the scheduler. The
 * minute-of-hour tasks are one-shot runs that compute their next time after each run.
 */
package com.syralor.blcx.common.executor;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时任务调度，所有worker在同一线程上依次执行
 */
public class WorkerExecutorService {
    private final ScheduledExecutorService executor;

    public WorkerExecutorService(String name) {
        executor = Executors.newSingleThreadScheduledExecutor(threadFactory(name + "-worker"));
    }

    /**
     * 延迟initialDelay毫秒后，每period毫秒执行一次
     */
    public void createRepeatTask(long initialDelay, long period, AbstractWorker worker) {
        // Period must be positive or the scheduler throws IllegalArgumentException. A run longer
        // than the period delays the next one rather than overlapping it.
        executor.scheduleAtFixedRate(worker, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    /**
     * 每小时的第0、10、20...分钟执行
     */
    public void createTenMinuteOfHourTaks(AbstractWorker worker) {
        scheduleNext(worker, 10, 0);
    }

    /**
     * 每小时的第minute分钟执行
     */
    public void createHourMinuteTask(AbstractWorker worker, int minute) {
        scheduleNext(worker, 60, minute);
    }

    /**
     * Each run schedules the next one from the wall clock, so clock changes do not make the
     * times drift.
     */
    private void scheduleNext(AbstractWorker worker, int step, int minute) {
        LocalDateTime now = LocalDateTime.now();
        // Example: at 14:37:20 with step 10 and minute 0, next starts at 14:00 and the loop moves
        // it to 14:40. For an hourly task, minute 75 becomes 15.
        LocalDateTime next = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(minute % step);
        // one second of slack so a run that fires a little early is not repeated
        while (!next.isAfter(now.plusSeconds(1))) {
            next = next.plusMinutes(step);
        }
        executor.schedule(() -> {
            worker.run();
            scheduleNext(worker, step, minute);
        }, Duration.between(now, next).toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Daemon threads named name-1, name-2 and so on, so they do not keep the JVM alive.
     */
    static ThreadFactory threadFactory(String name) {
        AtomicInteger index = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, name + "-" + index.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
