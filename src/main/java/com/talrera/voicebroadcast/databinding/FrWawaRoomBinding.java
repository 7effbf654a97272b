/*
 * Binds the fr_wawa_room layout to typed references. The inflate overloads build the view tree and
 * pass it to bind, which looks up each listed child by resource id and calls the private
 * constructor only when every lookup has succeeded. A caller therefore gets one of two results: an
 * object whose fields all point at views inside a single tree, or a NullPointerException that
 * names the first id it could not find. The fields are final, so a binding stays tied to the tree
 * it was built from. getRoot returns that tree's top view, which must be a ConstraintLayout for
 * bind to succeed. Callers that already hold an inflated tree call bind directly.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Implements ViewBinding so that code working with any binding can ask for getRoot without knowing
 * this layout. The class is final and its constructor is private, so bind is the only way to
 * create an instance.
 */
public final class FrWawaRoomBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot. It is the same object
   * that was passed to bind, narrowed to ConstraintLayout there. Every public field below was
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baoClipWindow;

  /**
   * Typed as plain View, like chipBase, chipSpace, chipTitle, ivAddressPress, vCdLiveBottom and
   * vChipSpace, so only View methods are reachable through it. A caller needing a subclass API has
   * to cast, and that cast fails if the layout holds a different class at this id.
   */
  @NonNull
  public final View base;

  @NonNull
  public final CardView cdLive;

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
  public final ConstraintLayout clChip;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clPeople;

  @NonNull
  public final ConstraintLayout clPeopleInfo;

  @NonNull
  public final ConstraintLayout clockFrame;

  @NonNull
  public final ConstraintLayout consBaodi;

  @NonNull
  public final ConstraintLayout consSong;

  /**
   * CircleImageView is the de.hdodenhof library class, a different type from the project's
   * CusImageView used by chipImg, civDollPlaying and preview. Swapping one for the other in the
   * layout makes bind throw ClassCastException at that field's lookup.
   */
  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final FrameLayout frameCatch;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Declared as View even though its name starts with iv like the ImageView fields around it.
   * ImageView methods such as setImageResource therefore need an explicit cast here.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBaojiaZhuazi;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivCollection;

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
  public final ImageView ivRoomFpj;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivYgChange;

  @NonNull
  public final ImageView ivYgSwitch;

  /**
   * This class does nothing with the banner, and nothing with the three Lottie views that follow,
   * beyond locating them. No animation is loaded, started or cancelled here, so that work belongs
   * to whoever holds the binding.
   */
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

  @NonNull
  public final GameControlView rlBottom2;

  @NonNull
  public final ConstraintLayout rlPeopleInfo;

  /**
   * This class sets neither an adapter nor a layout manager on rvChat or rvPeople. Anything the
   * layout XML does not already supply has to be set by the owning code before any rows can
   * appear.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final CircleClock settleClock;

  /**
   * These Space fields come from androidx.legacy.widget.Space, which draws nothing. Bind still
   * requires each of them, so removing one from the layout makes binding fail just as a missing
   * visible view would.
   */
  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spMenu;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final ShapeText stCatchCount;

  @NonNull
  public final ShapeText stFreeHb;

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
  public final ShapeView svSpace;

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
  public final TextView tvFpj;

  /**
   * The only field typed AppCompatTextView; the other text fields are TextView or a project class
   * such as ShapeText or ExpandTextView. Replacing the widget in the layout has to keep it
   * assignable to this declared type.
   */
  @NonNull
  public final AppCompatTextView tvFpjCount;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final ShapeText tvLock;

  @NonNull
  public final ShapeText tvMachineDownTip;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final PreviewSafeTXCloudVideoView txVideoView;

  /**
   * Declared as TextView, unlike the v-prefixed fields vCdLiveBottom and vChipSpace, which are
   * plain View. Text methods can be called on it without a cast.
   */
  @NonNull
  public final TextView vBgGuide2;

  @NonNull
  public final View vCdLiveBottom;

  @NonNull
  public final View vChipSpace;

  private FrWawaRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baoClipWindow, @NonNull View base,
      @NonNull CardView cdLive, @NonNull View chipBase,
      @NonNull CusImageView chipImg, @NonNull View chipSpace,
      @NonNull View chipTitle, @NonNull CusImageView civDollPlaying,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clChip, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clPeople, @NonNull ConstraintLayout clPeopleInfo,
      @NonNull ConstraintLayout clockFrame, @NonNull ConstraintLayout consBaodi,
      @NonNull ConstraintLayout consSong, @NonNull CircleImageView cvAvatar,
      @NonNull FrameLayout frameCatch, @NonNull ImageView ivAddressButton,
      @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull ImageView ivApply, @NonNull ImageView ivBaojiaZhuazi,
      @NonNull ImageView ivChat, @NonNull ImageView ivChip, @NonNull ImageView ivCollection,
      @NonNull ImageView ivFreeHb, @NonNull ImageView ivHighlight, @NonNull ImageView ivIcon,
      @NonNull CircleImageView ivImgPendant, @NonNull ImageView ivJiantou,
      @NonNull ImageView ivLock, @NonNull ImageView ivMenuDown, @NonNull ImageView ivMusic,
      @NonNull ImageView ivPlayRule, @NonNull ImageView ivQipao, @NonNull ImageView ivReadyGo,
      @NonNull ImageView ivRoomFpj, @NonNull ImageView ivShare, @NonNull ImageView ivTutorial,
      @NonNull ImageView ivVip, @NonNull ImageView ivYgChange, @NonNull ImageView ivYgSwitch,
      @NonNull LiveRoomBannerView liveRoomBanner, @NonNull LottieAnimationView lottieChip,
      @NonNull LottieAnimationView lottieChipStar, @NonNull LottieAnimationView lottieGame,
      @NonNull CusImageView preview, @NonNull TextView progressText,
      @NonNull GameControlView rlBottom2, @NonNull ConstraintLayout rlPeopleInfo,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvPeople,
      @NonNull CircleClock settleClock, @NonNull Space spAddressBottom,
      @NonNull Space spAddressTop, @NonNull Space spMenu, @NonNull Space spaceQipao,
      @NonNull ShapeText stCatchCount, @NonNull ShapeText stFreeHb, @NonNull ShapeText stJp,
      @NonNull ShapeText stPostagePlaying, @NonNull ShapeText stSummerTips,
      @NonNull ShapeView svAddress, @NonNull ShapeView svMenuDown, @NonNull ShapeView svSpace,
      @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvBaodi1,
      @NonNull TextView tvBaodiCoundown, @NonNull TextView tvBaojia, @NonNull TextView tvCatchEnd,
      @NonNull TextView tvChipCount, @NonNull TextView tvFpj, @NonNull AppCompatTextView tvFpjCount,
      @NonNull TextView tvGaming, @NonNull ShapeText tvLock,
      @NonNull ShapeText tvMachineDownTip, @NonNull TextView tvPeopleCount,
      @NonNull TextView tvPeopleName, @NonNull PreviewSafeTXCloudVideoView txVideoView,
      @NonNull TextView vBgGuide2, @NonNull View vCdLiveBottom, @NonNull View vChipSpace) {
    this.rootView = rootView;
    // Each field is assigned once, here, and never again. Pointing a binding at a different or
    // re-inflated tree therefore needs a new bind call and a new object.
    this.baoClipWindow = baoClipWindow;
    this.base = base;
    this.cdLive = cdLive;
    this.chipBase = chipBase;
    this.chipImg = chipImg;
    this.chipSpace = chipSpace;
    this.chipTitle = chipTitle;
    this.civDollPlaying = civDollPlaying;
    this.clAddress = clAddress;
    this.clBottom = clBottom;
    this.clChip = clChip;
    this.clMenu = clMenu;
    this.clPeople = clPeople;
    this.clPeopleInfo = clPeopleInfo;
    this.clockFrame = clockFrame;
    this.consBaodi = consBaodi;
    this.consSong = consSong;
    this.cvAvatar = cvAvatar;
    this.frameCatch = frameCatch;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivApply = ivApply;
    this.ivBaojiaZhuazi = ivBaojiaZhuazi;
    this.ivChat = ivChat;
    this.ivChip = ivChip;
    this.ivCollection = ivCollection;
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
    this.ivRoomFpj = ivRoomFpj;
    this.ivShare = ivShare;
    this.ivTutorial = ivTutorial;
    this.ivVip = ivVip;
    this.ivYgChange = ivYgChange;
    this.ivYgSwitch = ivYgSwitch;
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
    this.spMenu = spMenu;
    this.spaceQipao = spaceQipao;
    this.stCatchCount = stCatchCount;
    this.stFreeHb = stFreeHb;
    this.stJp = stJp;
    this.stPostagePlaying = stPostagePlaying;
    this.stSummerTips = stSummerTips;
    this.svAddress = svAddress;
    this.svMenuDown = svMenuDown;
    this.svSpace = svSpace;
    this.tvAnnounce = tvAnnounce;
    this.tvBaodi1 = tvBaodi1;
    this.tvBaodiCoundown = tvBaodiCoundown;
    this.tvBaojia = tvBaojia;
    this.tvCatchEnd = tvCatchEnd;
    this.tvChipCount = tvChipCount;
    this.tvFpj = tvFpj;
    this.tvFpjCount = tvFpjCount;
    this.tvGaming = tvGaming;
    this.tvLock = tvLock;
    this.tvMachineDownTip = tvMachineDownTip;
    this.tvPeopleCount = tvPeopleCount;
    this.tvPeopleName = tvPeopleName;
    this.txVideoView = txVideoView;
    this.vBgGuide2 = vBgGuide2;
    this.vCdLiveBottom = vCdLiveBottom;
    this.vChipSpace = vChipSpace;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers get the
   * layout's type without casting. The value is the view handed to bind, whether or not an inflate
   * overload also added it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the attach branch of the
   * three-argument form never runs from here. With a null parent, LayoutInflater builds no
   * LayoutParams for the root element, so the root's layout_width and layout_height take effect
   * only once the caller adds getRoot to a container that supplies its own.
   */
  @NonNull
  public static FrWawaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Passing true with a null parent makes
   * the addView call below throw NullPointerException.
   */
  @NonNull
  public static FrWawaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false, whatever the caller asked. Passing parent still
    // lets the inflater turn the root element's layout_ attributes into LayoutParams of the
    // parent's type. Keeping attachment separate means this call returns the layout's own root,
    // not the parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.fr_wawa_room, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing id, the new tree has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree produced by inflate goes through exactly the same checks as one that was inflated
    // elsewhere and passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up each child id in a fixed sequence, keeping the most recent id in id, and builds the
   * binding only after all of them succeed. A missing view ends the search with a
   * NullPointerException naming that id. A view that is present but of the wrong class fails
   * differently: the generic lookup result is cast to the declared local type at its assignment,
   * which throws ClassCastException. rootView must also be a ConstraintLayout, or the cast at
   * construction throws ClassCastException after every lookup has run.
   */
  @NonNull
  public static FrWawaRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block rather than a loop. Each failed check leaves the block with break, skipping
    // the remaining lookups and the return. Success falls through to the return at the end. The
    // locals declared inside go out of scope when the block ends, which is why id is declared
    // outside it, so the error path can still read it.
    missingId: {
      // The lookup order decides which id gets reported. For example, if the layout lacked both
      // cd_live and iv_chat, cd_live would be checked first. The message would name cd_live, and
      // iv_chat would never be looked up.
      id = R.id.bao_clip_window;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children and returns
      // null when none matches, so an id set on rootView itself is not found. If rootView is not a
      // ViewGroup, every lookup returns null and the message always names bao_clip_window, the
      // first id checked.
      ConstraintLayout baoClipWindow = ViewBindings.findChildViewById(rootView, id);
      if (baoClipWindow == null) {
        break missingId;
      }

      // Requested as plain View, so this step can fail only because the id is missing, never
      // because of a class mismatch.
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cd_live;
      CardView cdLive = ViewBindings.findChildViewById(rootView, id);
      if (cdLive == null) {
        break missingId;
      }

      id = R.id.chip_base;
      View chipBase = ViewBindings.findChildViewById(rootView, id);
      if (chipBase == null) {
        break missingId;
      }

      id = R.id.chip_img;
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
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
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

      // Requested as View even though the surrounding address lookups use ImageView. Any widget
      // class placed at iv_address_press passes this step.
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

      id = R.id.iv_baojia_zhuazi;
      ImageView ivBaojiaZhuazi = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojiaZhuazi == null) {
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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      id = R.id.live_room_banner;
      LiveRoomBannerView liveRoomBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBanner == null) {
        break missingId;
      }

      id = R.id.lottie_chip;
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
      // Assigning the result to GameControlView casts it. A different class under rl_bottom2 makes
      // bind throw ClassCastException at this line rather than the missing-view
      // NullPointerException.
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
      // Space views draw nothing, but their ids are still required. Deleting one from the layout
      // makes this check break out, and bind reports its id.
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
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
      ShapeText stCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (stCatchCount == null) {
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

      id = R.id.sv_space;
      ShapeView svSpace = ViewBindings.findChildViewById(rootView, id);
      if (svSpace == null) {
        break missingId;
      }

      id = R.id.tv_announce;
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

      id = R.id.tv_fpj;
      TextView tvFpj = ViewBindings.findChildViewById(rootView, id);
      if (tvFpj == null) {
        break missingId;
      }

      id = R.id.tv_fpj_count;
      // Must resolve to an AppCompatTextView or a subclass. A plain TextView in the layout file
      // can still satisfy it when the inflater in use substitutes AppCompat widgets, as
      // AppCompatActivity's inflater does for TextView.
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
      // The video view is only located here. This class never configures, starts or stops it, so
      // all playback handling stays with the code that holds the binding.
      PreviewSafeTXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_bg_guide2;
      TextView vBgGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide2 == null) {
        break missingId;
      }

      id = R.id.v_cd_live_bottom;
      View vCdLiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (vCdLiveBottom == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, so none of the
      // locals passed to the constructor is null.
      id = R.id.v_chip_space;
      View vChipSpace = ViewBindings.findChildViewById(rootView, id);
      if (vChipSpace == null) {
        break missingId;
      }

      // rootView is cast only here, after all the child lookups. A root of the wrong class is
      // therefore reported as ClassCastException only when every child id was found. The arguments
      // must follow the constructor's parameter order exactly: many neighbours share a type, such
      // as the run of ImageView parameters, so a reordering would still compile and silently swap
      // views between fields.
      return new FrWawaRoomBinding((ConstraintLayout) rootView, baoClipWindow, base,
          cdLive, chipBase, chipImg, chipSpace,
          chipTitle, civDollPlaying, clAddress, clBottom, clChip,
          clMenu, clPeople, clPeopleInfo, clockFrame, consBaodi, consSong,
          cvAvatar, frameCatch, ivAddressButton, ivAddressClose, ivAddressPress,
          ivAddressTip, ivApply, ivBaojiaZhuazi, ivChat, ivChip, ivCollection, ivFreeHb,
          ivHighlight, ivIcon, ivImgPendant, ivJiantou, ivLock, ivMenuDown, ivMusic, ivPlayRule,
          ivQipao, ivReadyGo, ivRoomFpj, ivShare, ivTutorial, ivVip, ivYgChange, ivYgSwitch,
          liveRoomBanner, lottieChip, lottieChipStar, lottieGame, preview,
          progressText, rlBottom2, rlPeopleInfo, rvChat, rvPeople, settleClock, spAddressBottom,
          spAddressTop, spMenu, spaceQipao, stCatchCount, stFreeHb, stJp, stPostagePlaying,
          stSummerTips, svAddress, svMenuDown, svSpace, tvAnnounce, tvBaodi1, tvBaodiCoundown,
          tvBaojia, tvCatchEnd, tvChipCount, tvFpj, tvFpjCount, tvGaming, tvLock, tvMachineDownTip,
          tvPeopleCount, tvPeopleName, txVideoView, vBgGuide2, vCdLiveBottom, vChipSpace);
    }
    // This is reached only through a break. getResourceName turns the numeric id back into its
    // full "package:type/entry" name, so the message reads, for example, "Missing required view
    // with ID: com.talrera.voicebroadcast:id/cd_live". That is far easier to trace to the layout
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only this message, with no separate id field. Code that wants the
    // failing id has to read it from the text after the fixed prefix, which is the full name that
    // getResourceName returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
