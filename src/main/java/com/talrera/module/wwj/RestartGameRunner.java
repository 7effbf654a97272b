/*
 * Re-runs a set of game restart tasks every three seconds for a number of rounds, then clears
 * itself and notifies the listener. removeTask drops a task once its reply arrives, and clear
 * stops everything at once.
 */
package com.talrera.module.wwj;

import android.os.Handler;
import android.os.Looper;

import com.talrera.service.LogService;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class RestartGameRunner {
    public interface TaskListener {
        void taskFinished();
}

    private Set<Runnable> tasks = new HashSet<>();
    /**
     * Bound to the constructing thread's Looper, so this object must be created on a thread that
     * has one, and every run happens there.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private AtomicInteger executionCount = new AtomicInteger();
    private long repeatCount = 0L;
    private boolean executing;
    private TaskListener taskListener;

    public void addTask(Runnable task, long maxTimes) {
        // Rounds are a third of maxTimes: 10 gives 3, and 2 gives 0, which is raised to 1. Each
        // call replaces the count for all tasks.
        repeatCount = maxTimes / 3;
        if (repeatCount <= 0L) {
            repeatCount = 1L;
        }
        tasks.add(task);
        LogService.writeLogx("重发: 添加游戏重发任务,共需要执行" + repeatCount+"次");
    }

    public void removeTask(Runnable task) {
        if (!tasks.isEmpty()){
            tasks.remove(task);
            LogService.writeLogx("重发: 开始游戏有回执,清除游戏重发任务");
        }
    }

    public void clear() {
        executing = false;
        executionCount.set(0);
        handler.removeCallbacksAndMessages(null);
        tasks.clear();
        LogService.writeLogx("重发: 执行完毕,清除游戏重发任务");
    }

    public void execute() {
        executing = true;
        if (repeatCount == 0) {
            clear();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int count = executionCount.incrementAndGet();
                // With repeatCount 3, tasks run at 3, 6 and 9 seconds; the tick at 12 seconds sees
                // count 4, clears and calls the listener.
                if (count > repeatCount) {
                    clear();
                    if (taskListener != null){
                        taskListener.taskFinished();
                    }
                    return;
                }
                for (Runnable task : tasks) {
                    task.run();
                    LogService.writeLogx("channel 重发: 执行游戏重发第"+count+"次");
                }
                execute();
            }
        }, 3000);
    }

    public boolean isExecuting(){
        return executing;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
