/*
 * Shows two TextViews side by side, each with its own size, bold flag, serif flag and text, and
 * one shared colour. The attribute constructor reads styled attributes into the fields. initViews
 * then inflates and binds the two views, and applyStyles pushes the fields onto them. The
 * plain-context constructor skips the attribute read, so sizes and colour stay zero. Size setters
 * re-run applyTextSizes, which ties the smaller text's baseline to the larger one's. Text setters
 * store the string but change the view only when it is non-empty.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;

public class ComposeTextView extends FrameLayout {
    
    /**
     * Injected by ButterKnife.bind in initViews, which every constructor calls before any setter
     * can run.
     */
    @BindView(R.id.acv)
    TextView tvLeft;
    
    @BindView(R.id.af2)
    TextView tvRight;
    
    /**
     * Both sizes are in pixels: getDimension returns pixels and applyTextSizes sets them with
     * COMPLEX_UNIT_PX.
     */
    private float leftTextSize;
    private float rightTextSize;
    /**
     * Pixel gap before the right text; zero keeps whatever margin the inflated layout gives.
     */
    private float rightMargin;
    private int textColor;
    private boolean leftBold;
    private boolean rightBold;
    private int textStyle = 0;
    /**
     * Null or empty leaves the text that the inflated layout defines.
     */
    private String leftText;
    private String rightText;
    private boolean leftSerif;
    private boolean rightSerif;
    
    public ComposeTextView(@NonNull Context context) {
        super(context);
        initViews();
    }
    
    
    /**
     * Serif is applied after bold and replaces the typeface, so a side with both flags set ends up
     * with plain Typeface.SERIF.
     */
    private void applyStyles() {
        
        applyTextSizes();
        
        if (leftBold) {
            tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
        }
        
        if (rightBold) {
            tvRight.setTypeface(Typeface.DEFAULT_BOLD);
        }
        
        tvLeft.setTextColor(textColor);
        tvRight.setTextColor(textColor);
        
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        
        
        // The float is truncated to whole pixels, so 12.7 becomes 12.
        if (rightMargin != 0) {
            ConstraintLayout.LayoutParams rightParam = (ConstraintLayout.LayoutParams) tvRight.getLayoutParams();
            rightParam.leftMargin = (int) rightMargin;
        }
        
        if (leftSerif) {
            tvLeft.setTypeface(Typeface.SERIF);
        }
        
        if (rightSerif) {
            tvRight.setTypeface(Typeface.SERIF);
        }
        
    }
    
    /**
     * Ties the smaller text's baseline to the larger one's so both sit on one line, and clears the
     * larger side's own baseline constraint so the two views never point at each other. With left
     * 20px and right 12px, right follows left; on a tie, left stays the anchor. The casts need
     * both views to sit directly in a ConstraintLayout in the inflated layout.
     */
    private void applyTextSizes() {
        
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        
        ConstraintLayout.LayoutParams leftParam = (ConstraintLayout.LayoutParams) tvLeft.getLayoutParams();
        ConstraintLayout.LayoutParams rightParam = (ConstraintLayout.LayoutParams) tvRight.getLayoutParams();
        
        if (leftTextSize >= rightTextSize) {
            leftParam.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            rightParam.baselineToBaseline = tvLeft.getId();
        }
        else {
            rightParam.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            leftParam.baselineToBaseline = tvRight.getId();
        }
        // Setting the params back makes the changed constraints take effect in the next layout
        // pass.
        tvLeft.setLayoutParams(leftParam);
        tvRight.setLayoutParams(rightParam);
        
    }
    
    private void initViews() {
        // Inflating with this as root adds the layout's views as children of this FrameLayout, and
        // binding must happen before applyStyles touches the fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bm, this);
        ButterKnife.bind(this, view);
        applyStyles();
    }
    
    
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * value leaves both colours unchanged.
     */
    public void setTextColor(String colorStr) {
        
        tvLeft.setTextColor(Color.parseColor(colorStr));
        tvRight.setTextColor(Color.parseColor(colorStr));
        
    }
    
    public void setTextColor(int color) {
        
        tvLeft.setTextColor(color);
        tvRight.setTextColor(color);
        
    }
    
    
    /**
     * Null or empty text is stored, yet the view keeps showing its previous text.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
    }
    
    
    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
    }
    
    
    /**
     * Re-runs applyTextSizes so the baseline anchor moves to whichever side is now larger.
     */
    public void setLeftSize(float leftSize) {
        leftTextSize = leftSize;
        applyTextSizes();
    }

    public float getLeftSize() {
        return leftTextSize;
    }
    
    public void setRightSize(float rightSize) {
        rightTextSize = rightSize;
        applyTextSizes();
    }
    
    
    /**
     * Loads the font from the assets of App.mContext on every call, and only the left view gets
     * it.
     */
    public void setLeftNumberFontStyle() {
        
        if (tvLeft != null) {
            AssetManager mgr = App.mContext.getAssets();//得到AssetManager
            Typeface tf = Typeface.createFromAsset(mgr, "fonts/number.ttf");//根据路径得到Typeface
            
            tvLeft.setTypeface(tf);
        }
    }
    
    /**
     * Reads the view's live pixel size, which differs from leftTextSize after setLeftTextSize.
     */
    public float getLeftTextSize() {
        return tvLeft.getTextSize();
    }

    @Deprecated
    public void setLeftTextSize(float size) {
        // Changes only the view, without updating leftTextSize or re-choosing the baseline anchor.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    
    
    public ComposeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        // Attributes are read by their index in the ComposeTextView styleable. Sizes default to
        // the s20 and s12 dimension resources, and colour defaults to #2D2D2D.
        TypedArray a = context.obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.ComposeTextView);
        leftTextSize = a.getDimension(4,
                getResources().getDimension(com.talrera.compose.R.dimen.s20));
        rightTextSize = a.getDimension(8,
                getResources().getDimension(com.talrera.compose.R.dimen.s12));
        rightMargin = a.getDimension(2, 0);
        textColor = a.getColor(1, Color.parseColor("#2D2D2D"));
        leftBold = a.getBoolean(3, false);
        rightBold = a.getBoolean(7, false);
        textStyle = a.getInt(0, 0);
        leftText = a.getString(5);
        rightText = a.getString(9);
        leftSerif = a.getBoolean(6, false);
        rightSerif = a.getBoolean(10, false);
        // The TypedArray must not be read after recycle.
        a.recycle();
        
        // Runs last so that applyStyles sees the attribute values.
        initViews();
    }
}
