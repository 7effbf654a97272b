package com.talrera.view;

import android.content.Context;

/**
 * Tab title with a plain TextView whose text grows to manScale times its size as its page comes
 * in, and shrinks back as the page leaves.
 */
public class HomePagerTitleView extends KindTitleView {

    private float manScale = 1f;

    public HomePagerTitleView(Context context) {
        super(context);
    }

    public void setManScale(float manScale) {
        this.manScale = manScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scale(0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        scale(1f - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        scale(enterPercent);
    }

    /**
     * percent 0 is the normal size and 1 the selected one.
     */
    private void scale(float percent) {
        float scale = 1f + (manScale - 1f) * percent;
        getTextView().setScaleX(scale);
        getTextView().setScaleY(scale);
    }
}
