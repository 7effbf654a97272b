/* Stand-in for the Meizu push SDK (not served by any registry here): the logger g_2 creates.
 * It writes to android.util.Log only; the log path and file flag are kept but no file is written. */
package com.meizu.cloud.pushsdk.d;

import android.util.Log;

class b_2 implements f_2 {

    private volatile boolean debug;
    private volatile String logPath;
    private volatile boolean saveToFile;

    b_2() {
    }

    @Override
    public void a(String tag, String msg) {
        if (debug) Log.v(tag, msg);
    }

    @Override
    public void b(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    @Override
    public void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void a(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void a(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean a() {
        return debug;
    }

    @Override
    public void a(String logPath) {
        this.logPath = logPath;
    }

    @Override
    public void b(boolean saveToFile) {
        this.saveToFile = saveToFile;
    }
}
