/*
 * A base dialog fragment that adds optional enter and exit animations, back-key handling,
 * immersive window setup, logging of show and destroy, and a show path that commits allowing state
 * loss. The builder-style setters (animation style, cancel flags, dismiss listener, dim) must be
 * called before the view and dialog are created, because onViewCreated and setupDialog read the
 * fields and arguments they set. onViewCreated loads the animations and wires close clicks.
 * setupDialog configures the window and key handling, and onBackPressed plays the exit animation
 * and dismisses when it ends.
 */
package androidx.fragment.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.talrera.compose.util.LUtils;
import com.talrera.module.agora.WawaLiveAgoraActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.service.LogService;
import com.talrera.util.LogUtil;
import com.taobao.weex.R;

import java.lang.reflect.Field;

/**
 * dialogfragment基类
 */
public class ExposedDialogFragment extends DialogFragment {
    /**
     * Read only in setupDialog, where true forces outside-touch cancelling on.
     */
    protected boolean mCancel = false;
    /**
     * When true, the key listener consumes every key and onBackPressed returns at once, so back
     * never animates out or dismisses.
     */
    protected boolean noBackExit = false;
    private boolean mCanceledOnTouchOutside = false;
    /**
     * These are animation resource ids, where 0 means no animation; onViewCreated loads Animation
     * objects only for non-zero ids.
     */
    protected int mAnimInRes, mAnimOutRes;
    protected Animation mAnimationIn, mAnimationOut;
    /**
     * Set while the exit animation runs so repeated back presses do not restart it; it is cleared
     * in onAnimationEnd before dismiss.
     */
    private boolean inExit = false;
    protected DialogClickListener dialogClickListener;

    /**
     * Does nothing when the host is not a BaseActivity, including when the fragment is detached
     * and getActivity returns null.
     */
    public void dismissLoadingProgress() {
        BaseActivity activity;
        if (getActivity() instanceof BaseActivity) {
            activity = ((BaseActivity) getActivity());
            activity.dismissLoadingProgress();
        }
    }

    /**
     * hidden view
     *
     * @param views View ...
     */
    public void hideView(View... views) {
        for (View each : views) {
            each.setVisibility(View.GONE);
        }
    }

    /**
     * can't show but occupy
     *
     * @param views View ...
     */
    public void invisiableView(View... views) {
        for (View each : views) {
            each.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // LUtils.hideNavigationBar is applied to the host window only for WawaLiveAgoraActivity
        // and WaWaLiveRoomActivity hosts, before the base teardown.
        if (getActivity() != null && (getActivity() instanceof WawaLiveAgoraActivity || getActivity() instanceof WaWaLiveRoomActivity)) {
            LUtils.hideNavigationBar(getActivity().getWindow());
        }
        super.onDestroy();
        // Uses the runtime subclass name, so each concrete dialog is identified both in the
        // console log and in the log written through LogService.
        String dismiss = String.format("当前销毁:" + "%s-onDestroy",getClass().getSimpleName());
        LogUtil.i(dismiss);
        LogService.writeLog(getContext(),dismiss);
    }


    @Override
    public void onDestroyView() {
        try{
            Dialog dialog = getDialog();
            if (dialog != null){
                // clear pending messages of the dialog's internal listener handler
                Class<?> clazz = dialog.getClass();
                // getDeclaredField searches only the runtime class itself; any failure is printed
                // and super.onDestroyView still runs.
                Field field = clazz.getDeclaredField("mListenersHandler");
                field.setAccessible(true);
                ((Handler)field.get(dialog)).removeCallbacksAndMessages(null);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The external dismiss listener runs first, then onClickCloseBefore, and only then the
        // base DialogFragment dismissal.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
        if (dialogClickListener != null) {
            dialogClickListener.onClickCloseBefore();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAnimInRes != 0) {
            mAnimationIn = AnimationUtils.loadAnimation(getContext(), mAnimInRes);
        }
        if (mAnimOutRes != 0) {
            mAnimationOut = AnimationUtils.loadAnimation(getContext(), mAnimOutRes);
        }
        if (mAnimInRes != 0) {
            final Animation animationIn = AnimationUtils.loadAnimation(getContext(), mAnimInRes);
            // The animation waits for the target's first layout so it runs on a sized view; the
            // listener removes itself, so it plays once rather than on every relayout.
            getAnimTarget(view).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    v.startAnimation(animationIn);
                }
            });
        }

        // A tap on the root view dismisses only if the dialog is cancelable and outside-touch
        // cancelling was turned on by setCanceledOnTouchOutside or setMyCancelable(true).
        view.setOnClickListener(v -> {
            if (isCancelable() && mCanceledOnTouchOutside)
                dismissAllowingStateLoss();
        });
        // Two close views are looked up, R.id.close and an id named zk; each one present dismisses
        // regardless of the cancel flags.
        View closeView = view.findViewById(R.id.close);
        if (closeView != null)
            closeView.setOnClickListener(v -> dismissAllowingStateLoss());
        closeView = view.findViewById(com.dravitor.wheretogo.R.id.zk);
        if (closeView != null)
            closeView.setOnClickListener(v -> dismissAllowingStateLoss());
        String show = String.format("当前显示:%s-onViewCreated",getClass().getSimpleName());
        LogUtil.i(show);
        LogService.writeLog(getContext(),show);
    }


    /**
     * Only Bottom assigns animation resources, and Top leaves the current ids unchanged. Call this
     * before onViewCreated, which reads the ids.
     */
    public ExposedDialogFragment setAnimationStyle(AnimStyle style) {
        if (style == AnimStyle.Bottom) {
            mAnimInRes = com.dravitor.wheretogo.R.anim.b2;
            mAnimOutRes = com.dravitor.wheretogo.R.anim.b1;
        }
        return this;
    }

    public ExposedDialogFragment setMyCancelable(boolean cancel) {
        mCancel = cancel;
        return this;
    }

    /**
     * set this if cancel click popup window by click outside
     *
     * @param canceledOnTouchOutside boolean
     * @return ExposedDialogFragment
     */
    public ExposedDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * set dismiss listener
     *
     * @param dismissListener OnDismissListener
     * @return ExposedDialogFragment
     */
    public ExposedDialogFragment setOnDismissListening(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * if is a single ViewGroup,then use its child view as anim target
     *
     * @param view View
     * @return View
     */
    private View getAnimTarget(View view) {
        // For example, a root FrameLayout with one child animates that child, while zero or two
        // children, or a non-group root, animate the root itself.
        View view2 = view;
        if (view instanceof ViewGroup) {
            if (((ViewGroup) view).getChildCount() == 1) {
                view2 = ((ViewGroup) view).getChildAt(0);
            }
        }
        return view2;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // setMyCancelable(true) turns outside taps on; otherwise the choice made with
        // setCanceledOnTouchOutside stands.
        if (mCancel) {
            setCanceledOnTouchOutside(true);
        }
        dialog.setOnKeyListener(keyListener);
        // The status bar becomes transparent, and immersive-sticky plus hide-navigation are ORed
        // into the decor view's current flags, so flags already set stay on.
        Window window = getDialog().getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int uiOpt = window.getDecorView().getSystemUiVisibility();
        uiOpt = uiOpt | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOpt = uiOpt | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(uiOpt);
        // The background is dimmed to half. The "dim" argument defaults to true; for example,
        // setDim(false) before showing stores dim=false, so FLAG_DIM_BEHIND is cleared here.
        window.setDimAmount(0.5f);
        if (getArguments() != null && !getArguments().getBoolean("dim", true)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // A dialog keeps only its last key listener, so from here the back key is consumed on both
        // down and up, and other keys go to default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /**
     * 是否正在跟踪返回键的按下
     */
    boolean isTraking;

    /**
     * A back or escape down sets isTraking and is consumed, then the matching up calls
     * onBackPressed and resets the flag. Without an exit animation, keys fall through to default
     * handling.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (noBackExit) {
                return true;
            }
            if (mAnimationOut == null) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    isTraking = true;
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                if (isTraking) {
                    onBackPressed();
                    isTraking = false;
                    return true;
                }
            }
            return false;
        }
    };

    private void onBackPressed() {
        // Nothing happens if an exit is already running, back is disabled, or there is no exit
        // animation.
        if (inExit || noBackExit || mAnimationOut == null) {
            return;
        }
        // animOut
        View target = getAnimTarget(getView());
        mAnimationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                inExit = false;
                dismiss();
            }
        });
        target.startAnimation(mAnimationOut);
        // Set right after starting, so a second back press during the animation returns at the
        // guard above.
        inExit = true;
    }

    /**
     * Calls made after the fragment is added are ignored; the stored value is read in setupDialog.
     */
    public void setDim(boolean diming) {
        if (!isAdded()) {
            if (getArguments() == null) {
                setArguments(new Bundle());
            }
            getArguments().putBoolean("dim", diming);
        }
    }

    public void showAllowingLoss(FragmentManager fragmentManager) {
        showAllowingLoss(fragmentManager, null);
    }

    public void showAllowingLoss(FragmentManager fragmentManager, String tag) {
        try {
            // Reflection sets DialogFragment's private mDismissed to false and mShownByMe to true.
            // commitAllowingStateLoss then lets the show go through even after the host has saved
            // its state. An already-added fragment is only shown again, and any reflection or
            // commit failure is printed, leaving the dialog unshown.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
            field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isAdded()) {
                ft.show(this).commitAllowingStateLoss();
            } else {
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum AnimStyle {
        Top, Bottom
    }

    public void showLoadingProgress() {
        BaseActivity activity;
        if (getActivity() instanceof BaseActivity) {
            activity = ((BaseActivity) getActivity());
            activity.showLoadingProgress();
        }
    }

    /**
     * show view
     *
     * @param views View ...
     */
    public void showView(View... views) {
        for (View each : views) {
            each.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setView
     *
     * @param view View
     * @param b    boolean
     */
    public void setViewVisible(View view, boolean b) {
        // false gives GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * onClickCloseBefore is called from onDismiss, after the dismiss listener and before the base
     * dismissal.
     */
    public interface DialogClickListener {
        void onClickCloseBefore();
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
