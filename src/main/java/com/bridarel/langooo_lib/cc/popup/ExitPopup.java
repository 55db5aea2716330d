/*
 * Shows a full-screen exit confirmation popup inflated from a layout with cancel and confirm
 * buttons. Cancel dismisses the popup. Confirm only forwards the tap to the listener set through
 * setConfirmListener and does not close the popup itself. show centres the window over the
 * anchor's window and ignores calls while the popup is already visible.
 */
package com.bridarel.langooo_lib.cc.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bridarel.langooo_lib.R;

public class ExitPopup {
    protected Context context; // 上下文
    private PopupWindow popupWindow; // 当前窗体
    private View contentView; // 内容视图

    public ExitPopup(Context context) {
        this(context, 0, 0);
    }

    public ExitPopup(Context context, int width, int height) {
        this.context = context;
        // Inflating comes first because initListeners looks up the buttons inside contentView.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_exit, null);
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        initListeners();
        initPopupWindow();
    }

    private void initListeners() {
        contentView.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a confirm tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private void initPopupWindow() {
        // A focusable window receives key events such as Back, and with outside touches disabled a
        // tap outside does not close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Style 0 turns off the window's show and hide animation.
        popupWindow.setAnimationStyle(0);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    /**
     * An empty ColorDrawable gives a transparent background, and null removes the background
     * entirely.
     */
    @Deprecated
    public void setTransparentBackground(boolean transparent) {
        if (transparent) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            popupWindow.setBackgroundDrawable(null);
        }
    }

    private boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View view) {
        boolean isShowing = isShowing();
        ELog.d(ExitPopup.class, "ExitPop show() : isShowing():" + isShowing);

        if (isShowing()) { // 正在显示时不做任何操作
            return;
        }
        // With Gravity.CENTER and zero offsets the window is centred; the anchor view only
        // supplies the window to attach to.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * This field is read by the confirm button's click handler that initListeners installs in the
     * constructor.
     */
    private ConfirmListener listener;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
