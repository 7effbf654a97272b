/*
 * Binds audience users into list cells. An avatar value of "-1" shows the username as text in
 * place of a picture. Any other value hides the text and loads the avatar into the image view with
 * a placeholder.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.AudienceBaseInfo;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.image.ImageUtil;

public class AudienceAdapter extends RecyclerAdapter<AudienceBaseInfo.AudienceUser> {

    public AudienceAdapter(Context mContext, int layoutResId) {
        super(mContext, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceBaseInfo.AudienceUser item) {
        // TextUtils.equals accepts null, so a null avatar goes to the image branch.
        if (TextUtils.equals(item.avatar, "-1")) {
            helper.setVisible(R.id.a6l, true);
            helper.setVisible(R.id.im, false);
            helper.setText(R.id.a6l, item.username);
        } else {
            helper.setVisible(R.id.a6l, false);
            helper.setVisible(R.id.im, true);
            ImageUtil.loadIntoWithPlace(mContext, item.avatar, (ImageView) helper.getView(R.id.im));
        }
    }
}
