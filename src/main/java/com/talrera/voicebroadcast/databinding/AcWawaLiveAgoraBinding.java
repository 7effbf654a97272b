/*
 * Binds the views of the ac_wawa_live_agora layout to typed, non-null fields so callers can reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind, and both routes end in bind.
 * bind looks up each of the 79 child ids under the root, in a fixed order, and stops at the first
 * one that is absent. Only when every lookup succeeds does bind call the private constructor, so
 * every instance holds a full set of views from one view tree. A missing id ends in a
 * NullPointerException that names the id, so no caller ever receives a partly filled binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LikeFullLayout;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.weiget.LikeView;
import com.talrera.voicebroadcast.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference for each id-bearing view of the layout plus one for the root. All fields are
 * final and set once by the private constructor, so a binding never changes which views it points
 * to after bind returns. It keeps references, not copies: a change made through a field shows in
 * the on-screen tree, and the binding keeps that tree reachable for as long as the binding itself
 * is held.
 */
public final class AcWawaLiveAgoraBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out through getRoot. bind casts the view it was given to
   * ConstraintLayout, so a layout whose root is any other class cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the child-view fields. Like every public field below, its static type matches the
   * local variable that bind assigns it from, and that assignment fails with a ClassCastException
   * if the view found under this id is of another class.
   */
  @NonNull
  public final LottieAnimationView aeAixin;

  @NonNull
  public final LottieAnimationView aeFudai;

  /**
   * One of two TXCloudVideoView fields. This one and txVideoView come from distinct ids,
   * audio_watch and tx_video_view, so they refer to separate views.
   */
  @NonNull
  public final TXCloudVideoView audioWatch;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ConstraintLayout clChatBottom;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clPeople;

  @NonNull
  public final ConstraintLayout clPeopleInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LikeFullLayout clVideo;

  @NonNull
  public final ConstraintLayout clWelfare;

  @NonNull
  public final ConstraintLayout consLimitBuy;

  @NonNull
  public final CircleImageView cvAvatar;

  /**
   * The binding only finds this view; it neither reads nor sets its text, so input handling is
   * left entirely to the caller.
   */
  @NonNull
  public final EditText editMessage;

  @NonNull
  public final FrameLayout frameCatch;

  /**
   * A ConstraintLayout Guideline that is bound like any other view, so a layout without gl_line
   * cannot be bound even if nothing else uses this field.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Declared as plain View, unlike the neighbouring ImageView fields, so bind accepts any view
   * class under iv_address_press, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuyLebi;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivFreeHb;

  @NonNull
  public final ImageView ivFudai;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLimitClose;

  @NonNull
  public final ImageView ivLimitImage;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMenuDown;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPlayRule;

  @NonNull
  public final ImageView ivReadyGo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final ImageView ivWelfrareClose;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final ShapeView limitView;

  @NonNull
  public final LottieAnimationView lottieGame;

  @NonNull
  public final ImageView preview;

  /**
   * Typed ImageView, as tvOpenMsg is further down, so callers get ImageView methods whatever the
   * name's prefix suggests.
   */
  @NonNull
  public final ImageView rlCatchDoll;

  /**
   * Bound with no adapter or layout manager. The binding only locates this RecyclerView and
   * rvPeople, and setting them up before they show items is the caller's job.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvPeople;

  /**
   * A Space from androidx.legacy.widget and one of three Space fields. A Space draws nothing, yet
   * each one is still a required lookup in bind.
   */
  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spLimit;

  @NonNull
  public final ShapeText stFdTime;

  @NonNull
  public final ShapeText stFreeHb;

  @NonNull
  public final ShapeText stId;

  @NonNull
  public final ShapeText stPostagePlaying;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ShapeView svCoin;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final ComposeTextView tvCatchCount;

  @NonNull
  public final TextView tvCatchEnd;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingGame;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final ImageView tvOpenMsg;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvTimeOut;

  @NonNull
  public final TextView tvWelfareBottom;

  @NonNull
  public final TextView tvWelfareTop;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final TXCloudVideoView txVideoView;

  /**
   * Typed plain View, as viewFront and ivAddressPress are. These three are the only child fields
   * typed as View, so a view of any class under their ids satisfies bind.
   */
  @NonNull
  public final View vToolbar;

  @NonNull
  public final View viewFront;

  /**
   * Private, so bind is the only way to create a binding, which keeps the rule that no field is
   * null. The parameter order must match the argument list that bind passes. Because many
   * neighbouring parameters share a type, swapping two ImageView or TextView arguments would still
   * compile and would silently bind the wrong views.
   */
  private AcWawaLiveAgoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeAixin, @NonNull LottieAnimationView aeFudai,
      @NonNull TXCloudVideoView audioWatch, @NonNull CusImageView civDoll,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clCatchDoll,
      @NonNull ConstraintLayout clChatBottom, @NonNull ConstraintLayout clHot,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clPeople,
      @NonNull ConstraintLayout clPeopleInfo, @NonNull ConstraintLayout clTitle,
      @NonNull LikeFullLayout clVideo, @NonNull ConstraintLayout clWelfare,
      @NonNull ConstraintLayout consLimitBuy, @NonNull CircleImageView cvAvatar,
      @NonNull EditText editMessage, @NonNull FrameLayout frameCatch, @NonNull Guideline glLine,
      @NonNull ImageView ivAddressButton, @NonNull ImageView ivAddressClose,
      @NonNull View ivAddressPress, @NonNull ImageView ivAddressTip, @NonNull ImageView ivApply,
      @NonNull ImageView ivBack, @NonNull ImageView ivBuyLebi, @NonNull ImageView ivCollection,
      @NonNull ImageView ivFreeHb, @NonNull ImageView ivFudai, @NonNull ImageView ivGift,
      @NonNull ImageView ivLimitClose, @NonNull ImageView ivLimitImage,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMenuDown, @NonNull ImageView ivMic,
      @NonNull ImageView ivMsg, @NonNull ImageView ivMusic, @NonNull ImageView ivPlayRule,
      @NonNull ImageView ivReadyGo, @NonNull ImageView ivShare, @NonNull ImageView ivTutorial,
      @NonNull ImageView ivWelfare, @NonNull ImageView ivWelfrareClose,
      @NonNull LikeView likeView, @NonNull ShapeView limitView,
      @NonNull LottieAnimationView lottieGame, @NonNull ImageView preview,
      @NonNull ImageView rlCatchDoll, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvPeople, @NonNull Space spAddressBottom,
      @NonNull Space spAddressTop, @NonNull Space spLimit, @NonNull ShapeText stFdTime,
      @NonNull ShapeText stFreeHb, @NonNull ShapeText stId,
      @NonNull ShapeText stPostagePlaying, @NonNull ShapeView svAddress,
      @NonNull ShapeView svCoin, @NonNull ExpandTextView tvAnnounce,
      @NonNull ComposeTextView tvCatchCount, @NonNull TextView tvCatchEnd,
      @NonNull TextView tvDollName, @NonNull TextView tvGaming, @NonNull TextView tvHot,
      @NonNull TextView tvLimitCount, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingGame, @NonNull ShapeText tvMessageSend,
      @NonNull ImageView tvOpenMsg, @NonNull TextView tvPeopleCount,
      @NonNull TextView tvPeopleName, @NonNull TextView tvTimeOut,
      @NonNull TextView tvWelfareBottom, @NonNull TextView tvWelfareTop, @NonNull TextView tvYue,
      @NonNull TXCloudVideoView txVideoView, @NonNull View vToolbar, @NonNull View viewFront) {
    // Stores the root first. The remaining assignments copy each argument into the field of the
    // same name with no checks, because bind has already rejected every null.
    this.rootView = rootView;
    this.aeAixin = aeAixin;
    this.aeFudai = aeFudai;
    this.audioWatch = audioWatch;
    this.civDoll = civDoll;
    this.clAddress = clAddress;
    this.clCatchDoll = clCatchDoll;
    this.clChatBottom = clChatBottom;
    this.clHot = clHot;
    this.clMenu = clMenu;
    this.clPeople = clPeople;
    this.clPeopleInfo = clPeopleInfo;
    this.clTitle = clTitle;
    this.clVideo = clVideo;
    this.clWelfare = clWelfare;
    this.consLimitBuy = consLimitBuy;
    this.cvAvatar = cvAvatar;
    this.editMessage = editMessage;
    this.frameCatch = frameCatch;
    this.glLine = glLine;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivApply = ivApply;
    this.ivBack = ivBack;
    this.ivBuyLebi = ivBuyLebi;
    this.ivCollection = ivCollection;
    this.ivFreeHb = ivFreeHb;
    this.ivFudai = ivFudai;
    this.ivGift = ivGift;
    this.ivLimitClose = ivLimitClose;
    this.ivLimitImage = ivLimitImage;
    this.ivLoading = ivLoading;
    this.ivMenuDown = ivMenuDown;
    this.ivMic = ivMic;
    this.ivMsg = ivMsg;
    this.ivMusic = ivMusic;
    this.ivPlayRule = ivPlayRule;
    this.ivReadyGo = ivReadyGo;
    this.ivShare = ivShare;
    this.ivTutorial = ivTutorial;
    this.ivWelfare = ivWelfare;
    this.ivWelfrareClose = ivWelfrareClose;
    this.likeView = likeView;
    this.limitView = limitView;
    this.lottieGame = lottieGame;
    this.preview = preview;
    this.rlCatchDoll = rlCatchDoll;
    this.rvChat = rvChat;
    this.rvPeople = rvPeople;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spLimit = spLimit;
    this.stFdTime = stFdTime;
    this.stFreeHb = stFreeHb;
    this.stId = stId;
    this.stPostagePlaying = stPostagePlaying;
    this.svAddress = svAddress;
    this.svCoin = svCoin;
    this.tvAnnounce = tvAnnounce;
    this.tvCatchCount = tvCatchCount;
    this.tvCatchEnd = tvCatchEnd;
    this.tvDollName = tvDollName;
    this.tvGaming = tvGaming;
    this.tvHot = tvHot;
    this.tvLimitCount = tvLimitCount;
    this.tvLoading = tvLoading;
    this.tvLoadingGame = tvLoadingGame;
    this.tvMessageSend = tvMessageSend;
    this.tvOpenMsg = tvOpenMsg;
    this.tvPeopleCount = tvPeopleCount;
    this.tvPeopleName = tvPeopleName;
    this.tvTimeOut = tvTimeOut;
    this.tvWelfareBottom = tvWelfareBottom;
    this.tvWelfareTop = tvWelfareTop;
    this.tvYue = tvYue;
    this.txVideoView = txVideoView;
    this.vToolbar = vToolbar;
    // Last assignment. After this the binding is complete, and all 80 fields refer to views of the
    // single tree under rootView.
    this.viewFront = viewFront;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without a cast. It returns the same object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which suits callers that attach the root
   * themselves. Without a parent, the inflater has no container from which to build layout
   * parameters for the root.
   */
  @NonNull
  public static AcWawaLiveAgoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with null and false, so the attach branch there is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, and then binds it. Precondition: when
   * attachToParent is true, parent must be non-null, because it is dereferenced for addView. When
   * attachToParent is false, parent may be null and is used only for layout parameters during
   * inflation.
   */
  @NonNull
  public static AcWawaLiveAgoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true,
    // LayoutInflater would return parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. Passing parent here still lets the inflater build layout
    // parameters that fit it.
    View root = inflater.inflate(R.layout.ac_wawa_live_agora, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs. If bind then throws, the root
      // stays attached to parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so every binding, however it was created, goes through the same
    // lookups.
    return bind(root);
  }

  /**
   * Binds an existing view tree. rootView must be a ConstraintLayout with all 79 ids among its
   * descendants. Each call returns a new binding, so binding the same root twice gives two objects
   * that share the same views.
   */
  @NonNull
  public static AcWawaLiveAgoraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labeled block is the single exit for failure. Each break skips the remaining lookups and
    // the constructor call, and lands on the code after the block with id still holding the id
    // that failed.
    missingId: {
      // id is assigned before each lookup, not after, so whichever lookup fails leaves its own id
      // in the variable for the error message.
      id = R.id.ae_aixin;
      // ViewBindings.findChildViewById looks for the id among the views below rootView and returns
      // null when none matches. Its generic result is cast to the type of the local variable, so a
      // view of the wrong class fails here with a ClassCastException instead of the missing-view
      // error.
      LottieAnimationView aeAixin = ViewBindings.findChildViewById(rootView, id);
      if (aeAixin == null) {
        break missingId;
      }

      id = R.id.ae_fudai;
      LottieAnimationView aeFudai = ViewBindings.findChildViewById(rootView, id);
      if (aeFudai == null) {
        break missingId;
      }

      id = R.id.audio_watch;
      TXCloudVideoView audioWatch = ViewBindings.findChildViewById(rootView, id);
      if (audioWatch == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_catch_doll;
      ConstraintLayout clCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (clCatchDoll == null) {
        break missingId;
      }

      id = R.id.cl_chat_bottom;
      ConstraintLayout clChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (clChatBottom == null) {
        break missingId;
      }

      id = R.id.cl_hot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_people;
      ConstraintLayout clPeople = ViewBindings.findChildViewById(rootView, id);
      if (clPeople == null) {
        break missingId;
      }

      id = R.id.cl_people_info;
      ConstraintLayout clPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPeopleInfo == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // A required lookup like all the others. A missing cl_video stops bind here, so later ids
      // such as edit_message are never searched.
      id = R.id.cl_video;
      LikeFullLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.cons_limit_buy;
      ConstraintLayout consLimitBuy = ViewBindings.findChildViewById(rootView, id);
      if (consLimitBuy == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.frame_catch;
      FrameLayout frameCatch = ViewBindings.findChildViewById(rootView, id);
      if (frameCatch == null) {
        break missingId;
      }

      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.iv_address_button;
      ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressButton == null) {
        break missingId;
      }

      id = R.id.iv_address_close;
      ImageView ivAddressClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClose == null) {
        break missingId;
      }

      // The local variable is typed View, so this lookup can fail only when the id is absent,
      // never because of the view's class.
      id = R.id.iv_address_press;
      View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressPress == null) {
        break missingId;
      }

      id = R.id.iv_address_tip;
      ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTip == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi;
      ImageView ivBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebi == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_free_hb;
      ImageView ivFreeHb = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeHb == null) {
        break missingId;
      }

      id = R.id.iv_fudai;
      ImageView ivFudai = ViewBindings.findChildViewById(rootView, id);
      if (ivFudai == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_limit_close;
      ImageView ivLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitClose == null) {
        break missingId;
      }

      id = R.id.iv_limit_image;
      ImageView ivLimitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu_down;
      ImageView ivMenuDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDown == null) {
        break missingId;
      }

      // Lookups run in the order of their id names, so when several ids are absent only the first
      // one is reported. For example, with both iv_mic and tv_yue missing, the block breaks here
      // and the message names iv_mic. tv_yue is reported only once iv_mic is present again.
      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_play_rule;
      ImageView ivPlayRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRule == null) {
        break missingId;
      }

      id = R.id.iv_ready_go;
      ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      ImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.iv_welfrare_close;
      ImageView ivWelfrareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfrareClose == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.limit_view;
      ShapeView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.lottie_game;
      LottieAnimationView lottieGame = ViewBindings.findChildViewById(rootView, id);
      if (lottieGame == null) {
        break missingId;
      }

      // Each local variable exists only inside the labeled block. All of them are definitely
      // assigned only once control reaches the constructor call, which is why that call sits
      // inside the block rather than after it.
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rl_catch_doll;
      ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchDoll == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.sp_address_bottom;
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
        break missingId;
      }

      id = R.id.sp_limit;
      Space spLimit = ViewBindings.findChildViewById(rootView, id);
      if (spLimit == null) {
        break missingId;
      }

      id = R.id.st_fd_time;
      ShapeText stFdTime = ViewBindings.findChildViewById(rootView, id);
      if (stFdTime == null) {
        break missingId;
      }

      id = R.id.st_free_hb;
      ShapeText stFreeHb = ViewBindings.findChildViewById(rootView, id);
      if (stFreeHb == null) {
        break missingId;
      }

      id = R.id.st_id;
      ShapeText stId = ViewBindings.findChildViewById(rootView, id);
      if (stId == null) {
        break missingId;
      }

      id = R.id.st_postage_playing;
      ShapeText stPostagePlaying = ViewBindings.findChildViewById(rootView, id);
      if (stPostagePlaying == null) {
        break missingId;
      }

      id = R.id.sv_address;
      ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.sv_coin;
      ShapeView svCoin = ViewBindings.findChildViewById(rootView, id);
      if (svCoin == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_catch_count;
      ComposeTextView tvCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchCount == null) {
        break missingId;
      }

      id = R.id.tv_catch_end;
      TextView tvCatchEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchEnd == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_gaming;
      TextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_game;
      TextView tvLoadingGame = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingGame == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tv_open_msg;
      ImageView tvOpenMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMsg == null) {
        break missingId;
      }

      id = R.id.tv_people_count;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_time_out;
      TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tv_welfare_bottom;
      TextView tvWelfareBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareBottom == null) {
        break missingId;
      }

      id = R.id.tv_welfare_top;
      TextView tvWelfareTop = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTop == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Last of the 79 lookups. Passing its check is the only way to reach the constructor call
      // below.
      id = R.id.view_front;
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // Passes the local variables in exactly the constructor's parameter order. The
      // ConstraintLayout cast runs only after every lookup has succeeded, so a root of the wrong
      // class that has all the ids gives a ClassCastException here, not the missing-view error.
      return new AcWawaLiveAgoraBinding((ConstraintLayout) rootView, aeAixin, aeFudai, audioWatch,
          civDoll, clAddress, clCatchDoll, clChatBottom, clHot, clMenu, clPeople, clPeopleInfo,
          clTitle, clVideo, clWelfare, consLimitBuy, cvAvatar, editMessage, frameCatch, glLine,
          ivAddressButton, ivAddressClose, ivAddressPress, ivAddressTip, ivApply, ivBack,
          ivBuyLebi, ivCollection, ivFreeHb, ivFudai, ivGift, ivLimitClose, ivLimitImage, ivLoading,
          ivMenuDown, ivMic, ivMsg, ivMusic, ivPlayRule, ivReadyGo, ivShare, ivTutorial, ivWelfare,
          ivWelfrareClose, likeView, limitView, lottieGame, preview, rlCatchDoll, rvChat, rvPeople,
          spAddressBottom, spAddressTop, spLimit, stFdTime, stFreeHb, stId, stPostagePlaying,
          svAddress, svCoin, tvAnnounce, tvCatchCount, tvCatchEnd, tvDollName, tvGaming, tvHot,
          tvLimitCount, tvLoading, tvLoadingGame, tvMessageSend, tvOpenMsg, tvPeopleCount,
          tvPeopleName, tvTimeOut, tvWelfareBottom, tvWelfareTop, tvYue, txVideoView, vToolbar,
          viewFront);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so a missing iv_mic reads as ":id/iv_mic" after the package instead
    // of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as an unchecked exception at
    // bind time rather than as a null field on first use later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
