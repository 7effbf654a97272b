/*
 * Shows the live room's play rules as HTML inside a scroll area capped to part of the screen
 * height. newInstance stores the text, and onCreate restores it from the arguments. onViewCreated
 * logs a display event, limits the scroll height and renders the HTML, whose images fill in once
 * they download. The close button logs a click event and dismisses the dialog.
 */
package com.talrera.module.wwj;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间玩法说明
 */
public class LivePlayShowDialog extends CompatDialog {


    @BindView(R.id.aba)
    TextView tvContent;
    /**
     * HTML text from newInstance; when it is null or empty, tvContent keeps its layout text.
     */
    private String describe;
    @BindView(R.id.a3p)
    NestedScrollView scroll;

    /**
     * describe is HTML text. It is kept in a field and in the arguments Bundle.
     */
    public static LivePlayShowDialog newInstance(String describe) {
        Bundle args = new Bundle();
        args.putString("describe", describe);
        LivePlayShowDialog fragment = new LivePlayShowDialog();
        fragment.setArguments(args);
        fragment.describe = describe;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.el;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments again restores the text in an instance the system recreated, where
        // the field set in newInstance is gone.
        if (getArguments() != null && getArguments().containsKey("describe")) {
            describe = getArguments().getString("describe");
        }
        setStyle(1, R.style.iv);
    }

    @OnClick({com.taobao.weex.R.id.close})
    public void onViewClicked(View view) {

        /**
         * 点击弹窗-关闭
         */
        Map<String, Object> advertiseBMap = new HashMap<>();
        advertiseBMap.put("advertise_name", "直播间玩法说明");
        advertiseBMap.put("advertise_type", "其他");
        advertiseBMap.put("advertise_id", "");
        advertiseBMap.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", advertiseBMap);

        // The click event above is logged for every bound view before this check; only the close
        // id dismisses.
        if (view.getId() == com.taobao.weex.R.id.close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * 弹窗曝光
         */
        Map<String, Object> properties = new HashMap<>();
        properties.put("sf_msg_title", "直播间玩法说明");
        properties.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", properties);

        // Caps the scroll view at 78.5% of the screen height, for example 1570 px on a 2000 px
        // screen, so long text scrolls instead of growing the dialog.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
        layoutParams.matchConstraintMaxHeight = (int) (App.screen_height * 0.785f);

        if (!TextUtils.isEmpty(describe)) {
            // Html.fromHtml calls this for each img tag and needs a Drawable at once. A
            // placeholder URLDrawable is therefore returned and filled in when the download
            // finishes.
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    final URLDrawable urlDrawable = new URLDrawable();

                    ImageUtil.loadOnlyForHtmlSupport(getContext(), source, new ImageUtil.DownOnlyListener() {
                        @Override
                        public void success(Bitmap bitmap) {
                            BitmapDrawable drawable = new BitmapDrawable(App.mContext.getResources(), bitmap);
                            // The bounds match the bitmap's pixel size, for example 0,0 to 300,200
                            // for a 300x200 image.
                            drawable.setBounds(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

                            // set the correct bound according to the loaded bitmap
                            urlDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                            // change the reference of the current drawable to the loaded one
                            urlDrawable.setDrawable(drawable);

                            // redraw the image by invalidating the container
                            tvContent.invalidate();
                        }

                        @Override
                        public void failed() {

                        }
                    });

                    return urlDrawable;
                }
            };

            // The third argument is the tag handler; passing null means tags Html does not know
            // are ignored.
            tvContent.setText(Html.fromHtml(describe, imgGetter, null));

        }
    }

}
