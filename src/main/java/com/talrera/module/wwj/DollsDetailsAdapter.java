/*
 * A recycler adapter over image URL strings. Each non-empty URL is shown as an image whose height
 * follows the screen width less 20 dp, at a 71:47 ratio. An empty list shows a placeholder image
 * and a message instead.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;

public class DollsDetailsAdapter extends RecyclerAdapter<String> {

    public DollsDetailsAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }


    @Override
    protected void convertEmpty(BaseViewHolder holder) {
        super.convertEmpty(holder);
        // Both placeholder views are made visible, then filled with a fixed drawable and a fixed
        // message.
        holder.setVisible(R.id.l9, true);
        holder.setVisible(R.id.l7, true);
        holder.setImageResource(R.id.l9, R.drawable.xa);
        holder.setText(R.id.l7, "暂无详细内容哦~");
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // An empty string leaves the row as inflated, with no resizing and no load.
        if (!TextUtils.isEmpty(item)) {
            View imageView = (ImageView) helper.getView(R.id.r8);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Example: a 1080 px screen where dip2px gives 60 px yields (1080 - 60) * 47 / 71 =
            // 675 px, because integer division truncates.
            layoutParams.height = (ALDisplayMetricsManager.getScreenWidth(App.mContext) - ALDisplayMetricsManager.dip2px(App.mContext, 20.0F)) * 47 / 71;
            imageView.setLayoutParams(layoutParams);
            ImageUtil.loadImg((ImageView) helper.getView(R.id.r8), item);
        }

    }
}
