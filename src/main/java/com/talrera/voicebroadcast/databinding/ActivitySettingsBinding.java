/*
 * Binds the settings screen layout to typed references. inflate loads the layout and hands its
 * root to bind. bind looks up fourteen required descendant views by ID and passes them, with the
 * root, to the private constructor. The lookups run in a fixed order inside a labeled block, and
 * the first one that returns null ends the walk with a NullPointerException naming that view's
 * resource. An instance therefore exists only after every view was found, so each public field
 * stays non-null and final for the binding's life.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.AutoToolbar;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast to ConstraintLayout in bind; kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPersonalList;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llThirdList;

  @NonNull
  public final NestedScrollView settingsScroll;

  @NonNull
  public final SwitchCompat swiFloat;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final ShapeText tvLogOut;

  @NonNull
  public final ShapeText tvRealNameStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llFloat,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llPersonalList,
      @NonNull LinearLayout llPrivacyAgreement, @NonNull LinearLayout llRealName,
      @NonNull LinearLayout llThirdList, @NonNull NestedScrollView settingsScroll,
      @NonNull SwitchCompat swiFloat, @NonNull AutoToolbar toolbar, @NonNull TextView tvBeian,
      @NonNull ShapeText tvLogOut, @NonNull ShapeText tvRealNameStatus,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.llFloat = llFloat;
    this.llLogout = llLogout;
    this.llPersonalList = llPersonalList;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.llRealName = llRealName;
    this.llThirdList = llThirdList;
    this.settingsScroll = settingsScroll;
    this.swiFloat = swiFloat;
    this.toolbar = toolbar;
    this.tvBeian = tvBeian;
    this.tvLogOut = tvLogOut;
    this.tvRealNameStatus = tvRealNameStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes get no container to
   * produce layout params from.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater but attach is always false. The parent's type still shapes the
   * root's layout params, while the returned view stays the layout's own root rather than the
   * parent. Attaching is done afterwards with addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only inflate. Each required view is searched among
   * rootView's descendants, and the ConstraintLayout cast runs only after all fourteen lookups
   * succeed.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it still holds the ID that failed. This
      // order decides which view is reported when several are absent.
      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_float;
      LinearLayout llFloat = ViewBindings.findChildViewById(rootView, id);
      if (llFloat == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_personal_list;
      LinearLayout llPersonalList = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalList == null) {
        break missingId;
      }

      id = R.id.ll_privacy_agreement;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_third_list;
      LinearLayout llThirdList = ViewBindings.findChildViewById(rootView, id);
      if (llThirdList == null) {
        break missingId;
      }

      id = R.id.settings_scroll;
      NestedScrollView settingsScroll = ViewBindings.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      id = R.id.swi_float;
      SwitchCompat swiFloat = ViewBindings.findChildViewById(rootView, id);
      if (swiFloat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_logOut;
      ShapeText tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_real_name_status;
      ShapeText tvRealNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameStatus == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, llAgreement, llFloat,
          llLogout, llPersonalList, llPrivacyAgreement, llRealName, llThirdList, settingsScroll,
          swiFloat, toolbar, tvBeian, tvLogOut, tvRealNameStatus, tvVersion);
    }
    // Turns the failing integer ID into its package:type/entry resource name, e.g. ending in
    // id/ll_float when the float row is absent, so the message names a view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
