/*
 * Builds a title bar by inflating a layout into this LinearLayout and caching its child views,
 * then offers setters that change them. The title shows either text or an image, and the right
 * side shows either a text button or an image button; each setter that picks one hides the other
 * with GONE. Every constructor calls initViews, so the cached fields are set before any setter
 * runs. The setters use the results of findViewById without checking them, so the layout must
 * contain each looked-up id.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;

public class NewTitleView extends LinearLayout {

    /**
     * Title的背景
     */
    private RelativeLayout titleContainer;

    /**
     * 后退按钮
     */
    private ImageView backButton;

    /**
     * 右边按钮，这个按钮中是有文字的
     */
    private TextView rightTextButton;

    /**
     * Title 文字
     */
    private TextView titleText;

    /**
     * 右边的图标
     */
    private ImageButton rightImageButton;


    /**
        * Title 图片
        */
    private ImageView titleImage;

    public NewTitleView(Context context) {
        super(context);
        initViews();
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 加载封装的view
     */
    private void initViews() {
        // Inflating with this as root attaches the layout's views as children of this view, so the
        // findViewById calls below search them; the inflater comes from App.mContext, not from the
        // context given to the constructor.
        LayoutInflater.from(App.mContext).inflate(R.layout.lc, this);
        titleContainer = (RelativeLayout) findViewById(R.id.a2k);
        backButton = (ImageView) findViewById(com.taobao.weex.R.id.btn_back);
        titleText = (TextView) findViewById(R.id.agg);
        titleImage = (ImageView) findViewById(R.id.tm);
        rightTextButton = (TextView) findViewById(R.id.ac7);
        rightImageButton = (ImageButton) findViewById(R.id.ds);
    }

    /**
     * Returns the cached view itself, so callers can change it in ways the setters below do not
     * cover.
     */
    public ImageButton getRightEditOrSaveBtn() {
        return rightImageButton;
    }

    public TextView getRightEditOrSaveTextView() {
        return rightTextButton;
    }

    /**
     * 后退按钮是否可见
     */
    public void setBackIsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back button also gives up its space in the bar.
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * 后退按钮的点击事件
     */
    public void setBackOnListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * 后退按钮的背景
     */
    public void setBtnBackBackGround(int id) {
        backButton.setBackgroundResource(id);
    }

    /**
     * 右边是图片按钮，这里的右按键ImageButton会显示，rightButton会隐藏
     */
    public void setRightButtonImage(int resourceId) {
        // Hiding the text button keeps the two right-side buttons exclusive; setRightButtonText
        // does the reverse, so whichever setter ran last decides which one shows.
        rightTextButton.setVisibility(GONE);
        rightImageButton.setVisibility(VISIBLE);
        rightImageButton.setImageResource(resourceId);
    }

    /**
     * 右边是文字按钮
     */
    public void setRightButtonText(String text) {
        rightImageButton.setVisibility(GONE);
        rightTextButton.setVisibility(VISIBLE);
        rightTextButton.setText(text);
    }

    /**
     * 右边按钮的点击事件
     */
    public void setRightImageButtonOnClickListener(OnClickListener listener) {
        // Each right-side button holds its own listener, and switching between them with
        // setRightButtonImage or setRightButtonText does not move it, so set one on each button
        // that may show.
        rightImageButton.setOnClickListener(listener);
    }

    /**
     * 右边按钮的字体颜色
     */
    public void setRightTextButtonColor(int resourceId) {
        rightTextButton.setTextColor(resourceId);
    }

    /**
     * 右边按钮的点击事件
     */
    public void setRightTextButtonOnClickListener(OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
    }

    /**
     * title的背景
     */
    public void setTitleBackground(int id) {
        titleContainer.setBackgroundResource(id);
    }

    /**
     * 设置<strong>title</strong>，这里设置的是图片
     */
    public void setTitleImage(int resourceId) {
        // Same exclusive switch as the right-side buttons: only the title image stays visible.
        titleText.setVisibility(GONE);
        titleImage.setVisibility(VISIBLE);
        titleImage.setImageResource(resourceId);
    }

    /**
     * 设置<strong>title</strong>，设置的是字符串
     */
    public void setTitleText(String text) {
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
    }

    /**
     * TextView.setText(int) looks the text up in the string resources instead of taking a literal
     * string.
     */
    public void setTitleText(int resourceId) {
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(resourceId);
    }

    /**
     * 设置title 的颜色
     */
    public void setTitleTextColor(int resourceId) {
        titleText.setTextColor(resourceId);
    }
}
