/*
 * Reports a double tap on a RelativeLayout: each press-down is timed against the previous one, and
 * when the gap is under doubleClickInterval the registered listener is called. The event is then
 * still passed to the RelativeLayout's own touch handling.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

//双击事件
public class RelativeLayoutDoubleClick extends RelativeLayout {
    private long lastClickTime; //记录第一次点击的时间
    private int doubleClickInterval = 500; //第一次和第二次要在多长时间内去判断
    /**
     * Public, so it can be set directly as well as through setOnDoubleClickListener; while null,
     * presses are only timed.
     */
    public RelativeLayoutDoubleClick.OnDoubleClickListener onDoubleClickListener;
    public RelativeLayoutDoubleClick(Context context) {
        this(context, null);
    }

    public RelativeLayoutDoubleClick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeLayoutDoubleClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts at zero, so the first press is never taken as the second half of a double click.
        lastClickTime = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long newClickTime = System.currentTimeMillis();
                Log.i("TAG_onTouchEvent", "newClickTime=" + System.currentTimeMillis());
                // Presses at 1000 and 1300 ms give 300, below 500, so the listener fires.
                long cha = newClickTime - lastClickTime;
                Log.i("TAG_onTouchEvent", "cha= + (newClickTime - mClick_time)");
                if (cha < doubleClickInterval) {

                    if(onDoubleClickListener!=null){
                        onDoubleClickListener.onDoubleClick(RelativeLayoutDoubleClick.this);
                    }
                }
                // Updated even after a double tap, so a third press 300 ms later fires again.
                lastClickTime = newClickTime;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("TAG_onTouchEvent", " ACTION_UP ");
                break;
        }
        // Whether later events of the gesture reach this method depends on what the superclass
        // returns for the press-down.
        return super.onTouchEvent(event);
    }

    public void setOnDoubleClickListener(RelativeLayoutDoubleClick.OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public interface OnDoubleClickListener{
        public void onDoubleClick(View v);
    }
}
