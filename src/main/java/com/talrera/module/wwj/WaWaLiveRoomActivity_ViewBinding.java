/*
 * Connects the views of a live-room screen to the fields of WaWaLiveRoomActivity and sends clicks
 * on five of them (loading text, back, share, guide and name icon) to the activity's single
 * onClick(View) method. The constructor looks every view up under one root, casting where the
 * field needs a narrower type, and Utils.findRequiredView throws if an id is absent from the
 * layout. The five clickable views are also kept in this object's own fields, so unbind can still
 * detach their listeners after it has nulled the activity's fields. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.CustomNestedScrollView;

public class WaWaLiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private WaWaLiveRoomActivity target;
    private View viewIvZkName;
    private View viewIvBack;
    private View viewVBaoJiaGuide;
    private View viewIvShare;
    private View viewTvLoadingGame;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the lookups fail.
     */
    @UiThread
    public WaWaLiveRoomActivity_ViewBinding(WaWaLiveRoomActivity waWaLiveRoomActivity) {
        this(waWaLiveRoomActivity, waWaLiveRoomActivity.getWindow().getDecorView());
    }

    @UiThread
    public WaWaLiveRoomActivity_ViewBinding(final WaWaLiveRoomActivity waWaLiveRoomActivity, View view) {
        this.target = waWaLiveRoomActivity;
        waWaLiveRoomActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.a3_, "field 'scrollView'", CustomNestedScrollView.class);
        waWaLiveRoomActivity.tvName = Utils.findRequiredViewAsType(view, io.dcloud.base.R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        waWaLiveRoomActivity.space = Utils.findRequiredView(view, R.id.a52, "field 'space'");
        // The description names both the field and the click method so a lookup failure message
        // reports both uses of this id.
        View findRequiredView = Utils.findRequiredView(view, R.id.acg, "field 'tvLoadingGame' and method 'onClick'");
        waWaLiveRoomActivity.tvLoadingGame = Utils.castView(findRequiredView, R.id.acg, "field 'tvLoadingGame'", TextView.class);
        // Kept here as well as in the activity so unbind can still remove the listener after the
        // activity's field has been set to null.
        this.viewTvLoadingGame = findRequiredView;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick, so every
        // bound view shares the same guard and the same handler, and onClick must tell them apart
        // by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                waWaLiveRoomActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.pf, "field 'ivBack' and method 'onClick'");
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        waWaLiveRoomActivity.ivBack = findRequiredView2;
        this.viewIvBack = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                waWaLiveRoomActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.st, "field 'ivShare' and method 'onClick'");
        waWaLiveRoomActivity.ivShare = findRequiredView3;
        this.viewIvShare = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                waWaLiveRoomActivity.onClick(view2);
            }
        });
        waWaLiveRoomActivity.llVideo = Utils.findRequiredView(view, R.id.vf, "field 'llVideo'");
        waWaLiveRoomActivity.llAddFooter = Utils.findRequiredView(view, R.id.ue, "field 'llAddFooter'");
        waWaLiveRoomActivity.space2 = Utils.findRequiredView(view, R.id.a53, "field 'space2'");
        waWaLiveRoomActivity.clPeople = Utils.findRequiredView(view, R.id.fy, "field 'clPeople'");
        waWaLiveRoomActivity.rvPeople = Utils.findRequiredViewAsType(view, R.id.a2p, "field 'rvPeople'", RecyclerView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.agq, "field 'vBaoJiaGuide' and method 'onClick'");
        waWaLiveRoomActivity.vBaoJiaGuide = findRequiredView4;
        this.viewVBaoJiaGuide = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                waWaLiveRoomActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ti, "field 'ivZkName' and method 'onClick'");
        // castView throws if the view under this id is not an ImageView, so the layout must keep
        // that type here.
        waWaLiveRoomActivity.ivZkName = Utils.castView(findRequiredView5, R.id.ti, "field 'ivZkName'", ImageView.class);
        this.viewIvZkName = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                waWaLiveRoomActivity.onClick(view2);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so the activity's fields and the
     * click listeners are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        WaWaLiveRoomActivity waWaLiveRoomActivity = this.target;
        if (waWaLiveRoomActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work so that a second call reaches the exception above.
        this.target = null;
        waWaLiveRoomActivity.scrollView = null;
        waWaLiveRoomActivity.tvName = null;
        waWaLiveRoomActivity.space = null;
        waWaLiveRoomActivity.tvLoadingGame = null;
        waWaLiveRoomActivity.ivBack = null;
        waWaLiveRoomActivity.ivShare = null;
        waWaLiveRoomActivity.llVideo = null;
        waWaLiveRoomActivity.llAddFooter = null;
        waWaLiveRoomActivity.space2 = null;
        waWaLiveRoomActivity.clPeople = null;
        waWaLiveRoomActivity.rvPeople = null;
        waWaLiveRoomActivity.vBaoJiaGuide = null;
        waWaLiveRoomActivity.ivZkName = null;
        // Listeners are removed through the references kept by this object, because the activity's
        // fields were nulled just above.
        this.viewTvLoadingGame.setOnClickListener(null);
        this.viewTvLoadingGame = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvShare.setOnClickListener(null);
        this.viewIvShare = null;
        this.viewVBaoJiaGuide.setOnClickListener(null);
        this.viewVBaoJiaGuide = null;
        this.viewIvZkName.setOnClickListener(null);
        this.viewIvZkName = null;
    }
}
