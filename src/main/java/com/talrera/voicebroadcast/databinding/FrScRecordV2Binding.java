/*
 * Binds the fr_sc_record_v2 layout: a ConstraintLayout root holding a TextView tv_record and a
 * web_view typed as the WebView class from the imported SDK rather than android.webkit.WebView.
 * inflate builds the views, and bind checks tv_record first, then web_view, returning a binding
 * only when both exist.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;
import com.tencent.smtt.sdk.WebView;

public final class FrScRecordV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecord;

  /**
   * Typed to the SDK WebView imported above, so a platform android.webkit.WebView placed at
   * web_view fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private FrScRecordV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRecord,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrScRecordV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrScRecordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_sc_record_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrScRecordV2Binding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // tv_record is tried first, so a layout missing both views reports tv_record; web_view is
    // named only when tv_record exists.
    missingId: {
      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FrScRecordV2Binding((ConstraintLayout) rootView, tvRecord, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
