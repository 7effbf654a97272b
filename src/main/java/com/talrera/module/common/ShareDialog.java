/*
 * A dialog offering sharing to WeChat friends and Moments. initData sets default title, text, link
 * and icon, lets a WebShareParam replace them, and shows only the channels named in its share
 * list. A channel click records a platform key, logs analytics events and asks
 * APPUtils.beforeJumpToOtherApp for a result; only result 2 reaches shareToWx. shareToWx takes one
 * of two paths. It either builds local params with a 99x99 icon thumbnail, or it uses
 * buildShareParams, fillShareParams and doShare to choose between the shared bitmap, a picture URL
 * and icon data. It then hands the params to ComposeManager.share and dismisses. The remaining
 * helpers crop, scale and compress bitmaps for these payloads.
 */
package com.talrera.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.WebShareParam;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 微信分享
 */

public class ShareDialog extends CompatDialog {

    public static final String INVITE = "invite";
    public static final String INVITELOCAL = "invite_local";
    public static final String WAWA_DETAILS = "wawa_details";
    public static final String WAWA = "wawa";
    public static final String WORDCUP = "wordcup";
    public static final String OTHERS = "others";

    /**
     * Byte cap (32 KB) that the static bmpToByteArray tries to bring its JPEG output under,
     * lowering quality in steps of 10.
     */
    public static final int IMAGE_SIZE = 32 * 1024;

    public static final int WECHAT = 100;
    public static final int CIRCLE = 200;
    public static final int QZONE = 300;
    public static final int WEIBO = 400;
    public static final int QQ = 500;
    /**
     * Platform key ("weixin" or "weixin_friend") set by the click handler before jumpToOtherApp;
     * isLocalShare, buildShareParams and fillShareParams compare it with the isPic list, so it
     * must be set before any share runs.
     */
    public String platform;
    @BindView(R.id.w5)
    LinearLayout llWxPengyouquan;
    @BindView(R.id.w3)
    LinearLayout llWxHaoyou;
    /**
     * Channel keys taken from shareParam; when non-empty only the listed WeChat entries are shown,
     * and when null or empty buildShareParams returns bare params.
     */
    List<String> shareList;
    @BindView(R.id.qn)
    ImageView ivClose;
    @BindView(R.id.afk)
    TextView tvShareTitle;
    PercentRelativeLayout rootLayout;
    private String shareUrl;
    private String title;
    private String shareText;
    private int iconRes;
    private Context context;
    private String inviteCode;
    private String type;
    private WebShareParam shareParam;
    /**
     * Highest-priority icon on the local WeChat path, overriding both iconRes and shareParam.btp.
     */
    private Bitmap customIcon;
    /**
     * picPlatforms holds shareParam.isPic, either one platform key or comma-separated keys; picUrl
     * is the image doShare applies when useBitmap holds but no bitmap exists.
     */
    private String picPlatforms, picUrl;
    /**
     * Shared picture; when non-null, isLocalShare returns false, so the share goes through
     * buildShareParams.
     */
    private Bitmap bitmap;
    /**
     * Written by buildShareParams and fillShareParams and read by doShare; it carries the
     * picture-or-link decision between them, so doShare must run after one of the builders.
     */
    private boolean useBitmap = true;
    private String dollId;                  // 娃娃id

    @Override
    protected int getLayoutResource() {
        return R.layout.fi;
    }

    @BindView(R.id.g9)
    ConstraintLayout llContainer;

    private void saveDrawingCache() {
        rootLayout.setDrawingCacheEnabled(true);
        rootLayout.buildDrawingCache();
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                rootLayout.getDrawingCache();
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                rootLayout.destroyDrawingCache();
            }
        });
        Looper.loop();
    }


    /**
     * Factories keep the caller's context; an instance made any other way gets getContext() in
     * onViewCreated.
     */
    public static ShareDialog newInstance(Context context) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        return shareDialog;
    }

    public static ShareDialog newInstance(Context context, WebShareParam shareParam) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        shareDialog.shareParam = shareParam;
        return shareDialog;
    }

    /**
     * A bitmap given here makes isLocalShare return false, so the share is built by
     * buildShareParams with this bitmap attached.
     */
    public static ShareDialog newInstance(Context context, Bitmap bitmap) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.context = context;
        shareDialog.bitmap = bitmap;
        return shareDialog;
    }

    /**
     * 设置分享用的图标
     *
     * @param iconRes 本地图片
     */
    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }


    private void shareToWxFriend(View view) {
        platform = "weixin";
        // platform is assigned before the jump so the later share is built for WeChat friends;
        // type 0 maps to shareToWx(true) in onJumpResult.
        jumpToOtherApp(0);
        try {
            // Analytics run after the jump request inside a try that swallows any failure, so a
            // logging error cannot stop the share; the map is cleared and reused for the second
            // event.
            HashMap<String, Object> newProperties = new HashMap<>();
            newProperties.put("share_depth", "微信好友");
            newProperties.put("target_url", shareUrl);
            newProperties.put("event_title", title);
            newProperties.put("event_type", "娃娃");
            newProperties.put("event_id", dollId);
            APPUtils.eventPoint("MPShare",newProperties);
            newProperties.clear();
            newProperties.put("advertise_name", "分享渠道选择");
            newProperties.put("advertise_type", "其他");
            newProperties.put("advertise_id", "");
            newProperties.put("target_url", "");
            APPUtils.eventPoint("PlanPopupClick", newProperties);
        } catch (Exception e) {

        }

    }

    private void shareToMoments(View view) {
        platform = "weixin_friend";
        // Type 1 maps to shareToWx(false), which sets flag 1 for a Moments share.
        jumpToOtherApp(1);
        try {
            HashMap<String, Object> newProperties = new HashMap<>();
            newProperties.put("share_depth", "朋友圈");
            newProperties.put("target_url", shareUrl);
            newProperties.put("event_title", title);
            newProperties.put("event_type", "娃娃");
            newProperties.put("event_id", dollId);
            APPUtils.eventPoint("MPShare",newProperties);
            newProperties.clear();
                newProperties.put("advertise_name","分享渠道选择");
                newProperties.put("advertise_type","其他");
                newProperties.put("advertise_id","");
                newProperties.put("target_url","");
                APPUtils.eventPoint("PlanPopupClick",newProperties);
        } catch (Exception e) {

        }

    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * Only result 2 from beforeJumpToOtherApp triggers a share; any other result, or a type other
     * than 0 or 1, does nothing.
     */
    private void onJumpResult(int type, int result) {
        switch (result) {
            case 2:
                switch (type) {
                    case 0:                 // 表示微信好友
                        shareToWx(true);
                        break;
                    case 1:
                        shareToWx(false);
                        break;
                    default:

                }
                break;
        }
    }

    /**
     * @param flag true:微信好友  false:微信朋友圈
     */
    @SuppressWarnings("all")
    private void shareToWx(boolean flag) {
        // The local path runs when no shared bitmap exists and the current platform is not in the
        // isPic list.
        if (isLocalShare()) {
            ShareParams shareParams = new ShareParams();
            shareParams.shareType = "wx";
            shareParams.setTitle(this.title);
            shareParams.setText(this.shareText);
            shareParams.setSiteUrl(this.shareUrl);
            if (shareParam != null) {
                shareParams.setVideoUrl(shareParam.videoUrl);
            }
            // Flag 1 marks a Moments share; friend shares leave the flag at its default.
            if (!flag) {
                shareParams.setFlag(1);
            }
            // Icon precedence: iconRes is decoded first, replaced by shareParam.btp if present,
            // then by customIcon if set, so the last non-null source wins.
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), this.iconRes);

            if (this.shareParam != null && this.shareParam.btp != null) {
                bitmap = this.shareParam.btp;
            }

            if (this.customIcon != null) {
                bitmap = this.customIcon;
            }

            // The icon is squeezed to 99x99 before conversion to keep the thumbnail payload small.
            byte[] bytes = LUtils.bmpToByteArray(createBitmapThumbnail(bitmap), true);
            shareParams.setImageData(bytes);

            ComposeManager.share(this.context, shareParams);
        } else {
            ShareParams shareParams = buildShareParams();
            shareParams.shareType = "wx";
            // When the dialog was built from a bitmap alone, that bitmap is attached here; when
            // shareParam is present, the builders decide instead.
            if (this.shareParam == null && this.bitmap != null) {
                shareParams.bitmap = this.bitmap;
            }
            this.doShare(shareParams, flag);
        }
        // Dismissal is posted to the container's message queue, so it runs after this share call
        // has returned.
        llContainer.post(this::dismissDialog);
    }

    /**
     * 跳转到其他app分享
     */
    private void jumpToOtherApp(int type) {
        // The host activity must be a BaseActivity or the cast throws; the callback's result is
        // passed to onJumpResult.
        APPUtils.beforeJumpToOtherApp((BaseActivity) getActivity(), (result) -> {
            onJumpResult(type, result);
        });
    }

    /**
     * 裁成正方形后转为PNG字节数组
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // The square's side is the shorter bitmap dimension, e.g. 300x500 gives a 300x300 output.
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background fills any transparent pixels before PNG encoding.
        canvas.drawColor(Color.parseColor("#ffffff"));

        while (true) {
            // Copies the top-left square region one-to-one, not a centred one.
            canvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            // The source is recycled once drawn when needRecycle is set; the square copy is
            // recycled after encoding either way.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            bitmap.recycle();
            byte[] result = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
                continue;
            }

            return result;
        }
    }

    /**
     * @param bitmap 原图
     *               缩放为99x99的缩略图
     */
    public Bitmap createBitmapThumbnail(Bitmap bitmap) {
        // Scales each axis to 99 px on its own, so non-square images are stretched; e.g. 200x100
        // gets factors 0.495 and 0.99.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float sc = 99;
        Matrix matrix = new Matrix();
        matrix.postScale(sc / width, sc / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public Bitmap getShareBmp() {
        return bitmap;
    }


    /**
     * Measures the quality-100 JPEG size in whole kilobytes. Above 32 KB, it shrinks both sides by
     * the square root of size/32, so the pixel area drops by that ratio. For example, 128 KB gives
     * ratio 4 and factor 2, turning 800x600 into 400x300. Images at or under 32 KB are returned
     * unchanged.
     */
    public Bitmap handleImageCompress(Bitmap bitmapOrg) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 得到bitmap的大小
        byte[] allLength = baos.toByteArray();
        int length = allLength.length;
        int kLength = length / 1024;
        double sc = 32;
        if (kLength > sc) {
            // 先算出当前大小是最大值的多少倍
            double s2= (double) kLength / sc;// 大概是几倍
            double s = Math.sqrt(s2);
            // Runs once and does not re-measure, so the resulting file size is only an estimate.
            bitmapOrg = zoomImage(bitmapOrg, bitmapOrg.getWidth() / s, bitmapOrg.getHeight() / s);
        }
        return bitmapOrg;
    }

    /**
     * Turns target width and height into per-axis scale factors and returns a new filtered bitmap;
     * the source bitmap is left as is.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth,
                            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }


    /**
     * 初始化布局中的内容并显示
     */
    protected void initData() {
        this.setCanceledOnTouchOutside(true);
        HashMap<String, Object> newProperties = new HashMap<>();
        newProperties.put("sf_msg_title","分享渠道选择");
        newProperties.put("advertise_type","其他");
        // Every display logs a popup-display event before any content is filled in.
        APPUtils.eventPoint("PlanPopupDisplay", newProperties);

        if (TextUtils.equals(type, INVITE)) {
        }

        if (shareParam != null && !TextUtils.isEmpty(shareParam.getText())) {
            tvShareTitle.setText(Html.fromHtml(shareParam.getText()));
        }
        // The default title is the app name; it also selects the product id below, before
        // shareParam can replace it.
        title = App.mContext.getString(com.lihang.R.string.app_name);
        // The user's invite code, kept where the room's invite pictures read it.
        inviteCode = MMKV.defaultMMKV().decodeString("ivt_cd", "");
        // Only OPERATION and TEST assign shareUrl here; any other environment leaves it as it was
        // unless shareParam supplies a link later.
        switch (AppConfig.environment) {
            case OPERATION:
                // The app name picks the product id in the share link; unknown names keep id 1.
                int productId = 1;
                if (TextUtils.equals(title, "叮叮抓娃娃")) {
                    productId = 1;
                } else if (TextUtils.equals(title, "多多夹娃娃")) {
                    productId = 3;
                } else if (TextUtils.equals(title, "快手夹娃娃")) {
                    productId = 4;
                } else if (TextUtils.equals(title, "小鸡抓娃娃")) {
                    productId = 5;
                }

                shareUrl = "https://share.example/share/index?invite_code=" + inviteCode + "&id=" + productId;

                break;
            case TEST:
                shareUrl = "http://share-test.example/share/index?invite_code=" + inviteCode + "&id=" + 1;
                break;
        }
        // Zero means setIcon was never called, so the launcher icon is used.
        if (iconRes == 0) {
            iconRes = R.drawable.app_launcher;
        }
        shareText = "又夹到一个娃娃了，来来来膜拜我一下，要不要一起玩啊";

        llWxPengyouquan.setOnClickListener(v -> {
            shareToMoments(v);
        });

        llWxHaoyou.setOnClickListener(v -> {
            shareToWxFriend(v);
        });

        // Values from shareParam replace the defaults above, including the title later sent as
        // event_title.
        if (shareParam != null) {
            title = shareParam.getTitle();
            shareText = shareParam.getContent();
            shareUrl = shareParam.getLinkurl();
            picPlatforms = shareParam.isPic;
            shareList = shareParam.getSharelist();
            picUrl = shareParam.getPicurl();
        }
        //判断分享渠道
        if (shareList != null && !shareList.isEmpty()) {
            llWxHaoyou.setVisibility(View.GONE);
            llWxPengyouquan.setVisibility(View.GONE);
        }
        if (shareList != null) {
            for (String s : shareList) {
                if (s.equals("weixin")) {
                    showView(llWxHaoyou);
                } else if (s.equals("qq")) {
                } else if (s.equals("weixin_friend")) {
                    showView(llWxPengyouquan);
                } else if (s.equals("sina")) {
                } else if (s.equals("qzone")) {
                } else if (s.equals("sms")) {
                } else if (s.equals("face")) {
                }

            }
        }

    }

    @OnClick({R.id.qn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
        this.dismiss();
        if (view.getId() == R.id.qn && shareParam != null) {
            if (shareParam.isCloseWeb()) {
                EventBus.getDefault().post(2006);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to getContext() when the dialog was not made through a newInstance factory,
        // since initData and the share paths read context.
        if (context == null) {
            context = getContext();
        }
        initData();
    }

    /**
     * Opens an SMS composer with the body prefilled; it needs the dialog to be attached to a
     * context.
     */
    private void sendSms(String body) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", body);
        getContext().startActivity(mIntent);
    }

    /**
     * Builds link-style params and requires a non-null shareParam. For "sina", content and link
     * are joined into the text with no separator; other platforms get the text plus a site URL. A
     * picurl without "http" gets the App.LOADIMAGE_URL prefix. With no picurl, WeChat gets
     * thumbnail bytes from iconRes, qq gets the app logo URL, and any other platform sets
     * useBitmap back to true.
     */
    private ShareParams fillShareParams(ShareParams shareParams) {
        useBitmap = false;
        String title = shareParam.getTitle();
        String content = shareParam.getContent();
        String picurl = shareParam.getPicurl();
        String linkurl = shareParam.getLinkurl();
        shareParams.setTitle(title);
        if (TextUtils.equals(platform, "sina")) {
            shareParams.setText(content + linkurl);
        } else {
            shareParams.setText(content);
            shareParams.setSiteUrl(linkurl);
        }
        if (!TextUtils.isEmpty(picurl)) {
            if (!picurl.contains("http")) {
                picurl = App.LOADIMAGE_URL + picurl;
            }
            shareParams.setImageUrl(picurl);
        } else {
            if (TextUtils.equals(platform, "weixin") || TextUtils.equals(platform, "weixin_friend")) {//如果是微信分享
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), iconRes);
                Bitmap bmp = createBitmapThumbnail(thumb);
                byte[] bytes = bmpToByteArray(bmp, true);
                shareParams.setImageData(bytes);
            } else if (TextUtils.equals(platform, "qq")) {
                shareParams.setImageUrl(AppConfig.APP_LOGO);
            } else {
                useBitmap = true;
            }
        }
        return shareParams;
    }

    /**
     * Chooses between the shared bitmap and link params. An empty isPic gives link params.
     * Otherwise, a platform found in isPic (one key or comma-separated) gets the bitmap and
     * useBitmap set to true. For example, isPic "weixin,qq" with platform "weixin" takes the
     * bitmap. shareParam is dereferenced only after the list check, and shareList is assigned in
     * initData only from shareParam.
     */
    private ShareParams buildShareParams() {
        ShareParams shareParams = new ShareParams();
        if (shareList == null || shareList.isEmpty()) {
            return shareParams;
        }
        if (TextUtils.isEmpty(shareParam.getIsPic())) {
            return fillShareParams(shareParams);
        }
        String picPlatform = shareParam.getIsPic();
        if (!picPlatform.contains(",")) {
            if (TextUtils.equals(picPlatform, platform)) {
                useBitmap = true;
                shareParams.bitmap = bitmap;
                return shareParams;
            }
            return fillShareParams(shareParams);
        }
        List<String> asList = Arrays.asList(picPlatform.split(","));
        for (String s : asList) {
            if (TextUtils.equals(s, platform)) {
                useBitmap = true;
                shareParams.bitmap = bitmap;
                return shareParams;
            }
        }
        return fillShareParams(shareParams);
    }

    private void doShare(ShareParams shareParams, boolean wxFriend) {
        // An existing bitmap, already attached by the builders, takes precedence; picUrl is
        // applied only when useBitmap is set and no bitmap exists.
        if (useBitmap && bitmap != null) {

        } else if (useBitmap && !TextUtils.isEmpty(picUrl)) {
            shareParams.setImageUrl(picUrl);
        }
        if (!wxFriend) {
            shareParams.setFlag(1);
        }
        ComposeManager.share(context, shareParams);
    }

    /**
     * Returns true only when bitmap is null and platform is not listed in picPlatforms; e.g.
     * picPlatforms "qq,weixin" with platform "weixin" gives false.
     */
    private boolean isLocalShare() {
        boolean flag = false;
        if (TextUtils.isEmpty(picPlatforms)) {
            flag = false;
        } else if (picPlatforms.contains(",")) {
            List<String> asList = Arrays.asList(picPlatforms.split(","));
            for (String s : asList) {
                if (TextUtils.equals(s, platform)) {
                    flag = true;
                    break;
                }
            }
        } else if (TextUtils.equals(platform, picPlatforms)) {
            flag = true;
        }
        return bitmap != null || flag ? false : true;
    }

    /**
     * Returns this so the setters can be chained before the dialog is shown.
     */
    public ShareDialog setCustomIcon(Bitmap customIcon) {
        this.customIcon = customIcon;
        return this;
    }

    public ShareDialog setBmp(Bitmap bmp) {
        this.bitmap = bmp;
        return this;
    }

    /**
     * After a first JPEG pass at 100, the loop re-encodes while the output exceeds IMAGE_SIZE, at
     * qualities 100, 90 and down to 20, and stops once quality reaches 10 even if the output is
     * still too large. The input bitmap is recycled in every case.
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

        while (output.toByteArray().length > IMAGE_SIZE && quality != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Doll id sent as event_id in both share analytics events.
     */
    public ShareDialog setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }
}
