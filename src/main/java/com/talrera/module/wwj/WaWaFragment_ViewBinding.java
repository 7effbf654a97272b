/*
 * Binds a WaWaFragment to an inflated layout. The constructor looks up views by resource id under
 * a root view, writes each into the matching fragment field, and attaches click listeners that all
 * forward to the fragment's onViewClicked. Required lookups fail at bind time when their id is
 * missing. Optional lookups leave the field null, so the same binding serves layouts that leave
 * those views out. Each view that gets a listener is also kept in a private field here, so unbind
 * can detach the listeners and null the fragment's view fields. Call the constructor once after
 * inflation and unbind once afterwards, because a second unbind throws.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.module.joystick.GameControlViewV2;
import com.talrera.view.CircleClock;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.LiveRoomBannerView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the single link between one fragment instance and the views found for it, plus one
 * reference per listener-bearing view. Without those references the listeners could not be removed
 * during unbind.
 */
public class WaWaFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A non-null value means the bindings
   * are live, and unbind relies on this to refuse a second call.
   */
  private WaWaFragment target;

  /**
   * Each field of this kind is non-null only when the constructor found the view and attached a
   * listener to it. For optional ids it stays null when the layout lacks the view, and unbind then
   * skips it.
   */
  private View viewTvMessageSend;

  private View viewViewFront;

  private View viewIvBuyLebi;

  private View viewIvEndGame;

  private View viewVShousuo;

  private View viewIvRoomFpj;

  private View viewClPeopleInfo;

  private View viewIvMusic;

  private View viewIvCollection;

  private View viewIvApply;

  private View viewClockFrame;

  private View viewIvTutorial;

  private View viewIvJiantou;

  private View viewRlCatchDoll;

  private View viewIvPlayRule;

  private View viewClChip;

  private View viewSvMenuDown;

  private View viewIvShare;

  private View viewIvAddressClose;

  private View viewIvFreeHb;

  private View viewCivDollPlaying;

  private View viewBaoClipWindow;

  private View viewIvAddressPress;

  private View viewConsBaodi;

  private View viewIvDetail;

  private View viewIvHighlight;

  private View viewIvZkName;

  private View viewIvYgChange;

  private View viewIvYgSwitch;

  // Views that only get a click listener and no field on the fragment
  private View clickOnlyView;

  private View secondClickOnlyView;

  private View thirdClickOnlyView;

  /**
   * The steps run in one pass over the layout. A required id that is missing stops binding
   * partway, so fields after that point stay unset. source must be the inflated root that contains
   * these ids.
   */
  @UiThread
  public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no view with this id, the field is set to null instead of
    // failing. Fragment code must null-check every field bound this way before using it.
    target.tvSureTips = Utils.findOptionalViewAsType(source, R.id.ag2, "field 'tvSureTips'", TextView.class);
    target.editMessage = Utils.findOptionalViewAsType(source, R.id.ky, "field 'editMessage'", EditText.class);
    // A single local is reused for every lookup whose view needs both a field and a click
    // listener. Each block overwrites it before use, so its value never carries from one block to
    // the next.
    View view;
    // A plain findViewById followed by castView gives the same null-tolerant result as an optional
    // lookup. It also keeps the raw view at hand for the listener step below. If the view exists
    // but is not a ShapeText, the cast fails.
    view = source.findViewById(R.id.adl);
    target.tvMessageSend = Utils.castView(view, R.id.adl, "field 'tvMessageSend'", ShapeText.class);
    // The listener is attached only when the view exists, so layouts without this id still bind.
    // The holder field stays null, and unbind skips it.
    if (view != null) {
      viewTvMessageSend = view;
      // The debouncing base class drops a second click that arrives before its re-enable runs on
      // the main thread. doClick receives the clicked view itself, so onViewClicked has to tell
      // buttons apart by view id. For example, tapping the send view passes the ShapeText with id
      // R.id.adl.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.clChatBottom = Utils.findOptionalViewAsType(source, R.id.fo, "field 'clChatBottom'", ConstraintLayout.class);
    view = source.findViewById(R.id.aie);
    // Stored as a plain View with no cast, so any view type is accepted under this id.
    target.viewFront = view;
    if (view != null) {
      viewViewFront = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.ivDollShousuo = Utils.findOptionalViewAsType(source, R.id.r_, "field 'ivDollShousuo'", ImageView.class);
    target.stJp = Utils.findOptionalViewAsType(source, R.id.a6m, "field 'stJp'", ShapeText.class);
    target.svCoin = Utils.findOptionalViewAsType(source, R.id.a85, "field 'svCoin'", ShapeView.class);
    view = source.findViewById(R.id.q_);
    target.ivBuyLebi = Utils.castView(view, R.id.q_, "field 'ivBuyLebi'", ImageView.class);
    if (view != null) {
      viewIvBuyLebi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.re);
    target.ivEndGame = Utils.castView(view, R.id.re, "field 'ivEndGame'", ImageView.class);
    if (view != null) {
      viewIvEndGame = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tvSureSecond = Utils.findOptionalViewAsType(source, R.id.ag1, "field 'tvSureSecond'", TextView.class);
    view = source.findViewById(R.id.ahv);
    target.vShousuo = view;
    if (view != null) {
      viewVShousuo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.ivRun = Utils.findOptionalViewAsType(source, R.id.t6, "field 'ivRun'", ImageView.class);
    // Required lookup: a missing id makes the lookup throw with the field description in the
    // message, so view is never null after this line. That is why the listener below is attached
    // without a null check, and why unbind clears viewIvRoomFpj unconditionally.
    view = Utils.findRequiredView(source, R.id.t5, "field 'ivRoomFpj'");
    target.ivRoomFpj = Utils.castView(view, R.id.t5, "field 'ivRoomFpj'", ImageView.class);
    viewIvRoomFpj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are required. Any layout this binding is used with must contain every one of
    // them, or the constructor throws here.
    target.tvFpj = Utils.findRequiredViewAsType(source, R.id.aci, "field 'tvFpj'", TextView.class);
    target.tvFpjCount = Utils.findRequiredViewAsType(source, R.id.acj, "field 'tvFpjCount'", AppCompatTextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.aa_, "field 'tvBaojia'", TextView.class);
    target.stSummerTips = Utils.findRequiredViewAsType(source, R.id.a74, "field 'stSummerTips'", ShapeText.class);
    target.rvPeople = Utils.findOptionalViewAsType(source, R.id.a3b, "field 'rvPeople'", RecyclerView.class);
    // This id comes from an R class in a different package from the other lookups. A layout using
    // this binding must place the view under that package's id.
    target.preview = Utils.findOptionalViewAsType(source, com.taobao.weex.R.id.preview, "field 'preview'", ImageView.class);
    target.cdLive = Utils.findOptionalViewAsType(source, R.id.ei, "field 'cdLive'", CardView.class);
    target.mixNumInfo = Utils.findOptionalViewAsType(source, R.id.xl, "field 'mixNumInfo'", TextView.class);
    target.cvAvatar = Utils.findOptionalViewAsType(source, R.id.im, "field 'cvAvatar'", CircleImageView.class);
    // Unlike the optional avatar just above, this pendant view is required. A layout that has the
    // pendant can still omit the avatar, but not the other way round.
    target.ivImgPendant = Utils.findRequiredViewAsType(source, R.id.rz, "field 'ivImgPendant'", CircleImageView.class);
    target.tvPeopleName = Utils.findOptionalViewAsType(source, R.id.aed, "field 'tvPeopleName'", TextView.class);
    target.lottieGame = Utils.findOptionalViewAsType(source, R.id.wh, "field 'lottieGame'", LottieAnimationView.class);
    target.ivVip = Utils.findOptionalViewAsType(source, R.id.tv, "field 'ivVip'", ImageView.class);
    // The people-info container is both stored and clickable. Clicks anywhere on it that child
    // views don't consume reach onViewClicked with the container as the argument.
    view = source.findViewById(R.id.g8);
    target.clPeopleInfo = Utils.castView(view, R.id.g8, "field 'clPeopleInfo'", ConstraintLayout.class);
    if (view != null) {
      viewClPeopleInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tvCatchEnd = Utils.findOptionalViewAsType(source, R.id.aav, "field 'tvCatchEnd'", TextView.class);
    target.ivMenuDown = Utils.findOptionalViewAsType(source, R.id.se, "field 'ivMenuDown'", ImageView.class);
    view = source.findViewById(R.id.sh);
    target.ivMusic = Utils.castView(view, R.id.sh, "field 'ivMusic'", ImageView.class);
    if (view != null) {
      viewIvMusic = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.qx);
    target.ivCollection = Utils.castView(view, R.id.qx, "field 'ivCollection'", ImageView.class);
    if (view != null) {
      viewIvCollection = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.pu);
    target.ivApply = Utils.castView(view, R.id.pu, "field 'ivApply'", ImageView.class);
    if (view != null) {
      viewIvApply = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The clock view is optional. The frame bound next is clickable but can be missing
    // independently of it.
    target.settleClock = Utils.findOptionalViewAsType(source, R.id.a4c, "field 'settleClock'", CircleClock.class);
    view = source.findViewById(R.id.go);
    target.clockFrame = Utils.castView(view, R.id.go, "field 'clockFrame'", ConstraintLayout.class);
    if (view != null) {
      viewClockFrame = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.ts);
    target.ivTutorial = Utils.castView(view, R.id.ts, "field 'ivTutorial'", ImageView.class);
    if (view != null) {
      viewIvTutorial = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.s2);
    target.ivJiantou = Utils.castView(view, R.id.s2, "field 'ivJiantou'", ImageView.class);
    if (view != null) {
      viewIvJiantou = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.rvChat = Utils.findOptionalViewAsType(source, R.id.a2v, "field 'rvChat'", RecyclerView.class);
    view = source.findViewById(R.id.a2c);
    // The cast is to ImageView, so the view under this id must be an ImageView or a subclass of
    // one. A container there would make the cast fail.
    target.rlCatchDoll = Utils.castView(view, R.id.a2c, "field 'rlCatchDoll'", ImageView.class);
    if (view != null) {
      viewRlCatchDoll = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tvCatchCount = Utils.findOptionalViewAsType(source, R.id.aau, "field 'tvCatchCount'", ComposeTextView.class);
    target.tvYue = Utils.findOptionalViewAsType(source, R.id.agy, "field 'tvYue'", TextView.class);
    target.tvRoomNum = Utils.findOptionalViewAsType(source, R.id.af5, "field 'tvRoomNum'", TextView.class);
    target.tvRevive = Utils.findOptionalViewAsType(source, R.id.aez, "field 'tvRevive'", TextView.class);
    target.tvPoint = Utils.findOptionalViewAsType(source, R.id.aef, "field 'tvPoint'", TextView.class);
    // The direction controls and the joystick view are all optional. A layout may carry either
    // set, both, or neither, and the fragment sees null for any that are absent.
    target.llBottom1 = Utils.findOptionalViewAsType(source, R.id.v7, "field 'llBottom1'", ConstraintLayout.class);
    target.ivLeft = Utils.findOptionalViewAsType(source, R.id.s7, "field 'ivLeft'", ImageView.class);
    target.ivUp = Utils.findOptionalViewAsType(source, R.id.tt, "field 'ivUp'", ImageView.class);
    target.ivRight = Utils.findOptionalViewAsType(source, R.id.t3, "field 'ivRight'", ImageView.class);
    target.ivBottom = Utils.findOptionalViewAsType(source, R.id.q5, "field 'ivBottom'", ImageView.class);
    target.rlBottom2 = Utils.findOptionalViewAsType(source, R.id.a2a, "field 'rlBottom2'", GameControlViewV2.class);
    target.clBottom = Utils.findOptionalViewAsType(source, R.id.fk, "field 'clBottom'", ConstraintLayout.class);
    target.ivReadyGo = Utils.findOptionalViewAsType(source, R.id.sw, "field 'ivReadyGo'", ImageView.class);
    target.civImg = Utils.findOptionalViewAsType(source, R.id.fh, "field 'civImg'", ImageView.class);
    target.clPeople = Utils.findOptionalViewAsType(source, R.id.g7, "field 'clPeople'", ConstraintLayout.class);
    // Required and clickable, like the room view above. It is found with the throwing lookup, then
    // cast, then given a listener with no null check.
    view = Utils.findRequiredView(source, R.id.sq, "field 'ivPlayRule'");
    target.ivPlayRule = Utils.castView(view, R.id.sq, "field 'ivPlayRule'", ImageView.class);
    viewIvPlayRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chip-related views below are required. The chip container after them is also clickable,
    // so a tap on it reports the container view to onViewClicked.
    target.ivChip = Utils.findRequiredViewAsType(source, R.id.qj, "field 'ivChip'", ImageView.class);
    target.tvChipCount = Utils.findRequiredViewAsType(source, R.id.aay, "field 'tvChipCount'", TextView.class);
    target.chipImg = Utils.findRequiredViewAsType(source, R.id.f8, "field 'chipImg'", CusImageView.class);
    target.lottieChip = Utils.findRequiredViewAsType(source, R.id.wf, "field 'lottieChip'", LottieAnimationView.class);
    target.lottieChipStar = Utils.findRequiredViewAsType(source, R.id.wg, "field 'lottieChipStar'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.fp, "field 'clChip'");
    target.clChip = Utils.castView(view, R.id.fp, "field 'clChip'", ConstraintLayout.class);
    viewClChip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvAnnounce'", ExpandTextView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.fj, "field 'clAddress'", ConstraintLayout.class);
    // Bound as a raw View with the required lookup. Only its presence is checked, not its type.
    target.base = Utils.findRequiredView(source, R.id.cv, "field 'base'");
    target.clMenu = Utils.findRequiredViewAsType(source, R.id.g4, "field 'clMenu'", ConstraintLayout.class);
    // The menu container is required, but this menu-down view is optional. Its listener is
    // conditional, and unbind checks for null before detaching it.
    view = source.findViewById(R.id.a89);
    target.svMenuDown = Utils.castView(view, R.id.a89, "field 'svMenuDown'", ShapeView.class);
    if (view != null) {
      viewSvMenuDown = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.tc, "field 'ivShare'");
    target.ivShare = Utils.castView(view, R.id.tc, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQipao = Utils.findRequiredViewAsType(source, R.id.st, "field 'ivQipao'", ImageView.class);
    target.clCatchDoll = Utils.findRequiredViewAsType(source, R.id.fn, "field 'clCatchDoll'", ConstraintLayout.class);
    target.ivBuyAdd2 = Utils.findRequiredViewAsType(source, R.id.q9, "field 'ivBuyAdd2'", ImageView.class);
    target.ivCoinSmall = Utils.findRequiredViewAsType(source, R.id.qw, "field 'ivCoinSmall'", ImageView.class);
    target.svAddress = Utils.findRequiredViewAsType(source, R.id.a83, "field 'svAddress'", ShapeView.class);
    view = Utils.findRequiredView(source, R.id.pq, "field 'ivAddressClose'");
    target.ivAddressClose = Utils.castView(view, R.id.pq, "field 'ivAddressClose'", ImageView.class);
    viewIvAddressClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameCatch = Utils.findRequiredViewAsType(source, R.id.mz, "field 'frameCatch'", FrameLayout.class);
    // These three chip views are required and stored as untyped Views. The fragment can only treat
    // them as View without casting them itself.
    target.chipBase = Utils.findRequiredView(source, R.id.f6, "field 'chipBase'");
    target.chipSpace = Utils.findRequiredView(source, R.id.f9, "field 'chipSpace'");
    target.chipTitle = Utils.findRequiredView(source, R.id.f_, "field 'chipTitle'");
    target.stSzhua = Utils.findRequiredViewAsType(source, R.id.a76, "field 'stSzhua'", ShapeText.class);
    target.tvGaming = Utils.findRequiredViewAsType(source, R.id.acl, "field 'tvGaming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rf, "field 'ivFreeHb'");
    target.ivFreeHb = Utils.castView(view, R.id.rf, "field 'ivFreeHb'", ImageView.class);
    viewIvFreeHb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stFreeHb = Utils.findRequiredViewAsType(source, R.id.a6g, "field 'stFreeHb'", ShapeText.class);
    view = Utils.findRequiredView(source, R.id.fg, "field 'civDollPlaying'");
    target.civDollPlaying = Utils.castView(view, R.id.fg, "field 'civDollPlaying'", CusImageView.class);
    viewCivDollPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stPostagePlaying = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'stPostagePlaying'", ShapeText.class);
    target.ivDianpian = Utils.findOptionalViewAsType(source, R.id.r6, "field 'ivDianpian'", ImageView.class);
    target.tvDollName = Utils.findOptionalViewAsType(source, R.id.ac4, "field 'tvDollName'", AppCompatTextView.class);
    target.vBgGuide2 = Utils.findRequiredViewAsType(source, R.id.ahi, "field 'vBgGuide2'", TextView.class);
    // Raw findViewById with no description string and no cast. The field is null when the id is
    // absent, the same outcome as an optional lookup but without a type check.
    target.vBgGuide3 = source.findViewById(R.id.ahj);
    target.vToolbar = source.findViewById(R.id.ahx);
    // The clip window is an optional clickable ConstraintLayout. The usual pattern applies: look
    // up, cast, and attach a listener only when found.
    view = source.findViewById(R.id.cr);
    target.baoClipWindow = Utils.castView(view, R.id.cr, "field 'baoClipWindow'", ConstraintLayout.class);
    if (view != null) {
      viewBaoClipWindow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.progressText = Utils.findOptionalViewAsType(source, R.id.a0r, "field 'progressText'", TextView.class);
    target.tvPeopleCount = Utils.findOptionalViewAsType(source, R.id.aec, "field 'tvPeopleCount'", TextView.class);
    target.rvRecommend = Utils.findOptionalViewAsType(source, R.id.a3e, "field 'rvRecommend'", RecyclerView.class);
    target.drawer = Utils.findOptionalViewAsType(source, R.id.kq, "field 'drawer'", DrawerLayout.class);
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.ah4, "field 'txVideoView'", TXCloudVideoView.class);
    target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.pp, "field 'ivAddressButton'", ImageView.class);
    target.ivAddressTip = Utils.findRequiredViewAsType(source, R.id.ps, "field 'ivAddressTip'", ImageView.class);
    // The required view is written to the fragment field first, and the holder is then read back
    // from that field. The assignment must stay ahead of the next line, or the holder would be
    // null and setOnClickListener would throw.
    target.ivAddressPress = Utils.findRequiredView(source, R.id.pr, "field 'ivAddressPress'");
    viewIvAddressPress = target.ivAddressPress;
    viewIvAddressPress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMachineDownTip = Utils.findRequiredViewAsType(source, R.id.adg, "field 'tvMachineDownTip'", TextView.class);
    target.tvBaodi = Utils.findRequiredViewAsType(source, R.id.aa8, "field 'tvBaodi'", TextView.class);
    target.tvBaodiCoundown = Utils.findRequiredViewAsType(source, R.id.aa9, "field 'tvBaodiCoundown'", TextView.class);
    // Same order as the address-press view: required lookup into the fragment field, then reuse of
    // that field as the listener holder. The view is untyped, so any View qualifies.
    target.consBaodi = Utils.findRequiredView(source, R.id.h3, "field 'consBaodi'");
    viewConsBaodi = target.consBaodi;
    viewConsBaodi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.r5);
    target.ivDetail = Utils.castView(view, R.id.r5, "field 'ivDetail'", ImageView.class);
    if (view != null) {
      viewIvDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Another raw findViewById: no cast and no failure when the id is missing, so the field may be
    // null.
    target.vBlank = source.findViewById(R.id.ahk);
    target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.ack, "field 'tvFreeCount'", TextView.class);
    target.stGkDjs = Utils.findOptionalViewAsType(source, R.id.a6h, "field 'stGkDjs'", ShapeText.class);
    // The highlight view is required, while the neighbouring countdown text is optional. Only the
    // highlight gets a listener, and it is attached unconditionally.
    view = Utils.findRequiredView(source, R.id.rp, "field 'ivHighlight'");
    target.ivHighlight = Utils.castView(view, R.id.rp, "field 'ivHighlight'", ImageView.class);
    viewIvHighlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.u5);
    target.ivZkName = Utils.castView(view, R.id.u5, "field 'ivZkName'", ImageView.class);
    if (view != null) {
      viewIvZkName = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.adb, "field 'tvLock'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.sb, "field 'ivLock'", ImageView.class);
    // Both views in this pair are required and clickable. Each forwards to the same onViewClicked,
    // which must separate them by id.
    view = Utils.findRequiredView(source, R.id.u1, "field 'ivYgChange'");
    target.ivYgChange = Utils.castView(view, R.id.u1, "field 'ivYgChange'", ImageView.class);
    viewIvYgChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u4, "field 'ivYgSwitch'");
    target.ivYgSwitch = Utils.castView(view, R.id.u4, "field 'ivYgSwitch'", ImageView.class);
    viewIvYgSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last required lookup. If every required id before it was found, binding can fail only on a
    // wrong type from here on.
    target.liveRoomBanner = Utils.findRequiredViewAsType(source, R.id.v2, "field 'liveRoomBanner'", LiveRoomBannerView.class);
    // These three ids have no fragment field. The only reference to them is the holder kept here,
    // which lets unbind remove their listeners. Each is optional, so a missing id leaves its
    // holder null.
    view = source.findViewById(R.id.pv);
    if (view != null) {
      clickOnlyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.t4);
    if (view != null) {
      secondClickOnlyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.sz);
    if (view != null) {
      thirdClickOnlyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Tears down the bindings when the fragment's view goes away. It is a one-shot operation: the
   * first call clears everything, and any later call throws. Subclasses overriding it must call
   * this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else. A second call
    // then sees null and throws. For example, call one finds the fragment, nulls the field and
    // continues, while call two finds null and throws "Bindings already cleared.".
    WaWaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment view field drops the fragment's references to the old view tree.
    // Fragment code that runs after unbind will find these fields null, including the required
    // ones.
    target.tvSureTips = null;
    target.editMessage = null;
    target.tvMessageSend = null;
    target.clChatBottom = null;
    target.viewFront = null;
    target.ivDollShousuo = null;
    target.stJp = null;
    target.svCoin = null;
    target.ivBuyLebi = null;
    target.ivEndGame = null;
    target.tvSureSecond = null;
    target.vShousuo = null;
    target.ivRun = null;
    target.ivRoomFpj = null;
    target.tvFpj = null;
    target.tvFpjCount = null;
    target.tvBaojia = null;
    target.stSummerTips = null;
    target.rvPeople = null;
    target.preview = null;
    target.cdLive = null;
    target.mixNumInfo = null;
    target.cvAvatar = null;
    target.ivImgPendant = null;
    target.tvPeopleName = null;
    target.lottieGame = null;
    target.ivVip = null;
    target.clPeopleInfo = null;
    target.tvCatchEnd = null;
    target.ivMenuDown = null;
    target.ivMusic = null;
    target.ivCollection = null;
    target.ivApply = null;
    target.settleClock = null;
    target.clockFrame = null;
    target.ivTutorial = null;
    target.ivJiantou = null;
    target.rvChat = null;
    target.rlCatchDoll = null;
    target.tvCatchCount = null;
    target.tvYue = null;
    target.tvRoomNum = null;
    target.tvRevive = null;
    target.tvPoint = null;
    target.llBottom1 = null;
    target.ivLeft = null;
    target.ivUp = null;
    target.ivRight = null;
    target.ivBottom = null;
    target.rlBottom2 = null;
    target.clBottom = null;
    target.ivReadyGo = null;
    target.civImg = null;
    target.clPeople = null;
    target.ivPlayRule = null;
    target.ivChip = null;
    target.tvChipCount = null;
    target.chipImg = null;
    target.lottieChip = null;
    target.lottieChipStar = null;
    target.clChip = null;
    target.tvAnnounce = null;
    target.clAddress = null;
    target.base = null;
    target.clMenu = null;
    target.svMenuDown = null;
    target.ivShare = null;
    target.ivQipao = null;
    target.clCatchDoll = null;
    target.ivBuyAdd2 = null;
    target.ivCoinSmall = null;
    target.svAddress = null;
    target.ivAddressClose = null;
    target.frameCatch = null;
    target.chipBase = null;
    target.chipSpace = null;
    target.chipTitle = null;
    target.stSzhua = null;
    target.tvGaming = null;
    target.ivFreeHb = null;
    target.stFreeHb = null;
    target.civDollPlaying = null;
    target.stPostagePlaying = null;
    target.ivDianpian = null;
    target.tvDollName = null;
    target.vBgGuide2 = null;
    target.vBgGuide3 = null;
    target.vToolbar = null;
    target.baoClipWindow = null;
    target.progressText = null;
    target.tvPeopleCount = null;
    target.rvRecommend = null;
    target.drawer = null;
    target.txVideoView = null;
    target.ivAddressButton = null;
    target.ivAddressTip = null;
    target.ivAddressPress = null;
    target.tvMachineDownTip = null;
    target.tvBaodi = null;
    target.tvBaodiCoundown = null;
    target.consBaodi = null;
    target.ivDetail = null;
    target.vBlank = null;
    target.tvFreeCount = null;
    target.stGkDjs = null;
    target.ivHighlight = null;
    target.ivZkName = null;
    target.tvLock = null;
    target.ivLock = null;
    target.ivYgChange = null;
    target.ivYgSwitch = null;
    target.liveRoomBanner = null;

    // Listener removal mirrors the constructor. Holders for optional views may be null and are
    // checked first. Each is then set to null so this binding no longer references the view.
    if (viewTvMessageSend != null) {
      viewTvMessageSend.setOnClickListener(null);
      viewTvMessageSend = null;
    }
    if (viewViewFront != null) {
      viewViewFront.setOnClickListener(null);
      viewViewFront = null;
    }
    if (viewIvBuyLebi != null) {
      viewIvBuyLebi.setOnClickListener(null);
      viewIvBuyLebi = null;
    }
    if (viewIvEndGame != null) {
      viewIvEndGame.setOnClickListener(null);
      viewIvEndGame = null;
    }
    if (viewVShousuo != null) {
      viewVShousuo.setOnClickListener(null);
      viewVShousuo = null;
    }
    // This holder came from a required lookup and is always set after a completed constructor, so
    // no null check is done. The same holds for every unconditional removal below.
    viewIvRoomFpj.setOnClickListener(null);
    viewIvRoomFpj = null;
    if (viewClPeopleInfo != null) {
      viewClPeopleInfo.setOnClickListener(null);
      viewClPeopleInfo = null;
    }
    if (viewIvMusic != null) {
      viewIvMusic.setOnClickListener(null);
      viewIvMusic = null;
    }
    if (viewIvCollection != null) {
      viewIvCollection.setOnClickListener(null);
      viewIvCollection = null;
    }
    if (viewIvApply != null) {
      viewIvApply.setOnClickListener(null);
      viewIvApply = null;
    }
    if (viewClockFrame != null) {
      viewClockFrame.setOnClickListener(null);
      viewClockFrame = null;
    }
    if (viewIvTutorial != null) {
      viewIvTutorial.setOnClickListener(null);
      viewIvTutorial = null;
    }
    if (viewIvJiantou != null) {
      viewIvJiantou.setOnClickListener(null);
      viewIvJiantou = null;
    }
    if (viewRlCatchDoll != null) {
      viewRlCatchDoll.setOnClickListener(null);
      viewRlCatchDoll = null;
    }
    // The play-rule and chip-container holders are both required, so both are detached without
    // checks, in the same order they were bound.
    viewIvPlayRule.setOnClickListener(null);
    viewIvPlayRule = null;
    viewClChip.setOnClickListener(null);
    viewClChip = null;
    if (viewSvMenuDown != null) {
      viewSvMenuDown.setOnClickListener(null);
      viewSvMenuDown = null;
    }
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvAddressClose.setOnClickListener(null);
    viewIvAddressClose = null;
    viewIvFreeHb.setOnClickListener(null);
    viewIvFreeHb = null;
    viewCivDollPlaying.setOnClickListener(null);
    viewCivDollPlaying = null;
    if (viewBaoClipWindow != null) {
      viewBaoClipWindow.setOnClickListener(null);
      viewBaoClipWindow = null;
    }
    // Set from the fragment field during binding, so it is non-null here even though the fragment
    // field was already nulled above. The holder is independent of that field.
    viewIvAddressPress.setOnClickListener(null);
    viewIvAddressPress = null;
    viewConsBaodi.setOnClickListener(null);
    viewConsBaodi = null;
    if (viewIvDetail != null) {
      viewIvDetail.setOnClickListener(null);
      viewIvDetail = null;
    }
    // The required highlight holder is detached directly, while the optional name view that
    // follows is checked for null first.
    viewIvHighlight.setOnClickListener(null);
    viewIvHighlight = null;
    if (viewIvZkName != null) {
      viewIvZkName.setOnClickListener(null);
      viewIvZkName = null;
    }
    viewIvYgChange.setOnClickListener(null);
    viewIvYgChange = null;
    viewIvYgSwitch.setOnClickListener(null);
    viewIvYgSwitch = null;
    // The three holders with no fragment field get the same null-checked removal. They are the
    // only place this binding refers to those views.
    if (clickOnlyView != null) {
      clickOnlyView.setOnClickListener(null);
      clickOnlyView = null;
    }
    if (secondClickOnlyView != null) {
      secondClickOnlyView.setOnClickListener(null);
      secondClickOnlyView = null;
    }
    if (thirdClickOnlyView != null) {
      thirdClickOnlyView.setOnClickListener(null);
      thirdClickOnlyView = null;
    }
  }
}
