/*
 * Holds typed references to the views of the fr_wawa_room_v2_main layout, so callers reach them as
 * final fields instead of repeating id lookups. A caller gets an instance from inflate, which
 * inflates the layout and passes its root to bind, or calls bind directly on a root view it
 * already holds. bind looks up every listed id under that root in a fixed order and throws at the
 * first id with no matching view. If every lookup succeeds, it passes all the views, in order, to
 * the private constructor. After that the instance does not change: every field is final, and
 * getRoot returns the same ConstraintLayout that bind received.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.module.joystick.GameControlViewV2;
import com.talrera.module.wwj.PreviewSafeTXCloudVideoView;
import com.talrera.view.CircleClock;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrWawaRoomV2MainBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, and not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baoClipWindow;

  /**
   * Typed only as View, so code that needs a subclass method must cast it itself. The lookup in
   * bind accepts any view class under chip_base.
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
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ConstraintLayout clChatBottom;

  @NonNull
  public final ConstraintLayout clChip;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clPeopleInfo;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout clockFrame;

  @NonNull
  public final ConstraintLayout consBaodi;

  @NonNull
  public final ConstraintLayout consSong;

  /**
   * The declared type is the CircleImageView from the de.hdodenhof library, the same type as
   * ivImgPendant. It is not CusImageView, which chipImg, civDollPlaying, civImg and preview use.
   */
  @NonNull
  public final CircleImageView cvAvatar;

  /**
   * Only this field and tvName-style text fields take user-facing text. Being an EditText, it
   * holds user input, and the binding only keeps the reference without touching its contents.
   */
  @NonNull
  public final EditText editMessage;

  @NonNull
  public final FrameLayout frameCatch;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Declared as plain View despite the iv prefix, so ImageView methods such as setImageResource
   * need a cast. Go by the type here, not the name.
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
  public final ImageView ivBuyAdd;

  @NonNull
  public final ImageView ivBuyLebi;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivCoinBg;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDollShousuo;

  @NonNull
  public final ImageView ivEndGame;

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

  /**
   * Separate from tvLock: the two are distinct views under iv_lock and tv_lock, with declared
   * types ImageView and ShapeText.
   */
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
  public final ImageView ivRun;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivYgChange;

  @NonNull
  public final ImageView ivYgSwitch;

  @NonNull
  public final ImageView ivZkName;

  @NonNull
  public final LiveRoomBannerView liveRoomBanner;

  /**
   * Declared as ConstraintLayout despite the ll prefix. Code that builds layout params for its
   * children must use ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout llBottom1;

  /**
   * The three LottieAnimationView fields are only references. Nothing in this binding loads or
   * plays an animation, so their state is whatever the layout and later callers set.
   */
  @NonNull
  public final LottieAnimationView lottieChip;

  @NonNull
  public final LottieAnimationView lottieChipStar;

  @NonNull
  public final LottieAnimationView lottieGame;

  @NonNull
  public final ShapeText mixNumInfo;

  @NonNull
  public final CusImageView preview;

  @NonNull
  public final TextView progressText;

  /**
   * The declared type is GameControlViewV2, not a RelativeLayout as the rl prefix might suggest.
   * Only this field carries that type.
   */
  @NonNull
  public final GameControlViewV2 rlBottom2;

  /**
   * Declared as ImageView despite the rl prefix. It is distinct from clCatchDoll, a
   * ConstraintLayout, and from frameCatch, a FrameLayout.
   */
  @NonNull
  public final ImageView rlCatchDoll;

  /**
   * Both RecyclerView fields are bound without adapters or layout managers. A RecyclerView shows
   * no items until a caller sets both.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final CircleClock settleClock;

  /**
   * Uses the imported androidx.legacy Space class, as do spAddressTop, spCivDoll and spaceQipao.
   */
  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  /**
   * The only Space field whose type is the platform android.widget.Space. It is spelled out in
   * full because the unqualified name Space in this class means the androidx.legacy one. The two
   * classes are not interchangeable in casts.
   */
  @NonNull
  public final android.widget.Space spBottom;

  @NonNull
  public final Space spCivDoll;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final ShapeText stFreeHb;

  @NonNull
  public final ShapeText stJp;

  @NonNull
  public final ShapeText stSummerTips;

  @NonNull
  public final ShapeText stSzhua;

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
  public final ComposeTextView tvCatchCount;

  @NonNull
  public final TextView tvCatchEnd;

  @NonNull
  public final TextView tvChipCount;

  @NonNull
  public final TextView tvFpj;

  /**
   * tvFpjCount and tvName are declared as AppCompatTextView. Most other tv fields are plain
   * TextView, while tvLock, tvMachineDownTip and tvMessageSend are ShapeText.
   */
  @NonNull
  public final AppCompatTextView tvFpjCount;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final TextView tvLoadingGame;

  @NonNull
  public final ShapeText tvLock;

  @NonNull
  public final ShapeText tvMachineDownTip;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRevive;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvSureSecond;

  @NonNull
  public final TextView tvSureTips;

  @NonNull
  public final TextView tvYue;

  /**
   * The declared type is PreviewSafeTXCloudVideoView. It sits beside videoViewport, a FrameLayout,
   * as a separate view with its own id.
   */
  @NonNull
  public final PreviewSafeTXCloudVideoView txVideoView;

  @NonNull
  public final View vBaojiaGuide;

  /**
   * Declared as TextView despite the v prefix, unlike its neighbours vBgGuide3 and vBaojiaGuide,
   * which are plain View. It can take setText directly.
   */
  @NonNull
  public final TextView vBgGuide2;

  @NonNull
  public final View vBgGuide3;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vShousuo;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final FrameLayout videoViewport;

  @NonNull
  public final View viewFront;

  /**
   * Called only from bind. It stores each argument in the field of the same name with no checks
   * and relies on bind having rejected nulls. The parameters are positional and many share a type,
   * such as ImageView or TextView, so swapping two arguments of the same type still compiles but
   * binds the wrong views to those fields.
   */
  private FrWawaRoomV2MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baoClipWindow, @NonNull View chipBase, @NonNull CusImageView chipImg,
      @NonNull View chipSpace, @NonNull View chipTitle, @NonNull CusImageView civDollPlaying,
      @NonNull CusImageView civImg, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clCatchDoll, @NonNull ConstraintLayout clChatBottom,
      @NonNull ConstraintLayout clChip, @NonNull ConstraintLayout clCoin,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clPeopleInfo,
      @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout clockFrame,
      @NonNull ConstraintLayout consBaodi, @NonNull ConstraintLayout consSong,
      @NonNull CircleImageView cvAvatar, @NonNull EditText editMessage,
      @NonNull FrameLayout frameCatch, @NonNull ImageView ivAddressButton,
      @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull ImageView ivApply, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaojiaZhuazi, @NonNull ImageView ivBuyAdd, @NonNull ImageView ivBuyLebi,
      @NonNull ImageView ivChat, @NonNull ImageView ivChip, @NonNull ImageView ivCoinBg,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDetail,
      @NonNull ImageView ivDollShousuo, @NonNull ImageView ivEndGame, @NonNull ImageView ivFreeHb,
      @NonNull ImageView ivHighlight, @NonNull ImageView ivIcon,
      @NonNull CircleImageView ivImgPendant, @NonNull ImageView ivJiantou,
      @NonNull ImageView ivLock, @NonNull ImageView ivMenuDown, @NonNull ImageView ivMusic,
      @NonNull ImageView ivPlayRule, @NonNull ImageView ivQipao, @NonNull ImageView ivReadyGo,
      @NonNull ImageView ivReconmend, @NonNull ImageView ivRoomFpj, @NonNull ImageView ivRun,
      @NonNull ImageView ivShare, @NonNull ImageView ivYgChange, @NonNull ImageView ivYgSwitch,
      @NonNull ImageView ivZkName, @NonNull LiveRoomBannerView liveRoomBanner,
      @NonNull ConstraintLayout llBottom1, @NonNull LottieAnimationView lottieChip,
      @NonNull LottieAnimationView lottieChipStar, @NonNull LottieAnimationView lottieGame,
      @NonNull ShapeText mixNumInfo, @NonNull CusImageView preview,
      @NonNull TextView progressText, @NonNull GameControlViewV2 rlBottom2,
      @NonNull ImageView rlCatchDoll, @NonNull RecyclerView rvChat, @NonNull RecyclerView rvPeople,
      @NonNull CircleClock settleClock, @NonNull Space spAddressBottom, @NonNull Space spAddressTop,
      @NonNull android.widget.Space spBottom, @NonNull Space spCivDoll, @NonNull Space spaceQipao,
      @NonNull ShapeText stFreeHb, @NonNull ShapeText stJp, @NonNull ShapeText stSummerTips,
      @NonNull ShapeText stSzhua, @NonNull ShapeView svAddress, @NonNull ShapeView svMenuDown,
      @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvBaodi1,
      @NonNull TextView tvBaodiCoundown, @NonNull TextView tvBaojia,
      @NonNull ComposeTextView tvCatchCount, @NonNull TextView tvCatchEnd,
      @NonNull TextView tvChipCount, @NonNull TextView tvFpj,
      @NonNull AppCompatTextView tvFpjCount, @NonNull TextView tvFreeCount,
      @NonNull TextView tvGaming, @NonNull TextView tvLoadingGame, @NonNull ShapeText tvLock,
      @NonNull ShapeText tvMachineDownTip, @NonNull ShapeText tvMessageSend,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvPeopleName,
      @NonNull TextView tvPoint, @NonNull TextView tvRevive, @NonNull TextView tvRoomNum,
      @NonNull TextView tvSureSecond, @NonNull TextView tvSureTips, @NonNull TextView tvYue,
      @NonNull PreviewSafeTXCloudVideoView txVideoView, @NonNull View vBaojiaGuide,
      @NonNull TextView vBgGuide2, @NonNull View vBgGuide3, @NonNull View vBottom,
      @NonNull View vShousuo, @NonNull View vStatusBar, @NonNull FrameLayout videoViewport,
      @NonNull View viewFront) {
    // The root is kept apart from the child fields, and getRoot returns it.
    this.rootView = rootView;
    this.baoClipWindow = baoClipWindow;
    this.chipBase = chipBase;
    this.chipImg = chipImg;
    this.chipSpace = chipSpace;
    this.chipTitle = chipTitle;
    this.civDollPlaying = civDollPlaying;
    this.civImg = civImg;
    this.clAddress = clAddress;
    this.clCatchDoll = clCatchDoll;
    this.clChatBottom = clChatBottom;
    this.clChip = clChip;
    this.clCoin = clCoin;
    this.clMenu = clMenu;
    this.clPeopleInfo = clPeopleInfo;
    this.clToolbar = clToolbar;
    this.clockFrame = clockFrame;
    this.consBaodi = consBaodi;
    this.consSong = consSong;
    this.cvAvatar = cvAvatar;
    this.editMessage = editMessage;
    this.frameCatch = frameCatch;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivApply = ivApply;
    this.ivBack = ivBack;
    this.ivBaojiaZhuazi = ivBaojiaZhuazi;
    this.ivBuyAdd = ivBuyAdd;
    this.ivBuyLebi = ivBuyLebi;
    this.ivChat = ivChat;
    this.ivChip = ivChip;
    this.ivCoinBg = ivCoinBg;
    this.ivCollection = ivCollection;
    this.ivDetail = ivDetail;
    this.ivDollShousuo = ivDollShousuo;
    this.ivEndGame = ivEndGame;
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
    this.ivRun = ivRun;
    this.ivShare = ivShare;
    this.ivYgChange = ivYgChange;
    this.ivYgSwitch = ivYgSwitch;
    this.ivZkName = ivZkName;
    this.liveRoomBanner = liveRoomBanner;
    this.llBottom1 = llBottom1;
    this.lottieChip = lottieChip;
    this.lottieChipStar = lottieChipStar;
    this.lottieGame = lottieGame;
    this.mixNumInfo = mixNumInfo;
    this.preview = preview;
    this.progressText = progressText;
    this.rlBottom2 = rlBottom2;
    this.rlCatchDoll = rlCatchDoll;
    this.rvChat = rvChat;
    this.rvPeople = rvPeople;
    this.settleClock = settleClock;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spBottom = spBottom;
    this.spCivDoll = spCivDoll;
    this.spaceQipao = spaceQipao;
    this.stFreeHb = stFreeHb;
    this.stJp = stJp;
    this.stSummerTips = stSummerTips;
    this.stSzhua = stSzhua;
    this.svAddress = svAddress;
    this.svMenuDown = svMenuDown;
    this.tvAnnounce = tvAnnounce;
    this.tvBaodi1 = tvBaodi1;
    this.tvBaodiCoundown = tvBaodiCoundown;
    this.tvBaojia = tvBaojia;
    this.tvCatchCount = tvCatchCount;
    this.tvCatchEnd = tvCatchEnd;
    this.tvChipCount = tvChipCount;
    this.tvFpj = tvFpj;
    this.tvFpjCount = tvFpjCount;
    this.tvFreeCount = tvFreeCount;
    this.tvGaming = tvGaming;
    this.tvLoadingGame = tvLoadingGame;
    this.tvLock = tvLock;
    this.tvMachineDownTip = tvMachineDownTip;
    this.tvMessageSend = tvMessageSend;
    this.tvName = tvName;
    this.tvPeopleName = tvPeopleName;
    this.tvPoint = tvPoint;
    this.tvRevive = tvRevive;
    this.tvRoomNum = tvRoomNum;
    this.tvSureSecond = tvSureSecond;
    this.tvSureTips = tvSureTips;
    this.tvYue = tvYue;
    this.txVideoView = txVideoView;
    this.vBaojiaGuide = vBaojiaGuide;
    this.vBgGuide2 = vBgGuide2;
    this.vBgGuide3 = vBgGuide3;
    this.vBottom = vBottom;
    this.vShousuo = vShousuo;
    this.vStatusBar = vStatusBar;
    this.videoViewport = videoViewport;
    this.viewFront = viewFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls give the same instance.
    // Narrowing the return type from View to ConstraintLayout is allowed because Java permits
    // covariant returns in overrides.
    return rootView;
  }

  /**
   * Passes no parent and false for attaching. LayoutInflater then drops the root's layout_*
   * attributes, because there is no container to turn them into LayoutParams, and the caller must
   * add the root to a hierarchy itself.
   */
  @NonNull
  public static FrWawaRoomV2MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A non-null parent lets LayoutInflater
   * build LayoutParams for the root from its layout_* attributes without attaching it.
   */
  @NonNull
  public static FrWawaRoomV2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout's own root, and bind would then search the wrong view and cast the
    // parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.fr_wawa_room_v2_main, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand through addView, so the root keeps the LayoutParams made
      // during inflation while the value passed to bind is still the layout root.
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root the caller already holds. rootView must be a ConstraintLayout, because the
   * final cast throws ClassCastException otherwise, and that cast runs only after all lookups
   * succeed. ViewBindings.findChildViewById searches the children of rootView, so a view matching
   * an id only on rootView itself is not found.
   */
  @NonNull
  public static FrWawaRoomV2MainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block ends either by return, when every view is found, or by break on the first
    // null. The code after the block therefore runs only for a missing view. The label shares its
    // name with the String local declared below, and Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    missingId: {
      id = R.id.bao_clip_window;
      // Lookups run in the listed order. If both chip_img and tv_yue were absent, the exception
      // would name chip_img, the earlier one. Reordering these blocks changes which id is
      // reported, not whether bind fails.
      ConstraintLayout baoClipWindow = ViewBindings.findChildViewById(rootView, id);
      if (baoClipWindow == null) {
        break missingId;
      }

      id = R.id.chip_base;
      // Assigned to plain View, so a view of any class under chip_base passes, and only the null
      // check can fail here.
      View chipBase = ViewBindings.findChildViewById(rootView, id);
      if (chipBase == null) {
        break missingId;
      }

      id = R.id.chip_img;
      // findChildViewById is generic, and its result is cast to CusImageView at this assignment.
      // If a view with this id exists but has another class, ClassCastException is thrown here
      // instead of the missing-view report.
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

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_address;
      // Fails with ClassCastException if the view under cl_address is not a ConstraintLayout.
      // Layouts of other classes do not pass just because they are ViewGroups.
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

      id = R.id.cl_chip;
      ConstraintLayout clChip = ViewBindings.findChildViewById(rootView, id);
      if (clChip == null) {
        break missingId;
      }

      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_people_info;
      ConstraintLayout clPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPeopleInfo == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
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
      // The cast here expects the de.hdodenhof CircleImageView, so a view of another class under
      // cv_avatar fails this assignment even if it draws a circle.
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.edit_message;
      // An EditText subclass under edit_message passes this cast, but a plain TextView does not.
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.frame_catch;
      FrameLayout frameCatch = ViewBindings.findChildViewById(rootView, id);
      if (frameCatch == null) {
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
      // Typed as View, so no cast can fail for iv_address_press, unlike the ImageView lookups
      // around it.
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

      id = R.id.iv_buy_add;
      ImageView ivBuyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAdd == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi;
      ImageView ivBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebi == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.iv_coin_bg;
      ImageView ivCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_doll_shousuo;
      ImageView ivDollShousuo = ViewBindings.findChildViewById(rootView, id);
      if (ivDollShousuo == null) {
        break missingId;
      }

      id = R.id.iv_end_game;
      ImageView ivEndGame = ViewBindings.findChildViewById(rootView, id);
      if (ivEndGame == null) {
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
      // Looks up iv_lock as an ImageView. The tv_lock lookup further down is a separate id,
      // expected as ShapeText.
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

      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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
      // Expects LiveRoomBannerView exactly, or a subclass of it, under live_room_banner.
      LiveRoomBannerView liveRoomBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBanner == null) {
        break missingId;
      }

      id = R.id.ll_bottom1;
      ConstraintLayout llBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottom1 == null) {
        break missingId;
      }

      id = R.id.lottie_chip;
      // This and the next two lookups expect LottieAnimationView. Each must be found in its own
      // right, because a missing lottie_chip_star stops bind even when lottie_chip is present.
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

      id = R.id.mix_num_info;
      ShapeText mixNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (mixNumInfo == null) {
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
      // The view under rl_bottom2 must be a GameControlViewV2 or a subclass. A plain layout
      // container there fails the cast.
      GameControlViewV2 rlBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom2 == null) {
        break missingId;
      }

      id = R.id.rl_catch_doll;
      // Under rl_catch_doll an ImageView is expected, despite the rl prefix.
      ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchDoll == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      // The two RecyclerView lookups come back without adapters. bind sets nothing on them.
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
      // Expects CircleClock under settle_clock. It sits apart from clockFrame, the
      // ConstraintLayout under clock_frame found earlier.
      CircleClock settleClock = ViewBindings.findChildViewById(rootView, id);
      if (settleClock == null) {
        break missingId;
      }

      id = R.id.sp_address_bottom;
      // Expects the androidx.legacy Space class. A platform android.widget.Space under this id
      // would fail the cast, and the reverse holds for sp_bottom.
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
        break missingId;
      }

      id = R.id.sp_bottom;
      // The only lookup cast to the platform android.widget.Space, which is spelled out in full
      // because the unqualified Space refers to the androidx.legacy class.
      android.widget.Space spBottom = ViewBindings.findChildViewById(rootView, id);
      if (spBottom == null) {
        break missingId;
      }

      id = R.id.sp_civ_doll;
      Space spCivDoll = ViewBindings.findChildViewById(rootView, id);
      if (spCivDoll == null) {
        break missingId;
      }

      id = R.id.space_qipao;
      Space spaceQipao = ViewBindings.findChildViewById(rootView, id);
      if (spaceQipao == null) {
        break missingId;
      }

      id = R.id.st_free_hb;
      ShapeText stFreeHb = ViewBindings.findChildViewById(rootView, id);
      if (stFreeHb == null) {
        break missingId;
      }

      id = R.id.st_jp;
      ShapeText stJp = ViewBindings.findChildViewById(rootView, id);
      if (stJp == null) {
        break missingId;
      }

      id = R.id.st_summer_tips;
      ShapeText stSummerTips = ViewBindings.findChildViewById(rootView, id);
      if (stSummerTips == null) {
        break missingId;
      }

      id = R.id.st_szhua;
      ShapeText stSzhua = ViewBindings.findChildViewById(rootView, id);
      if (stSzhua == null) {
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
      // Expects ExpandTextView under tv_announce, so a plain TextView here fails the cast rather
      // than the null check.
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

      id = R.id.tv_catch_count;
      // Expects ComposeTextView under tv_catch_count.
      ComposeTextView tvCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchCount == null) {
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

      id = R.id.tv_fpj;
      TextView tvFpj = ViewBindings.findChildViewById(rootView, id);
      if (tvFpj == null) {
        break missingId;
      }

      id = R.id.tv_fpj_count;
      // tv_fpj_count and tv_name must be AppCompatTextView or a subclass.
      AppCompatTextView tvFpjCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpjCount == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tv_gaming;
      TextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tv_loading_game;
      TextView tvLoadingGame = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingGame == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      // Expects ShapeText under tv_lock, as with tv_machine_down_tip and tv_message_send below.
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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_revive;
      TextView tvRevive = ViewBindings.findChildViewById(rootView, id);
      if (tvRevive == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tv_sure_second;
      TextView tvSureSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSureSecond == null) {
        break missingId;
      }

      id = R.id.tv_sure_tips;
      TextView tvSureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTips == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      // Expects PreviewSafeTXCloudVideoView under tx_video_view.
      PreviewSafeTXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_baojia_guide;
      View vBaojiaGuide = ViewBindings.findChildViewById(rootView, id);
      if (vBaojiaGuide == null) {
        break missingId;
      }

      id = R.id.v_bg_guide2;
      // Cast to TextView despite the v prefix, unlike v_bg_guide3 just below, which accepts any
      // View.
      TextView vBgGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide2 == null) {
        break missingId;
      }

      id = R.id.v_bg_guide3;
      View vBgGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide3 == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_shousuo;
      View vShousuo = ViewBindings.findChildViewById(rootView, id);
      if (vShousuo == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.video_viewport;
      FrameLayout videoViewport = ViewBindings.findChildViewById(rootView, id);
      if (videoViewport == null) {
        break missingId;
      }

      id = R.id.view_front;
      // The last lookup. Passing its null check means every id in this block resolved to a view of
      // the expected type.
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // Every local is non-null here. Only now is rootView cast to ConstraintLayout, which may
      // still throw ClassCastException. The arguments must stay in the constructor's parameter
      // order.
      return new FrWawaRoomV2MainBinding((ConstraintLayout) rootView, baoClipWindow, chipBase,
          chipImg, chipSpace, chipTitle, civDollPlaying, civImg, clAddress, clCatchDoll,
          clChatBottom, clChip, clCoin, clMenu, clPeopleInfo, clToolbar, clockFrame, consBaodi,
          consSong, cvAvatar, editMessage, frameCatch, ivAddressButton, ivAddressClose,
          ivAddressPress, ivAddressTip, ivApply, ivBack, ivBaojiaZhuazi, ivBuyAdd, ivBuyLebi,
          ivChat, ivChip, ivCoinBg, ivCollection, ivDetail, ivDollShousuo, ivEndGame, ivFreeHb,
          ivHighlight, ivIcon, ivImgPendant, ivJiantou, ivLock, ivMenuDown, ivMusic, ivPlayRule,
          ivQipao, ivReadyGo, ivReconmend, ivRoomFpj, ivRun, ivShare, ivYgChange, ivYgSwitch,
          ivZkName, liveRoomBanner, llBottom1, lottieChip, lottieChipStar, lottieGame, mixNumInfo,
          preview, progressText, rlBottom2, rlCatchDoll, rvChat, rvPeople, settleClock,
          spAddressBottom, spAddressTop, spBottom, spCivDoll, spaceQipao, stFreeHb, stJp,
          stSummerTips, stSzhua, svAddress, svMenuDown, tvAnnounce, tvBaodi1, tvBaodiCoundown,
          tvBaojia, tvCatchCount, tvCatchEnd, tvChipCount, tvFpj, tvFpjCount, tvFreeCount, tvGaming,
          tvLoadingGame, tvLock, tvMachineDownTip, tvMessageSend, tvName, tvPeopleName, tvPoint,
          tvRevive, tvRoomNum, tvSureSecond, tvSureTips, tvYue, txVideoView, vBaojiaGuide,
          vBgGuide2, vBgGuide3, vBottom, vShousuo, vStatusBar, videoViewport, viewFront);
    }
    // Runs only after a break, with id still naming the failed lookup. getResourceName turns the
    // numeric id into its resource name, in the package:type/entry form, so if cl_coin were
    // missing, the message would end with an entry naming id/cl_coin rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the name of the first missing id. The caller gets no
    // binding, since none is built before every lookup succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
