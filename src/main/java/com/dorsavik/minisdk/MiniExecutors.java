package com.dorsavik.minisdk;

import java.util.concurrent.Executor;

/**
 * The app's disk pool (com.talrera.compose.util.AppExecutors), for package checks off the main
 * thread.
 */
class MiniExecutors {

    static Executor diskIO() {
        return com.talrera.compose.util.AppExecutors.diskIO();
    }
}
