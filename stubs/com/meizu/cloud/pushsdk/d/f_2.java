/* Stand-in for the Meizu push SDK (not served by any registry here): the logger interface that
 * g_2 implements and hands on to. */
package com.meizu.cloud.pushsdk.d;

interface f_2 {

    /** Verbose. */
    void a(String tag, String msg);

    /** Debug. */
    void b(String tag, String msg);

    /** Info. */
    void c(String tag, String msg);

    /** Warning. */
    void d(String tag, String msg);

    /** Error. */
    void a(String tag, String msg, Throwable tr);

    /** Turns debug output on or off. */
    void a(boolean debug);

    /** Whether debug output is on. */
    boolean a();

    /** Sets the folder a log file would be written to. */
    void a(String logPath);

    /** Turns writing to the log file on or off. */
    void b(boolean saveToFile);
}
