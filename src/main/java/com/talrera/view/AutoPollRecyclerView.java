/*
 * Scrolls a RecyclerView on its own by reposting a task every pollDelay milliseconds that moves
 * the content 2px on each axis. start() and stop() post and remove that task on the view's message
 * queue. Touch down pauses it, and release resumes it while started is set. setProhibitTouch makes
 * the view swallow touches entirely.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Milliseconds between steps; at 2px per step that is 40px per second on each axis.
     */
    private static final long pollDelay=50;
    AutoPollTask autoPollTask=new AutoPollTask(this);
    private boolean running;
    private boolean started;
    private boolean prohibitTouch=false;

    public AutoPollRecyclerView(Context context,@Nullable AttributeSet attrs){
        super(context,attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Consumes the event without passing it to RecyclerView, so no manual scrolling happens
        // and auto-scroll is not paused.
        if(prohibitTouch){return true;}
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(running){
                    stop();
                }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stop() leaves started set, so a touch release restarts scrolling even after an
                // explicit stop().
                if(started){
                    start();
                }
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setProhibitTouch(boolean prohibitTouch){
        this.prohibitTouch=prohibitTouch;
    }

    public void start(){
        // Removing the pending task first keeps a single repost chain alive; two chains would
        // double the speed.
        if(running){
            stop();
        }
        started=true;
        running=true;
        postDelayed(autoPollTask,pollDelay);
    }

    public void stop(){
        running=false;
        removeCallbacks(autoPollTask);
    }

    static class AutoPollTask implements Runnable{
        /**
         * Holds the view weakly; once it has been collected, run does nothing and the chain ends.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView reference){
            viewRef=new WeakReference<>(reference);
        }

        @Override
        public void run(){
            AutoPollRecyclerView view=viewRef.get();
            if(view!=null&&view.running&&view.started){
                view.scrollBy(2,2);
                view.postDelayed(view.autoPollTask,pollDelay);
            }

        }
    }
}
