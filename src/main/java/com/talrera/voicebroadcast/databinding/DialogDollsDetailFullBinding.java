/*
 * Binds the dialog_dolls_detail_full layout to final typed fields; its five required children
 * include a ViewPager and a MagicIndicator. inflate builds the tree and calls bind, which looks up
 * each child below the root in a fixed order. Only when all five are found does bind build the
 * binding; otherwise it throws, naming the first missing id. The binding itself does not connect
 * vpDolls to indicatorBottom, nor does it set an adapter on either.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogDollsDetailFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicatorBottom;

  /**
   * Kept as a plain View, so using it as anything more specific needs a cast.
   */
  @NonNull
  public final View other;

  @NonNull
  public final ViewPager vpDolls;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogDollsDetailFullBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull MagicIndicator indicatorBottom, @NonNull View other,
      @NonNull ViewPager vpDolls) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.indicatorBottom = indicatorBottom;
    this.other = other;
    this.vpDolls = vpDolls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false keeps the return value the layout root and lets parent
    // only shape its layout parameters; attachToParent true needs parent non-null for addView.
    View root = inflater.inflate(R.layout.dialog_dolls_detail_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollsDetailFullBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // If base and close are found but indicator_bottom is not, the break leaves id at
      // R.id.indicator_bottom, and the lookups for other and vp_dolls never run.
      id = R.id.indicator_bottom;
      MagicIndicator indicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottom == null) {
        break missingId;
      }

      id = R.id.other;
      View other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.vp_dolls;
      ViewPager vpDolls = ViewBindings.findChildViewById(rootView, id);
      if (vpDolls == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new DialogDollsDetailFullBinding((ConstraintLayout) rootView, base, close,
          indicatorBottom, other, vpDolls);
    }
    // Converts the failed id to its resource name for the message; an id these resources do not
    // know throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
