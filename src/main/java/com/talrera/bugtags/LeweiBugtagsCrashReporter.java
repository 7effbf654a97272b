/*
 * Installs a process-wide uncaught-exception handler that turns a fatal crash into one JSON report
 * kept by CrashReportStore. An optional watchdog also stores a report when the main thread stops
 * running posted heartbeats. The first install creates the single shared State, and later installs
 * only replace its configuration; every install then queues an upload pass. Each pass runs on one
 * daemon thread. It first files the stored crash or ANR report through LeweiDirectReporter, which
 * needs a logged-in ReporterSession and a matching defect type. It then files the report kept by
 * PendingReportStore. Atomic flags allow at most one queued pass and one in-flight heartbeat at a
 * time.
 */
package com.talrera.bugtags;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Captures fatal JVM crashes, stores one local snapshot, and retries the
 * submission after the next application launch.
 */
public final class LeweiBugtagsCrashReporter {
  private static final String TAG = "LeweiBugtagsCrash";
  /**
   * Floor for every ANR timeout: copyConfiguration, the watchdog check and the ANR report all
   * clamp to it, so a configured 2000 ms behaves as 5000 ms.
   */
  private static final long MIN_ANR_TIMEOUT_MILLIS = 5_000L;
  /**
   * Used both as the initial delay and as the fixed delay between watchdog checks.
   */
  private static final long ANR_WATCHDOG_INTERVAL_MILLIS = 500L;
  /**
   * Serialises the create-or-reconfigure step in install so two concurrent first installs cannot
   * both chain the default handler.
   */
  private static final Object lock = new Object();
  /**
   * A single worker, so upload passes never overlap; threads come from newUploadThread and are
   * daemons, so they do not keep the process alive.
   */
  private static final ExecutorService uploadExecutor =
      Executors.newSingleThreadExecutor(LeweiBugtagsCrashReporter::newUploadThread);
  private static final ScheduledExecutorService anrWatchdogExecutor =
      Executors.newSingleThreadScheduledExecutor(LeweiBugtagsCrashReporter::newWatchdogThread);

  /**
   * Null until the first install; read without the lock by retryPendingReports, buildEnvironment
   * and currentPackageInfo, hence volatile.
   */
  private static volatile State state;

  private LeweiBugtagsCrashReporter() {
  }

  /**
   * Throws IllegalArgumentException for a null context, a null configuration or a projectKey
   * LeweiDirectReporter does not accept. Only the first successful call replaces the default
   * handler, and it keeps the previous one so that one still runs after the crash is stored.
   */
  public static void install(Context context, Configuration configuration) {
    if (context == null) {
      throw new IllegalArgumentException("context is required");
    }
    if (configuration == null || !LeweiDirectReporter.isKnownProject(configuration.projectKey)) {
      throw new IllegalArgumentException(
          "A supported Lewei projectKey is required for crash reporting");
    }
    // Only the application context is kept in State, so a passed Activity is not retained for the
    // life of the process.
    Context appContext = context.getApplicationContext();
    synchronized (lock) {
      State installed = state;
      if (installed == null) {
        installed = new State(
            appContext,
            copyConfiguration(configuration),
            Thread.getDefaultUncaughtExceptionHandler());
        state = installed;
        Thread.setDefaultUncaughtExceptionHandler(installed);
      } else {
        // The handler and the chained default handler stay as they are. A watchdog enabled only by
        // this later configuration still starts, because the retry below reaches startAnrWatchdog
        // through scheduleUpload.
        installed.configuration = copyConfiguration(configuration);
      }
    }
    // Runs on every install, so reconfiguring also queues an upload pass.
    retryPendingReports(appContext);
  }

  /**
   * Does nothing before install or for a null context; the upload itself uses the context captured
   * by install.
   */
  public static void retryPendingReports(Context context) {
    State active = state;
    if (context == null || active == null) {
      return;
    }
    active.scheduleUpload();
  }

  /**
   * Reads the store directly, so it answers even before install; ANR snapshots count as pending
   * too.
   */
  public static boolean hasPendingReport(Context context) {
    return context != null && new CrashReportStore(context).read() != null;
  }

  /**
   * Runs on the main thread. Clearing anrReported allows a later stall to be reported again, and
   * clearing heartbeatPosted lets the watchdog post the next heartbeat.
   */
  private static void onMainThreadHeartbeat(State activeState) {
    activeState.lastHeartbeatMillis = SystemClock.uptimeMillis();
    activeState.anrReported.set(false);
    activeState.heartbeatPosted.set(false);
  }

  /**
   * The crash report is tried before the pending report. The finally clears uploadQueued even if
   * an unchecked exception escapes, so scheduleUpload can queue again.
   */
  private static void runMonitoredUpload(State activeState) {
    try {
      activeState.uploadPendingCrash();
      activeState.uploadPendingReport();
    } finally {
      activeState.uploadQueued.set(false);
    }
  }

  /**
   * Called every 500 ms on the watchdog thread. Example with a 5000 ms timeout: a heartbeat posted
   * at t=0 never runs because the main thread is blocked. Near t=5000 the elapsed time reaches the
   * timeout, anrReported flips to true and one report is stored. Further ticks skip until a
   * heartbeat runs again, so each stall yields at most one report.
   */
  private static void checkForMainThreadAnr(State activeState) {
    Configuration config = activeState.configuration;
    if (!config.enableAnrWatchdog) {
      return;
    }
    // Disarming while in the background makes the next foreground tick restart the measurement
    // instead of counting background time as a stall.
    if (!isAppInForeground()) {
      activeState.anrArmed.set(false);
      return;
    }
    // The first foreground tick only arms, resets the timestamp and posts a heartbeat; measuring
    // starts on the next tick.
    if (!activeState.anrArmed.getAndSet(true)) {
      activeState.lastHeartbeatMillis = SystemClock.uptimeMillis();
      activeState.anrReported.set(false);
      postMainThreadHeartbeat(activeState);
      return;
    }
    // This is a no-op while an earlier heartbeat is still queued, so lastHeartbeatMillis always
    // reflects the last heartbeat that actually ran.
    postMainThreadHeartbeat(activeState);
    long timeoutMillis = Math.max(MIN_ANR_TIMEOUT_MILLIS, config.anrTimeoutMillis);
    long elapsedMillis = SystemClock.uptimeMillis() - activeState.lastHeartbeatMillis;
    if (elapsedMillis < timeoutMillis || !activeState.anrReported.compareAndSet(false, true)) {
      return;
    }
    try {
      JSONObject report = buildAnrReport(
          Looper.getMainLooper().getThread(),
          config,
          elapsedMillis);
      // writeIfAbsent keeps an already stored crash or ANR snapshot instead of replacing it, since
      // the store holds only one report.
      if (activeState.store.writeIfAbsent(report)) {
        Log.w(TAG, "Main-thread ANR report stored for next launch");
      } else {
        Log.w(TAG, "Main-thread ANR ignored because an earlier report is pending");
      }
    } catch (Exception error) {
      Log.w(TAG, "Unable to store main-thread ANR report", error);
    }
  }

  /**
   * heartbeatPosted keeps at most one heartbeat queued. If post fails, for example while the
   * looper is quitting, the flag is reset so a later tick can retry.
   */
  private static void postMainThreadHeartbeat(State activeState) {
    if (!activeState.heartbeatPosted.compareAndSet(false, true)) {
      return;
    }
    if (!activeState.mainHandler.post(() -> onMainThreadHeartbeat(activeState))) {
      activeState.heartbeatPosted.set(false);
    }
  }

  /**
   * getMyMemoryState fills in importance; smaller values mean more visible, so only
   * IMPORTANCE_FOREGROUND or lower counts as foreground.
   */
  private static boolean isAppInForeground() {
    ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(app);
    return app.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
  }

  private static Thread newUploadThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "lewei-bugtags-crash-upload");
    thread.setDaemon(true);
    return thread;
  }

  private static Thread newWatchdogThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "lewei-bugtags-anr-watchdog");
    thread.setDaemon(true);
    return thread;
  }

  /**
   * A snapshot, so later edits to the caller's Configuration have no effect. Strings are trimmed,
   * with null becoming empty, and the timeout is clamped, so 0 becomes 5000. Providers are kept by
   * reference and are called only when a report is built.
   */
  private static Configuration copyConfiguration(Configuration source) {
    Configuration copy = new Configuration();
    copy.projectKey = trimOrEmpty(source.projectKey);
    copy.crashDefectType = trimOrEmpty(source.crashDefectType);
    copy.module = trimOrEmpty(source.module);
    copy.testVersion = trimOrEmpty(source.testVersion);
    copy.priority = trimOrEmpty(source.priority);
    copy.severity = trimOrEmpty(source.severity);
    copy.status = trimOrEmpty(source.status);
    copy.assignees = trimOrEmpty(source.assignees);
    copy.developers = trimOrEmpty(source.developers);
    copy.enableAnrWatchdog = source.enableAnrWatchdog;
    copy.anrTimeoutMillis = Math.max(MIN_ANR_TIMEOUT_MILLIS, source.anrTimeoutMillis);
    copy.userIdProvider = source.userIdProvider;
    copy.moduleProvider = source.moduleProvider;
    copy.testVersionProvider = source.testVersionProvider;
    return copy;
  }

  /**
   * Runs on the crashing thread inside uncaughtException, so providers are resolved at crash time.
   * defect_type and reporter are added only at upload.
   */
  private static JSONObject buildCrashReport(
      Thread thread,
      Throwable throwable,
      Configuration config) throws Exception {
    String stackTrace = stackTraceString(throwable);
    JSONObject report = new JSONObject();
    report.put(
        "title",
        "Android SDK崩溃：" + (throwable == null ? "Unknown" : throwable.getClass().getSimpleName()));
    report.put("project_key", trimOrEmpty(config.projectKey));
    report.put("configured_defect_type", trimOrEmpty(config.crashDefectType));
    report.put("module", resolveValue(config.moduleProvider, config.module));
    report.put("test_version", resolveValue(config.testVersionProvider, config.testVersion));
    report.put("user_id", sanitizeUserId(resolveValue(config.userIdProvider, "")));
    report.put("priority", trimOrEmpty(config.priority));
    report.put("severity", trimOrEmpty(config.severity));
    report.put("status", trimOrEmpty(config.status));
    report.put("assignees", trimOrEmpty(config.assignees));
    report.put("developers", trimOrEmpty(config.developers));
    report.put("description", "Fatal crash captured by Android SDK.\n\n" + stackTrace);
    report.put("crash_type", throwable == null ? "Unknown" : throwable.getClass().getName());
    report.put("crash_thread", thread == null ? "unknown" : trimOrEmpty(thread.getName()));
    report.put("captured_at_epoch", System.currentTimeMillis());
    // The fingerprint uses the exception class name plus the trace, which is capped at 49152
    // chars.
    report.put(
        "fingerprint",
        sha256Fingerprint(throwable == null ? "Unknown" : throwable.getClass().getName(), stackTrace));
    report.put("environment", buildEnvironment());
    return report;
  }

  /**
   * The trace is a sample of the main thread's current frames taken from the watchdog thread at
   * detection time, not a throwable's trace, and has no header line.
   */
  private static JSONObject buildAnrReport(
      Thread thread,
      Configuration config,
      long durationMillis) throws Exception {
    String stackTrace = stackTraceOf(thread);
    JSONObject report = new JSONObject();
    report.put("title", "Android SDK ANR：主线程无响应");
    report.put("project_key", trimOrEmpty(config.projectKey));
    report.put("configured_defect_type", trimOrEmpty(config.crashDefectType));
    report.put("module", resolveValue(config.moduleProvider, config.module));
    report.put("test_version", resolveValue(config.testVersionProvider, config.testVersion));
    report.put("user_id", sanitizeUserId(resolveValue(config.userIdProvider, "")));
    report.put("priority", trimOrEmpty(config.priority));
    report.put("severity", trimOrEmpty(config.severity));
    report.put("status", trimOrEmpty(config.status));
    report.put("assignees", trimOrEmpty(config.assignees));
    report.put("developers", trimOrEmpty(config.developers));
    report.put(
        "description",
        "Main-thread ANR captured by Android SDK after " + durationMillis + "ms.\n\n" + stackTrace);
    report.put("crash_type", "ANR");
    report.put("crash_thread", thread == null ? "main" : trimOrEmpty(thread.getName()));
    report.put("captured_at_epoch", System.currentTimeMillis());
    report.put("anr_timeout_millis", Math.max(MIN_ANR_TIMEOUT_MILLIS, config.anrTimeoutMillis));
    report.put("fingerprint", sha256Fingerprint("ANR", stackTrace));
    report.put("environment", buildEnvironment());
    return report;
  }

  /**
   * Two best-effort blocks, each swallowing its own failure, so a failed package lookup, for
   * example before install, still lets the device fields be added. Some fields are written twice,
   * under English and Chinese keys.
   */
  private static JSONObject buildEnvironment() {
    JSONObject environment = new JSONObject();
    try {
      PackageInfo info = currentPackageInfo();
      environment.put("package", info.packageName);
      environment.put("app_version", emptyIfNull(info.versionName));
      environment.put(
          "app_version_code",
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
      environment.put("包名", info.packageName);
      environment.put("App版本", emptyIfNull(info.versionName));
    } catch (Exception ignored) {
    }
    try {
      environment.put("android_version", emptyIfNull(Build.VERSION.RELEASE));
      environment.put("sdk_int", Build.VERSION.SDK_INT);
      environment.put(
          "device",
          (trimOrEmpty(Build.MANUFACTURER) + " " + trimOrEmpty(Build.MODEL)).trim());
      environment.put(
          "设备",
          (trimOrEmpty(Build.MANUFACTURER) + " " + trimOrEmpty(Build.MODEL)).trim());
      environment.put(
          "Android 系统",
          "Android " + trimOrEmpty(Build.VERSION.RELEASE) + " (API " + Build.VERSION.SDK_INT + ")");
      State active = state;
      // Screen metrics need the installed context and are omitted when there is no State.
      if (active != null) {
        DisplayMetrics metrics = active.context.getResources().getDisplayMetrics();
        environment.put("屏幕", metrics.widthPixels + " x " + metrics.heightPixels);
        environment.put("屏幕密度", String.format(Locale.ROOT, "%.2f", metrics.density));
      }
      environment.put("系统语言", Locale.getDefault().toLanguageTag());
      environment.put(
          "上报时间",
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    } catch (Exception ignored) {
    }
    return environment;
  }

  /**
   * Throws when not installed; buildEnvironment catches this and leaves out the package fields.
   */
  private static PackageInfo currentPackageInfo() throws Exception {
    State active = state;
    if (active == null) {
      throw new IllegalStateException("Crash reporter is not installed");
    }
    return active.context.getPackageManager().getPackageInfo(active.context.getPackageName(), 0);
  }

  /**
   * Two passes. The first looks for an exact match of the configured name, skipped when that name
   * is blank. The second takes the first type whose trimmed lowercase name contains a crash or ANR
   * keyword. Example: configured "" with types ["Bug", "App Crash"] gives "App Crash". An empty
   * result keeps the report waiting.
   */
  private static String resolveCrashDefectType(
      ReporterSession session,
      String projectKey,
      String configuredDefectType) throws Exception {
    String[] defectTypes = LeweiDirectReporter.listBugTypes(session, projectKey);
    String configured = trimOrEmpty(configuredDefectType);
    for (String candidate : defectTypes) {
      if (!configured.isEmpty() && configured.equals(candidate)) {
        return candidate;
      }
    }
    for (String candidate : defectTypes) {
      String normalized = trimOrEmpty(candidate).toLowerCase(Locale.ROOT);
      if (normalized.contains("崩溃")
          || normalized.contains("闪退")
          || normalized.contains("无响应")
          || normalized.contains("anr")
          || normalized.contains("crash")) {
        return candidate;
      }
    }
    return "";
  }

  /**
   * A non-blank provider value wins. A null provider, a thrown exception or a blank value falls
   * back to the trimmed fallback; for example a provider returning "  " with fallback " v1 " gives
   * "v1".
   */
  private static String resolveValue(ValueProvider provider, String fallback) {
    String value;
    try {
      value = provider == null ? "" : provider.value();
    } catch (Exception error) {
      value = "";
    }
    return trimOrEmpty(value).isEmpty() ? trimOrEmpty(fallback) : trimOrEmpty(value);
  }

  /**
   * Keeps the value only when it is exactly eight ASCII digits after trimming: "12345678" passes,
   * while "1234567" or "u12345678" becomes "".
   */
  private static String sanitizeUserId(String value) {
    String normalized = trimOrEmpty(value).trim();
    return normalized.matches("\\d{8}") ? normalized : "";
  }

  private static String sha256Fingerprint(String firstLine, String stackTrace) throws Exception {
    // Masks line numbers, so "(Foo.java:42)" becomes "(Foo.java:#)" and the same crash keeps its
    // fingerprint across builds that only shift lines.
    String input = (firstLine + "\n" + stackTrace).replaceAll(":\\d+\\)", ":#)");
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    byte[] value = digest.digest(input.getBytes(StandardCharsets.UTF_8));
    StringBuilder result = new StringBuilder();
    for (byte part : value) {
      // Masking with 0xFF stops negative bytes from sign-extending; the result is 64 lowercase hex
      // chars.
      result.append(String.format(Locale.ROOT, "%02x", part & 0xFF));
    }
    return result.toString();
  }

  private static String stackTraceString(Throwable throwable) {
    if (throwable == null) {
      return "Unknown fatal error";
    }
    StringWriter result = new StringWriter();
    throwable.printStackTrace(new PrintWriter(result));
    String value = result.toString();
    // The cap of 49152 chars bounds the stored JSON for deep or recursive traces.
    return value.length() > 49152 ? value.substring(0, 49152) : value;
  }

  private static String stackTraceOf(Thread thread) {
    if (thread == null) {
      return "Main thread unavailable";
    }
    StringBuilder result = new StringBuilder();
    StackTraceElement[] elements = thread.getStackTrace();
    for (StackTraceElement element : elements) {
      result.append("    at ").append(element).append('\n');
    }
    return result.length() > 49152 ? result.substring(0, 49152) : result.toString();
  }

  private static String trimOrEmpty(String value) {
    return value == null ? "" : value.trim();
  }

  private static String emptyIfNull(String value) {
    return value == null ? "" : value;
  }

  /**
   * Called each time a report is built; a thrown exception or a blank result falls back to the
   * matching static field.
   */
  public interface ValueProvider {
    String value();
  }

  /**
   * Read only through the copy made by install. By default the watchdog is off and the timeout is
   * 5000 ms.
   */
  public static final class Configuration {
    public String projectKey = "";
    public String crashDefectType = "";
    public String module = "";
    public String testVersion = "";
    public ValueProvider userIdProvider;
    public ValueProvider moduleProvider;
    public ValueProvider testVersionProvider;
    public String priority = "中";
    public String severity = "一般";
    public String status = "新建";
    public String assignees = "";
    public String developers = "";
    public boolean enableAnrWatchdog;
    public long anrTimeoutMillis = MIN_ANR_TIMEOUT_MILLIS;
  }

  /**
   * Acts both as the installed default handler and as the shared state read by the watchdog and
   * upload threads.
   */
  private static final class State implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final CrashReportStore store;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final AtomicBoolean uploadQueued = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean watchdogStarted = new AtomicBoolean(false);
    private final AtomicBoolean heartbeatPosted = new AtomicBoolean(false);
    private final AtomicBoolean anrReported = new AtomicBoolean(false);
    private final AtomicBoolean anrArmed = new AtomicBoolean(false);
    /**
     * Starts at construction time; the watchdog overwrites it when it arms.
     */
    private volatile long lastHeartbeatMillis = SystemClock.uptimeMillis();
    private volatile Configuration configuration;

    State(
        Context context,
        Configuration configuration,
        Thread.UncaughtExceptionHandler defaultHandler) {
      this.context = context;
      this.configuration = configuration;
      this.store = new CrashReportStore(context);
      this.defaultHandler = defaultHandler;
      // This reads configuration, so it must stay after the assignment above.
      startAnrWatchdog();
    }

    /**
     * Every call also tries to start the watchdog, so enabling it through a later install takes
     * effect.
     */
    void scheduleUpload() {
      startAnrWatchdog();
      if (!uploadQueued.compareAndSet(false, true)) {
        return;
      }
      uploadExecutor.execute(() -> runMonitoredUpload(this));
    }

    /**
     * Checks run in order: no report; a report marked uncertain, which is never retried
     * automatically; a fingerprint submitted recently, which is deleted unsent; no login; no
     * matching defect type. Each of these returns early, and the last two keep the report for a
     * later pass.
     */
    private void uploadPendingCrash() {
      JSONObject report = store.read();
      if (report == null) {
        Log.i(TAG, "No pending fatal crash report");
        return;
      }
      if ("uncertain".equals(report.optString("delivery_state", ""))) {
        Log.w(TAG, "Fatal crash report requires duplicate review before retry");
        return;
      }
      String fingerprint = report.optString("fingerprint", "");
      if (store.wasRecentlySubmitted(fingerprint)) {
        store.delete();
        Log.i(TAG, "Duplicate fatal crash report discarded");
        return;
      }
      ReporterSession session = new ReporterSession(context);
      if (!session.isWebLoggedIn()) {
        Log.w(TAG, "Fatal crash report awaiting an active Lewei session");
        return;
      }
      try {
        String defectType = resolveCrashDefectType(
            session,
            report.optString("project_key", ""),
            report.optString("configured_defect_type", ""));
        if (defectType.isEmpty()) {
          Log.w(TAG, "Fatal crash report awaiting a server-defined crash defect type");
          return;
        }
        // These fields are added only to the in-memory copy; the stored snapshot changes only
        // through markUncertain or delete.
        report.put("defect_type", defectType);
        report.put("reporter", session.getAccount());
        LeweiDirectReporter.SubmitResult result = LeweiDirectReporter.submitReport(session, report, null);
        // Recording the fingerprint lets a later report with the same fingerprint be discarded as
        // a duplicate instead of filed again.
        store.saveFingerprint(fingerprint);
        store.delete();
        Log.i(TAG, "Fatal crash report submitted: " + result.url);
      } catch (LeweiDirectReporter.SubmissionUncertainException error) {
        // An outcome that may or may not have created an issue is marked uncertain, so the next
        // pass stops before resubmitting it.
        store.markUncertain(report);
      } catch (Exception error) {
        Log.w(TAG, "Pending fatal crash report remains queued", error);
      }
    }

    /**
     * Files the report the reporter kept while the tracker could not be reached, once a session is
     * active. It stays kept while the tracker is unreachable or the session has expired; an
     * uncertain or refused delivery is dropped, as the reporter's own submission would be.
     */
    private void uploadPendingReport() {
      PendingReportStore pending = new PendingReportStore(context);
      JSONObject report = pending.readReport();
      ReporterSession session = new ReporterSession(context);
      if (report == null || !session.isWebLoggedIn()) {
        return;
      }
      try {
        LeweiDirectReporter.SubmitResult result = LeweiDirectReporter.submitReport(session, report, null);
        pending.delete();
        Log.i(TAG, "Pending report submitted: " + result.url);
      } catch (java.io.IOException | LeweiDirectReporter.SessionExpiredException error) {
        Log.w(TAG, "Pending report remains queued", error);
      } catch (Exception error) {
        pending.delete();
        Log.w(TAG, "Pending report dropped", error);
      }
    }

    /**
     * Runs on the crashing thread. The finally passes the crash on to the previous default handler
     * even when storing fails. This path uses write, while the watchdog uses writeIfAbsent.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
      try {
        store.write(buildCrashReport(thread, throwable, configuration));
        Log.i(TAG, "Fatal crash report stored for next launch");
      } catch (Exception error) {
        Log.e(TAG, "Unable to store fatal crash report", error);
      } finally {
        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, throwable);
        }
      }
    }

    /**
     * Schedules at most once per State and is never cancelled here; if the configuration later
     * turns the watchdog off, each tick returns early.
     */
    private void startAnrWatchdog() {
      if (!configuration.enableAnrWatchdog || !watchdogStarted.compareAndSet(false, true)) {
        return;
      }
      anrWatchdogExecutor.scheduleWithFixedDelay(
          () -> checkForMainThreadAnr(this),
          ANR_WATCHDOG_INTERVAL_MILLIS,
          ANR_WATCHDOG_INTERVAL_MILLIS,
          TimeUnit.MILLISECONDS);
    }
  }
}
