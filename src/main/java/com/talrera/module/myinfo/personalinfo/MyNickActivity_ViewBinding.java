/*
 * Connects the nickname screen's views and handlers to its activity. The edit text gets a
 * TextWatcher that forwards each change to the activity's afterTextChanged method. The save button
 * gets a debounced click listener that calls onViewClicked. The view and watcher references are
 * kept so that unbind can detach both listeners and null the activity's fields.
 */
package com.talrera.module.myinfo.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.NewTitleBar;

public class MyNickActivity_ViewBinding implements Unbinder {
  private MyNickActivity target;

  /**
   * These three references are kept only so unbind can remove the exact listeners added here.
   */
  private View nameView;
  private TextWatcher nameWatcher;
  private View saveView;

  @UiThread
  public MyNickActivity_ViewBinding(MyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNickActivity_ViewBinding(final MyNickActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the method binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ln, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.ln, "field 'etName'", EditText.class);
    nameView = view;
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the CharSequence argument is passed on; start, before and count are dropped.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.a_8, "field 'titlebar'", NewTitleBar.class);
    view = Utils.findRequiredView(source, R.id.da, "field 'bnSave' and method 'onViewClicked'");
    target.bnSave = Utils.castView(view, R.id.da, "field 'bnSave'", TextView.class);
    saveView = view;
    // The debouncing base class ignores clicks that follow too quickly after an earlier one, which
    // keeps a double tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.titlebar = null;
    target.bnSave = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
