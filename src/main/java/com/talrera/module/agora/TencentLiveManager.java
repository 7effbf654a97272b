/*
 * Wraps a single TRTCCloud session for live rooms: a lazily created singleton is set up by init,
 * joined through joinRoom and torn down by leaveRoom or exitRoom. init must run first, because
 * enterRoomInternal, playMusic and the listener wiring use the cloud, effect manager and listener
 * it creates. init also registers the manager on the activity's lifecycle, so the activity's
 * ON_DESTROY triggers exitRoom. exitRoom destroys the shared SDK instance, after which another
 * init is needed. Background music is played from assets through the audio effect manager, always
 * under music id 0.
 */
package com.talrera.module.agora;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.util.LUtils;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.util.LogUtil;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TencentLiveManager implements LifecycleObserver {
    public interface JoinListener {
        void joinSuccess(boolean isVideoLiveMode);

        void joinFail();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile TencentLiveManager instance;
    private TRTCCloud trtcCloud;
    /**
     * Set true as soon as enterRoom is issued and cleared by leaveRoom and exitRoom. isJoinSuccess
     * reads it.
     */
    private boolean joined;
    private TRTCCloudImplListener listener;
    private TXAudioEffectManager audioEffectManager;

    public static TencentLiveManager getInstance() {
        if (instance == null) {
            synchronized (TencentLiveManager.class) {
                if (instance == null) {
                    instance = new TencentLiveManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(FragmentActivity context) {
        trtcCloud = TRTCCloud.sharedInstance(App.mContext.getApplicationContext());
        audioEffectManager = trtcCloud.getAudioEffectManager();
        // The activity must also implement MyTRTCListener, or this cast throws ClassCastException.
        listener = new TRTCCloudImplListener(context, (MyTRTCListener) context);
        context.getLifecycle().addObserver(this);
    }

    /**
     * 加入房间
     */
    public void joinRoom(final FragmentActivity context, final String roomId, final boolean isVideoLiveMode, final String sign, JoinListener joinListener) {
        //先获取权限，无论授予与否都进入房间

        List<String> list = new ArrayList<>();
        list.add("android.permission.RECORD_AUDIO");
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so it is requested
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add("android.permission.BLUETOOTH_CONNECT");
        }
        // Both callbacks enter the room, so joining goes ahead whether the listed permissions are
        // granted or denied.
        XXPermissions.with(context).permission(list)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        enterRoomInternal(roomId, isVideoLiveMode, sign, joinListener);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        enterRoomInternal(roomId, isVideoLiveMode, sign, joinListener);
                    }
                });

    }

    private void enterRoomInternal(String roomId, boolean isVideoLiveMode, String sign, JoinListener joinListener) {
        // The listener is reattached on every entry because leaveRoom clears the SDK listener
        // without dropping the cloud instance.
        trtcCloud.setListener(listener);

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // The app id is read from the manifest meta-data TENCENT_LIVE_APPID. A non-numeric value
        // makes parseInt throw NumberFormatException.
        params.sdkAppId = Integer.parseInt(LUtils.getMetaValue(App.mContext, "TENCENT_LIVE_APPID"));
        params.userId = Account.curUid();
        params.strRoomId = roomId;
        params.userSig = sign;
        // Every user joins with the anchor role, whichever scene is chosen below.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        int scene;
        //是否视频直播
        if (isVideoLiveMode) {
            scene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
            //不推送本地视频
            trtcCloud.muteLocalVideo(0, true);
        } else {
            scene = TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;

            //设置音频流混流转码
            TRTCCloudDef.TRTCTranscodingConfig trtcTranscodingConfig = new TRTCCloudDef.TRTCTranscodingConfig();
            // The voice room's mixed stream is set to 48000 Hz, 64 kbps and two channels before
            // the room is entered.
            trtcTranscodingConfig.audioSampleRate = 48000;
            trtcTranscodingConfig.audioBitrate = 64;
            trtcTranscodingConfig.audioChannels = 2;
            trtcTranscodingConfig.mode = 2;
            trtcCloud.setMixTranscodingConfig(trtcTranscodingConfig);
        }

        trtcCloud.startLocalAudio(3);
        trtcCloud.enterRoom(params, scene);
        // joined and joinSuccess are set right after enterRoom returns, without waiting for an SDK
        // callback about the actual entry.
        joined = true;
        if (joinListener != null) {
            joinListener.joinSuccess(isVideoLiveMode);
        }
    }

    /**
     * join 成功返回 true，否则false
     */
    public boolean isJoinSuccess() {
        // Needs both a live cloud instance and the joined flag. exitRoom clears both, while
        // leaveRoom clears only the flag.
        return trtcCloud != null && joined;
    }

    /**
     * 退出房间，需要将标记置空
     */
    public void exitRoom() {
        joined = false;
        stopMusic();
        if (trtcCloud != null) {
            //在退出房间之前不要忘记先停止采集音视频
            trtcCloud.stopLocalAudio();
            //调用 exitRoom 退出房间
            trtcCloud.exitRoom();
            listener.removeListener();
            trtcCloud.setListener(null);
        }
        // Nulling the field and destroying the shared instance mean a later joinRoom needs a fresh
        // init first.
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }


    public void muteSelfMic(boolean enableMute) {
        if (trtcCloud != null) {
            //调用 muteLocalAudio 静音本地的音频
            trtcCloud.muteLocalAudio(enableMute);
        }
    }

    /**
     * 加载主播视图
     */
    public void addAnchorVideo(String anchorId, TXCloudVideoView anchorView) {
        if (trtcCloud != null) {
            LogUtil.dx("腾讯直播：加载主播视图");
            //调用 startRemoteView 开始加载新主播的画面
            trtcCloud.startRemoteView(anchorId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, anchorView);
        }
    }

    /**
     * 主播离开，移除主播视图
     */
    public void removeLiveVideoWhenOffline(String anchorId) {
        if (trtcCloud != null) {
            //调用 stopRemoteView 停止渲染并释放相关资源
            trtcCloud.stopRemoteView(anchorId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * leaveRoom
     */
    public void leaveRoom(String anchorId) {
        // Unlike exitRoom, this keeps trtcCloud and the listener object, so joinRoom can be called
        // again without init. Music is not stopped here.
        joined = false;
        removeLiveVideoWhenOffline(anchorId);

        if (trtcCloud != null) {
            //在退出房间之前不要忘记先停止采集音视频
            trtcCloud.stopLocalAudio();
            //调用 exitRoom 退出房间
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        exitRoom();
        LogUtil.d("腾讯直播：退出房间，离开频道");
    }

    /**
     * 播放音频
     *
     * @param pathInAssets 音乐路径
     */
    public void playMusic(String pathInAssets) {
        // Music id 0 is shared by play, stop, pause and resume, so starting a new track first
        // stops the current one.
        audioEffectManager.stopPlayMusic(0);

        String pathForSon = copyAssetToCache(pathInAssets);

        TXAudioEffectManager.AudioMusicParam audioMusicParam = new TXAudioEffectManager.AudioMusicParam(0, pathForSon);
        // Setting publish to false plays the track only locally, without sending it into the room.
        audioMusicParam.publish = false;
        audioEffectManager.startPlayMusic(audioMusicParam);
    }

    /**
     * 停止音乐
     */
    public void stopMusic() {
        if (audioEffectManager != null)
            audioEffectManager.stopPlayMusic(0);
    }

    /**
     * 暂停音乐
     */
    public void pauseMusic() {
        if (audioEffectManager != null) {
            audioEffectManager.pausePlayMusic(0);
        }
    }

    /**
     * 继续音乐
     */
    public void resumeMusic() {
        if (audioEffectManager != null) {
            audioEffectManager.resumePlayMusic(0);
        }
    }

    /**
     * 将 Asset 中的文件拷贝到 cache 中以备后用
     *
     * @param nameInAsset 文件名
     * @return 拷贝后的绝对路径
     */
    private String copyAssetToCache(String nameInAsset) {

        // The cache copy keeps the asset name and is overwritten on each call.
        File file = new File(App.mContext.getCacheDir(), nameInAsset);
        try (InputStream is = App.mContext.getAssets().open(nameInAsset);
             FileOutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
