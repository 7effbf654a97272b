/*
 * Plays a tutorial video from the URL passed to start and lets the user pause, resume and save it.
 * initData binds the buttons and starts the player without autoplay; player events then drive the
 * progress bar, the time label and the play icon. The play button's activated state records
 * whether the user wants playback, and onResume reads it. Saving goes from a share-tips dialog to
 * a storage permission request and then a download; its progress is shown in stProgress, and
 * success marks the video as downloaded so later taps skip the download.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.FileUtil;
import com.talrera.util.LogUtil;
import com.talrera.view.ShapeText;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.List;

public class GameTutorialActivity extends BaseActivity {
    @BindView(R.id.ai4)
    TXCloudVideoView video;
    private TXVodPlayer player;

    @BindView(com.taobao.weex.R.id.back)
    ImageView back;
    @BindView(R.id.cs)
    ImageView baocun;
    @BindView(R.id.dc)
    ImageView bofang;
    @BindView(com.lihang.R.id.time)
    TextView time;
    @BindView(R.id.a0s)
    ProgressBar progressbar;
    @BindView(R.id.a6y)
    ShapeText stProgress;
    /**
     * Set only when a download finishes; a failed or interrupted one leaves it false, so the next
     * save tap tries again.
     */
    private boolean downloaded = false;

    String videoUrl = "http://downloads.example/wx_camera_1571135090093.mp4";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GameTutorialActivity.class);
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.ax;
    }

    @Override
    protected void initData() {

        // Replaces the default with the "path" extra from start; it is null if the activity was
        // launched without that extra.
        videoUrl = getIntent().getStringExtra("path");

        // Stays up until the prepared event in the player listener dismisses it.
        showLoadingProgress();
        startPlayer();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before the check; activated means the user wants playback, and onResume
                // reads it when the activity comes back.
                bofang.setActivated(!bofang.isActivated());
                if (player.isPlaying()) {
                    togglePause(true);
                } else {
                    togglePause(false);
                }
            }
        });

        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog2();
            }
        });
    }

    private void startPlayer() {
        player = new TXVodPlayer(this);
        player.setPlayerView(video);
        // With autoplay off, startVodPlay only loads the video; playback begins when a tap reaches
        // resume.
        player.setAutoPlay(false);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                LogUtil.d("视频播放事件：" + i);
                switch (i) {
                    case 2005: // 播放进度
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        // Positions under one second are shown as 0.
                        if (progress < 1000) progress = 0;
                        int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        // Max and progress are both in milliseconds, so the bar fills in
                        // proportion to position over duration.
                        progressbar.setMax(duration);
                        progressbar.setProgress(progress);
                        time.setText(formatTime(progress) + "/" + formatTime(duration));
                        break;
                    case 2013: // 点播准备完成
                        dismissLoadingProgress();
                        bofang.setImageResource(R.drawable.a1r);
                        break;
                    case 2006: // 播放结束
                        bofang.setActivated(false);
                        bofang.setImageResource(R.drawable.a1r);
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        //启动播放
        player.startVodPlay(videoUrl);
    }

    private String formatTime(long millis) {
        // Splits whole seconds into parts: 3725000 ms gives 3725 s, that is hour 1, minute 2,
        // second 5, shown as "01:02:05"; 65000 ms gives "01:05" with no hour field.
        int seconds = (int) (millis / 1000);
        int second = seconds % 60;
        int minute = seconds / 60 % 60;
        int hour = seconds / 60 / 60;
        return hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, second) : String.format("%02d:%02d", minute, second);
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    private void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        downloadVideo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show(String.format("获取不到存储权限,无法%s", "保存"));
                    }
                });
    }

    /**
     * 引导分享弹窗
     */
    private void showShareDialog2() {
        // The permission request runs only from the dialog's callback, so the download starts only
        // after both the dialog and the permission grant.
        APPUtils.showShareTipsDialog(1, this, () -> requestStoragePermission());
    }

    private void downloadVideo() {
        if (!downloaded) {
            // The file is named after the current time in milliseconds, so each download writes a
            // new file.
            ComposeManager.download(this, videoUrl, System.currentTimeMillis() + ".mp4", new HttpDownloadAdapter() {

                private void showProgressText(int percent) {
                    showView(stProgress);
                    stProgress.setText("正在保存中：" + percent + "%");
                }

                @Override
                public void onDownloadProgressChange(@Nullable File f, int percent) {
                    super.onDownloadProgressChange(f, percent);
                    LogUtil.d("下载中：" + percent);
                    // The label update is posted to the main thread because view changes must run
                    // there.
                    AppExecutors.mainThread().execute(() -> showProgressText(percent));

                }

                @Override
                public void onDownloadSuccess(@Nullable File file) {
                    super.onDownloadSuccess(file);
                    hideView(stProgress);
                    downloaded = true;
                    ToastUtil.show("保存成功");
                    FileUtil.updateMovieAlbum(GameTutorialActivity.this, file);
                }
            });
        } else {
            ToastUtil.show("保存成功");
        }
    }

    private void togglePause(boolean shouldPause) {
        if (shouldPause) {
            player.pause();
            bofang.setImageResource(R.drawable.a1r);
        } else {
            player.resume();
            bofang.setImageResource(R.drawable.a1s);
        }
    }

    public String getFileUri(String path) {
        // From API 24 a file URI passed to another app is rejected, so a content URI from the
        // app's FileProvider authority is used and read access is granted to the named package;
        // older versions use a plain file URI.
        if (APPUtils.sdk(24)) {
            File file = new File(path);
            Uri uri = FileProvider.getUriForFile(this, "com.dravitor.wheretogo.fileprovider", file);
            grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return Uri.fromFile(new File(path)).toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and releases the video view along with the activity.
        player.stopPlay(true);
        video.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on every onPause; onResume decides whether playback continues.
        player.pause();
    }

    boolean firstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows creation, while the video still waits for a tap, so it is
        // skipped; later ones resume only if the user had playback on.
        if(!firstResume && bofang.isActivated()){
            player.resume();
        }
        firstResume = false;
    }
}
