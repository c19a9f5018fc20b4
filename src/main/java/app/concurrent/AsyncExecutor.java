/*
 * Runs background work on a shared cached thread pool whose threads log uncaught exceptions, and
 * lets callers block until a batch of submitted tasks finishes. submit hands each Runnable to
 * currentExecutor, switching back to the shared pool first if that executor has been shut down,
 * and waitAll takes the returned futures. Core count is read once at class load.
 */
package app.concurrent;

import logging.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class AsyncExecutor {
    /**
     * Threads are created on demand and reused while idle; each comes from HandlerThreadFactory,
     * so it carries the logging handler.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new HandlerThreadFactory(new LoggingExceptionHandler()));

    private static ExecutorService currentExecutor = executor;

    private static int cores = availableCores();

    private static long timeoutMillis = 100000;

    public static Future<?> submit(final Runnable runnable) {
        // fall back to the shared pool if the current one is no longer usable
        if (currentExecutor.isShutdown() || currentExecutor.isTerminated()) {
            currentExecutor = executor;
        }

        return currentExecutor.submit(runnable);
    }

    /**
     * Waits on each future in array order; if a task threw, its get raises ExecutionException and
     * later futures are not waited on.
     */
    public static void waitAll(Future<?>[] futures) throws InterruptedException, ExecutionException {
        for (Future<?> future : futures) {
            future.get();
        }
    }



    public static int availableCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static int getCores() {
        return cores;
    }

    private static class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Logger.error("" + e.getMessage());
        }
    }

    private static class HandlerThreadFactory implements ThreadFactory {
        private static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
        private final Thread.UncaughtExceptionHandler handler;

        HandlerThreadFactory(Thread.UncaughtExceptionHandler handler) {
            this.handler = handler;
        }

        public Thread newThread(Runnable r) {
            Thread newThread = defaultFactory.newThread(r);
            newThread.setUncaughtExceptionHandler(handler);

            return newThread;
        }
    }


}
