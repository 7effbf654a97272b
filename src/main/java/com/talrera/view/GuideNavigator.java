/*
 * Shows a horizontal row of page indicator dots, one ImageView per page, with selectedBg on the
 * selected page and normalBg on the rest. The setters return this, so a caller can chain
 * setPageSize, the drawables and the margin and then call build(), which replaces all dots.
 * onPageSelected then swaps the images and notifies the listener.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravitor.wheretogo.R;

public class GuideNavigator extends LinearLayout {
    private int currentPos;
    private int pageSize;
    private CustomListener customListener;
    private int selectedBg = R.drawable.i2;
    private int normalBg = R.drawable.i1;
    private int margin;

    public GuideNavigator(Context context) {
        super(context);
    }

    public GuideNavigator GuideNavigator(Context context) {
        return this;
    }

    private void addIndicators() {
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every dot, so each dot, the last included, gets
        // the same right margin.
        layoutParams.setMargins(0 ,0,margin, 0);
        for (int i = 0; i < pageSize; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(i == 0 ? selectedBg : normalBg);
            addView(indicator);
        }
    }

    public void build() {
        // Removing the old dots first keeps repeated builds from appending a second row.
        removeAllViews();
        addIndicators();
    }


    public GuideNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // pageSize is still 0 here, so no dots are added until build() runs.
        addIndicators();
    }

    public GuideNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addIndicators();
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GuideNavigator setNormalSelectedBg(int normalbg) {
        this.normalBg = normalbg;
        return this;
    }

    public GuideNavigator setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public GuideNavigator setSelectedBg(int selectdBg) {
        this.selectedBg = selectdBg;
        return this;
    }

    /**
     * Expects at least pageSize ImageView children, as build() creates after setPageSize; the
     * listener runs after the dots are updated.
     */
    public void onPageSelected(int pos) {
        currentPos = pos;
        for (int i = 0; i < pageSize; i++) {
            if (i == pos){
                ((ImageView) getChildAt(i)).setImageResource(selectedBg);
            }else{
                ((ImageView) getChildAt(i)).setImageResource(normalBg);
            }
        }

        if(customListener != null) {
            customListener.doThing(pos);
        }
    }

    public interface CustomListener{
        void doThing(int pos);
    }

    public GuideNavigator setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void setCustomListener(CustomListener customListener){
        this.customListener = customListener;
    }
}
