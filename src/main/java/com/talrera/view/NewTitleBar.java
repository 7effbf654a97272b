package com.talrera.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dravitor.wheretogo.R;

/**
 * Title bar of the plain screens: the back button finishes the screen, the centre shows the title
 * and one text action sits on the right. Built on NewTitleView and its layout.
 */
public class NewTitleBar extends NewTitleView {

    public NewTitleBar(Context context) {
        super(context);
        initBack();
    }

    public NewTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBack();
    }

    public NewTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBack();
    }

    private void initBack() {
        setBackOnListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private TextView titleText() {
        return findViewById(R.id.agg);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setTitle(@StringRes int resId) {
        setTitleText(resId);
    }

    /**
     * Size in sp.
     */
    public void setTitleSize(int size) {
        titleText().setTextSize(size);
    }

    public void setCenterTextBold(boolean bold) {
        titleText().setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Takes an ARGB colour value, like NewTitleView.setRightTextButtonColor.
     */
    public void setActionTextColor(int color) {
        setRightTextButtonColor(color);
    }

    /**
     * Shows the action's text as the right button; a tap runs performAction. A later action
     * replaces the earlier one.
     */
    public void addAction(TextAction action) {
        setRightButtonText(action.getText());
        setRightTextButtonOnClickListener(action::performAction);
    }

    public abstract static class TextAction {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public abstract void performAction(View view);
    }
}
