/*
 * Looks up every view that WawaLiveAgoraActivity's layout must contain, stores each one in the
 * matching activity field, and sends clicks on a subset of them to the activity's single
 * onClick(View) method. All lookups happen at once in the constructor, against one root view; a
 * missing or wrongly typed view stops construction with an IllegalStateException whose message
 * names the field. Each clickable view is also kept in a private field of this binder, so unbind()
 * can later detach its listener after clearing every activity field. The activity holds the binder
 * from construction to unbind(), and unbind() may run only once.
 */
package com.talrera.module.agora;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LikeFullLayout;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.weiget.LikeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WawaLiveAgoraActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), and unbind() sets it to
   * null, which is how a second call is detected.
   */
  private WawaLiveAgoraActivity activity;

  /**
   * Each private View field from here down holds a view that got a click listener in the
   * constructor, so unbind() can remove that listener again. Views bound only for display have no
   * holder here. A holder's name need not match the activity field; only this class reads it.
   */
  private View backView;

  private View shareView;

  private View dollView;

  private View limitCloseView;

  private View limitBuyView;

  private View welfareCloseView;

  private View welfareView;

  private View menuDownView;

  private View musicView;

  private View collectionView;

  private View applyView;

  private View playRuleView;

  private View tutorialView;

  private View micView;

  private View catchDollView;

  private View messageSendView;

  private View coinShopView;

  private View msgView;

  private View openMsgView;

  private View coinView;

  private View loadingGameView;

  private View addressCloseView;

  private View freeHbView;

  private View frontView;

  private View fudaiView;

  private View giftView;

  private View addressPressView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public WawaLiveAgoraActivity_ViewBinding(WawaLiveAgoraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding. The target parameter is final because every anonymous listener below
   * captures it. Source is the root searched by id, and each lookup must succeed, or the binder is
   * never built and no partial unbind is possible.
   */
  @UiThread
  public WawaLiveAgoraActivity_ViewBinding(final WawaLiveAgoraActivity target, View source) {
    this.activity = target;

    View view;
    //------------------------加载视图------------------------
    target.audioWatch = Utils.findRequiredViewAsType(source, R.id.c_, "field 'audioWatch'", TXCloudVideoView.class);
    // The id here is taken from a different package's R class than every other lookup, so it is
    // found only if that resource id is the one used in the layout being searched.
    target.preview = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.preview, "field 'preview'", ImageView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.gg, "field 'clVideo'", LikeFullLayout.class);
    // findRequiredView does no type check, so vToolbar accepts any View with this id.
    target.vToolbar = Utils.findRequiredView(source, R.id.ahx, "field 'vToolbar'");
    // For clickable views the lookup and the cast are split, so that the one View reference can be
    // cast into the activity field, kept in backView for unbind(), and given a listener. The
    // description names both the field and onClick, so a missing-view error points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.pv, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.pv, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener calls doClick only while no other debounced click is pending. The
    // flag it checks is shared by all its instances and is reset on the main thread's next pass,
    // so a fast double tap, even across two different buttons here, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view unchanged, so target.onClick has to tell the
        // buttons apart by p0 itself, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.ac4, "field 'tvDollName'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.gd, "field 'clTitle'", ConstraintLayout.class);
    target.stId = Utils.findRequiredViewAsType(source, R.id.a6l, "field 'stId'", ShapeText.class);
    view = Utils.findRequiredView(source, R.id.tc, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.tc, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.im, "field 'cvAvatar'", CircleImageView.class);
    target.ivImgPendant = Utils.findRequiredViewAsType(source, R.id.rz, "field 'ivImgPendant'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.aed, "field 'tvPeopleName'", TextView.class);
    target.tvGaming = Utils.findRequiredViewAsType(source, R.id.acl, "field 'tvGaming'", TextView.class);
    target.lottieGame = Utils.findRequiredViewAsType(source, R.id.wh, "field 'lottieGame'", LottieAnimationView.class);
    target.clPeopleInfo = Utils.findRequiredViewAsType(source, R.id.g8, "field 'clPeopleInfo'", ConstraintLayout.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.a3b, "field 'rvPeople'", RecyclerView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.aec, "field 'tvPeopleCount'", TextView.class);
    target.clPeople = Utils.findRequiredViewAsType(source, R.id.g7, "field 'clPeople'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ff, "field 'civDoll' and method 'onClick'");
    // castView checks the runtime class of the found view, so the layout element with this id must
    // be a CusImageView or a subclass of it.
    target.civDoll = Utils.castView(view, R.id.ff, "field 'civDoll'", CusImageView.class);
    dollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLimitImage = Utils.findRequiredViewAsType(source, R.id.s9, "field 'ivLimitImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.s8, "field 'ivLimitClose' and method 'onClick'");
    target.ivLimitClose = Utils.castView(view, R.id.s8, "field 'ivLimitClose'", ImageView.class);
    limitCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.limitView = Utils.findRequiredViewAsType(source, R.id.us, "field 'limitView'", ShapeView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvTimeOut'", TextView.class);
    target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'tvLimitCount'", TextView.class);
    // A container, not an icon, is made clickable here; consLimitBuy is typed as ConstraintLayout
    // in the activity and also kept in limitBuyView.
    view = Utils.findRequiredView(source, R.id.h_, "field 'consLimitBuy' and method 'onClick'");
    target.consLimitBuy = Utils.castView(view, R.id.h_, "field 'consLimitBuy'", ConstraintLayout.class);
    limitBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clHot = Utils.findRequiredViewAsType(source, R.id.fy, "field 'clHot'", ConstraintLayout.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.tw, "field 'ivWelfare'", ImageView.class);
    target.tvWelfareTop = Utils.findRequiredViewAsType(source, R.id.agu, "field 'tvWelfareTop'", TextView.class);
    target.tvWelfareBottom = Utils.findRequiredViewAsType(source, R.id.ags, "field 'tvWelfareBottom'", TextView.class);
    // The activity field is spelled ivWelfrareClose, and this assignment must use the exact same
    // name, so renaming the field means changing this line and the matching line in unbind().
    view = Utils.findRequiredView(source, R.id.ty, "field 'ivWelfrareClose' and method 'onClick'");
    target.ivWelfrareClose = Utils.castView(view, R.id.ty, "field 'ivWelfrareClose'", ImageView.class);
    welfareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clWelfare is the second clickable view of this group, next to ivWelfrareClose; both call the
    // same onClick, which sees different p0 values.
    view = Utils.findRequiredView(source, R.id.gh, "field 'clWelfare' and method 'onClick'");
    target.clWelfare = Utils.castView(view, R.id.gh, "field 'clWelfare'", ConstraintLayout.class);
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.se, "field 'ivMenuDown' and method 'onClick'");
    target.ivMenuDown = Utils.castView(view, R.id.se, "field 'ivMenuDown'", ImageView.class);
    menuDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sh, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.sh, "field 'ivMusic'", ImageView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qx, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.qx, "field 'ivCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pu, "field 'ivApply' and method 'onClick'");
    target.ivApply = Utils.castView(view, R.id.pu, "field 'ivApply'", ImageView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sq, "field 'ivPlayRule' and method 'onClick'");
    target.ivPlayRule = Utils.castView(view, R.id.sq, "field 'ivPlayRule'", ImageView.class);
    playRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ts, "field 'ivTutorial' and method 'onClick'");
    target.ivTutorial = Utils.castView(view, R.id.ts, "field 'ivTutorial'", ImageView.class);
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf, "field 'ivMic' and method 'onClick'");
    target.ivMic = Utils.castView(view, R.id.sf, "field 'ivMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clMenu = Utils.findRequiredViewAsType(source, R.id.g4, "field 'clMenu'", ConstraintLayout.class);
    // Bound as ImageView; only the class of the view with this id is checked, not what kind of
    // view its name suggests.
    target.rlCatchDoll = Utils.findRequiredViewAsType(source, R.id.a2c, "field 'rlCatchDoll'", ImageView.class);
    target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.aau, "field 'tvCatchCount'", ComposeTextView.class);
    view = Utils.findRequiredView(source, R.id.fn, "field 'clCatchDoll' and method 'onClick'");
    target.clCatchDoll = Utils.castView(view, R.id.fn, "field 'clCatchDoll'", ConstraintLayout.class);
    catchDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clChatBottom = Utils.findRequiredViewAsType(source, R.id.fo, "field 'clChatBottom'", ConstraintLayout.class);
    // The message input is bound for display and reading only; taking its text on a send tap is
    // left to onClick when p0 is tvMessageSend.
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.ky, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.adl, "field 'tvMessageSend' and method 'onClick'");
    target.tvMessageSend = Utils.castView(view, R.id.adl, "field 'tvMessageSend'", TextView.class);
    messageSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity field is svCoin, while its listener holder here is coinShopView; unbind()
    // clears each of the two under its own name.
    view = Utils.findRequiredView(source, R.id.a85, "field 'svCoin' and method 'onClick'");
    target.svCoin = Utils.castView(view, R.id.a85, "field 'svCoin'", ShapeView.class);
    coinShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBuyLebi = Utils.findRequiredViewAsType(source, R.id.q_, "field 'ivBuyLebi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.sg, "field 'ivMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ae1, "field 'tvOpenMsg' and method 'onClick'");
    // Bound as ImageView, so the layout element with this id must be an ImageView or a subclass;
    // the text-style name does not change the cast.
    target.tvOpenMsg = Utils.castView(view, R.id.ae1, "field 'tvOpenMsg'", ImageView.class);
    openMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to tvYue2 the views are bound with no listener from this binder, including the
    // four direction arrows and ivGo; any touch handling they have is not set by this class.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.a2v, "field 'rvChat'", RecyclerView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tvYue'", TextView.class);
    target.ivBoard = Utils.findRequiredViewAsType(source, R.id.q4, "field 'ivBoard'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.s7, "field 'ivLeft'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.tt, "field 'ivUp'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.t3, "field 'ivRight'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.q5, "field 'ivBottom'", ImageView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.rl, "field 'ivGo'", ImageView.class);
    target.ivBuyAdd = Utils.findRequiredViewAsType(source, R.id.q8, "field 'ivBuyAdd'", ImageView.class);
    target.tvYue2 = Utils.findRequiredViewAsType(source, R.id.agz, "field 'tvYue2'", TextView.class);
    // clCoin and svCoin are separate clickable views, each with its own holder and its own
    // listener.
    view = Utils.findRequiredView(source, R.id.fr, "field 'clCoin' and method 'onClick'");
    target.clCoin = Utils.castView(view, R.id.fr, "field 'clCoin'", ConstraintLayout.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCoinSmall = Utils.findRequiredViewAsType(source, R.id.qw, "field 'ivCoinSmall'", ImageView.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.a2a, "field 'rlBottom2'", ConstraintLayout.class);
    target.tvCatchEnd = Utils.findRequiredViewAsType(source, R.id.aav, "field 'tvCatchEnd'", TextView.class);
    target.ivReadyGo = Utils.findRequiredViewAsType(source, R.id.sw, "field 'ivReadyGo'", ImageView.class);
    // frameCatch is checked only as a FrameLayout; any subclass in the layout also passes.
    target.frameCatch = Utils.findRequiredViewAsType(source, R.id.mz, "field 'frameCatch'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ada, "field 'tvLoadingGame' and method 'onClick'");
    target.tvLoadingGame = Utils.castView(view, R.id.ada, "field 'tvLoadingGame'", TextView.class);
    loadingGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // svAddress is display-only here, while ivAddressClose and ivAddressPress in the same area get
    // listeners.
    target.svAddress = Utils.findRequiredViewAsType(source, R.id.a83, "field 'svAddress'", ShapeView.class);
    view = Utils.findRequiredView(source, R.id.pq, "field 'ivAddressClose' and method 'onClick'");
    target.ivAddressClose = Utils.castView(view, R.id.pq, "field 'ivAddressClose'", ImageView.class);
    addressCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ExpandTextView type check makes this lookup fail if the layout uses a plain TextView for
    // this id.
    target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvAnnounce'", ExpandTextView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.fj, "field 'clAddress'", ConstraintLayout.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.ur, "field 'likeView'", LikeView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.acq, "field 'tvHot'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.sa, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.ad_, "field 'tvLoading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rf, "field 'ivFreeHb' and method 'onClick'");
    target.ivFreeHb = Utils.castView(view, R.id.rf, "field 'ivFreeHb'", ImageView.class);
    freeHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stFreeHb = Utils.findRequiredViewAsType(source, R.id.a6g, "field 'stFreeHb'", ShapeText.class);
    // No castView step: viewFront gets the found View as it is, so any view class with this id is
    // accepted, and its click still goes to onClick.
    view = Utils.findRequiredView(source, R.id.aie, "field 'viewFront' and method 'onClick'");
    target.viewFront = view;
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rh, "field 'ivFudai' and method 'onClick'");
    target.ivFudai = Utils.castView(view, R.id.rh, "field 'ivFudai'", ImageView.class);
    fudaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stFdTime = Utils.findRequiredViewAsType(source, R.id.a6f, "field 'stFdTime'", ShapeText.class);
    view = Utils.findRequiredView(source, R.id.rk, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.rk, "field 'ivGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // aeFudai and aeAixin are two separate LottieAnimationView lookups with distinct ids; neither
    // gets a listener here.
    target.aeFudai = Utils.findRequiredViewAsType(source, R.id.br, "field 'aeFudai'", LottieAnimationView.class);
    target.aeAixin = Utils.findRequiredViewAsType(source, R.id.bq, "field 'aeAixin'", LottieAnimationView.class);
    // A second TXCloudVideoView, apart from audioWatch; both must be in the layout, even when only
    // one is shown at a time.
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.ah4, "field 'txVideoView'", TXCloudVideoView.class);
    target.stPostagePlaying = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'stPostagePlaying'", ShapeText.class);
    target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.pp, "field 'ivAddressButton'", ImageView.class);
    // Like viewFront, ivAddressPress gets the uncast View, while ivAddressButton just above is
    // bound as an ImageView with no listener.
    view = Utils.findRequiredView(source, R.id.pr, "field 'ivAddressPress' and method 'onClick'");
    target.ivAddressPress = view;
    addressPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WawaLiveAgoraActivity target = this.activity;
    // The check comes before any change, so a second call fails without touching state, and a call
    // on a binder that has already been cleared fails in the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binder as used; the local target keeps the activity
    // reachable for the rest of this method.
    this.activity = null;

    // Nulling every activity field drops the activity's references to the old view tree. After
    // this, activity code that still reads any of these fields gets null, and calling a method on
    // it throws NullPointerException.
    target.audioWatch = null;
    target.preview = null;
    target.clVideo = null;
    target.vToolbar = null;
    target.ivBack = null;
    target.tvDollName = null;
    target.clTitle = null;
    target.stId = null;
    target.ivShare = null;
    target.cvAvatar = null;
    target.ivImgPendant = null;
    target.tvPeopleName = null;
    target.tvGaming = null;
    target.lottieGame = null;
    target.clPeopleInfo = null;
    target.rvPeople = null;
    target.tvPeopleCount = null;
    target.clPeople = null;
    target.civDoll = null;
    target.ivLimitImage = null;
    target.ivLimitClose = null;
    target.limitView = null;
    target.tvTimeOut = null;
    target.tvLimitCount = null;
    target.consLimitBuy = null;
    target.clHot = null;
    target.ivWelfare = null;
    target.tvWelfareTop = null;
    target.tvWelfareBottom = null;
    target.ivWelfrareClose = null;
    target.clWelfare = null;
    target.ivMenuDown = null;
    target.ivMusic = null;
    target.ivCollection = null;
    target.ivApply = null;
    target.ivPlayRule = null;
    target.ivTutorial = null;
    target.ivMic = null;
    target.clMenu = null;
    target.rlCatchDoll = null;
    target.tvCatchCount = null;
    target.clCatchDoll = null;
    target.clChatBottom = null;
    target.editMessage = null;
    target.tvMessageSend = null;
    target.svCoin = null;
    target.ivBuyLebi = null;
    target.ivMsg = null;
    target.tvOpenMsg = null;
    target.rvChat = null;
    target.tvYue = null;
    target.ivBoard = null;
    target.ivLeft = null;
    target.ivUp = null;
    target.ivRight = null;
    target.ivBottom = null;
    target.ivGo = null;
    target.ivBuyAdd = null;
    target.tvYue2 = null;
    target.clCoin = null;
    target.ivCoinSmall = null;
    target.rlBottom2 = null;
    target.tvCatchEnd = null;
    target.ivReadyGo = null;
    target.frameCatch = null;
    target.tvLoadingGame = null;
    target.svAddress = null;
    target.ivAddressClose = null;
    target.tvAnnounce = null;
    target.clAddress = null;
    target.likeView = null;
    target.tvHot = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.ivFreeHb = null;
    target.stFreeHb = null;
    target.viewFront = null;
    target.ivFudai = null;
    target.stFdTime = null;
    target.ivGift = null;
    target.aeFudai = null;
    target.aeAixin = null;
    target.txVideoView = null;
    target.stPostagePlaying = null;
    target.ivAddressButton = null;
    target.ivAddressPress = null;

    // Listeners are removed because each anonymous listener holds target; while one stays
    // attached, its view keeps the activity reachable and a late tap could still call onClick. No
    // null check is needed, since the constructor either set every holder or threw.
    backView.setOnClickListener(null);
    backView = null;

    shareView.setOnClickListener(null);
    shareView = null;

    dollView.setOnClickListener(null);
    dollView = null;

    limitCloseView.setOnClickListener(null);
    limitCloseView = null;

    limitBuyView.setOnClickListener(null);
    limitBuyView = null;

    welfareCloseView.setOnClickListener(null);
    welfareCloseView = null;

    welfareView.setOnClickListener(null);
    welfareView = null;

    menuDownView.setOnClickListener(null);
    menuDownView = null;

    musicView.setOnClickListener(null);
    musicView = null;

    collectionView.setOnClickListener(null);
    collectionView = null;

    applyView.setOnClickListener(null);
    applyView = null;

    playRuleView.setOnClickListener(null);
    playRuleView = null;

    tutorialView.setOnClickListener(null);
    tutorialView = null;

    micView.setOnClickListener(null);
    micView = null;

    catchDollView.setOnClickListener(null);
    catchDollView = null;

    messageSendView.setOnClickListener(null);
    messageSendView = null;

    coinShopView.setOnClickListener(null);
    coinShopView = null;

    msgView.setOnClickListener(null);
    msgView = null;

    openMsgView.setOnClickListener(null);
    openMsgView = null;

    coinView.setOnClickListener(null);
    coinView = null;

    loadingGameView.setOnClickListener(null);
    loadingGameView = null;

    addressCloseView.setOnClickListener(null);
    addressCloseView = null;

    freeHbView.setOnClickListener(null);
    freeHbView = null;

    frontView.setOnClickListener(null);
    frontView = null;

    fudaiView.setOnClickListener(null);
    fudaiView = null;

    giftView.setOnClickListener(null);
    giftView = null;

    // The last holder cleared; the order of these pairs does not matter, as each touches only its
    // own view.
    addressPressView.setOnClickListener(null);
    addressPressView = null;
  }
}
