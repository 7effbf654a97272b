/*
 * Tracks goods elements across the process: root views carry a Binding with a normalized goods id,
 * GoodsTrackingPage objects register into a shared set, and Activity lifecycle, touch, loading,
 * scroll and network changes are fanned out to them. refreshEnvironment is the central step; it
 * recomputes online, creates the GoodsAnalyticsQueue the first time identity() is non-null, then
 * notifies the queue and every page. A click ticket comes from beginClick and is confirmed only
 * when an OkHttp call carrying it as a request tag starts. refreshEnvironment, notifyChanged and
 * identity return early until install has succeeded in the main process.
 */
package com.talrera.analytics

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.constant.MyConstants
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.tencent.mmkv.MMKV
import java.util.UUID
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.EventListener

/**
 * 进程级入口：负责公共条件、网络回调、队列动态和 Activity 生命周期分发。
 */
object GoodsAnalytics {
    /**
     * 绑定在商品元素根视图上的商品编号。
     *
     * 该对象在接收到有效商品编号时创建，编号无效时覆盖为 `null`。
     */
    class Binding(val goodsId: String)

    /**
     * 由服务地址与公共参数构成的不可变快照，在准备入队前构建。
     */
    data class Snapshot(
        val endpoint: String,
        val params: Map<String, String>
    )

    /**
     * 登录用户身份。
     */
    data class Identity(
        val userId: String,
        val sessionId: String
    )

    /**
     * Random per process start, so it is sent as deviceId only when MyConstants.IMEI is null or
     * blank.
     */
    private val fallbackDeviceId = UUID.randomUUID().toString()
    /**
     * Linked set keeps registration order and ignores a second registration of the same page.
     */
    private val pages = linkedSetOf<GoodsTrackingPage>()
    /**
     * Weak keys let an Activity be collected even if its entry is not removed; onActivityDestroyed
     * also removes it explicitly.
     */
    private val loading = WeakHashMap<Activity, Boolean>()
    internal val main = Handler(Looper.getMainLooper())

    @Volatile
    private var installed = false

    @Volatile
    internal var foreground = false
        private set

    @Volatile
    internal var online = false
        private set

    @Volatile
    internal var scrolling = false
        private set

    private var currentActivity: Activity? = null
    /**
     * Stays null until a refresh sees a non-null identity; nothing here resets it afterwards.
     */
    private var queue: GoodsAnalyticsQueue? = null

    /**
     * 在绑定的根视图上创建商品点击通道。
     *
     * 仅非空、非零、不含逗号且与视图绑定一致的编号可生成通道；
     * 点击在业务请求开始后确认。
     */
    @JvmStatic
    fun beginClick(view: View?, goodsId: String?): GoodsClickTicket? {
        // An id such as " 42 " normalizes to "42" and only matches a Binding created from the same
        // normalized value.
        val normalized = validId(goodsId) ?: return null
        val binding = view?.getTag(R.id.ng) as? Binding ?: return null
        if (binding.goodsId != normalized) return null
        // Returns null when no ancestor view carries a page.
        return findPage(view)?.beginClick(normalized)
    }

    /**
     * 记录根视图上的商品编号；编号无效时清除绑定，并通知所属页面刷新。
     */
    @JvmStatic
    fun bind(view: View, goodsId: String?) {
        // An invalid id such as "0" stores null, clearing any earlier binding so later beginClick
        // calls on this view return null.
        view.setTag(R.id.ng, validId(goodsId)?.let(::Binding))
        findPage(view)?.invalidate()
    }

    /**
     * 返回业务请求的事件监听器：从请求 tag 读取点击通道，并在请求开始时于主线程确认。
     */
    @JvmStatic
    fun businessListener(): EventListener {
        return object : EventListener() {
            override fun callStart(call: Call) {
                // Calls whose request has no GoodsClickTicket tag are ignored.
                val ticket = call.request().tag(GoodsClickTicket::class.java) ?: return
                // Exceptions from confirm are swallowed so they never reach OkHttp's callStart or
                // the main looper.
                val confirm = Runnable {
                    try {
                        ticket.confirm()
                    } catch (e: RuntimeException) {
                    }
                }
                // callStart can run on a network thread; confirmation is always executed on the
                // main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    confirm.run()
                } else {
                    main.post(confirm)
                }
            }
        }
    }

    /**
     * Walks up the parent chain and returns the nearest page stored under R.id.nh; stops with null
     * at the first parent that is not a View.
     */
    private fun findPage(view: View?): GoodsTrackingPage? {
        var current = view
        while (current != null) {
            (current.getTag(R.id.nh) as? GoodsTrackingPage)?.let { return it }
            current = current.parent as? View
        }
        return null
    }

    /**
     * 安装进程级生命周期与网络监听；仅主进程执行，重复调用不会重复注册。
     */
    @JvmStatic
    fun install(application: Application) {
        // The flag is set before the callbacks are registered, so a second call returns
        // immediately.
        if (installed || !isMainProcess(application)) return
        installed = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                // Pages of every other Activity leave; pages belonging to the resumed Activity are
                // kept.
                pages.filter { it.activity !== activity }.forEach { it.leave() }
                currentActivity = activity
                foreground = true
                refreshEnvironment()
            }

            override fun onActivityPaused(activity: Activity) {
                // A pause of any Activity other than the last resumed one leaves the foreground
                // state unchanged.
                if (currentActivity !== activity) return
                foreground = false
                // Copied to a list so pages may unregister while being suspended.
                pages.toList().forEach { it.suspendCollection() }
                refreshEnvironment()
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                // Closes only pages of the destroyed Activity and forgets its loading flag.
                pages.filter { it.activity === activity }.forEach { it.close() }
                loading.remove(activity)
                if (currentActivity === activity) currentActivity = null
            }
        })

        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // A RuntimeException from registration is swallowed; online then changes only through
            // lifecycle-driven refreshes.
            manager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = notifyChanged()

                    override fun onLost(network: Network) = notifyChanged()

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) = notifyChanged()
                }
            )
        } catch (e: RuntimeException) {
        }
    }

    private fun isMainProcess(application: Application): Boolean {
        return try {
            // API 28 and later read the name directly; older versions search running processes for
            // this pid.
            val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                activityManager?.runningAppProcesses
                    ?.firstOrNull { it.pid == Process.myPid() }
                    ?.processName
            }
            // An unknown name or any RuntimeException counts as not main, so install does nothing
            // in that process.
            processName != null && processName == application.applicationInfo.processName
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * 在主线程刷新一次公共条件，并通知每个页面。
     */
    @JvmStatic
    fun notifyChanged() {
        if (!installed) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshEnvironment()
        } else {
            main.post { refreshEnvironment() }
        }
    }

    /**
     * 将触摸输入分发到所属 Activity 的页面追踪器。
     */
    @JvmStatic
    fun onTouch(activity: Activity, event: MotionEvent) {
        pages.filter { it.activity === activity }.forEach { it.onTouch(event) }
    }

    private fun refreshEnvironment() {
        if (!installed) return
        val manager = App.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any RuntimeException or missing capabilities leaves the process marked offline.
        online = try {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: RuntimeException) {
            false
        }

        // 只有账号与协议都就绪后才创建队列。
        if (queue == null && identity() != null) {
            queue = GoodsAnalyticsQueue(App.app)
        }
        queue?.environmentChanged()
        // Iterates over a copy so pages can register or unregister during the callback.
        pages.toList().forEach { it.environmentChanged() }
    }

    /**
     * 记录指定 Activity 是否处于加载状态并通知所属页面。
     */
    @JvmStatic
    fun setLoading(activity: Activity, value: Boolean) {
        // isLoading treats an Activity with no entry as not loading.
        loading[activity] = value
        pages.filter { it.activity === activity }.forEach { it.collectionChanged() }
    }

    /**
     * 去除首尾空白后，拒绝空值、"0" 及包含逗号的编号。
     */
    @JvmStatic
    fun validId(raw: String?): String? {
        val value = raw?.trim() ?: return null
        // " 7 " yields "7", while "", "0" and "1,2" yield null; "00" still passes.
        if (value.isEmpty() || value == "0" || value.contains(',')) return null
        return value
    }

    /**
     * Sending requires the foreground Activity, an internet-capable network and a complete
     * identity together.
     */
    internal fun canSend(): Boolean = foreground && online && identity() != null

    internal fun enqueue(snapshot: Snapshot, event: String, ids: List<String>) {
        queue?.enqueue(snapshot, event, ids)
    }

    internal fun identity(): Identity? {
        // An empty MMKV root directory is treated as uninitialized, so defaultMMKV is not touched.
        if (!installed || MMKV.getRootDir().isNullOrEmpty()) return null
        // The flag defaults to true when absent, so identity stays null until the key is stored as
        // false.
        if (MMKV.defaultMMKV().decodeBool("check_statement_dialog", true)) return null
        val data = App.myAccount?.data ?: return null
        // A blank user id or session id yields null just like a missing one.
        val userId = data.userId?.takeIf { it.isNotBlank() } ?: return null
        val sessionId = data.sessionId?.takeIf { it.isNotBlank() } ?: return null
        return Identity(userId, sessionId)
    }

    /**
     * A paused Activity is never current, even if it is still stored as currentActivity.
     */
    internal fun isCurrent(activity: Activity): Boolean = foreground && currentActivity === activity

    internal fun isLoading(activity: Activity): Boolean = loading[activity] == true

    internal fun register(page: GoodsTrackingPage) {
        pages.add(page)
        notifyChanged()
    }

    internal fun scrollStateChanged() {
        val value = pages.any { it.scrolling }
        // The queue is notified only when the combined flag actually flips, not on every page
        // change.
        if (scrolling == value) return
        scrolling = value
        queue?.scrollStateChanged()
    }

    internal fun snapshot(identity: Identity): Snapshot {
        val downloadUrl = App.downLoadUrl.orEmpty()
        val imei = MyConstants.IMEI
        val deviceId = if (imei.isNullOrBlank()) fallbackDeviceId else imei
        // Both download keys receive the same value.
        val params = linkedMapOf<String, String?>(
            "app" to "ly",
            "appname" to "qnj",
            "platform" to App.platForm,
            "system" to "phone",
            "version" to App.curVersion,
            "downFrom" to downloadUrl,
            "downfrom" to downloadUrl,
            "deviceId" to deviceId,
            "osVersion" to "Android ${Build.VERSION.RELEASE}",
            "userId" to identity.userId,
            "sessionId" to identity.sessionId,
            "username" to identity.userId,
            "mchId" to App.myAccount?.data?.switchData?.mchId.orEmpty()
        )

        return Snapshot(
            endpoint = AppConfig.ZWW_BASE_URL,
            params = params.filterValues { !it.isNullOrBlank() }.mapValues { it.value.orEmpty() }
        )
    }

    internal fun unregister(page: GoodsTrackingPage) {
        pages.remove(page)
        // Recomputed because the removed page may have been the only one scrolling.
        scrollStateChanged()
    }
}
