/*
 * Shows one tab's coupons, chosen by position 0, 1 or 2, in a RecyclerView inside a
 * pull-to-refresh layout, with rows bound by NewCouponAdapter. Coupons come in through setData.
 * initData builds the adapter, wires the expand and collapse clicks, and adds an empty view whose
 * message depends on position, then calls onRefresh. Refresh and load-more both end in
 * refresh(status), which pushes position to the adapter as its uiType and may redraw the list.
 */
package com.talrera.module.coupon.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitor.wheretogo.R;
import com.talrera.bean.CouponInfo;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.coupon.adapter.NewCouponAdapter;
import com.talrera.view.CouponLoadmoreView;
import com.talrera.view.CusRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.a3g)
    CusRefreshLayout swipe;

    @BindView(R.id.z8)
    RecyclerView mRv;
    /**
     * Tab index set through newInstance; it picks both the empty-view message and the adapter's
     * uiType.
     */
    private int position;
    /**
     * Reset to 1 by onRefresh and raised by one on each load-more request, so two requests after a
     * refresh give 3.
     */
    private int pageIndex = 1;

    private List<CouponInfo> couponList = new ArrayList();
    /**
     * onRefresh and onLoadMoreRequested both set it true just before calling refresh. On those
     * paths refresh clears it and skips notifyDataSetChanged, so only a later direct refresh call
     * made while it is false redraws.
     */
    private boolean firstLoad = true;
    private NewCouponAdapter adapter;
    /**
     * The list the adapter is built over; the click handler reads and flips isExpand on its
     * elements.
     */
    private List<CouponInfo> coupons = new ArrayList<>();

    public static CouponFragment newInstance(int position) {

        CouponFragment fragment = new CouponFragment();
        fragment.setPosition(position);
        return fragment;
    }

    public CouponFragment() {
    }


    /**
     * Reuses an existing adapter. Otherwise, once mRv is bound, it builds one over coupons and
     * attaches it.
     */
    public CouponFragment clear() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        } else if (mRv != null) {
            adapter = new NewCouponAdapter(R.layout.g7, this.coupons);
            adapter.setActivity(fragmentActivity);
            if (mRv != null) {
                mRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mRv.setAdapter(adapter);
                adapter.setOnLoadMoreListener(this);
            }
        }
        return this;
    }

    @Override
    protected void initData() {
        swipe.setOnRefreshListener(this);
        // If clear() already created the adapter, this block is skipped, and the child-click
        // listener below is never attached.
        if (adapter == null) {
            adapter = new NewCouponAdapter(R.layout.g7, this.coupons);
            adapter.setActivity(fragmentActivity);
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.sg:
                            // Rows with the tapped row's couponId flip isExpand, and all others
                            // collapse. If row 0 is open and row 2 is tapped, row 0 closes and row
                            // 2 opens; tapping row 2 again closes it.
                            for (int i = 0; i < coupons.size(); i++) {
                                if (coupons.get(i).couponId.equals(coupons.get(position).couponId)) {
                                    coupons.get(i).isExpand = !coupons.get(i).isExpand;
                                } else {
                                    coupons.get(i).isExpand = false;
                                }
                            }
                            // More than one row can change, so the whole list is redrawn.
                            CouponFragment.this.adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }

        // Inflated against mRv's parent for layout params but not attached; the adapter places it
        // when the list is empty.
        View view = getLayoutInflater().inflate(R.layout.el, (ViewGroup) mRv.getParent(), false);
        ImageView imageView = (ImageView) view.findViewById(R.id.jp);
        imageView.setImageResource(R.drawable.xm);
        TextView textView = (TextView) view.findViewById(R.id.jn);
        // A default message; positions 0 to 2 overwrite it below, and any other position keeps it.
        textView.setText("暂无可使用的优惠券");
        switch (this.position) {
            case 0:
                textView.setText("暂无可使用的优惠券");
                break;
            case 1:
                textView.setText("暂无使用过的优惠券");
                break;
            case 2:
                textView.setText("暂无失效的优惠券");
                break;
        }

        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CouponLoadmoreView());
        // Runs the first refresh, passing null because onRefresh never reads its argument.
        onRefresh(null);
    }

    @OnClick(R.id.a80)
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onLoadMoreRequested() {
        int status = position;
        pageIndex = pageIndex + 1;
        firstLoad = true;
        refresh(status);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        int status = position;
        pageIndex = 1;
        firstLoad = true;
        // Load-more is switched off while the list is being refreshed.
        adapter.setEnableLoadMore(false);
        refresh(status);
    }

    public void refresh(final int status) {
        // Returns without touching the adapter when the view is gone, so a call after the view is
        // destroyed is a no-op.
        if (getView() == null) {
            return;
        }

        // Callers pass position itself, so this keeps the tab index and the adapter mode the same.
        position = status;

        adapter.setTypeUI(status);

        if (firstLoad) {
            firstLoad = false;
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    public CouponFragment setData(List<CouponInfo> coupons) {
        // Empties the list previously held, then adopts the caller's list. The same instance goes
        // to the adapter via setNewData, so the click handler and the adapter see one list. Before
        // initData runs, the adapter is later built over this list.
        this.coupons.clear();
        this.coupons = coupons;
        if (adapter != null) {
            adapter.setNewData(coupons);
        }
        return this;
    }

    @Override
    protected int setContentView() {
        return R.layout.fh;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
