package com.talrera.util;

import java.util.concurrent.Executor;

/**
 * The app's executors under the util package: the same pools as
 * {@link com.talrera.compose.util.AppExecutors}.
 */
public class AppExecutors {

    private AppExecutors() {
    }

    public static Executor diskIO() {
        return com.talrera.compose.util.AppExecutors.diskIO();
    }

    public static com.talrera.compose.util.AppExecutors.MainExecutor mainThread() {
        return com.talrera.compose.util.AppExecutors.mainThread();
    }
}
