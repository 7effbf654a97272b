/*
 * Wraps an Android Dialog built from a layout resource and configures its window once in the
 * constructor: a transparent background, full width, a chosen height and gravity, and a
 * transparent status bar with dark icons. The cancel setting only controls touches outside the
 * dialog. Views are then looked up through an id-keyed cache and filled by chainable setters.
 * showDialog and dismissDialog cast the context to Activity and act only while it is not
 * finishing. toggleDialog flips visibility and, when it hides the dialog, notifies the registered
 * DialogShowListener.
 */
package com.talrera.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.dravitor.wheretogo.R;
import com.talrera.compose.util.LUtils;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.service.LogService;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.MyFullDialog;

/**
 * 自己封装快速创建Dialog的工具类
 */
public class EasyDialog {
    public int type;
    protected Dialog dialog;
    /**
     * 布局ID
     */
    protected int layoutResId;
    /**
     * Dialog 显示的位置
     */
    protected int gravity = Gravity.CENTER;
    /**
     * Must be an Activity for show and dismiss to act, since both cast it; a ClassCastException
     * there is caught and the dialog stays as it was.
     */
    protected Context context;
    /**
     * item view 的缓存
     */
    private SparseArray<View> viewCache;

    /**
     * Set from isUseConstraintLayout; chooses MATCH_PARENT instead of WRAP_CONTENT for the window
     * height.
     */
    private boolean fullHeight = false;

    /**
     * When true, initDialog builds the dialog with the R.style.ha theme instead of the default
     * one.
     */
    private boolean fullScreen = false;
    /**
     * Called only from toggleDialog, not by the dialog's own dismiss listener.
     */
    private DialogShowListener showListener;

    public EasyDialog(Context context, int layoutResId, boolean isCancelable) {
        this.context = context;
        this.viewCache = new SparseArray<>();
        this.layoutResId = layoutResId;
        initDialog(isCancelable);
    }

    public EasyDialog(Context context, int layoutResId, boolean isCancelable, boolean isUseConstraintLayout) {
        this.context = context;
        this.viewCache = new SparseArray<>();
        this.layoutResId = layoutResId;
        this.fullHeight = isUseConstraintLayout;
        initDialog(isCancelable);
    }

    public EasyDialog(Context context, int layoutResId, boolean isCancelable, boolean isUseConstraintLayout,
                      boolean isFullScreen) {
        this.context = context;
        this.viewCache = new SparseArray<>();
        this.layoutResId = layoutResId;
        this.fullHeight = isUseConstraintLayout;
        this.fullScreen = isFullScreen;
        initDialog(isCancelable);
    }

    private void hideTitleDivider() {
        String titleDividerName = "android:id/titleDivider";
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the name is not found, and the null check below then skips
        // the recolouring.
        int titleDividerID = resources.getIdentifier(titleDividerName, null, null);
        View titleDivider = dialog.findViewById(titleDividerID);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Builds a MyFullDialog with the same theme as full-screen mode but sets only the content
     * view; none of initDialog's window setup is applied to it.
     */
    private void createFullDialog() {
        dialog = new MyFullDialog(context, R.style.ha);
        dialog.setContentView(layoutResId);
    }

    private void initDialog(boolean isCancelable) {
        // With a null context the dialog stays null, so setGravity, setAnimations, isShowing and
        // setOnKeyDown would then throw.
        if (context == null)
            return;
        if (fullScreen) {
            dialog = new Dialog(context, R.style.ha);
        } else {
            dialog = new Dialog(context);
        }
        // A colour of 0 is fully transparent, so only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The attributes are read here but changed below and written back with setAttributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.setContentView(layoutResId);
        // Applies the field's default CENTER; a later setGravity call is needed to place it
        // elsewhere.
        dialog.getWindow().setGravity(gravity);
        // The back key always cancels, whatever isCancelable says; the flag only governs outside
        // touches.
        dialog.setCancelable(true);// 返回键 是否响应
        dialog.setCanceledOnTouchOutside(isCancelable);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = fullHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        // 下面，setAttributes 必须要调用
        dialog.getWindow().setAttributes(layoutParams);
        hideTitleDivider();
        // 设置黑色状态栏字体
        setStatusBarWordColor(dialog.getWindow().getDecorView(), false);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clearing translucency and adding the system-bar flag is needed for setStatusBarColor
            // to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs on every dismissal, including back key and outside touch, unlike showListener.
        dialog.setOnDismissListener(this::hideNavBarOnDismiss);
    }

    private void hideNavBarOnDismiss(DialogInterface dialog) {
        if (context instanceof WaWaLiveRoomActivity || context instanceof WawaLiveAgoraActivity) {
            // 如果是直播，隐藏掉底部导航栏
            LUtils.hideNavigationBar(((Activity) context).getWindow());
        }
    }

    public void dismissDialog() {
        try {
            LogService.writeLog(context, getClass().toString() + "-dismissDialog");
            if (dialog != null && dialog.isShowing()) {
                Activity mActivity = (Activity) context;
                // Dismissing while the Activity is finishing is skipped; any exception here is
                // swallowed silently.
                if (mActivity != null && !mActivity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        // A null found earlier is stored too, and get returns null for it, so such ids are looked
        // up again on each call.
        View view = viewCache.get(viewId);
        if (view == null && dialog != null) {
            view = dialog.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setAnimations(int resId) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(resId);
    }

    /**
     * 设置关闭监听
     */
    public void setDialogShowListener(DialogShowListener listener) {
        this.showListener = listener;
    }

    public void setGravity(int gravity) {

        this.gravity = gravity;
        dialog.getWindow().setGravity(gravity);
    }

    public void setOnKeyDown(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }

    /**
     * 设置黑色/白色状态栏字体
     */
    public void setStatusBarWordColor(View decorView, boolean isWhite) {
        if (isWhite) {
            // setSystemUiVisibility replaces every earlier flag. This branch leaves out the
            // light-status-bar flag, so status bar icons turn light.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public EasyDialog setText(@IdRes int viewId, String text) {
        TextView mTextView = getView(viewId);
        // A missing view is ignored and the builder is still returned for chaining.
        if (mTextView != null)
            mTextView.setText(text);
        return this;
    }

    public EasyDialog setText(@IdRes int viewId, @StringRes int text) {
        TextView mTextView = getView(viewId);
        if (mTextView != null)
            mTextView.setText(text);
        return this;
    }

    public EasyDialog setUrlImage(@IdRes int viewId, String path, int type) {
        ImageView mImageView = getView(viewId);
        // The image view is not null-checked. A type other than ROUND_IMAGE or SQUARE_IMAGE loads
        // nothing.
        if (type == ImageUtil.ROUND_IMAGE) {
            ImageUtil.loadRoundImg(mImageView, path);
        } else if (type == ImageUtil.SQUARE_IMAGE) {
            ImageUtil.loadImg(mImageView, path);
        }
        return this;
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        try {
            LogService.writeLog(context, getClass().toString() + "-showDialog");
            Activity mActivity = (Activity) context;
            // Shows only when the context Activity exists and is not finishing; otherwise nothing
            // happens.
            if (dialog != null)
                if (mActivity == null || mActivity.isFinishing()) {
                } else {
                    dialog.show();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申明一个接口
     */
    public interface DialogShowListener {
        /**
         * Invoked only by toggleDialog after it hides the dialog.
         */
        void onDismiss();
    }

    public void toggleDialog() {
        try {
            if (dialog != null) {
                LogService.writeLog(context, getClass().toString() + "-toggleDialog-" + dialog.isShowing());
                if (dialog.isShowing()) {
                    dismissDialog();
                    // The listener fires even if dismissDialog skipped the dismiss because the
                    // Activity was finishing.
                    if (showListener != null) {
                        showListener.onDismiss();
                    }
                } else {
                    // Unlike showDialog, this path shows without checking whether the Activity is
                    // finishing.
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
