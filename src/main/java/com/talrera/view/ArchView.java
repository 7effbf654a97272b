/*
 * Paints a solid shape whose bottom edge bulges downward as a shallow arc. A rectangle fills the
 * view down to archDepth above the bottom, and an oval reaching past both side edges fills the
 * strip below it. onSizeChanged sizes the oval from the current width and height, and onDraw
 * paints both shapes with one fill paint.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravitor.wheretogo.R;

public class ArchView extends View {
    private Paint paint=new Paint();
    private int archDepth;
    private int archInset;
    private RectF archBounds=new RectF();

    public ArchView(Context context){
        this(context,null);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawRect(0,0,getWidth(),getHeight()-archDepth,paint);
        canvas.drawOval(archBounds,paint);
    }

    @Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        // The oval is twice archDepth tall and ends at the bottom edge, so its widest line meets
        // the rectangle's bottom and only its lower half shows as the arc; the inset pushes its
        // ends past the sides. Example: at density 2, a 400x200 view gives an oval from (-30,140)
        // to (430,200).
        archBounds.set(-archInset,h-(archDepth*2),w+archInset,h);
    }

    public ArchView(Context context,@Nullable AttributeSet attrs){
        super(context,attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.fb));
        paint.setAntiAlias(true);
        // 15dp converted to whole pixels; the cast truncates, so density 2.75 gives 41.
        archDepth=(int)(15*getResources().getDisplayMetrics().density);
        archInset=(int)(15*getResources().getDisplayMetrics().density);
    }

    public ArchView(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.fb));
        paint.setAntiAlias(true);
        archDepth=(int)(15*getResources().getDisplayMetrics().density);
        archInset=(int)(15*getResources().getDisplayMetrics().density);
    }
}
