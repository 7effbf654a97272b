/*
 * Downloads, verifies by MD5, installs and opens one mini-app package through DCUniMPSDK, and
 * reports progress through a MiniState state machine that listeners can observe. Public entry
 * points go through runOnMain, so the task fields, pendingOpen and both listener lists are changed
 * only on the main looper; MD5 hashing runs on a disk executor and posts its result back. Each
 * request becomes an InstallTask that moves through a check, an optional cached verify, a download
 * with backoff retries, a verify, a file swap that keeps a .backup copy, and an SDK release. Every
 * async callback first checks isCurrentTask, so results from a replaced task are dropped. init
 * must run first, and requests made before the SDK reports ready are parked and replayed. A queued
 * open runs once the state reaches READY or UPDATE_READY, and an update downloaded while the mini
 * app runs waits in updateTask until the app closes.
 */
package com.dorsavik.minisdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import dc.squareup.okhttp3.Call;

import de.greenrobot.event.EventBus;

import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lazily created singleton; the constructor is private, so getInstance is the only way to obtain
 * it.
 */
public final class MiniManager {
    /**
     * Pause between closing the running mini app and installing or reopening it; dispatchInstall,
     * closeCurrentUni and restartAfterClose use it.
     */
    private static final long SWITCH_DELAY_MS = 300L;
    /**
     * downloadWgt increments task.retryCount before each attempt, so with 3 the fourth call falls
     * back instead of downloading, and scheduleRetry stops after the third failed attempt.
     */
    private static final int MAX_RETRY        = 3;
    /**
     * How long a remote check from startRemoteCheck or scheduleFirstMetaFetch waits before
     * onMetaTimeout settles on the installed version or fails.
     */
    private static final long REMOTE_META_TIMEOUT_MS = 15_000L;
    private static final String PREFS_NAME = "mini_install_state";
    /**
     * installedMd5Key appends appName, "|" and miniAppId to this prefix, so each app name and id
     * pair keeps its own saved MD5.
     */
    private static final String MD5_KEY_PREFIX = "installed_md5_";

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile MiniManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context set in init; it is null before that, and isRequestValid,
     * showLoadingToast, getCacheDir and the prefs helpers check for null.
     */
    private Context context;
    /** 正在运行的 uni 实例，key = appId。 */
    private final HashMap<String, IUniMP> openedUnis = new HashMap<>();
    /**
     * True only after the SDK callback reports success and isInitialize confirms it; submitRequest
     * parks requests and hasInstalledApp returns false until then.
     */
    private boolean sdkReady;
    /** 每次验证和安装都绑定任务快照，避免远程配置变化后状态串写。 */
    private InstallTask currentTask;
    /**
     * Verified package downloaded while the mini app was running and the request was not forced;
     * it waits here until the app closes and switchToUpdate makes it the current task again.
     */
    private InstallTask updateTask;
    /**
     * Single request made before the SDK was ready; a later one overwrites it, and onSdkInitDone
     * replays whichever is left.
     */
    private OpenRequest pendingRequest;
    /**
     * In-flight download, kept so cancelCurrentTask can cancel it when the remote configuration
     * changes.
     */
    private Call downloadCall;
    /**
     * Bumped by every remote check and explicit download; a metadata timeout only acts if its
     * captured id still equals this value.
     */
    private long requestSeq;
    /**
     * Source of unique task ids, used by isCurrentTask and in candidate file names.
     */
    private long taskSeq;
    /**
     * volatile because the public setters may run on any thread while the main thread reads these
     * values.
     */
    private volatile String miniAppId;
    private volatile String wgtUrl;
    /**
     * Expected MD5 of the remote package, lowercased; empty means remote metadata is not known
     * yet.
     */
    private volatile String realFileMd5;
    /**
     * Last page path opened; reused to reopen the same page after a forced update or restart, and
     * cleared on close.
     */
    private String openPath;
    private int failCount;
    /**
     * True while waiting for remote metadata; opens and load listeners queue during that time
     * instead of starting an install.
     */
    private boolean remoteCheckPending;
    /**
     * Only one open is queued; a newer one replaces it, and drainPendingOpen consumes it once the
     * state is ready.
     */
    private OpenArgs pendingOpen;

    /** 状态流转与通知只运行在主线程，跨线程入口统一 post 到这里。 */
    private volatile MiniState state = MiniState.UNINITIALIZED;
    /** 状态监听器，只允许在主线程调用。 */
    private final List<StateListener> stateListeners = new ArrayList<>();
    /** 第一次 open 等待资源可用的监听器，只允许在主线程调用。 */
    private final List<MiniUtils.OnMiniLoadListener> loadListeners = new ArrayList<>();
    /**
     * Keeps registerUniCallbacks from setting the SDK callbacks more than once.
     */
    private boolean callbacksRegistered;
    /**
     * One toast instance is reused, so repeated opens re-show it instead of stacking new toasts.
     */
    private Toast loadingToast;
    private volatile String appName = "";

    private MiniManager() {
    }
    /**
     * The outer null check skips locking after creation; the check inside the lock stops two
     * threads from both creating an instance.
     */
    public static MiniManager getInstance() {
        if (instance == null) {
            synchronized (MiniManager.class) {
                if (instance == null) {
                    instance = new MiniManager();
                }
            }
        }
        return instance;
    }

    public JSONObject getMiniVersionInfo() {
        return DCUniMPSDK.getInstance().getAppVersionInfo(miniAppId);
    }

    public String getWgtUrl() {
        return wgtUrl;
    }

    /** 初始化只接收 Application，避免 Activity 作为静态字段造成泄漏。 */
    private volatile boolean initStarted;

    /**
     * Does nothing when RuningAcitvityUtil.getAppName returns a name containing "unimp", or when
     * init already started. Falls back to MiniUtils.getIMEI when no OAID is given, reads
     * MINI_APPID and MINI_WGT from manifest meta-data as defaults, and starts SDK initialization,
     * whose result is handled on the main thread.
     */
    public void init(Application application, String gdtOaid) {
        // The first check runs without a lock; the synchronized block re-checks initStarted, so
        // only one caller gets past it.
        if (!initStarted && !RuningAcitvityUtil.getAppName(application.getBaseContext()).contains("unimp")) {
            synchronized (this) {
                if (initStarted) {
                    return;
                }
                initStarted = true;
            }
            context = application.getApplicationContext();
            // The state becomes INITIALIZING before the SDK call, so a submitRequest arriving
            // meanwhile parks its request instead of failing.
            runOnMain(() -> markInitializing());
            if (TextUtils.isEmpty(gdtOaid)) {
                gdtOaid = MiniUtils.getIMEI();
            }
            DCSDKInitConfig.Builder builder = new DCSDKInitConfig.Builder()
                    .setCapsule(true)
                    .setEnableBackground(false)
                    .setCustomOAID(gdtOaid);
            // Manifest values are only defaults; setMiniAppId and setWgtUrl may replace them
            // before the first open.
            miniAppId = readMetaData(application, "MINI_APPID");
            wgtUrl = readMetaData(application, "MINI_WGT");
            try {
                DCUniMPSDK.getInstance().initialize(application, builder.build(), success -> postSdkInitResult(success));
            } catch (Exception e) {
                // A synchronous exception from initialize fails the state right away, because no
                // SDK callback will follow.
                runOnMain(() -> onSdkInitError(e));
            }
        }
    }

    /** 远程配置可在打开前覆盖 Manifest 默认值。 */
    public MiniManager setAppName(String appName) {
        // All setters trim their input, and null becomes an empty string, which isRequestValid
        // then rejects for the id and URL.
        this.appName = trimOrEmpty(appName);
        return this;
    }

    public MiniManager setMiniAppId(String miniAppId) {
        this.miniAppId = trimOrEmpty(miniAppId);
        return this;
    }

    public MiniManager setWgtUrl(String wgtUrl) {
        this.wgtUrl = trimOrEmpty(wgtUrl);
        return this;
    }

    public MiniManager setRealFileMD5(String realFileMD5) {
        // Lowercased after trimming, so " ABC " is stored as "abc" and matches the lowercased hash
        // from isMd5Match.
        this.realFileMd5 = normalizeMd5(realFileMD5);
        return this;
    }

    /**
     * Returns an empty string when the key is missing, its value is null or the package lookup
     * fails; any "UNIFIEDPUSH-" text in the value is removed.
     */
    private String readMetaData(Context context, String key) {
        try {
            BaseBundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                String value = metaData.getString(key);
                return value != null ? value.replace("UNIFIEDPUSH-", "") : "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.dx("uniapp 读取 Manifest 配置失败：" + e.getMessage());
        }
        return "";
    }

    /**
     * Success needs both the callback flag and isInitialize. Callbacks are registered before the
     * state moves to IDLE, so close events from an app opened later are handled, and the one
     * parked request is then replayed.
     */
    private void onSdkInitDone(boolean success) {
        sdkReady = success && DCUniMPSDK.getInstance().isInitialize();
        if (!sdkReady) {
            failTask("UniMP SDK 初始化失败");
            return;
        }
        registerUniCallbacks();
        setState(MiniState.IDLE, "UniMP SDK 初始化完成");
        OpenRequest request = pendingRequest;
        pendingRequest = null;
        if (request != null) {
            submitRequest(request);
        }
    }

    /**
     * Forwards the intent to the task of the current miniAppId.
     */
    public void startActivityForUni(Intent intent) {
        DCUniMPSDK.getInstance().startActivityForUniMPTask(miniAppId, intent);
    }

    public MiniState getState() {
        return state;
    }

    /**
     * addStateListenerNow immediately reports the current state to a new listener, so it never
     * misses the state set before it registered.
     */
    public void addStateListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        runOnMain(() -> addStateListenerNow(listener));
    }
    public void removeStateListener(StateListener listener) {
        runOnMain(() -> removeStateListenerNow(listener));
    }
    /**
     * 外部 open 的唯一入口。统一投递到主线程串行执行，
     * 天然消除了多线程调用导致的重复判断问题。
     */
    private void postOpen(final OpenArgs args) {
        runOnMain(() -> handleOpenRequest(args));
    }
    /**
     * The branch order matters: a waiting update is installed first when the app is not running,
     * then an already installed app opens directly, and otherwise the args are queued. When work
     * is already under way, the queued args open as that work finishes; a first open without an
     * MD5 waits for metadata; otherwise a cache-first install starts.
     */
    private void handleOpenRequest(OpenArgs args) {
        // Stored before branching, so whichever path later reaches READY opens these args; an
        // earlier queued open is dropped.
        pendingOpen = args;
        // Nothing is running, so the waiting update can install now; dispatchInstall installs it
        // and finishInstall then opens the queued args.
        if (state == MiniState.UPDATE_READY && updateTask != null && !isAppRunningNow()) {
            showLoadingToast();
            switchToUpdate();
            return;
        }
        if (isReady() && hasInstalledApp()) {
            drainPendingOpen();
            return;
        }
        showLoadingToast();
        if (remoteCheckPending || isBusy()) {
            LogUtil.dx("uniapp 资源准备中，已保存待打开页面：" + args.path);
            return;
        }
        // 首次打开且尚无远程 MD5 时先等待远程元数据。
        if (scheduleFirstMetaFetch()) {
            return;
        }
        // Cache first, no forced download and no auto install: a same-named cached file is
        // verified before any network use.
        OpenRequest request = new OpenRequest(
                true, false, false,
                wgtUrl, buildWgtFileName(), null
        );
        submitRequest(request);
    }

    /**
     * 外部等待加载完成的入口。如果已经可打开直接回调，否则统一投递到主线程等待本次资源准备结果。
     */
    public void waitUntilReady(MiniUtils.OnMiniLoadListener listener) {
        if (listener == null) {
            return;
        }
        runOnMain(() -> addLoadListenerNow(listener));
    }
    public void openRemoteUni() {
        runOnMain(this::openRemoteNow);
    }
    /** 强制下载远程包，小程序运行中时关闭后自动安装。 */
    private void openRemoteNow() {
        remoteCheckPending = false;
        requestSeq++;
        OpenRequest request = new OpenRequest(
                false, true, true, wgtUrl, buildWgtFileName(), null
        );
        submitRequest(request);
    }
    public void downloadRemoteUni() {
        downloadRemoteUni(true);
    }
    /** 下载当前远程包；useLocalCache=false 时忽略本地缓存强制下载。 */
    public void downloadRemoteUni(boolean useLocalCache) {
        runOnMain(() -> downloadRemoteNow(useLocalCache));
    }
    /**
     * 使用调用方传入的远程地址和待缓存文件名下载、校验并安装资源。
     * password 非空时用于解压 wgt。
     */
    public void openRemoteUni(String wgtUrl, String wgtFileName,
                              String password, boolean autoInstall) {
        runOnMain(() -> submitRemoteOpen(autoInstall, wgtUrl, wgtFileName, password));
    }

    private void downloadRemoteNow(boolean useLocalCache) {
        remoteCheckPending = false;
        // 使等待中的远程元数据超时回调失效。
        requestSeq++;
        OpenRequest request = new OpenRequest(
                useLocalCache, !useLocalCache, false, wgtUrl, buildWgtFileName(), null
        );
        submitRequest(request);
    }
    private void submitRemoteOpen(boolean autoInstall, String wgtUrl,
            String wgtFileName, String password) {
        OpenRequest request = new OpenRequest(
                false, true, autoInstall,
                wgtUrl, wgtFileName, password
        );
        submitRequest(request);
    }

    /**
     * Central pipeline: validate, park until the SDK is ready, merge with a matching running task
     * or cancel a mismatched one, reuse a waiting update, clean stale files, then create a task
     * that either settles on the installed version, verifies the cache or downloads.
     */
    private void submitRequest(OpenRequest request) {
        if (!isRequestValid(request)) {
            failTask("小程序 appId、下载地址或文件名为空");
            return;
        }
        if (!sdkReady) {
            pendingRequest = request;
            if (state != MiniState.INITIALIZING) {
                setState(MiniState.INITIALIZING, "等待 UniMP SDK 初始化");
            }
            return;
        }
        // The MD5 is read once here and kept in the task, so a later setRealFileMD5 only affects
        // requests made after it.
        String expectedMd5 = normalizeMd5(realFileMd5);
        if (currentTask != null) {
            if (currentTask.matchesRequest(request, expectedMd5)) {
                // A duplicate request only raises the running task to forced; for example
                // downloadRemoteUni and then openRemoteUni() for the same URL and MD5 share one
                // task that will close the running app.
                currentTask.forced |= request.autoInstall;
                return;
            }
            // 上游配置已经切换，旧任务保存的 URL/MD5 不再可信。
            cancelCurrentTask("远程配置已变化");
        }
        if (reuseDownloadedUpdate(request, expectedMd5)) {
            return;
        }
        // Runs before the new task id is taken, so candidates left from any earlier task for this
        // file name are removed and only this task's candidate can exist.
        discardStaleUpdate(expectedMd5);
        deleteStaleCandidates(request.wgtFileName);
        InstallTask task = new InstallTask(++taskSeq, request, expectedMd5);
        // 复制一次任务创建时的本地 MD5，避免安装成功前清理已更新的旧版本。
        task.localMd5 = getSavedMd5();
        currentTask = task;
        setState(MiniState.CHECKING, "检查本地小程序资源");
        if (TextUtils.isEmpty(expectedMd5)) {
            // 空 MD5 只表示“还没拿到远程版本”，不能落到 MD5 相等分支。
            if (hasInstalledApp()) {
                finishWithInstalled(task, "远程 MD5 不可用，继续使用已安装版本");
            } else {
                fallBackOrFail(task, "远程 MD5 为空且本地没有可用版本");
            }
            return;
        }
        File target = getCacheFile(request.wgtFileName);
        if (target == null) {
            fallBackOrFail(task, "无法访问小程序缓存目录");
            return;
        }
        task.targetFile = target;
        // 上次强退或异常退出后，若安装文件还在 backup 位置，这里立即恢复以保持可继续校验/重试。
        restoreInterrupted(task);
        // 允许复用本地缓存且未要求强制下载时，先校验同名文件。
        if (request.useLocalCache && !request.forceDownload && target.isFile()) {
            // Verifying the cached file avoids a download when it already has the expected MD5.
            verifyWgt(task, target, true);
        } else {
            // Also taken when no cached file exists; retryCount is 0 here, so this becomes attempt
            // 1.
            downloadWgt(task);
        }
    }
    /**
     * An update matches only when MD5, URL and file name all equal the request. If its file is
     * gone the update is dropped. Without autoInstall it keeps waiting in UPDATE_READY; with
     * autoInstall it becomes the current forced task and dispatchInstall closes the running app to
     * install it.
     */
    private boolean reuseDownloadedUpdate(OpenRequest request, String expectedMd5) {
        if (updateTask == null || !TextUtils.equals(updateTask.expectedMd5, expectedMd5)
                || !TextUtils.equals(updateTask.request.wgtUrl, request.wgtUrl)
                || !TextUtils.equals(updateTask.request.wgtFileName, request.wgtFileName)) {
            return false;
        }
        File downloaded = updateTask.downloadedFile;
        if (downloaded == null || !downloaded.isFile()) {
            updateTask = null;
            return false;
        }
        if (!request.autoInstall) {
            setState(MiniState.UPDATE_READY, "相同更新包已下载，继续等待安装");
            return true;
        }
        InstallTask task = updateTask;
        updateTask = null;
        currentTask = task;
        task.forced = true;
        // Reset so installWgt is not blocked by a flag left from an earlier pass.
        task.installing = false;
        dispatchInstall(task, task.downloadedFile);
        return true;
    }
    /**
     * context is null before init, so every request made before init fails here.
     */
    private boolean isRequestValid(OpenRequest request) {
        return context != null
                && !TextUtils.isEmpty(miniAppId)
                && request != null
                && !TextUtils.isEmpty(request.wgtUrl)
                && !TextUtils.isEmpty(request.wgtFileName);
    }
    /**
     * The attempt counter rises before the limit check: attempts 1 to 3 download, and the fourth
     * call falls back. Each attempt writes to a file named after the task, for example
     * "name.wgt.candidate.7" for task 7.
     */
    private void downloadWgt(InstallTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        if (++task.retryCount > MAX_RETRY) {
            fallBackOrFail(task, "下载重试次数已用尽");
            return;
        }
        File cacheDir = getCacheDir();
        if (cacheDir == null) {
            fallBackOrFail(task, "无法访问小程序缓存目录");
            return;
        }
        // 候选包按任务序号命名，不同任务不会互相覆盖。
        task.downloadFile = new File(
                cacheDir,
                task.request.wgtFileName + ".candidate." + task.taskId
        );
        // Removes a partial file from an earlier attempt of the same task before downloading
        // again.
        deleteFile(task.downloadFile);
        setState(MiniState.DOWNLOADING, "正在下载小程序，第 " + task.retryCount + " 次");
        downloadCall = DownloadUtil.get().download(
                task.request.wgtUrl,
                task.downloadFile,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        // Download callbacks may arrive off the main thread; posting them keeps
                        // all task changes on one thread.
                        runOnMain(() -> onDownloaded(task, file));
                    }

                    @Override
                    public void onDownloadFailed(Exception exception) {
                        runOnMain(() -> scheduleRetry(
                                task, "下载失败：" + exception.getMessage()
                        ));
                    }
                }
        );
    }

    /**
     * A result for a replaced task deletes its file. A file whose name lacks ".candidate." is
     * deleted and retried rather than verified.
     */
    private void onDownloaded(InstallTask task, File file) {
        if (!isCurrentTask(task)) {
            deleteFile(file);
            return;
        }
        // Forgetting the finished call stops cancelCurrentTask from cancelling a completed
        // download.
        downloadCall = null;
        failCount = 0;
        if (!file.getName().contains(".candidate.")) {
            deleteFile(file);
            scheduleRetry(task, "下载文件不是受控的候选包");
            return;
        }
        // 下载文件必须重新校验，不能跳过网络层劫持或传输损坏。
        verifyWgt(task, file, false);
    }
    /**
     * Hashing runs on the disk executor and the result is posted back; if the task was replaced,
     * any file other than the install target is deleted.
     */
    private void verifyWgt(InstallTask task, File file, boolean fromCache) {
        if (!isCurrentTask(task)) {
            deleteStaleFile(task, file);
            return;
        }
        setState(
                MiniState.VERIFYING,
                fromCache ? "正在校验本地小程序包" : "正在校验下载的小程序包"
        );
        MiniExecutors.diskIO().execute(() -> {
            boolean valid = isMd5Match(file, task.expectedMd5);
            runOnMain(() -> afterVerify(task, file, fromCache, valid));
        });
    }

    /**
     * A mismatched cached file leads to a fresh download, which becomes attempt 1 because
     * retryCount is still 0; a mismatched download is deleted and retried. A matching cached file
     * skips installing only when the saved MD5 already equals the expected one.
     */
    private void afterVerify(
            InstallTask task,
            File file,
            boolean fromCache,
            boolean valid
    ) {
        if (!isCurrentTask(task)) {
            deleteStaleFile(task, file);
            return;
        }
        if (!valid) {
            if (fromCache) {
                // 缓存包校验失败时直接重新下载。
                downloadWgt(task);
            } else {
                deleteFile(file);
                scheduleRetry(task, "小程序包 MD5 校验失败");
            }
            return;
        }
        // A valid cached file whose saved MD5 is missing or different is still installed, which is
        // how the retry in openUniNow reinstalls after clearInstalledMd5.
        if (fromCache && hasInstalledApp()
                && TextUtils.equals(getSavedMd5(), task.expectedMd5)) {
            finishWithInstalled(task, "本地安装版本与远程版本一致");
            return;
        }
        dispatchInstall(task, file);
    }
    /**
     * Picks one of three outcomes: with the app running and the task not forced, park it as an
     * update; with the app running and the task forced, close the app and install after the close;
     * otherwise install now.
     */
    private void dispatchInstall(InstallTask task, File file) {
        if (!isCurrentTask(task)) {
            deleteStaleFile(task, file);
            return;
        }
        // backupOldWgt later moves this file into place, and reuseDownloadedUpdate and
        // switchToUpdate install it again from here.
        task.downloadedFile = file;
        // A forced install while the mini app runs, with nothing queued to open, queues openPath.
        // As a result, the page that was open is reopened after the switch.
        if (task.forced && pendingOpen == null && isAppRunningNow()) {
            // 强制更新安装完成后自动重开当前页面。
            pendingOpen = new OpenArgs(openPath, null);
        }
        // UPDATE_READY counts as ready, so listeners receive true and a queued open proceeds with
        // the version still installed.
        if (isAppRunningNow() && !task.forced) {
            updateTask = task;
            currentTask = null;
            downloadCall = null;
            setState(MiniState.UPDATE_READY, "新版本已下载，等待小程序关闭后安装");
            notifyLoadListeners(true);
            drainPendingOpen();
            return;
        }
        if (isAppRunningNow() && task.forced) {
            // cancelOpenedUni starts the install when the SDK reports the close, and the delayed
            // resumeInstall covers the case where that callback never runs; the installing flag
            // lets only the first one proceed.
            task.openAfterInstall = true;
            if (pendingOpen == null) {
                pendingOpen = new OpenArgs(openPath, null);
            }
            closeOpenedUni();
            mainHandler.postDelayed(() -> resumeInstall(task), SWITCH_DELAY_MS);
            return;
        }
        installWgt(task);
    }
    /**
     * Reached from both the close callback and the delayed timer; the second caller finds
     * installing set or the task no longer current, and does nothing.
     */
    private void startInstallIfIdle(InstallTask task) {
        if (isCurrentTask(task) && !task.installing) {
            task.openAfterInstall = false;
            installWgt(task);
        }
    }
    private void resumeInstall(InstallTask task) {
        startInstallIfIdle(task);
    }
    /**
     * installing is set before the file swap, so concurrent triggers cannot release twice. After
     * backupOldWgt the new package sits at targetFile, which is the path passed to
     * releaseWgtToRunPath.
     */
    private void installWgt(InstallTask task) {
        if (!isCurrentTask(task) || task.installing) {
            return;
        }
        task.installing = true;
        if (!backupOldWgt(task)) {
            task.installing = false;
            fallBackOrFail(task, "替换本地小程序包失败");
            return;
        }
        setState(MiniState.INSTALLING, "正在安装小程序资源");
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        configuration.wgtPath = task.targetFile.getAbsolutePath();
        if (!TextUtils.isEmpty(task.request.password)) {
            configuration.password = task.request.password;
        }
        try {
            DCUniMPSDK.getInstance().releaseWgtToRunPath(
                    miniAppId,
                    configuration,
                    (code, args) -> runOnMain(() -> onInstallResult(task, code, args))
            );
        } catch (Exception e) {
            rollbackInstall(task, e.getMessage());
        }
    }

    private void onInstallResult(InstallTask task, int code, Object args) {
        if (!isCurrentTask(task)) {
            return;
        }
        LogUtil.dx("uniapp 安装回调 code=" + code + " args=" + args);
        // Only code 1 is treated as success; every other code rolls back, with args as the reason.
        if (code == 1) {
            finishInstall(task);
        } else {
            rollbackInstall(task, args);
        }
    }
    /**
     * The backup is deleted only after the SDK reports success, so the old package stays available
     * for rollback until then.
     */
    private void finishInstall(InstallTask task) {
        deleteFile(task.backupFile);
        saveInstalledMd5(task.expectedMd5);
        currentTask = null;
        downloadCall = null;
        setState(MiniState.READY, "小程序资源安装完成");
        notifyLoadListeners(true);
        drainPendingOpen();
    }

    /**
     * Clears the task without installing and reports ready; a null task skips the stale-task
     * check.
     */
    private void finishWithInstalled(InstallTask task, String reason) {
        if (task != null && !isCurrentTask(task)) {
            return;
        }
        currentTask = null;
        downloadCall = null;
        setState(MiniState.READY, reason);
        notifyLoadListeners(true);
        drainPendingOpen();
    }

    /**
     * Without a usable backup, as on a first install, or when the restore fails, the saved MD5 and
     * localMd5 are cleared so fallBackOrFail reports FAILED rather than READY. Otherwise the
     * backup goes back to the target path and is released again, with onRollbackResult handling
     * the outcome.
     */
    private void rollbackInstall(InstallTask task, Object reason) {
        LogUtil.dx("uniapp 安装失败，开始回滚：" + reason);
        File backupFile = task.backupFile;
        if (backupFile == null || !backupFile.isFile()) {
            clearInstalledMd5();
            task.localMd5 = "";
            fallBackOrFail(task, "小程序资源安装失败：" + reason);
            return;
        }
        // The target still holds the rejected new package; it must be removed before the backup
        // can be renamed onto that path.
        deleteFile(task.targetFile);
        if (!backupFile.renameTo(task.targetFile)) {
            clearInstalledMd5();
            task.localMd5 = "";
            fallBackOrFail(task, "安装失败且旧版本文件恢复失败");
            return;
        }
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        configuration.wgtPath = task.targetFile.getAbsolutePath();
        try {
            DCUniMPSDK.getInstance().releaseWgtToRunPath(
                    miniAppId,
                    configuration,
                    (code, args) -> runOnMain(() -> onRollbackResult(task, code))
            );
        } catch (Exception e) {
            clearInstalledMd5();
            task.localMd5 = "";
            fallBackOrFail(task, "回滚旧版本异常：" + e.getMessage());
        }
    }

    /**
     * A successful rollback stores the localMd5 snapshot taken at task creation, so the saved MD5
     * again describes the restored package.
     */
    private void onRollbackResult(InstallTask task, int code) {
        if (!isCurrentTask(task)) {
            return;
        }
        if (code == 1) {
            saveInstalledMd5(task.localMd5);
            finishWithInstalled(task, "新版本安装失败，已回滚到上一版本");
        } else {
            clearInstalledMd5();
            task.localMd5 = "";
            fallBackOrFail(task, "新版本和回滚版本均安装失败");
        }
    }

    /**
     * When the download is the target itself, as after a cache verify, it keeps an existing
     * .backup only if it hashes to localMd5. Otherwise a backup matching localMd5 is the rollback
     * source and the target is dropped, or else the old target is moved to .backup. The new
     * package then takes the target path, and any failure restores the backup.
     */
    private boolean backupOldWgt(InstallTask task) {
        File downloaded = task.downloadedFile;
        File target = task.targetFile;
        if (downloaded == null || target == null || !downloaded.isFile()) {
            return false;
        }
        // The backup sits next to the target, for example name.wgt becomes name.wgt.backup.
        File backup = new File(target.getParentFile(), target.getName() + ".backup");
        if (TextUtils.equals(downloaded.getAbsolutePath(), target.getAbsolutePath())) {
            // 跳过重复下载时目标文件已经就是安装源，不能先移走再移动自身。
            if (!backup.isFile() || TextUtils.isEmpty(task.localMd5)
                    || !isMd5Match(backup, task.localMd5)) {
                // A backup that cannot be verified against localMd5 is deleted, so rollback never
                // restores an unknown package.
                deleteFile(backup);
            } else {
                task.backupFile = backup;
            }
            return true;
        }
        boolean canRestoreOldVersion = backup.isFile()
                && !TextUtils.isEmpty(task.localMd5)
                && isMd5Match(backup, task.localMd5);
        boolean oldFileExists = target.isFile();
        if (canRestoreOldVersion) {
            // backup 是唯一可回滚来源；目标文件只可能是半写入新包，必须优先删除。
            deleteFile(target);
        } else {
            // 先把旧版移到 backup，再放入新包。
            deleteFile(backup);
            // On a first install there is no old target to move, so only the final rename can
            // fail.
            if (oldFileExists && !target.renameTo(backup)) {
                return false;
            }
        }
        if (!downloaded.renameTo(target)) {
            // 新包安装前失败时把旧版恢复到原位；已从 backup 恢复时不能删除 backup。
            if ((oldFileExists || canRestoreOldVersion) && backup.isFile()
                    && !backup.renameTo(target)) {
                LogUtil.dx("uniapp 恢复旧 WGT 文件失败：" + backup.getAbsolutePath());
            }
            return false;
        }
        // 首次安装没有旧版，清除 backupFile 防止 rollbackInstall 将其误当成可回滚来源。
        task.backupFile = oldFileExists || canRestoreOldVersion ? backup : null;
        return true;
    }

    /**
     * The appId argument is ignored; the current mini app is closed.
     */
    private void onCapsuleCloseClicked(String appId) {
        runOnMain(this::closeCurrentUni);
    }
    /**
     * Calls from other threads are re-posted to the main thread. Clearing pendingOpen makes sure a
     * close never triggers a reopen. If an update is waiting, it is installed after the delay when
     * the app is no longer running; switchToUpdate clears updateTask, so the close callback and
     * this timer cannot install it twice.
     */
    public void closeCurrentUni() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain(this::closeCurrentUni);
            return;
        }
        pendingOpen = null;
        IUniMP uniMP = openedUnis.remove(miniAppId);
        if (uniMP != null && uniMP.isRuning()) {
            uniMP.closeUniMP();
        }
        openPath = null;
        if (updateTask != null) {
            mainHandler.postDelayed(this::switchToUpdateIfIdle, SWITCH_DELAY_MS);
        }
    }
    private void switchToUpdateIfIdle() {
        if (updateTask != null && !isAppRunningNow()) {
            switchToUpdate();
        }
    }

    private void onUniClosed(String appId) {
        cancelOpenedUni(appId);
    }
    /**
     * A close caused by a forced install continues that install. Any other close clears openPath
     * and installs a waiting update without reopening, because pendingOpen stays empty.
     */
    private void cancelOpenedUni(String appId) {
        openedUnis.remove(appId);
        // 为强制更新而关闭的小程序，关闭后继续安装。
        InstallTask task = currentTask;
        if (task != null && task.openAfterInstall) {
            startInstallIfIdle(task);
            return;
        }
        openPath = null;
        if (updateTask != null) {
            switchToUpdate();
        }
    }

    /**
     * Only restartType "restart" leads to a restart; every other value is ignored.
     */
    private void onRestartRequested(String appId, String restartType) {
        if ("restart".equals(restartType)) {
            runOnMain(this::closeCurrentUniAndRestart);
        }
    }
    public void closeCurrentUniAndRestart() {
        runOnMain(this::restartAfterClose);
    }
    /**
     * openPath is copied into pendingOpen before closing, because the close callback clears
     * openPath. After the delay a waiting update is installed and opens the page once it finishes;
     * otherwise the page is reopened directly.
     */
    private void restartAfterClose() {
        pendingOpen = new OpenArgs(openPath, null);
        IUniMP uniMP = openedUnis.remove(miniAppId);
        if (uniMP != null && uniMP.isRuning()) {
            uniMP.closeUniMP();
        }
        mainHandler.postDelayed(this::resumeAfterClose, SWITCH_DELAY_MS);
    }
    private void resumeAfterClose() {
        if (updateTask != null) {
            switchToUpdate();
        } else {
            drainPendingOpen();
        }
    }
    /** 关闭所有打开过的 uni 实例。 */
    public void closeUni() {
        runOnMain(this::closeAllUnis);
    }
    /**
     * Iterates over a copy, so the loop stays valid even if a close callback removes an entry from
     * openedUnis during closeUniMP.
     */
    private void closeAllUnis() {
        for (Map.Entry<String, IUniMP> entry : new ArrayList<>(openedUnis.entrySet())) {
            IUniMP listMP = entry.getValue();
            if (listMP != null && listMP.isRuning()) {
                listMP.closeUniMP();
            }
        }
        openedUnis.clear();
        pendingOpen = null;
        openPath = null;
    }
    public void openUniToPath(String path) {
        postOpen(new OpenArgs(path, null));
    }
    /**
     * remoteCheckPending stays true until downloadRemoteUni or the no-argument openRemoteUni
     * clears it, or until the timeout fires.
     */
    public void beginRemoteCheck() {
        runOnMain(this::startRemoteCheck);
    }
    /**
     * Reads openedUnis directly without posting, and only looks at the current miniAppId.
     */
    public boolean isRunning() {
        IUniMP uniMP = openedUnis.get(miniAppId);
        return uniMP != null && uniMP.isRuning();
    }
    /**
     * Resets the current task's counter, giving it up to MAX_RETRY more attempts the next time
     * downloadWgt runs.
     */
    public void clearRetryDownload() {
        runOnMain(this::resetRetryCount);
    }
    private void resetRetryCount() {
        InstallTask task = currentTask;
        if (task != null) {
            task.retryCount = 0;
        }
    }
    /**
     * Reopens the last path; when openPath is null the configuration path is left unset.
     */
    public void openUni() {
        postOpen(new OpenArgs(openPath, null));
    }

    public void openUniWithArg(JSONObject extraData) {
        postOpen(new OpenArgs(null, extraData));
    }
    /**
     * A missing run directory queues the args and reinstalls cache-first. If opening throws the
     * first time, the saved MD5 is cleared so afterVerify cannot take its shortcut, and the cached
     * package is reinstalled before a retry; a second failure sets FAILED.
     */
    private void openUniNow(OpenArgs args) {
        if (!hasInstalledApp()) {
            pendingOpen = args;
            setState(MiniState.IDLE, "运行目录缺少小程序资源，准备重新安装");
            submitRequest(new OpenRequest(true, false, false, wgtUrl, buildWgtFileName(), null));
            return;
        }
        try {
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            if (!TextUtils.isEmpty(args.path)) {
                // openPath changes only when a non-empty path is given, so openUni() keeps
                // reopening the last real page.
                openPath = args.path;
                configuration.path = openPath;
            }
            if (args.extraData != null) {
                configuration.extraData = args.extraData;
            }
            IUniMP openUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, configuration);
            // Stored under the appid the SDK returns, while every lookup uses miniAppId.
            openedUnis.put(openUniMP.getAppid(), openUniMP);
        } catch (Exception e) {
            LogUtil.dx("uniapp 打开失败：" + e.getMessage());
            if (!args.fromRetry) {
                clearInstalledMd5();
                pendingOpen = args.retryCopy();
                setState(MiniState.IDLE, "打开失败，准备重新安装本地资源");
                submitRequest(new OpenRequest(true, false, false, wgtUrl, buildWgtFileName(), null));
            } else {
                setState(MiniState.FAILED, "打开小程序失败：" + e.getMessage());
            }
        }
    }
    /**
     * UPDATE_READY counts as ready because the older version is still installed and can be opened.
     */
    private boolean isReady() {
        return state == MiniState.READY || state == MiniState.UPDATE_READY;
    }
    private void closeOpenedUni() {
        IUniMP openedUniMP = openedUnis.remove(miniAppId);
        if (openedUniMP != null && openedUniMP.isRuning()) {
            openedUniMP.closeUniMP();
        }
    }
    /**
     * The event is dropped without a log when no instance is stored for miniAppId.
     */
    public void sendEvent(String event, String data) {
        IUniMP uniMP = openedUnis.get(miniAppId);
        if (uniMP != null) {
            uniMP.sendUniMPEvent(event, data);
            LogUtil.dx("uniapp 发送消息：event=" + event + " data=" + data);
        }
    }
    /**
     * The JS callback is answered with "success" before the event is posted, and subscribers
     * receive the same callback inside the MiniEvent.
     */
    private static void onUniEventReceived(
            String appId,
            String eventName,
            Object eventData,
            DCUniMPJSCallback callback
    ) {
        LogUtil.dx("uniapp onUniMPEventReceive event=" + eventName);
        callback.invoke("success");
        EventBus.getDefault().post(MiniEvent.obtain(eventName, eventData, callback));
    }

    /**
     * The state is left unchanged when already ready, so an installed version stays openable
     * during the check; the timer captures this request id.
     */
    private void startRemoteCheck() {
        remoteCheckPending = true;
        long requestId = ++requestSeq;
        if (!isReady()) {
            setState(MiniState.CHECKING, "等待远程小程序元数据");
        }
        mainHandler.postDelayed(
                () -> onMetaTimeout(requestId),
                REMOTE_META_TIMEOUT_MS
        );
    }

    /**
     * Waits only when no MD5 is known, the state is IDLE and a URL exists; for example, a first
     * open right after init with a manifest URL waits up to 15 seconds for setRealFileMD5 and a
     * download call.
     */
    private boolean scheduleFirstMetaFetch() {
        if (!TextUtils.isEmpty(realFileMd5)
                || state != MiniState.IDLE
                || TextUtils.isEmpty(wgtUrl)) {
            return false;
        }
        remoteCheckPending = true;
        long requestId = ++requestSeq;
        setState(MiniState.CHECKING, "等待首次远程小程序元数据");
        mainHandler.postDelayed(
                () -> onMetaTimeout(requestId),
                REMOTE_META_TIMEOUT_MS
        );
        return true;
    }

    /**
     * A duplicate listener is not added twice, but it still receives the current state.
     */
    private void addStateListenerNow(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
        listener.onStateChanged(state, "当前状态");
    }
    private void removeStateListenerNow(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * The listener stays queued even when work is already under way, so the outcome of that work
     * reaches it.
     */
    private void addLoadListenerNow(MiniUtils.OnMiniLoadListener listener) {
        if (isReady() && hasInstalledApp()) {
            listener.onLoadStatus(true);
            return;
        }
        loadListeners.add(listener);
        if (remoteCheckPending || isBusy()) {
            return;
        }
        if (scheduleFirstMetaFetch()) {
            return;
        }
        // 第一次下载和后续升级都走同一安装链路。
        submitRequest(new OpenRequest(true, false, false, wgtUrl, buildWgtFileName(), null));
    }

    /**
     * A timer whose id is outdated does nothing; for example, a check started with id 4 is
     * invalidated when downloadRemoteUni raises requestSeq to 5.
     */
    private void onMetaTimeout(long requestId) {
        if (!remoteCheckPending || requestSeq != requestId) {
            return;
        }
        remoteCheckPending = false;
        if (hasInstalledApp()) {
            setState(MiniState.READY, "远程元数据请求超时，继续使用已安装版本");
            notifyLoadListeners(true);
            drainPendingOpen();
        } else {
            failTask("远程小程序元数据请求超时");
        }
    }

    /**
     * The update becomes the current task again; dispatchInstall installs it right away unless the
     * app is running.
     */
    private void switchToUpdate() {
        InstallTask task = updateTask;
        if (task == null) {
            return;
        }
        updateTask = null;
        currentTask = task;
        task.installing = false;
        dispatchInstall(task, task.downloadedFile);
    }

    /**
     * Deletes the failed candidate, falls back after MAX_RETRY attempts, and otherwise waits
     * longer before each retry.
     */
    private void scheduleRetry(InstallTask task, String reason) {
        if (!isCurrentTask(task)) {
            return;
        }
        downloadCall = null;
        deleteFile(task.downloadFile);
        if (task.retryCount >= MAX_RETRY) {
            fallBackOrFail(task, reason);
            return;
        }
        // retryCount 1 waits 1000 ms and 2 waits 2000 ms; at 3 the check above falls back first,
        // so the longest wait is 2000 ms.
        long delay = 1000L << Math.max(0, task.retryCount - 1);
        LogUtil.dx("uniapp " + reason + "，" + delay + "ms 后重试");
        mainHandler.postDelayed(() -> retryDownload(task), delay);
    }
    private void retryDownload(InstallTask task) {
        downloadWgt(task);
    }
    /**
     * Reports READY only when the task recorded an earlier installed MD5 and the run directory
     * still has the app; otherwise it reports FAILED, tells listeners false and drops the queued
     * open.
     */
    private void fallBackOrFail(InstallTask task, String reason) {
        if (task != null && !isCurrentTask(task)) {
            return;
        }
        if (task != null) {
            // Removes the candidate download but never the install target, which deleteStaleFile
            // always keeps.
            deleteStaleFile(task, task.downloadFile);
        }
        currentTask = null;
        downloadCall = null;
        failCount = 0;
        // 本地记录过旧版本且安装目录仍有版本时继续提供旧版本。
        if (task != null && !TextUtils.isEmpty(task.localMd5) && hasInstalledApp()) {
            setState(MiniState.READY, reason + "，继续使用上一版本");
            notifyLoadListeners(true);
            drainPendingOpen();
            return;
        }
        setState(MiniState.FAILED, reason);
        notifyLoadListeners(false);
        pendingOpen = null;
    }
    /**
     * Unlike fallBackOrFail, this never falls back to an installed version; SDK init and metadata
     * timeout failures use it.
     */
    private void failTask(String reason) {
        currentTask = null;
        downloadCall = null;
        setState(MiniState.FAILED, reason);
        notifyLoadListeners(false);
        pendingOpen = null;
    }
    /**
     * The args are cleared before opening, so when openUniNow queues them again, that new queue
     * entry is kept.
     */
    private void drainPendingOpen() {
        if (!isReady() || pendingOpen == null) {
            return;
        }
        OpenArgs args = pendingOpen;
        pendingOpen = null;
        openUniNow(args);
    }
    /**
     * The list is copied and cleared before calling, so a listener that registers again waits for
     * the next outcome, and an exception in one listener does not skip the others.
     */
    private void notifyLoadListeners(boolean isFinished) {
        if (loadListeners.isEmpty()) {
            return;
        }
        List<MiniUtils.OnMiniLoadListener> listeners = new ArrayList<>(loadListeners);
        loadListeners.clear();
        for (MiniUtils.OnMiniLoadListener listener : listeners) {
            try {
                listener.onLoadStatus(isFinished);
            } catch (Exception e) {
                LogUtil.dx("uniapp 加载回调执行失败：" + e.getMessage());
            }
        }
    }

    /**
     * Listeners are called on a copy, so they may add or remove listeners while being notified.
     */
    private void setState(MiniState state, String reason) {
        this.state = state;
        LogUtil.dx("uniapp state=" + state + " message=" + reason);
        if (stateListeners.isEmpty()) {
            return;
        }
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            try {
                listener.onStateChanged(state, reason);
            } catch (Exception e) {
                LogUtil.dx("uniapp 状态回调执行失败：" + e.getMessage());
            }
        }
    }

    private void markInitializing() {
        setState(MiniState.INITIALIZING, "正在初始化 UniMP SDK");
    }

    /**
     * The SDK init callback may come on any thread, so its result is posted to the main thread.
     */
    private void postSdkInitResult(boolean success) {
        runOnMain(() -> onSdkInitResult(success));
    }

    private void onSdkInitResult(boolean success) {
        onSdkInitDone(success);
    }

    private void onSdkInitError(Exception exception) {
        failTask("UniMP SDK 初始化异常：" + exception.getMessage());
    }

    /**
     * The close callback is posted to the main thread, and the capsule callback also posts its
     * work there.
     */
    private void registerUniCallbacks() {
        if (callbacksRegistered) {
            return;
        }
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(
                (appid, event, data, callback) ->
                        onUniEventReceived(appid, event, data, callback)
        );
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(
                this::onCapsuleCloseClicked
        );
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(
                this::postUniClosed
        );
        callbacksRegistered = true;
    }

    private void postUniClosed(String appId) {
        runOnMain(() -> onUniClosed(appId));
    }

    /**
     * Does nothing before init, because it needs the application context.
     */
    private void showLoadingToast() {
        if (context == null) {
            return;
        }
        if (loadingToast == null) {
            loadingToast = Toast.makeText(
                    context.getApplicationContext(),
                    R.string.mini_resource_loading,
                    Toast.LENGTH_SHORT
            );
        }
        loadingToast.show();
    }

    /**
     * Returns false before the SDK is ready and when the check throws, so either case is treated
     * as not installed and leads to a reinstall.
     */
    private boolean hasInstalledApp() {
        if (!sdkReady || TextUtils.isEmpty(miniAppId)) {
            return false;
        }
        try {
            return DCUniMPSDK.getInstance().isExistsApp(miniAppId);
        } catch (Exception e) {
            LogUtil.dx("uniapp 检查运行目录失败：" + e.getMessage());
            return false;
        }
    }
    private boolean isAppRunningNow() {
        return isRunning();
    }
    /**
     * IDLE, READY, UPDATE_READY, FAILED and UNINITIALIZED are not busy, so a new request may start
     * from any of them.
     */
    private boolean isBusy() {
        return state == MiniState.INITIALIZING
                || state == MiniState.CHECKING
                || state == MiniState.DOWNLOADING
                || state == MiniState.VERIFYING
                || state == MiniState.INSTALLING;
    }
    /**
     * fromRetry marks the second open attempt, so a repeated open failure ends in FAILED instead
     * of another reinstall.
     */
    private static final class OpenArgs {
        final String path;
        final JSONObject extraData;
        final boolean fromRetry;

        OpenArgs(String path, JSONObject extraData) {
            this(path, extraData, false);
        }

        OpenArgs(String path, JSONObject extraData, boolean fromRetry) {
            this.path = path;
            this.extraData = extraData;
            this.fromRetry = fromRetry;
        }

        OpenArgs retryCopy() {
            return new OpenArgs(path, extraData, true);
        }
    }

    /**
     * URL and file name are trimmed, so whitespace-only values fail isRequestValid.
     */
    private static final class OpenRequest {
        final boolean useLocalCache;
        final boolean forceDownload;
        final boolean autoInstall;
        final String wgtUrl;
        final String wgtFileName;
        final String password;

        OpenRequest(
                boolean useLocalCache,
                boolean forceDownload,
                boolean autoInstall,
                String wgtUrl,
                String wgtFileName,
                String password
        ) {
            this.useLocalCache = useLocalCache;
            this.forceDownload = forceDownload;
            this.autoInstall = autoInstall;
            this.wgtUrl = wgtUrl != null ? wgtUrl.trim() : "";
            this.wgtFileName = wgtFileName != null ? wgtFileName.trim() : "";
            this.password = password;
        }
    }

    /**
     * Mutable fields change only on the main thread; the disk executor reads only the final
     * expectedMd5.
     */
    private static final class InstallTask {
        final long taskId;
        final OpenRequest request;
        final String expectedMd5;
        int retryCount;
        boolean forced;
        boolean openAfterInstall;
        boolean installing;
        String localMd5;
        File targetFile;
        File downloadFile;
        File downloadedFile;
        File backupFile;

        InstallTask(long taskId, OpenRequest request, String expectedMd5) {
            this.taskId = taskId;
            this.request = request;
            this.expectedMd5 = expectedMd5;
            // Starts from autoInstall and may be raised later by a matching request in
            // submitRequest.
            this.forced = request.autoInstall;
        }

        /**
         * Compares only URL, file name and MD5; the flags and password do not prevent a match.
         */
        boolean matchesRequest(OpenRequest other, String md5) {
            return TextUtils.equals(request.wgtUrl, other.wgtUrl)
                    && TextUtils.equals(request.wgtFileName, other.wgtFileName)
                    && TextUtils.equals(expectedMd5, md5);
        }
    }
    // ------------------------------------------------------------------
    // 内部请求/任务对象
    // ------------------------------------------------------------------

    /**
     * 状态机：初始化完成后为 {@link #IDLE}，一次 {@code open} 请求经过
     * {@link #CHECKING}、{@link #DOWNLOADING}、{@link #VERIFYING} 后决定是否
     * 进入 {@link #INSTALLING}。
     */
    public enum MiniState {
        UNINITIALIZED,
        INITIALIZING,
        IDLE,
        CHECKING,
        DOWNLOADING,
        VERIFYING,
        INSTALLING,
        READY,
        /**
         * The old version is still installed and openable, while a newer verified package waits in
         * updateTask.
         */
        UPDATE_READY,
        FAILED,
    }

    /**
     * 监听状态变化，只会收到主线程回调。
     */
    public interface StateListener {
        void onStateChanged(MiniState state, String reason);
    }
    private void clearInstalledMd5() {
        if (context == null) {
            return;
        }
        getPrefs().edit().remove(installedMd5Key()).apply();
    }

    /**
     * The target file is kept because it may be the installed package or the verified cache; any
     * other file of a dropped task is deleted.
     */
    private void deleteStaleFile(InstallTask task, File file) {
        // 目标安装文件本身保留，其余临时包随任务作废。
        if (task != null && file != null && task.targetFile != null
                && !TextUtils.equals(file.getAbsolutePath(), task.targetFile.getAbsolutePath())) {
            deleteFile(file);
        }
    }

    /**
     * When the target is missing and a .backup exists, an earlier swap stopped midway; moving the
     * backup back keeps the cache verify and retry paths working.
     */
    private void restoreInterrupted(InstallTask task) {
        // 只能在新任务决策前调用：若 target 缺失且 backup 存在，说明上次安装/回滚被强杀。
        File target = task.targetFile;
        if (target == null || target.isFile()) {
            return;
        }
        File backup = new File(target.getParentFile(), target.getName() + ".backup");
        if (backup.isFile() && !backup.renameTo(target)) {
            LogUtil.dx("uniapp 恢复中断安装留下的 backup 失败：" + backup.getAbsolutePath());
        }
    }

    /**
     * A waiting update whose MD5 differs from the expected one is dropped along with its candidate
     * file.
     */
    private void discardStaleUpdate(String expectedMd5) {
        if (updateTask == null || TextUtils.equals(updateTask.expectedMd5, expectedMd5)) {
            return;
        }
        // 远程 MD5 已变化，丢弃等待安装的旧更新包。
        deleteFile(updateTask.downloadFile);
        updateTask = null;
    }

    /**
     * Leaves the state unchanged; the caller sets the next state.
     */
    private void cancelCurrentTask(String reason) {
        InstallTask task = currentTask;
        currentTask = null;
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }
        if (task != null) {
            deleteFile(task.downloadFile);
        }
        LogUtil.dx("uniapp 取消旧任务：" + reason);
    }

    /**
     * Deletes every leftover candidate for this name, for example name.wgt.candidate.3 and
     * name.wgt.candidate.5.
     */
    private void deleteStaleCandidates(final String wgtFileName) {
        File cacheDir = getCacheDir();
        if (cacheDir == null) {
            return;
        }
        File[] files = cacheDir.listFiles((dir, name) -> matchesCandidate(wgtFileName, dir, name));
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    private static boolean matchesCandidate(String wgtFileName, File dir, String name) {
        return name.startsWith(wgtFileName + ".candidate.");
    }

    private void deleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            LogUtil.dx("uniapp 删除文件失败：" + file.getAbsolutePath());
        }
    }

    /**
     * Compares ids, so a task that was replaced or finished is never current again.
     */
    private boolean isCurrentTask(InstallTask task) {
        return task != null && currentTask != null && currentTask.taskId == task.taskId;
    }

    private String normalizeMd5(String value) {
        return trimOrEmpty(value).toLowerCase(Locale.US);
    }

    private String trimOrEmpty(String value) {
        return value != null ? value.trim() : "";
    }

    /**
     * On the main thread the action runs inline before returning; from other threads it is posted
     * in call order.
     */
    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * Combines appName and miniAppId, for example "shop" and "abc" give "shopabc.wgt".
     */
    private String buildWgtFileName() {
        return appName + miniAppId + ".wgt";
    }
    private File getCacheDir() {
        return context == null ? null : context.getCacheDir();
    }
    private File getCacheFile(String fileName) {
        File cacheDir = getCacheDir();
        return cacheDir == null ? null : new File(cacheDir, fileName);
    }
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    /**
     * For example, appName "shop" and id "abc" give "installed_md5_shop|abc".
     */
    private String installedMd5Key() {
        return MD5_KEY_PREFIX + appName + "|" + miniAppId;
    }
    private String getSavedMd5() {
        return context != null ? normalizeMd5(getPrefs().getString(installedMd5Key(), "")) : "";
    }
    private void saveInstalledMd5(String md5) {
        if (context == null) {
            return;
        }
        getPrefs().edit()
                .putString(installedMd5Key(), normalizeMd5(md5))
                .apply();
    }
    /**
     * An empty computed hash never matches, even when the expected MD5 is also empty.
     */
    private boolean isMd5Match(File file, String expectedMd5) {
        String actualMd5 = normalizeMd5(MiniUtils.getFileMD5(file));
        LogUtil.dx("uniapp fileMd5=" + actualMd5 + " expectedMd5=" + expectedMd5);
        return !TextUtils.isEmpty(actualMd5) && TextUtils.equals(actualMd5, expectedMd5);
    }
}
