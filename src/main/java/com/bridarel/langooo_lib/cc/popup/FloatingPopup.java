/*
 * Shows a small popup window, sized in pixels, that the user can drag with one finger. Callers put
 * their own view into an inner RelativeLayout with addContentView and empty it with clearContent.
 * A touch listener on the root view tracks the last raw screen position in fields shared across
 * events, and it moves the window on each single-pointer move. A second pointer sets moved, which
 * stops dragging until the next ACTION_DOWN resets it.
 */
package com.bridarel.langooo_lib.cc.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bridarel.langooo_lib.R;

/**
 * A draggable floating popup window.
 */
public class FloatingPopup {
    private Context context; // 上下文
    private PopupWindow popupWindow; // 当前窗体
    private View contentView; // 内容视图
    /**
     * PopupWindow takes these sizes in pixels; their halves, 150 and 112 with integer rounding,
     * are the offsets used when dragging.
     */
    public static final int WIDTH = 300;
    public static final int HEIGHT = 225;
    private View popupView;
    private RelativeLayout floatingLayout;
    public FloatingPopup(Context context) {
        this.context = context;

        popupView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_floating, null);
        popupWindow = new PopupWindow(popupView, WIDTH, HEIGHT);
        floatingLayout = (RelativeLayout) popupView.findViewById(R.id.floating_layout);

        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getPointerCount() == 1) // 初始化是否执行移动事件的标识位.
                            moved = false;
                        // Records the touch start point, so the first move measures its step from
                        // where the finger went down.
                        if (!moved) {
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once a second finger appears, moved stays true for the rest of the
                        // gesture, and later moves are ignored.
                        if (event.getPointerCount() > 1) {
                            moved = true; // 标记退出ACTION_MOVE移动事件.
                        }

                        if (!moved) {
                            // Example: lastRawX 400 and a finger at 410 give newTouchX 10,
                            // lastRawX 410 and window x 10+410-150 = 270; width and height of -1
                            // keep the current size.
                            int newTouchX = (int) (event.getRawX() - lastRawX);
                            lastRawX = event.getRawX();
                            int newTouchY = (int) (event.getRawY() - lastRawY);
                            lastRawY = event.getRawY();
                            popupWindow.update(newTouchX + (int)lastRawX - 150, newTouchY + (int)lastRawY - 112, -1, -1, true);
                        }
                        break;
                }
                // Consuming every event is required, or the view would stop receiving the
                // ACTION_MOVE events that drive the drag.
                return true;
            }
        });
    }

    // 判断Popup窗口是否正在显示
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Earlier added views are not removed, so repeated calls stack children in floatingLayout;
     * contentView holds only the last one.
     */
    public void addContentView(View contentView) {
        this.contentView = contentView;
        if (this.floatingLayout != null) {
            this.floatingLayout.addView(contentView);
        }
    }

    /**
     * This still returns the last added view after clearContent has removed it from the layout.
     */
    public View getContentView() {
        return contentView;
    }


    public void clearContent() {
        if (this.floatingLayout != null) {
            floatingLayout.removeAllViews();
        }
    }

    public void show(View view) {
        if (isShowing()) { // 正在显示时不做任何操作
            return;
        }
        // NO_GRAVITY makes the offsets relative to the top-left corner, so the window first
        // appears at x 0, y 200.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 200);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * These three fields hold the drag state between touch events and are read only by the touch
     * listener set in the constructor.
     */
    private float lastRawX;
    private float lastRawY;
    private boolean moved = false;
}
