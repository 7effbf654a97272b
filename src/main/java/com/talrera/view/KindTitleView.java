/*
 * The layout constructor inflates the title layout into this frame and centres it if the layout
 * gives no gravity. It then uses the first TextView found depth-first as the title, adding a
 * centred one if there is none. show applies the colours, sizes, bold face and gradient set
 * through the setters, and runs on onSelected and onDeselected. onLeave and onEnter change only
 * the colour. Colours stay 0, which is transparent, until they are set.
 */
package com.talrera.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of a CommonNavigator, built from a title layout. The text takes the selected colour,
 * size, bold face and gradient when its page is selected and the normal ones otherwise; while the
 * pager scrolls, the colour moves between the two.
 */
public class KindTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * ArgbEvaluator keeps no state, so every title shares one instance.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final TextView textView;
    /**
     * The position the caller passes in; the protected constructor sets 0.
     */
    private final int index;

    private int normalColor;
    private int selectedColor;
    /**
     * Text sizes in pixels; 0 keeps the size the layout gives.
     */
    private float normalSize;
    private float selectedSize;
    /**
     * When false, show leaves the typeface alone, so whatever the layout set stays.
     */
    private boolean useBold;
    /**
     * When false, show never touches the paint's shader.
     */
    private boolean useGradient;

    public KindTitleView(Context context, @LayoutRes int layoutId, int index) {
        super(context);
        this.index = index;
        // Inflating with this as the parent but not attached gives the view
        // FrameLayout.LayoutParams from its XML, which makes the cast below valid.
        View content = LayoutInflater.from(context).inflate(layoutId, this, false);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // A layout without layout_gravity has UNSPECIFIED_GRAVITY; it is centred instead.
        if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        addView(content, params);
        // Any TextView subclass, such as a Button, also matches, and the first one in child order
        // is used.
        TextView found = findTextView(content);
        if (found == null) {
            found = new TextView(context);
            addView(found, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        textView = found;
    }

    /**
     * A title with a plain centred TextView, for subclasses without a layout.
     */
    protected KindTitleView(Context context) {
        super(context);
        this.index = 0;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Depth-first in child order: the view itself if it is a TextView, otherwise the first match
     * among its descendants, or null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getIndex() {
        return index;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setUseBold(boolean useBold) {
        this.useBold = useBold;
    }

    public void setUseGrandient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives selectedColor and 1 gives normalColor, blending each ARGB channel;
        // size and bold wait for onDeselected.
        textView.setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent 0 gives normalColor and 1 gives selectedColor; for example, 0.5 is halfway
        // on each channel.
        textView.setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
    }

    private void show(boolean selected) {
        textView.setTextColor(selected ? selectedColor : normalColor);
        float size = selected ? selectedSize : normalSize;
        // A size of 0 skips the call, so the layout's text size is kept.
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (useBold) {
            textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (useGradient) {
            // Top to bottom, from the selected colour to halfway towards the normal one.
            Shader shader = selected ? new LinearGradient(0, 0, 0, textView.getTextSize(),
                    selectedColor, (Integer) EVALUATOR.evaluate(0.5f, selectedColor, normalColor),
                    Shader.TileMode.CLAMP) : null;
            // The gradient spans the text size set just above, so its height follows the selected
            // size; CLAMP repeats the end colour below it, and null removes the gradient when
            // deselected.
            textView.getPaint().setShader(shader);
            // Setting a shader on the paint does not redraw by itself, so the view is invalidated.
            textView.invalidate();
        }
    }
}
