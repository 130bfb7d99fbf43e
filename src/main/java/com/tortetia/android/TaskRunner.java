/*
 * Runs background work on one shared thread pool with three core threads, up to four threads and a
 * 500-slot queue. Work the pool rejects goes into an unbounded overflow queue, and a single
 * scheduler thread moves one overflow task back into the pool each second.
 */
package com.tortetia.android;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {
    private static TaskRunner instance;

    public static TaskRunner getInstance() {
        return instance;
    }

    static {
        instance = new TaskRunner();
    }

    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();
    private final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            pendingTasks.offer(runnable);
        }
    };
    /**
     * Resubmits at most one task per tick; if the pool still rejects it, rejectHandler puts it
     * back at the tail. With four threads busy and 500 tasks queued, a 505th submission lands in
     * pendingTasks and waits for a tick.
     */
    private final Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            Runnable runnable = pendingTasks.poll();
            if (runnable != null) {
                executor.execute(runnable);
            }
        }
    };
    private final ScheduledExecutorService scheduler;
    private volatile ThreadPoolExecutor executor;

    private TaskRunner() {
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(drainTask, 0, 1000, TimeUnit.MILLISECONDS);
        executor = new ThreadPoolExecutor(3, 4, 5000L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(500), rejectHandler);
    }

    public final void ensureRunning() {
        if (executor.isShutdown()) {
            // A shut-down pool cannot be restarted, so a new one like the first takes its place.
            executor = new ThreadPoolExecutor(3, 4, 5000L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(500), rejectHandler);
            if (!executor.prestartCoreThread()) {
                executor.prestartAllCoreThreads();
            }
        }
    }

    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Only the pool stops; the scheduler keeps ticking, and later execute calls are rejected into
     * pendingTasks until ensureRunning installs a fresh pool.
     */
    public final void shutdown() {
        pendingTasks.clear();
        executor.shutdown();
    }
}
