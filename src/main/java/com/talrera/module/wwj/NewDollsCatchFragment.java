/*
 * Lists catch records in a RecyclerView. initData sets up the adapter and starts one request, and
 * the response either replaces the adapter's data or reports a load with no data. Each row shows
 * an avatar, an optional head-wear image, a name and a time text built from the record's
 * startTime.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.DollsCatchRecordEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.util.TransitionTime;

public class NewDollsCatchFragment extends BaseFragment {


    @BindView(R.id.a38)
    RecyclerView rvList;

    private MyDollsCatchAdapter adapter;

    public static NewDollsCatchFragment newInstance() {

        Bundle args = new Bundle();

        NewDollsCatchFragment fragment = new NewDollsCatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A code above 0 hands the record list to the adapter; any other code calls onLoadSuccess with
     * null, which RecyclerAdapter handles.
     */
    private void requestData() {
        App.zwwRetrofit.create(DollService.class).requestCatchRecords()
                .enqueue(new Tcallback<BaseEntity<DollsCatchRecordEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DollsCatchRecordEntity> result, int code) {
                        if (code > 0) {
                            adapter.setNewData(result.data.list);
                        } else {
                            adapter.onLoadSuccess(null);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The adapter must exist before requestData runs, because the callback writes to it.
        this.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyDollsCatchAdapter(getContext(), R.layout.ij);
        this.rvList.setAdapter(adapter);
        adapter.setShowEndHint(true);
        adapter.setRefresh(true);
        requestData();
    }

    @Override
    protected int setContentView() {
        return R.layout.gn;
    }


    private class MyDollsCatchAdapter extends RecyclerAdapter<DollsCatchRecordEntity.CatchRecords> {

        /**
         * Built once with the time the adapter was created, and each row's time text passes its
         * startTime to this same object.
         */
        private TransitionTime transitionTime = new TransitionTime(System.currentTimeMillis());

        public MyDollsCatchAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        /**
         * Fills the empty-state row: the l9 image and l7 text are forced visible and given the
         * empty picture and a note that the records are hidden away.
         */
        @Override
        protected void convertEmpty(BaseViewHolder helper) {
            super.convertEmpty(helper);
            helper.setVisible(R.id.l9, true);
            helper.setVisible(R.id.l7, true);
            helper.setImageResource(R.id.l9, R.drawable.xa);
            helper.setText(R.id.l7, "哎呀，记录都被雪藏了~");
        }

        @Override
        protected void convert(BaseViewHolder helper, DollsCatchRecordEntity.CatchRecords item) {
            helper.setImageUrl(R.id.ry,item.avatar);
            // The head-wear overlay is hidden for a null or empty URL, so a recycled row does not
            // keep a previous record's image.
            if (!TextUtils.isEmpty(item.headWearImage)) {
                helper.setVisible(R.id.rz, true);
                helper.setImageUrl(R.id.rz, item.headWearImage);
            } else {
                helper.setVisible(R.id.rz, false);
            }

            helper.setText(io.dcloud.base.R.id.tv_name, item.name);
            helper.setText(R.id.ag_, transitionTime.twoDateDistanceOfDay(item.startTime));
        }
    }

}
