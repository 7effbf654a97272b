/*
 * Lazily creates one process-wide instance that holds a cached thread pool for background work and
 * a main-thread executor. The static accessors diskIO and mainThread go through get(), so the
 * first call from any thread builds both executors. The instance and its executors are never
 * replaced after that.
 */
package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    /**
     * volatile is required for the double-checked locking in get(), so another thread cannot see a
     * partly constructed instance.
     */
    private static volatile AppExecutors sInstance;

    private Executor diskExecutor;

    private MainExecutor mainExecutor;

    private AppExecutors() {
        // A cached pool starts threads on demand and reuses idle ones, with no upper bound on
        // thread count.
        this(Executors.newCachedThreadPool(), new MainExecutor());
    }

    private AppExecutors(Executor diskIO, MainExecutor mainExecutor) {
        this.diskExecutor = diskIO;
        this.mainExecutor = mainExecutor;
    }

    public static AppExecutors get() {
        // The unsynchronized check keeps the common path lock-free; the second check inside the
        // lock stops two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public static Executor diskIO() {
        return get().diskExecutor;
    }

    public static MainExecutor mainThread() {
        return get().mainExecutor;
    }

    public static class MainExecutor implements Executor {

        private Handler handler;

        public MainExecutor() {
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Removes every pending runnable posted through this executor, delayed ones included;
         * because the executor is shared, this affects all callers.
         */
        public void clear() {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }

        /**
         * delay is in milliseconds, measured from the time of the call.
         */
        public void post(@NonNull Runnable command, long delay) {
            handler.postDelayed(command, delay);
        }

    }
}
