/*
 * A fragment that shows a doll's image and name, plays a one-shot enter animation and then removes
 * itself. The room info comes from the arguments. After the first pre-draw, Glide loads the image
 * at the image view's measured size. Once the image has arrived and the fragment is resumed,
 * scheduleAnimation posts the animation for the next frame. The animation slides the image and
 * name in, shakes the doll while the bubble fades in, holds, and fades out. finish then removes
 * the fragment and runs the optional callback. A load failure or a zero-sized image view also ends
 * the preview through finish. The flags imageReady, animationStarted and finished gate these
 * steps, so lifecycle events cannot start the animation twice or after teardown.
 */
package com.talrera.module.wwj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravitor.wheretogo.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.base.CompatFragment;
import com.talrera.util.APPUtils;

/**
 * 娃娃 PV 预览
 */
public class DollPreview extends CompatFragment {


  @BindView(R.id.ss)
  ImageView ivPvDoll;

  @BindView(R.id.aeo)
  TextView tvPvDoll;

  @BindView(R.id.ahm)
  View vBubble;

  Unbinder binder;

  private RequestManager requestManager;
  private AnimatorSet animatorSet;
  private OneShotPreDrawListener preDrawListener;
  /**
   * newInstance sets this field but does not put it in the arguments, so a fragment recreated by
   * the system starts with no callback.
   */
  private Runnable onFinished;
  /**
   * A single instance is kept so that removeCallbacks cancels the exact Runnable that was posted;
   * a new lambda on each call would not match it.
   */
  private final Runnable animateRunnable = this::playEnterAnimation;
  /**
   * imageReady means the image is on screen. animationStarted stops the animation from starting a
   * second time. finished blocks all later loading, scheduling and removal.
   */
  private boolean imageReady;
  private boolean animationStarted;
  private boolean finished;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hc, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

  @Override
  public void onDestroyView() {
    // finished is set first, so a late Glide result, a pre-draw callback or a posted run returns
    // early.
    finished = true;
    onFinished = null;
    if (getView() != null) {
      getView().removeCallbacks(animateRunnable);
    }
    if (preDrawListener != null) {
      preDrawListener.removeListener();
      preDrawListener = null;
    }
    if (animatorSet != null) {
      // cancel reports onAnimationEnd to listeners, so the listeners are removed first to keep the
      // end handler from running during teardown.
      animatorSet.removeAllListeners();
      animatorSet.cancel();
      animatorSet = null;
    }
    resetLayerType();
    if (requestManager != null) {
      // Clearing the target cancels a pending load, so onResourceReady cannot set an image after
      // the views are unbound.
      requestManager.clear(ivPvDoll);
      requestManager = null;
    }
    if (binder != null) {
      binder.unbind();
      binder = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    if (getView() != null) {
      getView().removeCallbacks(animateRunnable);
    }
    if (animatorSet != null) {
      // pause keeps the set's progress so that onResume can continue it. The pending post is
      // removed because playEnterAnimation would return early while the fragment is not resumed.
      animatorSet.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A paused set resumes. Otherwise this covers an image that arrived while the fragment was not
    // resumed, because scheduleAnimation refuses to post until isResumed is true. After a finished
    // run it does nothing, because animationStarted is set.
    if (animatorSet != null && animatorSet.isPaused()) {
      animatorSet.resume();
    } else {
      scheduleAnimation();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The flags are reset for each view, because an earlier onDestroyView may have left finished
    // set to true.
    imageReady = false;
    animationStarted = false;
    finished = false;

    Bundle bundle = getArguments();
    // The arguments must hold a RoomInfo under "data"; if the bundle or the info is missing, this
    // line or the next throws.
    EnterRoomInfo.RoomInfo info = (EnterRoomInfo.RoomInfo) bundle.getSerializable("data");
    tvPvDoll.setText(info.name);

    String url;
    // For example, an empty or null dollCover falls back to icon.
    if (!TextUtils.isEmpty(info.dollCover)) {
      url = info.dollCover;
    } else {
      url = info.icon;
    }

    requestManager = Glide.with(this);
    // Loading waits for the first pre-draw so that the image view has its laid-out size, which
    // loadDollImage passes to override.
    preDrawListener = OneShotPreDrawListener.add(view, () -> loadOnPreDraw(view, url));
  }

  private void loadOnPreDraw(View view, String picture) {
    // The one-shot listener has already removed itself, so the field is cleared to keep
    // onDestroyView from removing it again.
    preDrawListener = null;
    // Skips the load if the fragment was torn down, or if this callback belongs to an older view
    // that a newer one has replaced.
    if (finished || getView() != view) {
      return;
    }
    loadDollImage(picture);
  }

  private void loadDollImage(String picture) {
    // A zero width or height cannot size the request, so the preview ends without showing
    // anything.
    if (ivPvDoll.getWidth() <= 0 || ivPvDoll.getHeight() <= 0) {
      finish();
      return;
    }
    // The load waits at most 10000 ms, decodes at exactly the view's size with fitCenter, and
    // skips Glide's transition, so the animation starts on a fully drawn image.
    requestManager.load(APPUtils.getImgUrl(picture))
            .timeout(10000)
            .override(ivPvDoll.getWidth(), ivPvDoll.getHeight())
            .fitCenter()
            .dontAnimate()
            .into(new DrawableImageViewTarget(ivPvDoll) {
              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load ends the preview the same way a finished animation does: the
                // fragment is removed and the callback runs after the commit.
                finish();
              }

              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A result that arrives after teardown is dropped and never set on the view.
                if (finished || getView() == null) {
                  return;
                }
                super.onResourceReady(resource, transition);
                imageReady = true;
                scheduleAnimation();
              }
            });
  }

  private void scheduleAnimation() {
    View view = getView();
    // playEnterAnimation checks the same five conditions again, because state can change between
    // posting and the next frame.
    if (view == null || !isResumed() || !imageReady || animationStarted || finished) {
      return;
    }
    // Removing any earlier post first keeps at most one run pending.
    view.removeCallbacks(animateRunnable);
    view.postOnAnimation(animateRunnable);
  }

  public static DollPreview newInstance(EnterRoomInfo.RoomInfo room) {
    return newInstance(room, null);
  }

  public static DollPreview newInstance(EnterRoomInfo.RoomInfo room, @Nullable Runnable onFinished) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", room);
    DollPreview pv = new DollPreview();
    pv.setArguments(bundle);
    pv.onFinished = onFinished;
    return pv;
  }

  private void playEnterAnimation() {
    View view = getView();
    if (view == null || !isResumed() || !imageReady || animationStarted || finished) {
      return;
    }

    // This is set before anything is built, so a second run in the same frame returns early.
    animationStarted = true;
    // Hardware layers are used while the views slide and shake. They are removed when bubbleSet
    // ends, or on destroy.
    ivPvDoll.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    tvPvDoll.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    ivPvDoll.setAlpha(1f);
    tvPvDoll.setAlpha(1f);

    // 娃娃从上方、名称从底部同时滑入（减速）
    ObjectAnimator ivSlide = ObjectAnimator.ofFloat(ivPvDoll, View.TRANSLATION_Y, -ivPvDoll.getBottom(), 0f);
    // Example: if the image's bottom is at 400 px, the image starts at translationY -400, just
    // above its parent's top. The text starts offset by the parent's height minus its own top,
    // which puts it just below the parent's bottom edge.
    ObjectAnimator tvSlide = ObjectAnimator.ofFloat(tvPvDoll, View.TRANSLATION_Y, view.getHeight() - tvPvDoll.getTop(), 0f);
    AnimatorSet slideSet = new AnimatorSet();
    slideSet.playTogether(ivSlide, tvSlide);
    slideSet.setDuration(600);
    slideSet.setInterpolator(new DecelerateInterpolator());

    // 气泡淡入，同时娃娃左右摇晃（Keyframe 序列：中→左→中→右→中）
    ObjectAnimator bubbleFadeIn = ObjectAnimator.ofFloat(vBubble, View.ALPHA, 0f, 1f);
    bubbleFadeIn.setDuration(500);
    bubbleFadeIn.setInterpolator(new DecelerateInterpolator());

    // The keyframes swing the doll to -13 and 13 degrees at the quarter points. With 300 ms per
    // cycle and repeatCount 2, the doll swings three times over 900 ms, so bubbleSet lasts 900 ms
    // rather than the 500 ms of the fade.
    PropertyValuesHolder rotateHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.25f, -13),
        Keyframe.ofFloat(0.5f, 0f),
        Keyframe.ofFloat(0.75f, 13),
        Keyframe.ofFloat(1f, 0f));
    ObjectAnimator bubbleShake = ObjectAnimator.ofPropertyValuesHolder(ivPvDoll, rotateHolder);
    bubbleShake.setDuration(300);
    bubbleShake.setRepeatCount(2);
    bubbleShake.setInterpolator(new LinearInterpolator());

    AnimatorSet bubbleSet = new AnimatorSet();
    bubbleSet.playTogether(bubbleFadeIn, bubbleShake);
    bubbleSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The layers are dropped once the movement ends; the hold and the fade-out run without
        // them.
        resetLayerType();
      }
    });

    // 停留占位动画（没有实际动画效果，只是保持显示）
    ValueAnimator stayAnim = ValueAnimator.ofFloat(0f, 1f);
    // Because stayAnim is attached to no view, its 1500 ms only delays the fade-out.
    stayAnim.setDuration(1500);

    // 淡出
    AnimatorSet fadeOut = new AnimatorSet();
    fadeOut.playTogether(
        ObjectAnimator.ofFloat(ivPvDoll, View.ALPHA, 1f, 0f),
        ObjectAnimator.ofFloat(tvPvDoll, View.ALPHA, 1f, 0f),
        ObjectAnimator.ofFloat(vBubble, View.ALPHA, 1f, 0f));
    fadeOut.setDuration(220);

    // 顺序组合：滑入 → 气泡 → 停留 → 淡出
    animatorSet = new AnimatorSet();
    // The whole sequence runs 600 + 900 + 1500 + 220 = 3220 ms.
    animatorSet.playSequentially(slideSet, bubbleSet, stayAnim, fadeOut);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // cancel would also fire this, but onDestroyView removes this listener before it cancels.
        finish();
      }
    });
    animatorSet.start();
  }

  private void resetLayerType() {
    if (ivPvDoll != null) {
      ivPvDoll.setLayerType(View.LAYER_TYPE_NONE, null);
    }
    if (tvPvDoll != null) {
      tvPvDoll.setLayerType(View.LAYER_TYPE_NONE, null);
    }
  }

  private void finish() {
    // Failure, a zero size and the end of the animation can all call this, but only the first call
    // acts.
    if (finished) {
      return;
    }
    finished = true;
    // The callback is taken and cleared before the transaction, so it can run at most once.
    Runnable callback = onFinished;
    onFinished = null;

    // If the fragment is not added or the manager is destroyed, nothing is removed and the
    // callback is dropped without running.
    if (isAdded() && !getParentFragmentManager().isDestroyed()) {
      // commitAllowingStateLoss lets the removal go through even after state is saved, and
      // runOnCommit runs the callback only after the removal is applied.
      getParentFragmentManager().beginTransaction()
          .remove(this)
          .runOnCommit(() -> runIfNotNull(callback))
          .commitAllowingStateLoss();
    }
  }

  private static void runIfNotNull(Runnable callback) {
    if (callback != null) {
      callback.run();
    }
  }
}
