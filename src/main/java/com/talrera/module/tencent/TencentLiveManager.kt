/*
 * Keeps one TRTC session per room as shared singleton state, in trtcCloud, cloudImplListener,
 * currentRoomInfo, joinSuccess and hasLeftForBackground. init creates the shared instance,
 * observes both the fragment's and the process's lifecycles, sends two experimental settings,
 * creates the listener and joins. addAnchorVideo then binds the anchor's stream to a view. When
 * the process stops, the room is exited but the instance is kept, and on the next start joinRoom
 * is called again with the stored room info. The fragment's ON_DESTROY runs leaveRoom, which
 * clears every field and destroys the shared instance, allowing a new init.
 */
package com.talrera.module.tencent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.util.LogUtil
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.wwj.WaWaFragmentV2
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object TencentLiveManager : LifecycleObserver {
    private var trtcCloud: TRTCCloud? = null
    private var cloudImplListener: TRTCCloudImplListener? = null

    // 记录加入的房间信息，用于App回到前台时重新加入
    private var currentRoomInfo: EnterRoomInfo.RoomInfo? = null
    private var currentAnchorUserId: String? = null
    /**
     * Set only when a background stop actually exits a joined room, so the foreground path rejoins
     * only in that case.
     */
    private var hasLeftForBackground = false // 标记是否因进入后台而离开频道
    /**
     * Guards against adding or removing this object on ProcessLifecycleOwner more than once.
     */
    private var appLifecycleRegistered = false

    // 常量定义
    private const val VIDEO_STREAM_TYPE_BIG = 0
    private const val TRTC_SCENE_LIVE = TRTCCloudDef.TRTC_APP_SCENE_LIVE
    private const val MIN_CACHE_TIME = 80 // 最小缓冲时间
    private const val MAX_CACHE_TIME = 100 // 最大缓冲时间

    /**
     * 获取加入频道状态
     */
    fun isJoinSuccess(): Boolean {
        // joinSuccess is set as soon as enterRoom is issued. It does not wait for any SDK
        // callback.
        return trtcCloud != null && joinSuccess
    }

    private var joinSuccess = false

    /**
     * 处理App进入后台
     */
    private fun handleAppEnteredBackground() {
        if (!isJoinSuccess()) {
            return
        }

        LogUtil.dx("腾讯直播：App完全进入后台，离开频道")
        // Set before leaving, so handleAppEnteredForeground knows this exit was caused by
        // backgrounding.
        hasLeftForBackground = true

        // 离开房间但不销毁TRTC实例
        leaveChannelInternal(currentAnchorUserId)
    }

    /**
     * 处理App回到前台
     */
    private fun handleAppEnteredForeground() {
        // A null trtcCloud means leaveRoom has already torn everything down, so there is nothing
        // to rejoin.
        if (!hasLeftForBackground || trtcCloud == null) {
            return
        }

        hasLeftForBackground = false

        currentRoomInfo?.let {
            LogUtil.dx("腾讯直播：App回到前台，重新加入频道")
            joinRoom(it)
        }
    }

    /**
     * 内部方法：离开频道（不销毁TRTC实例）
     */
    private fun leaveChannelInternal(uid: String?) {
        joinSuccess = false
        LogUtil.dx("腾讯直播：离开频道")
        // 停止视频推拉流
        removeLiveVideoWhenOffline(uid)
        // 停止音频
        trtcCloud?.stopLocalAudio()
        trtcCloud?.exitRoom()
        // Detaches the listener after exiting. joinRoom adds cloudImplListener again when
        // rejoining.
        trtcCloud?.addListener(null)
    }

    /**
     * 离开房间并清除所有资源
     */
    private fun leaveRoom() {
        // 取消注册App生命周期
        unregisterAppLifecycleObserver()

        // Unregistering first and clearing this flag keep a later process start from rejoining a
        // destroyed session.
        hasLeftForBackground = false

        // Exiting is needed only if init got as far as creating the listener, because that is the
        // path that calls joinRoom.
        if (null != cloudImplListener) {
            joinSuccess = false
            // 停止音频并退出房间
            trtcCloud?.stopLocalAudio()
            trtcCloud?.exitRoom()
            cloudImplListener?.removeListener()
        }

        // 清除监听并销毁实例
        trtcCloud?.addListener(null)
        trtcCloud = null
        cloudImplListener = null
        currentRoomInfo = null
        currentAnchorUserId = null

        // 销毁 SDK 单例对象
        TRTCCloud.destroySharedInstance()
    }

    /**
     * 注册App生命周期监听
     */
    private fun registerAppLifecycleObserver() {
        if (appLifecycleRegistered) return

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appLifecycleRegistered = true
    }

    /**
     * 移除直播视频
     * @param anchorId 主播ID
     */
    private fun removeLiveVideoWhenOffline(anchorId: String?) {
        trtcCloud?.stopRemoteView(anchorId, VIDEO_STREAM_TYPE_BIG)
    }

    /**
     * 取消注册App生命周期监听
     */
    private fun unregisterAppLifecycleObserver() {
        if (!appLifecycleRegistered) return

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        appLifecycleRegistered = false
    }

    /**
     * 添加主播视频
     * @param anchorUid 主播UID
     * @param videoView 视频容器
     */
    fun addAnchorVideo(anchorUid: String?, videoView: TXCloudVideoView?) {
        LogUtil.dx("腾讯直播：加载主播视图")
        // Stored so that leaving, including the background path, can stop this anchor's remote
        // view.
        currentAnchorUserId = anchorUid
        trtcCloud?.startRemoteView(anchorUid, VIDEO_STREAM_TYPE_BIG, videoView)
    }

    /**
     * 初始化TRTC
     */
    fun init(fragment: Fragment, roomInfo: EnterRoomInfo.RoomInfo) {
        LogUtil.d("腾讯 TencentLiveManager init")

        // 检查是否已初始化
        if (trtcCloud != null) {
            (fragment as WaWaFragmentV2).mainHandler.postDelayed({
                init(fragment, roomInfo)
            }, 1000)
            return
        }

        // 初始化TRTC
        trtcCloud = TRTCCloud.sharedInstance(App.mContext.applicationContext)

        // 添加生命周期监听
        fragment.lifecycle.addObserver(this)
        currentRoomInfo = roomInfo

        // 注册App生命周期监听
        registerAppLifecycleObserver()

        // 配置TRTC参数
        try {
            // The payload has the form
            // {"api":"SetAudioCacheParams","params":{"min_cache_time":80,"max_cache_time":100}}.
            val audioCacheParam = JSONObject()
            audioCacheParam.put("api", "SetAudioCacheParams")
            val audioParams = JSONObject()
            audioParams.put("min_cache_time", MIN_CACHE_TIME)
            audioParams.put("max_cache_time", MAX_CACHE_TIME)
            audioCacheParam.put("params", audioParams)

            trtcCloud?.callExperimentalAPI(
                    String.format(
                            Locale.ENGLISH,
                            audioCacheParam.toString()
                    )
            )
        } catch (e: JSONException) {
            LogUtil.dx("设置音频缓冲失败：${e.message}")
            e.printStackTrace()
        }

        // 设置解码策略
        try {
            val codeType = JSONObject()
            codeType.put("api", "setDecoderStrategy")
            val params = JSONObject()
            params.put("codecType", 1)
            codeType.put("params", params)

            trtcCloud?.callExperimentalAPI(
                    String.format(
                            Locale.ENGLISH,
                            codeType.toString()
                    )
            )
        } catch (e: JSONException) {
            LogUtil.dx("设置码策略失败：${e.message}")
            e.printStackTrace()
        }

        // 如果有房间信息，加入房间
        currentRoomInfo?.let {
            // 创建监听器并加入房间
            cloudImplListener = TRTCCloudImplListener(fragment.activity, fragment as MyTRTCListener)
            joinRoom(it)
        }
    }

    /**
     * 加入房间
     * @param roomInfo 房间信息
     */
    fun joinRoom(roomInfo: EnterRoomInfo.RoomInfo) {
        // The listener is added on every join, because leaving the channel removes it.
        trtcCloud?.addListener(cloudImplListener)

        val params = TRTCCloudDef.TRTCParams()
        // The local user joins under the account's uid, using the room's machineId as a string
        // room id and the server-provided signature.
        params.sdkAppId = roomInfo.tencentAppId.toInt()
        params.userId = Account.curUid()
        params.strRoomId = roomInfo.machineId
        params.userSig = roomInfo.tencentSign
        params.role = TRTCCloudDef.TRTCRoleAnchor

        trtcCloud?.enterRoom(params, TRTC_SCENE_LIVE)

        joinSuccess = true
    }

    /**
     * 离开频道
     * @param anchorId 主播ID
     */
    fun leaveChannel(anchorId: String) {
        // An explicit leave clears the flag, so returning to the foreground does not rejoin.
        hasLeftForBackground = false
        leaveChannelInternal(anchorId)
    }

    /**
     * 生命周期：销毁
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        leaveRoom()
        LogUtil.dx("腾讯直播：退出房间，离开频道")
    }

    /**
     * 生命周期：App回到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(source: LifecycleOwner) {
        // This object also observes the fragment's lifecycle, so only process-level start and stop
        // events count as foreground or background changes.
        if (source == ProcessLifecycleOwner.get()) {
            handleAppEnteredForeground()
        }
    }

    /**
     * 生命周期：App进入后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        if (source == ProcessLifecycleOwner.get()) {
            handleAppEnteredBackground()
        }
    }

}
