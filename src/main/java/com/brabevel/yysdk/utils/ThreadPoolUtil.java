/*
 * Runs delayed tasks on one shared background thread. Scheduled tasks therefore never overlap, and
 * one slow task holds back the ones queued behind it.
 */
package com.brabevel.yysdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for delayed work.
 */
public class ThreadPoolUtil {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    // delay 的单位为秒
    public static void schedule(Runnable task, long delay) {
        // An exception thrown by the task is kept in the returned future, which is discarded here,
        // so it goes unreported.
        EXECUTOR.schedule(task, delay, TimeUnit.SECONDS);
    }
}
