/*
 * Draws coloured rings that spread and fade where the user touches or drags. Touches add points to
 * a list. The first point added to an empty list starts a Handler loop that every 50 ms grows and
 * fades each point and redraws. The loop stops itself once every point has faded out and the list
 * is empty. The Handler is bound to the looper of the thread that creates the view, so ticks,
 * touches and drawing share that thread.
 */
package com.bridarel.langooo_lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class RingWaveView  extends View {
    public RingWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    protected boolean running = false;//是否在执行动画
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updatePoints();
            invalidate();
            if (running) {
                // running is read after updatePoints, so the tick that empties the list schedules
                // no further tick.
                handler.sendEmptyMessageDelayed(0, 50);
            }
        }
    };

    private int[] colors = {
            0xFF0000FF,
            0xFFFF0000,
            0xFFFFFF00,
            0xFF00FF00
    };

    private ArrayList<WavePoint> points = new ArrayList<WavePoint>();

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            WavePoint point = points.get(i);
            canvas.drawCircle(point.centerX, point.centerY, point.radius,
                    point.paint);
        }
    }

    // 判断是否需要生成水波的最小间距
    private static final int MIN_DISTANCE = 10;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction();
        if (MotionEvent.ACTION_DOWN == action || MotionEvent.ACTION_MOVE == action) {
            this.addPoint((int) event.getX(), (int) event.getY());
        }
        // Returning true on ACTION_DOWN means the rest of the gesture is delivered to this
        // view.
        return true;
    }

    private void addPoint(int x, int y) {
        WavePoint point;
        // Only the first point starts the loop; later points are picked up by the tick already
        // scheduled.
        if (points.size() == 0) {// 第一点
            this.createPoint(x, y);
            running = true;
            handler.sendEmptyMessage(0);
        } else {
            point = points.get(points.size() - 1);
            int dx = Math.abs(point.centerX - x);// 间距超过最小间距的时候，才生成第二个水波
            int dy = Math.abs(point.centerY - y);
            // Compared with the last point made: from (100,100), a touch at (105,112) adds a ring
            // since dy is 12, while one at (108,109) does not.
            if (dx > MIN_DISTANCE || dy > MIN_DISTANCE) {
                this.createPoint(x, y);
            }
        }
    }

    private void createPoint(int x, int y) {
        WavePoint point = new WavePoint();
        point.centerX = x;
        point.centerY = y;
        Paint paint = new Paint();
        // Math.random() is below 1, so the index is 0 to 3, within the four colours.
        int index = (int) (Math.random() * 4);// 随机颜色
        paint.setColor(colors[index]);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        point.paint = paint;
        points.add(point);

    }

    private void updatePoints() {
        for (int i = 0; i < points.size(); i++) {
            WavePoint point = points.get(i);
            int alpha = point.paint.getAlpha();
            if (alpha == 0) {
                points.remove(i);
            } else {
                alpha -= 20;
                // From full alpha 255, steps of 20 give 235 down to 35, then 15 is forced to 0, so
                // a ring grows for 12 ticks to radius 60 and is removed on the 13th.
                if (alpha < 20) {
                    alpha = 0;
                }
                point.paint.setAlpha(alpha);
                point.radius = point.radius + 5;
                point.paint.setStrokeWidth(point.radius / 1.5f);
            }
        }
        if (points.size() == 0) {
            running = false;
        }
    }


    private class WavePoint {
        int centerX;
        int centerY;
        int radius;// 半径。不断扩大
        Paint paint;
    }




}
