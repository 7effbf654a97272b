/*
 * Lays out a Toolbar's children itself so that its content sits below the status bar. onMeasure
 * measures at an optional fixed layout height and adds the platform status bar height. onLayout
 * sorts children by horizontal gravity into left, right and center groups and places each group in
 * turn. Vertical placement goes through getChildTop, which offsets the top and centered slots by
 * the status bar height recorded in the last measure. Every constructor runs readAttributes, which
 * sets fixedHeightSpec before any measure can use it.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.talrera.voicebroadcast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动在开头预留status bar的高度，最外的限制是{@link Toolbar}内部的高度设置为固定的值，且是跟随内容布局的感觉（
 * warp_content）
 * 且设置的子控件的尺寸必须加上当前设备statusbar的实际高度。
 * 例如：当限制Toolbar的内部高度为64dp时，子控件的高度设置为64dp+当前设备statusbar的实际高度
 *
 */
public class AutoToolbar extends Toolbar{
    /**
     * When false, the status bar height is still recorded and used to place children, but it is
     * not added to the measured height.
     */
    private boolean fitStatusBar;
    /**
     * Set only in onMeasure; it keeps 0, or its last value, while the parent fits system windows.
     */
    private int statusBarHeight;
    private int defaultGravity=Gravity.START|Gravity.CENTER_VERTICAL;
    /**
     * 0 means no fixed height, and measuring then uses the parent's spec.
     */
    private int fixedHeightSpec=0;
    /**
     * Scratch list refilled for each gravity group during onLayout and emptied at its end.
     */
    private final ArrayList<View> customViews=new ArrayList<>();

    public AutoToolbar(Context context){
        super(context);
        readAttributes(context,null);
    }

    public AutoToolbar(Context context,@Nullable AttributeSet attrs){
        super(context,attrs);
        readAttributes(context,attrs);
    }

    public AutoToolbar(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        readAttributes(context,attrs);
    }

    private void readAttributes(Context context,@Nullable AttributeSet attrs){
        TypedArray a1=context.obtainStyledAttributes(attrs,R.styleable.AutoToolbar);
        // Reads index 0 of the AutoToolbar styleable and defaults to true when it is absent.
        fitStatusBar=a1.getBoolean(0,true);
        a1.recycle();

        TypedArray a2=context.obtainStyledAttributes(attrs,new int[]{android.R.attr.layout_height});
        // getLayoutDimension gives pixels for an explicit size and the negative constants for
        // match_parent or wrap_content, so only an explicit size passes the check below.
        int fixedHeight=a2.getLayoutDimension(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        a2.recycle();

        //将Toolbar的基本高度设置为定值
        if(fixedHeight>0){
            fixedHeightSpec=MeasureSpec.makeMeasureSpec(fixedHeight,MeasureSpec.EXACTLY);
        }
    }

    /**
     * Collects visible direct children whose resolved horizontal gravity equals the requested one,
     * in child order; a child with no horizontal gravity lands in the LEFT group in left-to-right
     * layouts.
     */
    private void addCustomViewsWithGravity(List<View> views,int gravity){
        views.clear();
        final int childCount=getChildCount();
        final int absGrav=GravityCompat.getAbsoluteGravity(gravity,ViewCompat.getLayoutDirection(this));
        views.clear();
        for(int i=0;i<childCount;i++){
            final View child=getChildAt(i);
            final ActionBar.LayoutParams lp=(LayoutParams)child.getLayoutParams();
            if(shouldLayout(child)&&getChildHorizontalGravity(lp.gravity)==absGrav){
                views.add(child);
            }
        }
    }

    //将子控件放置到Toolbar左边的布局
    private int layoutViewLeft(View child,int left,int ms){
        LayoutParams lp=(LayoutParams)child.getLayoutParams();
        // A negative left margin is ignored for placement, but the right margin is added as it is;
        // the result is the left edge for the next child.
        int l=left+Math.max(0,lp.leftMargin);
        int t=getChildTop(child,ms);
        int cw=child.getMeasuredWidth();
        child.layout(l,t,l+cw,t+child.getMeasuredHeight());
        return l+cw+lp.rightMargin;
    }

    //将子控件放置到Toolbar右边的布局
    private int layoutViewRight(View child,int right,int ms){
        LayoutParams lp=(LayoutParams)child.getLayoutParams();
        // Mirror of layoutViewLeft: the result is the right edge left for the next child, moving
        // leftward.
        int l=right-Math.max(0,lp.rightMargin);
        int t=getChildTop(child,ms);
        int cw=child.getMeasuredWidth();
        child.layout(l-cw,t,l,t+child.getMeasuredHeight());
        return l-cw-lp.leftMargin;
    }

    private int getChildHorizontalGravity(int gravity){
        final int ld=ViewCompat.getLayoutDirection(this);
        final int absoluteGravity=GravityCompat.getAbsoluteGravity(gravity,ld);
        final int hGrav=absoluteGravity&Gravity.HORIZONTAL_GRAVITY_MASK;
        switch(hGrav){
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.CENTER_HORIZONTAL:
            break;
            default:
            // With no horizontal gravity set, left-to-right layouts treat the child as LEFT and
            // right-to-left ones as RIGHT.
            return ld==ViewCompat.LAYOUT_DIRECTION_RTL?Gravity.RIGHT:Gravity.LEFT;

        }
        return hGrav;
    }

    //对子控件的纵向布局高度进行校正，顶部预留statusbar的高度
    private int getChildTop(View child,int ms){
        final LayoutParams lp=(LayoutParams)child.getLayoutParams();
        final int mh=child.getMeasuredHeight();
        // Every call here passes ms 0, so d is 0 and no shift applies.
        final int d=ms>0?(mh-ms)/2:0;
        final int vgrav=getChildVerticalGravity(lp.gravity);
        switch(vgrav){
            case Gravity.TOP:
            // The top slot starts right below the status bar area.
            return statusBarHeight+getPaddingTop()-d;
            case Gravity.BOTTOM:
            // Bottom gravity ignores the status bar and aligns to the bottom padding and margin.
            return getHeight()-getPaddingBottom()-mh-lp.bottomMargin-d;
            default:
            final int ph=getPaddingTop()+statusBarHeight;
            final int pb=getPaddingBottom();
            final int th=getHeight();
            // Centers within the space below the status bar. Example: height 240, status bar 72,
            // no padding or margins and a child 100 tall give st 34 and a top of 106, centered in
            // 72 to 240.
            int st=(th-ph-pb-mh)/2;
            if(st<lp.topMargin){
                st=lp.topMargin;
            }else{
                // bd is the room below the child minus its bottom margin; when it is negative the
                // child moves up by that much, but never above the padded top.
                final int bd=(th-pb-mh-st-ph)-lp.bottomMargin;
                if(bd<0){
                    st=Math.max(0,st+bd);
                }
            }
            return st+ph;
        }

    }

    private int getChildVerticalGravity(int gravity){
        final int vgrav=gravity&Gravity.VERTICAL_GRAVITY_MASK;
        switch(vgrav){
            case Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.CENTER_VERTICAL:
            return vgrav;

        }
        // Any other vertical gravity falls back to CENTER_VERTICAL from defaultGravity.
        return defaultGravity&Gravity.VERTICAL_GRAVITY_MASK;
    }

    private int getInternalDimensionSize(){
        Resources resources=getResources();
        // Looks up the platform's status bar height resource by name; the result is 0 when the
        // resource is absent.
        int resId=resources.getIdentifier("status_bar_height","dimen","android");
        int result=0;
        if(resId>0){
            result=resources.getDimensionPixelSize(resId);
        }
        return result;
    }

    //判断子控件的父容器是否为当前Toolbar，且不是GONE状态
    private boolean shouldLayout(View view){
        return view!=null&&view.getParent()==this&&view.getVisibility()!=GONE;
    }

    @Override
    protected void onLayout(boolean changed,int l,int t,int r,int b){
        // super.onLayout is not called, so this placement replaces Toolbar's own layout of all
        // children.
        int left=0,right=0;
        int width=getWidth();
        int height=getHeight();
        left=getPaddingLeft();
        right=width-getPaddingRight();
        // Starts at the right padding minus the current right content inset, clamped so a negative
        // inset cannot push it outward.
        int rightBound=right-getCurrentContentInsetRight();
        rightBound=Math.min(right,rightBound);

        //放置left的控件
        addCustomViewsWithGravity(customViews,Gravity.LEFT);
        final int leftViewSize=customViews.size();
        for(int i=0;i<leftViewSize;i++){
            // Left-group children go side by side from the left padding; the left content inset is
            // not applied.
            left=layoutViewLeft(customViews.get(i),left,0);
        }

        //放置right的控件
        addCustomViewsWithGravity(customViews,Gravity.RIGHT);
        final int rightViewSize=customViews.size();
        for(int i=0;i<rightViewSize;i++){
            rightBound=layoutViewRight(customViews.get(i),rightBound,0);
        }

        //放置center的控件
        addCustomViewsWithGravity(customViews,Gravity.CENTER_HORIZONTAL);
        // Only the first center-gravity child is placed, centered across the full width without
        // regard to padding or the side groups.
        if(!customViews.isEmpty()){
            final View child=customViews.get(0);
            final int childWidth=child.getMeasuredWidth();
            final int childHeight=child.getMeasuredHeight();
            int childTop=0;

            childTop=getChildTop(child,0);

            final int childLeft=(width-childWidth)/2;
            child.layout(childLeft,childTop,childLeft+childWidth,childTop+childHeight);
        }
        // Leaves no child references in the scratch list between passes.
        customViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // A fixed layout height overrides the parent's height spec, so the base height stays
        // constant.
        super.onMeasure(widthMeasureSpec,
                fixedHeightSpec>0?fixedHeightSpec:heightMeasureSpec);

        //父布局被设置了FitsSystemWindows的不作调整
        if(!(getParent() instanceof View)||!((View)getParent()).getFitsSystemWindows()){
            // Re-read on each measure in this branch, since getChildTop depends on the current
            // value.
            statusBarHeight=getInternalDimensionSize();
            if(fitStatusBar){
                // Keeps the width and its state. Example: a fixed 56dp at density 3 is 168px, and
                // a 72px status bar makes the measured height 240.
                setMeasuredDimension(getMeasuredWidthAndState(),
                        statusBarHeight+getMeasuredHeight());
            }
        }
    }
}
