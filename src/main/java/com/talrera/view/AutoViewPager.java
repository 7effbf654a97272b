/*
 * Turns a ViewPager into a vertically sliding, self-advancing carousel whose adapter holds one
 * padding page at each end, so real pages sit at positions 1 to count-2. Each page selection bumps
 * scrollCounter and submits a pool task that sleeps for autoPlayInterval. If no newer selection
 * has come in meanwhile, the task posts to loopHandler, which moves to the next page and so
 * restarts the cycle. Detaching cancels pending waits and messages, and a later attach schedules a
 * fresh advance. Touch events are not dispatched, so paging happens only through code.
 */
package com.talrera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

/**简介：自动播放viewpager
 */
public class AutoViewPager extends ViewPager{
    ViewPager.OnPageChangeListener pageChangeListener;
    private RadioGroup indicator;
    /**
     * Milliseconds each page stays before advancing; also the delay after a re-attach.
     */
    private int autoPlayInterval=2500;//间隔时间
    private int loopCount=0;
    private int totalPages=0;
    private int currentPage=0;
    private boolean autoLoop=false;//自动循环
    private boolean wrapped=false;
    /**
     * Runs the sleeping timer tasks off the main thread; a detach shuts it down and the next
     * attach replaces it.
     */
    private ExecutorService executor= Executors.newCachedThreadPool();//创建一个线程池
    /**
     * Generation counter: each selection and each detach increments it, and a waiting task acts
     * only if the count still equals the value it captured.
     */
    private int scrollCounter=0;
    /**
     * Each pool thread's own copy of the generation it is waiting on, starting at 0.
     */
    private final ThreadLocal<Integer> sequenceNumber=new ThreadLocal<Integer>(){
        @Override
        protected Integer initialValue(){
            return 0;
        }
    };//创建一个线程局部变量


    public AutoViewPager(Context context){
        this(context,null);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view, where the page changes are made.
     */
    Handler loopHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // At the trailing padding page the carousel wraps; otherwise it moves one page forward
            // with animation, which fires onPageSelected and schedules the next step.
            if(currentPage==getAdapter().getCount()-1){
                scrollToFirstRealPage();
            }else{
                currentPage++;
                setCurrentItem(currentPage);
            }
        }
    };


    /**
     * 瞬移到最后一个item，再滑动到倒数第二个item
     *
     **/
    private void scrollToLastRealPage(){
        // Example with count 5: jumps to 4 without animation, then slides to 3, the last real
        // page.
        currentPage=getAdapter().getCount()-1;
        setCurrentItem(currentPage,false);//瞬移到最后一个item
        currentPage--;
        setCurrentItem(currentPage,true);//正常滑动
    }

    private void scrollToFirstRealPage(){
        // Jumps to 1, the first real page, without animation, then slides to 2, so the wrap looks
        // like an ordinary forward step.
        currentPage=1;
        setCurrentItem(currentPage,false);//瞬移到第二个item
        currentPage++;
        setCurrentItem(currentPage,true);//正常滑动
    }


    /**
     * @param event
     * @return MotionEvent
     * @des 交换事件中的触点坐标倒置
     **/
    private MotionEvent swapTouchEvent(MotionEvent event){
        float width=getWidth();
        float height=getHeight();

        // Maps y onto the x axis and x onto the y axis, each scaled by the view's aspect ratio.
        // Example: in a 400x200 view a touch at (200,50) becomes (100,100).
        float swappedX=(event.getY()/height)*width;
        float swappedY=(event.getX()/width)*height;

        event.setLocation(swappedX,swappedY);

        return event;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        return false; //不分发任何触摸事件
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        // Works on a copy from MotionEvent.obtain, so the caller's event keeps its coordinates.
        return super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(event)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        // Reports each event as consumed without passing it to ViewPager's dragging logic.
        return true;
    }

    public void setIndicator(RadioGroup mRadioGroup){
        this.indicator=mRadioGroup;

    }

    /**
     * 滑动时长，默认是1000
     **/
    public void setSpeed(int speed){
        try{
            // Replaces ViewPager's private scroller so each page animation takes a fixed duration;
            // if the field is missing or inaccessible, the error is printed and the old scroller
            // stays.
            Field field=ViewPager.class.getDeclaredField("mScroller");//反射调用私有变量
            field.setAccessible(true);
            FixedSpeedScroller scroller=new FixedSpeedScroller(getContext(),new AccelerateInterpolator());
            scroller.setmDuration(speed);

            field.set(AutoViewPager.this,scroller);
        }catch(NoSuchFieldException e){
            e.printStackTrace();
        }catch(IllegalAccessException e){
            e.printStackTrace();
        }
    }

    /**
     * 图片间隔显示
     **/
    public void setTime(int i){
        // Applies from the next wait; tasks already sleeping keep the old interval.
        this.autoPlayInterval=i;
    }

    /**
     * 开始轮播
     **/
    public void startTurn(){

        // The adapter must be set before this call; an empty adapter leaves the pager idle.
        if(getAdapter().getCount()==0){
            return;
        }
        // Position 1 is the first real page; the selection callback this fires starts the timer
        // cycle.
        setCurrentItem(1);//跳转到真实Adapter位开始展示
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Only a detach shuts the executor down, so this branch runs only on a re-attach and
        // restarts the cycle with one delayed advance.
        if(executor.isShutdown()){
            executor=Executors.newCachedThreadPool();
            if(!autoLoop&&getAdapter()!=null&&getAdapter().getCount()>0){
                loopHandler.sendEmptyMessageDelayed(0x00,autoPlayInterval);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        // Bumping the counter makes any waiting task fail its generation check, and shutdownNow
        // interrupts the sleeping ones, which then return.
        scrollCounter++;
        executor.shutdownNow();
        loopHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public AutoViewPager(Context context,AttributeSet attrs){
        super(context,attrs);
        pageChangeListener=new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int state){
            }

            @Override
            public void onPageScrolled(final int position,final float positionOffset,final int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position){
                if(indicator!=null){
                    int pos;
                    // Converts the adapter position into the indicator's child index. Example with
                    // count 5, three real pages: position 0 maps to 2, the last real page;
                    // position 4 maps to 0; position 2 maps to 1.
                    if(position==0){
                        pos=getAdapter().getCount()-3;
                    }else if(position==getAdapter().getCount()-1){
                        pos=0;
                    }else{
                        pos=position-1;
                    }
                    RadioButton button=(RadioButton)indicator.getChildAt(pos);
                    indicator.clearCheck();
                    indicator.check(button.getId());
                }
                // Each selection starts a new generation, so only the timer from the latest
                // selection can advance the pager.
                scrollCounter++;
                final int seq=scrollCounter;
                if(!executor.isShutdown())
                executor.execute(new Runnable(){
                    @Override
                    public void run(){//这个是一个线程

                        sequenceNumber.set(seq);//存储当前的值，相当于标记一下
                        try{
                            Thread.sleep(autoPlayInterval);
                        }catch(InterruptedException e){
                            e.printStackTrace();
                            return;
                        }
                        // After the sleep the task acts only if no later selection or detach has
                        // changed scrollCounter: it posts an advance or, with autoLoop on,
                        // resubmits itself to wait another interval.
                        if(sequenceNumber.get()==scrollCounter&&!autoLoop){
                            loopHandler.sendEmptyMessage(0x00);
                        }else if(sequenceNumber.get()==scrollCounter&&autoLoop){
                            executor.execute(this);
                        }
                    }
                });
                if(position!=getAdapter().getCount()){
                    currentPage=position;
                }
                int target=position;
                // With autoLoop on, landing on a padding page redirects to the real page it
                // mirrors: with count 5, position 4 goes to 1 and position 0 goes to 3.
                if(position==getAdapter().getCount()-1&&autoLoop){//与实际Adapter长度一致
                    if(!wrapped){
                        scrollToFirstRealPage();//转到正确的起始位置
                    }
                    target=1;
                }else if(position==0&&autoLoop){//与实际Adapter长度一致
                    if(wrapped){
                        scrollToLastRealPage();//转到正确的结束位置
                    }
                    target=getAdapter().getCount()-2;
                }
                // Moves only when redirected, so an ordinary selection does not select itself
                // again.
                if(position!=target){
                    setCurrentItem(target,true);
                }
            }
        };
        setOnPageChangeListener(pageChangeListener);
        setPageTransformer(false,new VerticalPageTransformer());
    }


    /**
     * Cancels ViewPager's horizontal page offset and replaces it with a vertical one.
     */
    class VerticalPageTransformer implements ViewPager.PageTransformer{
        @Override
        public void transformPage(@NonNull @NotNull View page,float position){
            int width=page.getWidth();
            int height=page.getHeight();

            // Example: at position 0.5, a page in a 400x600 view shifts 200px left, back to x 0,
            // and 300px down, so neighbouring pages stack vertically.
            if(position>-1&&position<1){
                page.setTranslationX(-position*width);
                page.setTranslationY(position*height);
            }
        }
    }


    public class FixedSpeedScroller extends Scroller{
        /**
         * Milliseconds for each scroll, 1000 by default, set through setmDuration.
         */
        private int scrollDuration=1000;

        public FixedSpeedScroller(Context context){
            super(context);
        }

        public FixedSpeedScroller(Context context,Interpolator interpolator){
            super(context,interpolator);
        }

        public int getmDuration(){
            return this.scrollDuration;
        }

        public void setmDuration(int time){
            this.scrollDuration=time;
        }

        @Override
        public void startScroll(int startX,int startY,int dx,int dy,int duration){
            // The requested duration is ignored, so each animated page change takes
            // scrollDuration.
            super.startScroll(startX,startY,dx,dy,this.scrollDuration);
        }

        @Override
        public void startScroll(int startX,int startY,int dx,int dy){
            super.startScroll(startX,startY,dx,dy,this.scrollDuration);
        }
    }
}
