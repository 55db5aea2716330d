/*
 * A PopupWindow built in code: a hint text above a horizontal progress bar that serves as a volume
 * meter. showAtLocation shows the popup, then dims the host activity's whole window to
 * backgroundAlpha. dismiss closes it and sets the window alpha back to 1. Dimming goes through the
 * activity window's alpha attribute, so it affects everything in that window.
 */
package com.bridarel.langooo.views.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 录音中的提示浮层：显示麦克风音量，显示时把页面背景调到设定的透明度，关闭时恢复。
 */
public class RecordPopup extends PopupWindow {

    /**
     * Loudest level the meter shows, in the dB scale VolumeHelper reports.
     */
    private static final int MAX_VOLUME = 90;

    /**
     * The activity is kept only to reach its window attributes.
     */
    private final Activity activity;
    private final ProgressBar volumeBar;
    /**
     * The default of 1 means showing does not dim anything until setBackgroundAlpha is called.
     */
    private float backgroundAlpha = 1f;

    public RecordPopup(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // 16 dp serves both as the padding and as the unit for the meter width: 8 × 16 dp = 128
        // dp.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(activity);
        hint.setText("正在录音，松开结束");
        hint.setTextColor(Color.WHITE);
        volumeBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar's maximum equals MAX_VOLUME, so a level maps straight to progress.
        volumeBar.setMax(MAX_VOLUME);
        content.addView(hint);
        content.addView(volumeBar, new LinearLayout.LayoutParams(padding * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(0xCC333333));
        setOutsideTouchable(false);
        // Not focusable, so showing the popup does not take input focus from the activity window.
        setFocusable(false);
    }

    /**
     * 显示时页面背景的透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // The value is only stored. It takes effect at the next showAtLocation, not on a popup
        // already on screen.
        backgroundAlpha = alpha;
    }

    public void setVolume(int volume) {
        // Levels are clamped to 0..MAX_VOLUME: -5 shows as 0 and 120 as 90.
        volumeBar.setProgress(Math.max(0, Math.min(MAX_VOLUME, volume)));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming happens only on this path; the drop-down show methods are not overridden.
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The alpha goes back to fully opaque, whatever it was before the popup was shown.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Changing the params field alone has no effect until setAttributes applies it to the
        // window.
        activity.getWindow().setAttributes(params);
    }
}
