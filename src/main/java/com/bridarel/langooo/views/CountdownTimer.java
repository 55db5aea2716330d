/*
 * Countdown driven by a main-thread Handler: start fixes an end point on the elapsedRealtime clock
 * and posts a tick message, and each tick recomputes the remainder from that end point, reports it
 * to the listener and schedules the next tick one interval after the callback began. pause saves
 * the remainder and drops pending ticks, and resume restarts with that remainder as the total.
 * cancel drops the handler itself, so no ticks are posted after it.
 */
package com.bridarel.langooo.views;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountdownTimer {
    private static final int MSG_TICK = 1;

    //总时间
    private long totalTime = -1;
    //分发间隔时间
    private long intervalTime = 0;
    //剩余时间
    private long remainingTime;
    //倒计时结束后的时间点
    private long endTime;
    private boolean paused = false;
    private long pausedRemaining;

    private TickListener listener;

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    //启动计时器
    public void start() {
        // Passes when either value is positive; with totalTime still -1 the end point lies in the
        // past and the first tick finishes at once.
        if (totalTime <= 0 && intervalTime <= 0) {
            throw new RuntimeException("you must set the totalTime > 0 or intervalTime >0");
        }
        // 结束时间点为当前时间加上总时间
        endTime = SystemClock.elapsedRealtime() + totalTime;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    public void cancel() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            handler = null;
        }
    }

    public void pause() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            paused = true;
            // Saves the remainder from the moment of pausing.
            pausedRemaining = endTime - SystemClock.elapsedRealtime();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Reusing start makes the new end point now plus the saved remainder.
            totalTime = pausedRemaining;
            start();
        }
    }

    /**
     * 逻辑核心部分
     * 每次倒计时的计算
     */
    private void dispatchTick(){
        // 剩余时间 由于上次接口调用的时候，有消耗cpu的时候，所以剩余时间应该为目标结束时间-现在的时间
        remainingTime = endTime - SystemClock.elapsedRealtime();
        // onFinish and cancel run only when a listener is set.
        if (remainingTime <= 0) {
            if (listener != null) {
                listener.onFinish();
                cancel();
            }
        } else if (remainingTime < intervalTime) {
            //倒计时剩余时间小于间隔时间 延迟一个剩余时间
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_TICK, remainingTime);
            }
        } else {
            //对于时间的开销需要算进去
            long lastTickStart = SystemClock.elapsedRealtime();
            // 回调剩余时间
            if (listener != null) {
                listener.onTick(remainingTime);
            }

            // 拿到当前的毫秒值和时间间隔的差值
            long delay = lastTickStart + intervalTime - SystemClock.elapsedRealtime();
            // 回调耗时超过间隔时，跳到下一个间隔
            while (delay < 0 && intervalTime > 0) delay += intervalTime;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            }

        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_TICK:
                    if(!paused){
                        dispatchTick();
                    }
                    break;
                // A message with what 2 marks the timer paused without saving a remainder or
                // touching endTime.
                case 2:
                    paused = true;
                    break;
            }
        }
    };

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    //回调
    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
