/*
 * Adapts CountdownTimer to whole seconds. The constructor clamps the starting seconds to the
 * total, sets a 1 s interval and a total in milliseconds, and turns each tick's remaining
 * milliseconds into seconds. start reports the starting count through onStart before the timer
 * runs.
 */
package com.bridarel.langooo_lib.qrcode;

import com.bridarel.langooo.views.CountdownTimer;

/**
 * 按秒倒计时：start 时回调 onStart(剩余秒数)，之后每秒 onTick(剩余秒数)，到 0 时 onFinish；
 * 计时交给 views.CountdownTimer（以结束时间点为准，不累计误差）
 */
public abstract class CountDownTimer2 {

    private final CountdownTimer timer = new CountdownTimer();
    private final long remainingSeconds;

    /**
     * @param remainingSeconds 从多少秒开始倒数
     * @param totalSeconds     倒计时的总秒数，剩余秒数不超过它
     */
    public CountDownTimer2(long remainingSeconds, long totalSeconds) {
        // Clamped to the total: a remaining of 90 with a total of 60 gives 60.
        this.remainingSeconds = Math.min(remainingSeconds, totalSeconds);
        timer.setIntervalTime(1000L);
        timer.setTotalTime(this.remainingSeconds * 1000L);
        timer.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 4500 ms gives 5, 4001 gives 5 and 4000 gives 4. A partial second
                // counts as a whole one, and 0 appears only when no time is left.
                CountDownTimer2.this.onTick((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                CountDownTimer2.this.onFinish();
            }
        });
    }

    public void start() {
        // onStart runs synchronously before the timer starts, so the subclass sees the starting
        // count first.
        onStart(remainingSeconds);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public abstract void onStart(long remainingSeconds);

    public abstract void onTick(long remainingSeconds);

    public abstract void onFinish();
}
