/*
 * Holds typed references to the views of the fr_wawa_room_full_main layout, so callers can reach
 * each one without doing their own id lookup. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree from the layout resource, bind looks up each required
 * id beneath the root, and the constructor stores every result in a final field. Each field is set
 * once and never reassigned, so a binding stays tied to the one view tree it was built from. If
 * any id is absent, bind throws a NullPointerException naming the first missing id, and no binding
 * is created.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.module.joystick.GameControlView;
import com.talrera.module.wwj.PreviewSafeTXCloudVideoView;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code working with any binding can call getRoot on it. The view handed
 * to bind must be a ConstraintLayout, because bind casts it to that type before it reaches the
 * constructor.
 */
public final class FrWawaRoomFullMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view passed to bind, not a view found
   * by id, so it has no entry in the lookup sequence.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baoClipWindow;

  /**
   * Declared as plain View, so any view class at chip_base satisfies bind. Code needing a
   * subtype's API has to cast this field itself.
   */
  @NonNull
  public final View chipBase;

  @NonNull
  public final CusImageView chipImg;

  @NonNull
  public final View chipSpace;

  @NonNull
  public final View chipTitle;

  @NonNull
  public final CusImageView civDollPlaying;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clChatBottom;

  @NonNull
  public final ConstraintLayout clChip;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clPeople;

  @NonNull
  public final ConstraintLayout clPeopleInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clockFrame;

  @NonNull
  public final ConstraintLayout consBaodi;

  @NonNull
  public final ConstraintLayout consSong;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final FrameLayout frameCatch;

  /**
   * A ConstraintLayout Guideline, a helper view used for positioning other children. It is still a
   * required id here, so a layout without gl_line makes bind fail like any other missing view.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Typed View, while the other iv_address ids are ImageViews. Only the View API is reachable
   * through this field without a cast.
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
  public final ImageView ivBaojiaZhuazi;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDianpian;

  @NonNull
  public final ImageView ivDollShousuo;

  @NonNull
  public final ImageView ivFreeHb;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircleImageView ivImgPendant;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMenuDown;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPlayRule;

  @NonNull
  public final ImageView ivQipao;

  @NonNull
  public final ImageView ivReadyGo;

  @NonNull
  public final ImageView ivReconmend;

  @NonNull
  public final ImageView ivRoomFpj;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivYgChange;

  @NonNull
  public final ImageView ivYgSwitch;

  @NonNull
  public final ImageView ivZkName;

  @NonNull
  public final LiveRoomBannerView liveRoomBanner;

  @NonNull
  public final LottieAnimationView lottieChip;

  @NonNull
  public final LottieAnimationView lottieChipStar;

  @NonNull
  public final LottieAnimationView lottieGame;

  @NonNull
  public final CusImageView preview;

  @NonNull
  public final TextView progressText;

  /**
   * Typed as the joystick module's GameControlView. The view at rl_bottom2 must be that class or a
   * subclass, or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final GameControlView rlBottom2;

  /**
   * A ConstraintLayout, and a separate id from clPeopleInfo. Both rl_people_info and
   * cl_people_info must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout rlPeopleInfo;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final CircleClock settleClock;

  /**
   * Space here is the androidx.legacy class, not android.widget.Space. The views at each sp_ id
   * and at space_qipao must be the androidx.legacy class or a subclass of it.
   */
  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spCivDoll;

  @NonNull
  public final Space spDianpian;

  @NonNull
  public final Space spMenu;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final ShapeText stCatchCount;

  @NonNull
  public final ShapeText stFreeHb;

  @NonNull
  public final ShapeText stGkDjs;

  @NonNull
  public final ShapeText stJp;

  @NonNull
  public final ShapeText stPostagePlaying;

  @NonNull
  public final ShapeText stSummerTips;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ShapeView svMenuDown;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvBaodi1;

  @NonNull
  public final TextView tvBaodiCoundown;

  @NonNull
  public final TextView tvBaojia;

  @NonNull
  public final TextView tvCatchEnd;

  @NonNull
  public final TextView tvChipCount;

  @NonNull
  public final AppCompatTextView tvDollName;

  @NonNull
  public final TextView tvFpj;

  @NonNull
  public final AppCompatTextView tvFpjCount;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final ShapeText tvLock;

  @NonNull
  public final ShapeText tvMachineDownTip;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvPeopleName;

  /**
   * Typed as PreviewSafeTXCloudVideoView from the wwj module, so holders of this binding get that
   * class's API directly, with no cast.
   */
  @NonNull
  public final PreviewSafeTXCloudVideoView txVideoView;

  /**
   * Typed TextView, while vBgGuide3 is a plain View. Only the view at v_bg_guide2 is required to
   * be a TextView or subclass.
   */
  @NonNull
  public final TextView vBgGuide2;

  @NonNull
  public final View vBgGuide3;

  @NonNull
  public final View vChipSpace;

  @NonNull
  public final View vShousuo;

  @NonNull
  public final View vToolbar;

  /**
   * The last required view, and bind looks it up last. A layout missing only view_front passes
   * every other lookup before failing.
   */
  @NonNull
  public final View viewFront;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null. The constructor checks nothing itself. Arguments are matched by position, so
   * the order in bind's call must match this parameter list exactly; a swap between two parameters
   * of the same type would compile and silently store the wrong view.
   */
  private FrWawaRoomFullMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baoClipWindow, @NonNull View chipBase, @NonNull CusImageView chipImg,
      @NonNull View chipSpace, @NonNull View chipTitle, @NonNull CusImageView civDollPlaying,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clChatBottom, @NonNull ConstraintLayout clChip,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clPeople,
      @NonNull ConstraintLayout clPeopleInfo, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clockFrame, @NonNull ConstraintLayout consBaodi,
      @NonNull ConstraintLayout consSong, @NonNull CircleImageView cvAvatar,
      @NonNull EditText editMessage, @NonNull FrameLayout frameCatch, @NonNull Guideline glLine,
      @NonNull ImageView ivAddressButton, @NonNull ImageView ivAddressClose,
      @NonNull View ivAddressPress, @NonNull ImageView ivAddressTip, @NonNull ImageView ivApply,
      @NonNull ImageView ivBack, @NonNull ImageView ivBaojiaZhuazi, @NonNull ImageView ivChip,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDianpian,
      @NonNull ImageView ivDollShousuo, @NonNull ImageView ivFreeHb, @NonNull ImageView ivHighlight,
      @NonNull ImageView ivIcon, @NonNull CircleImageView ivImgPendant,
      @NonNull ImageView ivJiantou, @NonNull ImageView ivLock, @NonNull ImageView ivMenuDown,
      @NonNull ImageView ivMusic, @NonNull ImageView ivPlayRule, @NonNull ImageView ivQipao,
      @NonNull ImageView ivReadyGo, @NonNull ImageView ivReconmend, @NonNull ImageView ivRoomFpj,
      @NonNull ImageView ivShare, @NonNull ImageView ivTutorial, @NonNull ImageView ivYgChange,
      @NonNull ImageView ivYgSwitch, @NonNull ImageView ivZkName,
      @NonNull LiveRoomBannerView liveRoomBanner, @NonNull LottieAnimationView lottieChip,
      @NonNull LottieAnimationView lottieChipStar, @NonNull LottieAnimationView lottieGame,
      @NonNull CusImageView preview, @NonNull TextView progressText,
      @NonNull GameControlView rlBottom2, @NonNull ConstraintLayout rlPeopleInfo,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvPeople,
      @NonNull CircleClock settleClock, @NonNull Space spAddressBottom, @NonNull Space spAddressTop,
      @NonNull Space spCivDoll, @NonNull Space spDianpian, @NonNull Space spMenu,
      @NonNull Space spaceQipao, @NonNull ShapeText stCatchCount, @NonNull ShapeText stFreeHb,
      @NonNull ShapeText stGkDjs, @NonNull ShapeText stJp, @NonNull ShapeText stPostagePlaying,
      @NonNull ShapeText stSummerTips, @NonNull ShapeView svAddress, @NonNull ShapeView svMenuDown,
      @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvBaodi1,
      @NonNull TextView tvBaodiCoundown, @NonNull TextView tvBaojia, @NonNull TextView tvCatchEnd,
      @NonNull TextView tvChipCount, @NonNull AppCompatTextView tvDollName, @NonNull TextView tvFpj,
      @NonNull AppCompatTextView tvFpjCount, @NonNull TextView tvGaming, @NonNull ShapeText tvLock,
      @NonNull ShapeText tvMachineDownTip, @NonNull ShapeText tvMessageSend,
      @NonNull TextView tvPeopleCount, @NonNull TextView tvPeopleName,
      @NonNull PreviewSafeTXCloudVideoView txVideoView, @NonNull TextView vBgGuide2,
      @NonNull View vBgGuide3, @NonNull View vChipSpace, @NonNull View vShousuo,
      @NonNull View vToolbar, @NonNull View viewFront) {
    // Stored as given. bind has already narrowed it to ConstraintLayout before calling here.
    this.rootView = rootView;
    this.baoClipWindow = baoClipWindow;
    this.chipBase = chipBase;
    this.chipImg = chipImg;
    this.chipSpace = chipSpace;
    this.chipTitle = chipTitle;
    this.civDollPlaying = civDollPlaying;
    this.clAddress = clAddress;
    this.clBottom = clBottom;
    this.clChatBottom = clChatBottom;
    this.clChip = clChip;
    this.clMenu = clMenu;
    this.clPeople = clPeople;
    this.clPeopleInfo = clPeopleInfo;
    this.clTitle = clTitle;
    this.clockFrame = clockFrame;
    this.consBaodi = consBaodi;
    this.consSong = consSong;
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
    this.ivBaojiaZhuazi = ivBaojiaZhuazi;
    this.ivChip = ivChip;
    this.ivCollection = ivCollection;
    this.ivDianpian = ivDianpian;
    this.ivDollShousuo = ivDollShousuo;
    this.ivFreeHb = ivFreeHb;
    this.ivHighlight = ivHighlight;
    this.ivIcon = ivIcon;
    this.ivImgPendant = ivImgPendant;
    this.ivJiantou = ivJiantou;
    this.ivLock = ivLock;
    this.ivMenuDown = ivMenuDown;
    this.ivMusic = ivMusic;
    this.ivPlayRule = ivPlayRule;
    this.ivQipao = ivQipao;
    this.ivReadyGo = ivReadyGo;
    this.ivReconmend = ivReconmend;
    this.ivRoomFpj = ivRoomFpj;
    this.ivShare = ivShare;
    this.ivTutorial = ivTutorial;
    this.ivYgChange = ivYgChange;
    this.ivYgSwitch = ivYgSwitch;
    this.ivZkName = ivZkName;
    this.liveRoomBanner = liveRoomBanner;
    this.lottieChip = lottieChip;
    this.lottieChipStar = lottieChipStar;
    this.lottieGame = lottieGame;
    this.preview = preview;
    this.progressText = progressText;
    this.rlBottom2 = rlBottom2;
    this.rlPeopleInfo = rlPeopleInfo;
    this.rvChat = rvChat;
    this.rvPeople = rvPeople;
    this.settleClock = settleClock;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spCivDoll = spCivDoll;
    this.spDianpian = spDianpian;
    this.spMenu = spMenu;
    this.spaceQipao = spaceQipao;
    this.stCatchCount = stCatchCount;
    this.stFreeHb = stFreeHb;
    this.stGkDjs = stGkDjs;
    this.stJp = stJp;
    this.stPostagePlaying = stPostagePlaying;
    this.stSummerTips = stSummerTips;
    this.svAddress = svAddress;
    this.svMenuDown = svMenuDown;
    this.tvAnnounce = tvAnnounce;
    this.tvBaodi1 = tvBaodi1;
    this.tvBaodiCoundown = tvBaodiCoundown;
    this.tvBaojia = tvBaojia;
    this.tvCatchEnd = tvCatchEnd;
    this.tvChipCount = tvChipCount;
    this.tvDollName = tvDollName;
    this.tvFpj = tvFpj;
    this.tvFpjCount = tvFpjCount;
    this.tvGaming = tvGaming;
    this.tvLock = tvLock;
    this.tvMachineDownTip = tvMachineDownTip;
    this.tvMessageSend = tvMessageSend;
    this.tvPeopleCount = tvPeopleCount;
    this.tvPeopleName = tvPeopleName;
    this.txVideoView = txVideoView;
    this.vBgGuide2 = vBgGuide2;
    this.vBgGuide3 = vBgGuide3;
    this.vChipSpace = vChipSpace;
    this.vShousuo = vShousuo;
    this.vToolbar = vToolbar;
    this.viewFront = viewFront;
  }

  /**
   * Returns the same ConstraintLayout on every call: the view originally passed to bind. A caller
   * can place the whole tree into a container with this one reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach. LayoutInflater then has no parent to build the
   * root's layout params from, so they are not applied. A container that later adds the returned
   * root without params gives it that container's default layout params.
   */
  @NonNull
  public static FrWawaRoomFullMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaRoomFullMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. When
    // LayoutInflater.inflate attaches, it returns the parent rather than the layout root, and bind
    // needs the layout root. A non-null parent is still passed so that the root's layout params
    // are built for that parent's type.
    View root = inflater.inflate(R.layout.fr_wawa_room_full_main, parent, false);
    // Attachment is done here by hand instead. parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already in the parent, but its lookups search only beneath root.
    // The parent's other children can therefore never match one of the ids below.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as its root is a
   * ConstraintLayout containing every required id. Each lookup is a separate search from the root,
   * so binding all of these views costs one tree walk per id.
   */
  @NonNull
  public static FrWawaRoomFullMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the return, with id still
    // holding the id that failed. Control only leaves the block without returning through one of
    // these breaks, because the block otherwise ends in the return statement.
    missingId: {
      // ViewBindings.findChildViewById walks the root's children and calls findViewById on each
      // one. It therefore searches the descendants but never matches the root's own id. The result
      // type is inferred from the local variable's declared type.
      id = R.id.bao_clip_window;
      ConstraintLayout baoClipWindow = ViewBindings.findChildViewById(rootView, id);
      if (baoClipWindow == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, if bao_clip_window is
      // present but chip_base is absent, id is R.id.chip_base when the break happens. The message
      // then names chip_base, whatever else is also missing further down.
      id = R.id.chip_base;
      // Typed View, so this lookup can only fail because chip_base is absent, never because of the
      // view's class. The same holds for the other View-typed lookups below.
      View chipBase = ViewBindings.findChildViewById(rootView, id);
      if (chipBase == null) {
        break missingId;
      }

      id = R.id.chip_img;
      // CusImageView is a project class. A view of another class at chip_img makes this assignment
      // throw ClassCastException instead of taking the null branch. A wrong type therefore
      // surfaces as a different exception from a missing id.
      CusImageView chipImg = ViewBindings.findChildViewById(rootView, id);
      if (chipImg == null) {
        break missingId;
      }

      id = R.id.chip_space;
      View chipSpace = ViewBindings.findChildViewById(rootView, id);
      if (chipSpace == null) {
        break missingId;
      }

      id = R.id.chip_title;
      View chipTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipTitle == null) {
        break missingId;
      }

      id = R.id.civ_doll_playing;
      CusImageView civDollPlaying = ViewBindings.findChildViewById(rootView, id);
      if (civDollPlaying == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_chat_bottom;
      ConstraintLayout clChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (clChatBottom == null) {
        break missingId;
      }

      id = R.id.cl_chip;
      ConstraintLayout clChip = ViewBindings.findChildViewById(rootView, id);
      if (clChip == null) {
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

      id = R.id.clock_frame;
      ConstraintLayout clockFrame = ViewBindings.findChildViewById(rootView, id);
      if (clockFrame == null) {
        break missingId;
      }

      id = R.id.cons_baodi;
      ConstraintLayout consBaodi = ViewBindings.findChildViewById(rootView, id);
      if (consBaodi == null) {
        break missingId;
      }

      id = R.id.cons_song;
      ConstraintLayout consSong = ViewBindings.findChildViewById(rootView, id);
      if (consSong == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      // CircleImageView comes from the hdodenhof library. The same type is expected again at
      // iv_img_pendant further down.
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.edit_message;
      // Declared as EditText, so an EditText subclass at edit_message, such as an AppCompat one,
      // still satisfies the cast.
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
      // A Guideline found by id is an ordinary child of the ConstraintLayout, so the same child
      // search that finds visible views reaches it.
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

      id = R.id.iv_address_press;
      // Typed View, unlike the neighbouring address lookups, so only an absent iv_address_press id
      // can break out here.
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

      id = R.id.iv_baojia_zhuazi;
      ImageView ivBaojiaZhuazi = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojiaZhuazi == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_dianpian;
      ImageView ivDianpian = ViewBindings.findChildViewById(rootView, id);
      if (ivDianpian == null) {
        break missingId;
      }

      id = R.id.iv_doll_shousuo;
      ImageView ivDollShousuo = ViewBindings.findChildViewById(rootView, id);
      if (ivDollShousuo == null) {
        break missingId;
      }

      id = R.id.iv_free_hb;
      ImageView ivFreeHb = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeHb == null) {
        break missingId;
      }

      id = R.id.iv_highlight;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_img_pendant;
      CircleImageView ivImgPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivImgPendant == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_menu_down;
      ImageView ivMenuDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDown == null) {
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

      id = R.id.iv_qipao;
      ImageView ivQipao = ViewBindings.findChildViewById(rootView, id);
      if (ivQipao == null) {
        break missingId;
      }

      id = R.id.iv_ready_go;
      ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGo == null) {
        break missingId;
      }

      id = R.id.iv_reconmend;
      ImageView ivReconmend = ViewBindings.findChildViewById(rootView, id);
      if (ivReconmend == null) {
        break missingId;
      }

      id = R.id.iv_room_fpj;
      ImageView ivRoomFpj = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomFpj == null) {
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

      id = R.id.iv_yg_change;
      ImageView ivYgChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYgChange == null) {
        break missingId;
      }

      id = R.id.iv_yg_switch;
      ImageView ivYgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivYgSwitch == null) {
        break missingId;
      }

      id = R.id.iv_zk_name;
      ImageView ivZkName = ViewBindings.findChildViewById(rootView, id);
      if (ivZkName == null) {
        break missingId;
      }

      id = R.id.live_room_banner;
      // LiveRoomBannerView's constructor runs during inflation, before this lookup. A failure
      // thrown while building it comes out of inflate, not out of bind.
      LiveRoomBannerView liveRoomBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBanner == null) {
        break missingId;
      }

      id = R.id.lottie_chip;
      // The three Lottie views are looked up like any other. Nothing in bind starts or configures
      // an animation, so whatever a caller does with lottie_chip, lottie_chip_star or lottie_game
      // happens after bind returns.
      LottieAnimationView lottieChip = ViewBindings.findChildViewById(rootView, id);
      if (lottieChip == null) {
        break missingId;
      }

      id = R.id.lottie_chip_star;
      LottieAnimationView lottieChipStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieChipStar == null) {
        break missingId;
      }

      id = R.id.lottie_game;
      LottieAnimationView lottieGame = ViewBindings.findChildViewById(rootView, id);
      if (lottieGame == null) {
        break missingId;
      }

      id = R.id.preview;
      CusImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rl_bottom2;
      GameControlView rlBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom2 == null) {
        break missingId;
      }

      id = R.id.rl_people_info;
      ConstraintLayout rlPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPeopleInfo == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      // Both RecyclerViews are stored exactly as inflated. bind sets no adapter or layout manager
      // on rv_chat or rv_people.
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.settle_clock;
      CircleClock settleClock = ViewBindings.findChildViewById(rootView, id);
      if (settleClock == null) {
        break missingId;
      }

      id = R.id.sp_address_bottom;
      // The androidx.legacy Space class is checked by the assignment. An android.widget.Space at
      // this id would throw ClassCastException even though the two classes share a name.
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
        break missingId;
      }

      id = R.id.sp_civ_doll;
      Space spCivDoll = ViewBindings.findChildViewById(rootView, id);
      if (spCivDoll == null) {
        break missingId;
      }

      id = R.id.sp_dianpian;
      Space spDianpian = ViewBindings.findChildViewById(rootView, id);
      if (spDianpian == null) {
        break missingId;
      }

      id = R.id.sp_menu;
      Space spMenu = ViewBindings.findChildViewById(rootView, id);
      if (spMenu == null) {
        break missingId;
      }

      id = R.id.space_qipao;
      Space spaceQipao = ViewBindings.findChildViewById(rootView, id);
      if (spaceQipao == null) {
        break missingId;
      }

      id = R.id.st_catch_count;
      // Six st ids expect ShapeText, and so do three tv ids: tv_lock, tv_machine_down_tip and
      // tv_message_send. The tv prefix alone does not mean a lookup accepts a plain TextView.
      ShapeText stCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (stCatchCount == null) {
        break missingId;
      }

      id = R.id.st_free_hb;
      ShapeText stFreeHb = ViewBindings.findChildViewById(rootView, id);
      if (stFreeHb == null) {
        break missingId;
      }

      id = R.id.st_gk_djs;
      ShapeText stGkDjs = ViewBindings.findChildViewById(rootView, id);
      if (stGkDjs == null) {
        break missingId;
      }

      id = R.id.st_jp;
      ShapeText stJp = ViewBindings.findChildViewById(rootView, id);
      if (stJp == null) {
        break missingId;
      }

      id = R.id.st_postage_playing;
      ShapeText stPostagePlaying = ViewBindings.findChildViewById(rootView, id);
      if (stPostagePlaying == null) {
        break missingId;
      }

      id = R.id.st_summer_tips;
      ShapeText stSummerTips = ViewBindings.findChildViewById(rootView, id);
      if (stSummerTips == null) {
        break missingId;
      }

      id = R.id.sv_address;
      ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.sv_menu_down;
      ShapeView svMenuDown = ViewBindings.findChildViewById(rootView, id);
      if (svMenuDown == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      // tv_announce must hold an ExpandTextView or subclass. bind only stores the reference and
      // sets none of its state.
      ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_baodi_1;
      TextView tvBaodi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaodi1 == null) {
        break missingId;
      }

      id = R.id.tv_baodi_coundown;
      TextView tvBaodiCoundown = ViewBindings.findChildViewById(rootView, id);
      if (tvBaodiCoundown == null) {
        break missingId;
      }

      id = R.id.tv_baojia;
      TextView tvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.tv_catch_end;
      TextView tvCatchEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchEnd == null) {
        break missingId;
      }

      id = R.id.tv_chip_count;
      TextView tvChipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChipCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      // tv_doll_name and tv_fpj_count are the only lookups typed AppCompatTextView. The plain
      // TextView lookups would also accept an AppCompatTextView, but these two reject a plain
      // TextView.
      AppCompatTextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_fpj;
      TextView tvFpj = ViewBindings.findChildViewById(rootView, id);
      if (tvFpj == null) {
        break missingId;
      }

      id = R.id.tv_fpj_count;
      AppCompatTextView tvFpjCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpjCount == null) {
        break missingId;
      }

      id = R.id.tv_gaming;
      TextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      ShapeText tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_machine_down_tip;
      ShapeText tvMachineDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineDownTip == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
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

      id = R.id.tx_video_view;
      // The video view is found and stored like the rest. bind leaves it exactly as inflation left
      // it.
      PreviewSafeTXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_bg_guide2;
      // The cast to TextView happens at this assignment, so a non-text view at v_bg_guide2 throws
      // here rather than breaking to the missing-id message.
      TextView vBgGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide2 == null) {
        break missingId;
      }

      id = R.id.v_bg_guide3;
      View vBgGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide3 == null) {
        break missingId;
      }

      id = R.id.v_chip_space;
      View vChipSpace = ViewBindings.findChildViewById(rootView, id);
      if (vChipSpace == null) {
        break missingId;
      }

      id = R.id.v_shousuo;
      View vShousuo = ViewBindings.findChildViewById(rootView, id);
      if (vShousuo == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.view_front;
      // The last null check. Getting past it means every lookup above succeeded, so no missing-id
      // failure can happen after this point.
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root that holds all the ids but is not a
      // ConstraintLayout fails with ClassCastException. A root that is missing an id fails first
      // with the NullPointerException below.
      return new FrWawaRoomFullMainBinding((ConstraintLayout) rootView, baoClipWindow, chipBase,
          chipImg, chipSpace, chipTitle, civDollPlaying, clAddress, clBottom, clChatBottom, clChip,
          clMenu, clPeople, clPeopleInfo, clTitle, clockFrame, consBaodi, consSong, cvAvatar,
          editMessage, frameCatch, glLine, ivAddressButton, ivAddressClose, ivAddressPress,
          ivAddressTip, ivApply, ivBack, ivBaojiaZhuazi, ivChip, ivCollection, ivDianpian,
          ivDollShousuo, ivFreeHb, ivHighlight, ivIcon, ivImgPendant, ivJiantou, ivLock, ivMenuDown,
          ivMusic, ivPlayRule, ivQipao, ivReadyGo, ivReconmend, ivRoomFpj, ivShare, ivTutorial,
          ivYgChange, ivYgSwitch, ivZkName, liveRoomBanner, lottieChip, lottieChipStar, lottieGame,
          preview, progressText, rlBottom2, rlPeopleInfo, rvChat, rvPeople, settleClock,
          spAddressBottom, spAddressTop, spCivDoll, spDianpian, spMenu, spaceQipao, stCatchCount,
          stFreeHb, stGkDjs, stJp, stPostagePlaying, stSummerTips, svAddress, svMenuDown,
          tvAnnounce, tvBaodi1, tvBaodiCoundown, tvBaojia, tvCatchEnd, tvChipCount, tvDollName,
          tvFpj, tvFpjCount, tvGaming, tvLock, tvMachineDownTip, tvMessageSend, tvPeopleCount,
          tvPeopleName, txVideoView, vBgGuide2, vBgGuide3, vChipSpace, vShousuo, vToolbar,
          viewFront);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/chip_img rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so callers that
    // want to handle a missing view must catch that type. The view tree is left as it was. That
    // includes staying inside the parent if the three-argument inflate had already attached it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
