/*
 * Shows a tap-through guide of two images. initData marks the guide as shown for the current user
 * and picks the image pair based on App.isFullScreenPhone. Each tap shows the next image, and a
 * tap on the last one finishes the activity. Only one decoded Bitmap is held at a time; it is
 * recycled before the next is loaded and again on destroy.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.image.ImageUtil;
import com.tencent.mmkv.MMKV;

public class WawaRoomGuideActivity extends BaseActivity {

    @BindView(R.id.rn)
    ImageView ivGuide;

    public static final int WAWA_GUIDE = 2;

    /** 新手指引图片 */
    private int[] guideResIds;

    private Bitmap guideBitmap;

    /**
     * Index into guideResIds of the image on screen.
     */
    int guideIndex = 0;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, WawaRoomGuideActivity.class));
    }

    /**
     * With two images, a tap at index 0 shows index 1. A tap at index 1 meets length - 1 and
     * finishes.
     */
    private void onGuideClick(View view) {
        if (guideIndex >= guideResIds.length - 1) {
            finish();
        } else {
            showGuideImage(guideResIds[++guideIndex]);
        }
    }

    private void showGuideImage(int id) {
        // Recycles the previous image before decoding the next, so only one is held at a time.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
        }
        guideBitmap = ImageUtil.readBitMap(this, id);
        ivGuide.setImageBitmap(guideBitmap);
    }

    @Override
    protected int getContentView() {
        return R.layout.b9;
    }

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void initData() {
        // Written as soon as the guide opens, keyed by user id plus "is_show_guide", whether or
        // not every image is viewed.
        MMKV.defaultMMKV().encode(App.myAccount.data.userId+"is_show_guide",false);
        if (App.isFullScreenPhone) {
            guideResIds = new int[]{R.drawable.yf, R.drawable.yh};
        } else {
            guideResIds = new int[]{R.drawable.ye, R.drawable.yg};
        }
        //第一张
        showGuideImage(guideResIds[0]);
        ivGuide.setOnClickListener(this::onGuideClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }

    @Override
    protected void onStart() {
        // Adds translucent navigation on each start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onStart();
    }
}
