/*
 * Shows a gift's detail images. start passes a doll id and name, and initData sets the title and
 * attaches a list adapter. It then requests the doll's details and gives the adapter the
 * comma-separated image2 field, one string per item.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.DollsDetailsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;

import java.util.ArrayList;
import java.util.Arrays;

public class GiftDetailsActivity extends BaseActivity {
    @BindView(com.lihang.R.id.title)
    TextView title;
    @BindView(R.id.a31)
    RecyclerView rvDollDetail;

    public static void start(Context context, String mDollId, String dollName) {
        Intent intent = new Intent(context, GiftDetailsActivity.class);
        intent.putExtra("dollId", mDollId);
        intent.putExtra("dollName", dollName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.ay;
    }

    @Override
    protected void initData() {
        rvDollDetail.setLayoutManager(new LinearLayoutManager(this));
        DollsDetailsAdapter adapter = new DollsDetailsAdapter(this, R.layout.ig);
        rvDollDetail.setAdapter(adapter);
        String dollId = getIntent().getStringExtra("dollId");
        String dollName = getIntent().getStringExtra("dollName");
        // A null or empty name falls back to the default title.
        if (TextUtils.isEmpty(dollName)) {
            dollName = "礼品详情";
        }
        title.setText(dollName);
        App.zwwRetrofit.create(DollService.class).requestDollsDetails(dollId).enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollsDetailsEntity> item, int code) {
                // Only positive codes update the list; any other code leaves the adapter as it was
                // set up, with no data.
                if (code > 0) {
                    String image2 = item.data.image2;
                    if (!TextUtils.isEmpty(image2)) {
                        // For example, "a.jpg,b.jpg" gives two items; String.split drops trailing
                        // empty pieces, so "a.jpg," gives one.
                        String[] split = image2.split(",");
                        adapter.setNewData(Arrays.asList(split));
                    } else {
                        // A null or empty image2 clears the list.
                        adapter.setNewData(new ArrayList<>());
                    }
                }
            }
        });
    }
}
