/* Stand-in for MagicIndicator (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a scrollable row with the indicator drawn over them, and
 * follows the pager: the selected title is told so and scrolled into view, the others are
 * deselected, and the indicator gets every title's position after each layout.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean attached;
    private boolean reselectWhenLayout = true;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();
    private int currentIndex;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void build() {
        removeAllViews();
        positionDataList.clear();
        indicator = null;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (currentIndex >= count()) {
            currentIndex = Math.max(0, count() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        List<PositionData> fresh = new ArrayList<>();
        boolean moved = positionDataList.size() != count();
        for (int i = 0; i < count(); i++) {
            fresh.add(positionOf(titleContainer.getChildAt(i)));
            moved = moved || !samePlace(fresh.get(i), positionDataList.get(i));
        }
        positionDataList.clear();
        positionDataList.addAll(fresh);
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        // Only when a title moved, so that a title which relayouts itself when selected ends the
        // cycle once its size settles.
        if (moved && reselectWhenLayout && count() > 0) {
            // Unlike MagicIndicator, which reselects after a layout only while the pager's scroll
            // state is idle, this stub reselects whatever the scroll state is.
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0, 0);
        }
    }

    private static boolean samePlace(PositionData a, PositionData b) {
        return a.mLeft == b.mLeft && a.mRight == b.mRight && a.mContentLeft == b.mContentLeft
                && a.mContentRight == b.mContentRight && a.mContentBottom == b.mContentBottom;
    }

    /** The title's bounds in the row; its content is the text of its first TextView, centred. */
    private static PositionData positionOf(View title) {
        // MagicIndicator takes a title's content bounds from the title itself when it implements
        // IMeasurablePagerTitleView, and otherwise uses its whole bounds; this stub measures the
        // title's first TextView instead.
        PositionData data = new PositionData();
        data.mLeft = title.getLeft();
        data.mTop = title.getTop();
        data.mRight = title.getRight();
        data.mBottom = title.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
        TextView text = firstTextView(title);
        if (text != null) {
            int x = data.mLeft;
            int y = data.mTop;
            for (View v = text; v != title; v = (View) v.getParent()) {
                x += v.getLeft();
                y += v.getTop();
            }
            Paint paint = text.getPaint();
            float width = Math.min(paint.measureText(text.getText().toString()),
                    text.getWidth() - text.getPaddingLeft() - text.getPaddingRight());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float height = metrics.descent - metrics.ascent;
            float centerX = x + text.getPaddingLeft()
                    + (text.getWidth() - text.getPaddingLeft() - text.getPaddingRight()) / 2f;
            float centerY = y + text.getPaddingTop()
                    + (text.getHeight() - text.getPaddingTop() - text.getPaddingBottom()) / 2f;
            data.mContentLeft = (int) (centerX - width / 2);
            data.mContentRight = (int) (centerX + width / 2);
            data.mContentTop = (int) (centerY - height / 2);
            data.mContentBottom = (int) (centerY + height / 2);
        }
        return data;
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private IPagerTitleView title(int index) {
        return index >= 0 && index < count() ? (IPagerTitleView) titleContainer.getChildAt(index) : null;
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        int count = count();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position >= 0 && position < positionDataList.size()) {
            PositionData data = positionDataList.get(position);
            // MagicIndicator, by default, also scrolls the row along with the swipe in
            // onPageScrolled; this stub scrolls only when a page is selected, centring that title.
            scrollView.smoothScrollTo((data.mLeft + data.mRight - scrollView.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = count();
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        for (int i = 0; i < count; i++) {
            if (i != position && i != position + 1) {
                title(i).onLeave(i, count, 1f, leftToRight);
            }
        }
        IPagerTitleView current = title(position);
        IPagerTitleView next = title(position + 1);
        if (leftToRight) {
            if (current != null) {
                current.onLeave(position, count, positionOffset, true);
            }
            if (next != null) {
                next.onEnter(position + 1, count, positionOffset, true);
            }
        } else {
            if (next != null) {
                next.onLeave(position + 1, count, 1f - positionOffset, false);
            }
            if (current != null) {
                current.onEnter(position, count, 1f - positionOffset, false);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
