/*
 * Builds and shows the app's modal dialogs and bottom or centred popup windows from layout
 * resources, each as one static call that fills in texts, wires button clicks and then displays
 * the view. Dialog builders end by handing their inflated view to showDialog, which sets full
 * width, gravity and cancel behaviour; popup builders instead dim the host activity with
 * setWindowAlpha and undo it from an OnDismissListener. Choices come back through ClickCallback as
 * a Bundle (or null), using keys such as "key", "position", "content" or "list" depending on the
 * builder. State kept between calls: the static countdownSeconds seeds each countdown dialog; the
 * running countdown keeps its remaining seconds in the content view's tag; and showTagSelectPopup
 * writes check flags into the caller's tag beans.
 */
package com.bridarel.langooo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.SingleStrAdapter;
import com.bridarel.langooo.ui.bean.ApplyTeacherTagBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.response.UpDateAppReponseBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog or popWindow显示的公共类
 */
public class DialogUtils {

    /**
     * 设置窗口透明度
     */
    public static void setWindowAlpha(Activity activity, float lightOff) {
        // The alpha of the activity window's layout params fades the whole activity, so 0.5f shows
        // it half transparent behind a popup and 1.0f makes it opaque again.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = lightOff;
        // Changing the returned LayoutParams object has no effect on its own; it must be written
        // back with setAttributes for the window to redraw with the new alpha.
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Shared final step of every Dialog builder here: positions the window, stretches it to full
     * width with content height, attaches the inflated view and shows it.
     */
    private static void showDialog(Dialog dialog, View viewResId, int gravity, boolean isBackFinish) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Width MATCH_PARENT with WRAP_CONTENT height makes the dialog span the screen
        // horizontally while sizing vertically to its layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框大小
        dialog.setContentView(viewResId);
        // One flag drives both back-key cancel and outside-touch cancel, so callers cannot allow
        // one without the other; passing false makes the dialog closable only through its own
        // buttons.
        dialog.setCancelable(isBackFinish);
        dialog.setCanceledOnTouchOutside(isBackFinish);
        dialog.show();
    }


    /**
     * 点击事件的回调
     */
    public interface ClickCallback {
        /**
         * The Bundle is null for plain confirm actions and otherwise carries the builder's result,
         * for example an int under "key" or "position", a String under "content" or a serializable
         * list under "list".
         */
        void onClickCallBack(Bundle bundle);
    }


    /**
     * 带标题的Dialog
     */
    public static void showTitleContentDialog(Activity context, String titleStr, String noTv, String okTv, String contentStr, ClickCallback clickCallback) {
        // Every empty argument falls back to a string resource: title to app_reminder, buttons to
        // app_cancel and app_sure, content to app_not.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_noty_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);

        title.setText(TextUtils.isEmpty(titleStr) ? context.getString(R.string.app_reminder) : StringUtils.nullToEmpty(titleStr));
        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        // The fallback text is set but the next line hides the content view whenever contentStr is
        // empty, so the placeholder never shows in this dialog.
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        content.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button only closes the dialog; no callback runs, and the same holds
                // for back key and outside touch.
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickCallback is called without a null check, so callers must pass one; it
                // receives null and runs before the dialog is dismissed.
                clickCallback.onClickCallBack(null);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 带标题的Dialog，回调中返回点击的按钮
     */
    public static void showTitleContentDialogWithResult(Activity context, String titleStr, String noTv, String okTv, String contentStr, ClickCallback clickCallback) {
        // Same layout and text defaults as showTitleContentDialog, but both buttons report through
        // the callback so the caller can tell them apart.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_noty_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);

        title.setText(TextUtils.isEmpty(titleStr) ? context.getString(R.string.app_reminder) : StringUtils.nullToEmpty(titleStr));
        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        content.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button reports key 1 and the positive button key 2, both in the one
                // Bundle made per dialog; back or outside touch closes without calling back.
                bundle.putInt("key", 1);
                clickCallback.onClickCallBack(bundle);
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("key", 2);
                clickCallback.onClickCallBack(bundle);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 展示不带标题的Dialog
     */
    public static void showContentDialog(Activity context, String noTv, String okTv, String contentStr, ClickCallback clickCallback) {
        // Untitled two-button dialog: only the positive button reaches the callback, and a null
        // callback is allowed.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_content_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        View v_line = view.findViewById(R.id.v_line);

        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the callback can open another dialog
                // without the old one still on screen.
                dialog.dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickCallBack(null);
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 展示不带标题的Dialog 带取消点击回调
     */
    public static void showContentDialogWithCancel(Activity context, String noTv, String okTv, String contentStr, ClickCallback clickCancelBack, ClickCallback clickOkCallback) {
        // Variant that reports the negative button too; either callback may be null, in which case
        // that button only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_content_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        View v_line = view.findViewById(R.id.v_line);

        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back key and outside touch close the dialog without calling clickCancelBack, so
                // this callback fires only for an explicit button press.
                dialog.dismiss();
                if (clickCancelBack != null) {
                    clickCancelBack.onClickCallBack(null);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickOkCallback != null) {
                    clickOkCallback.onClickCallBack(null);
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 带点击事件的自定义Dialog,带是否取消点击回调
     */
    public static void showCancelableContentDialog(Activity context, String noTv, String okTv, String contentStr,
                                                   ClickCallback clickCancelBack, ClickCallback clickOkCallback, boolean cancelable) {
        // Same as showContentDialogWithCancel except that cancelable decides whether back key and
        // outside touch may close it.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_content_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        View v_line = view.findViewById(R.id.v_line);

        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickCancelBack != null) {
                    clickCancelBack.onClickCallBack(null);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickOkCallback != null) {
                    clickOkCallback.onClickCallBack(null);
                }
            }
        });
        // Passing cancelable=false leaves the two buttons as the only way out, and each of them
        // calls its callback if one is given.
        showDialog(dialog, view, Gravity.CENTER, cancelable);
    }

    /**
     * 带点击事件的自定义Dialog 带时间倒计时
     */
    private static int countdownSeconds = 0;
    /**
     * Alpha that the popup builders apply to the host activity window while they are open; every
     * dimming popup later restores 1.0f in its dismiss path.
     */
    private static final float dimAlpha = 0.5f;
    public static void showCountdownDialog(Activity context, String noTv, String okTv, int countdownTimer,int stringId,
                                                   ClickCallback clickCancelBack, ClickCallback clickOkCallback) {
        // The starting seconds are kept in the static field so the initial text and the tag seed
        // share one value; a second call overwrites it for any later dialog.
        countdownSeconds = countdownTimer;
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_content_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        View v_line = view.findViewById(R.id.v_line);

        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        // The content is the stringId format resource filled with the starting seconds as text,
        // for example a countdownTimer of 5 formats with "5".
        content.setText(TextUtils.isEmpty(stringId + "") ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(context.getString(stringId,countdownSeconds + "")));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickCancelBack != null) {
                    clickCancelBack.onClickCallBack(null);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickOkCallback != null) {
                    clickOkCallback.onClickCallBack(null);
                }
            }
        });

        // Zero still starts the countdown: the first tick turns the tag 0 into -1 and dismisses
        // the dialog after one second; a negative value skips the countdown and the dialog stays
        // until a button or cancel closes it.
        if (countdownSeconds >= 0) {
            // The view tag holds the remaining seconds between ticks, so no extra field or timer
            // object is needed.
            content.setTag(countdownSeconds);
            startCountdown(dialog, content, stringId);
        }
        // The countdown is posted before show, but its first tick runs only after one second, by
        // which time the dialog is displayed.
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * Runs one tick per second through View.postDelayed on the content view, re-posting itself
     * until the tag count reaches zero.
     */
    private static void startCountdown(final Dialog dialog, final TextView content, final int stringId) {
        if (content != null) {
            content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tag must be an Integer put there by showCountdownDialog; each tick reads
                    // it, subtracts one and stores the result back.
                    int seconds = (Integer) content.getTag() - 1;
                    content.setTag(seconds);
                    // Trace with a start of 3: after 1s the tag is 2 and the text shows 2, after
                    // 2s it is 1, after 3s it is 0 and the dialog is dismissed.
                    if(seconds <=0){
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    }else {
                        if (content != null) {
                            // The text is reformatted from the same stringId resource with the new
                            // second count, taking the Context from the dialog itself.
                            content.setText(dialog.getContext().getString(stringId,StringUtils.nullToEmpty(seconds)));
                        }
                        // Recursion goes through a fresh postDelayed rather than a direct call, so
                        // each step waits another 1000 ms on the UI thread.
                        startCountdown(dialog, content, stringId);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 带点击事件的彩色Dialog
     */
    public static void showColoredDialog(Activity context, String noTv, String okTv, String contentStr,
                                         int color, ClickCallback clickCallback) {
        // Two-button dialog whose positive button text takes a caller colour; no callback fires
        // for the negative button.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.dia_content_color_msg, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        // setTextColor expects a packed ARGB colour int, not a colour resource id, so callers must
        // resolve resources before passing them in.
        ok.setTextColor(color);
        View v_line = view.findViewById(R.id.v_line);

        no.setText(TextUtils.isEmpty(noTv) ? context.getString(R.string.app_cancel) : StringUtils.nullToEmpty(noTv));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickCallBack(null);
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 展示带标题的Dialog 一个确认按钮
     */
    public static void showMessageDialog(Activity context, String titleStr, String okTv, String contentStr, ClickCallback clickCallback) {
        // Titled dialog with a single confirm button; title, button and content each fall back to
        // default string resources when empty.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_msg, null);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);

        title.setText(TextUtils.isEmpty(titleStr) ? context.getString(R.string.app_reminder) : StringUtils.nullToEmpty(titleStr));
        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The callback is required here and receives null after the dialog has been
                // dismissed; back key and outside touch close it without calling back.
                clickCallback.onClickCallBack(null);
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 展示不带标题的Dialog 一个确认按钮
     */
    public static void showMessageNoTitleDialog(Activity context, String okTv, String contentStr, ClickCallback clickCallback) {
        // Untitled single-button variant of showMessageDialog with the same defaults for button
        // and content.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_msg_notitle, null);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);

        ok.setText(TextUtils.isEmpty(okTv) ? context.getString(R.string.app_sure) : StringUtils.nullToEmpty(okTv));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickCallback.onClickCallBack(null);
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 底部显示的列表PopupWindow
     */
    public static void showSingleStrListPopup(final Activity context, List<String> list, final ClickCallback clickCallback) {
        // Bottom list popup whose rows come from the given strings; tapping a row reports its
        // index under "position".
        View view = LayoutInflater.from(context).inflate(R.layout.dia_recycler_cancel, null);
        int height = 0;
        // Long lists are capped at half the screen height and scroll inside the RecyclerView; for
        // example seven or more items on a 1920 px screen give a 960 px popup, while six items
        // wrap to content.
        if (list.size() >= 7) {
            height = ScreenUtils.getScreenHeight(context) / 2;
        } else {
            height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setFocusable(true);
        // 点击别处PopupWindow消失，没有这一句无法dismiss。
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // The popup is shown before its child views are bound; the listeners and adapter set below
        // still apply because the same view instance is already attached.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);

        final Button btn_no = view.findViewById(R.id.btn_no);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the activity brightness however the popup is closed, whether by cancel
                // button, row tap, back key or outside touch.
                setWindowAlpha(context, 1.0f);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final SingleStrAdapter singleStrAdapter = new SingleStrAdapter(R.layout.item_singlestr, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        singleStrAdapter.bindToRecyclerView(recyclerView);
        // The adapter position becomes the Bundle value, so it indexes into the same list passed
        // in; the callback runs before the popup closes.
        singleStrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                clickCallback.onClickCallBack(bundle);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 性别的popUpWindwow
     */
    public static void showSexPopup(final Activity context, final ClickCallback clickCallback) {
        // Bottom gender picker that records the tapped option in a shared Bundle and reports it
        // only once the popup has closed.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_sex, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_man = view.findViewById(R.id.tv_man);
        TextView tv_woman = view.findViewById(R.id.tv_woman);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final Bundle bundle = new Bundle();
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three options write 0, 1 and 2 under "position" and then dismiss, leaving
                // the dismiss listener to deliver the Bundle.
                bundle.putInt("position", 0);
                popupWindow.dismiss();
            }
        });
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing, so the callback gets a Bundle with no "position" key;
                // reading it with getInt yields the default 0, the same value tv_no writes.
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                // The callback runs for every dismissal, including back key and outside touch, so
                // it must handle the empty-Bundle case.
                clickCallback.onClickCallBack(bundle);
            }
        });
    }


    /**
     * 上课的popUpWindwow
     */
    public static void showOnlinePopup(final Activity context, String time1, String time2) {
        // Centred popup showing two caller-supplied time strings, with null turned into empty
        // text; it reports nothing back.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_online_pop, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        ImageButton imbtn_colse = view.findViewById(R.id.imbtn_colse);
        TextView tv_time1 = view.findViewById(R.id.tv_time1);
        TextView tv_time2 = view.findViewById(R.id.tv_time2);
        tv_time1.setText(StringUtils.nullToEmpty(time1));
        tv_time2.setText(StringUtils.nullToEmpty(time2));
        imbtn_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The close button restores the alpha itself as well as through the dismiss
                // listener below; both set 1.0f, so the repeat does not change the result.
                setWindowAlpha(context, 1.0f);
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }


    /**
     * 照相与相册的popUpWindwow
     */
    public static void showPicSourcePopup(final Activity context, final ClickCallback clickCallback) {
        // Bottom picker for an image source: the camera option writes position 1 and the album
        // option 2, and the Bundle is delivered from the dismiss listener.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_pic_cam, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView cam = view.findViewById(R.id.tv_camera);
        TextView pic = view.findViewById(R.id.tv_pic);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        final Bundle bundle = new Bundle();
        cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                // Cancel, back and outside touch all reach here with no "position" key set, which
                // callers must treat as no choice.
                clickCallback.onClickCallBack(bundle);
            }
        });
    }


    /**
     * 点赞成功的popUpWindwow
     */
    public static void showZanPopup(final Activity context, final String text) {
        // Small centred popup showing one text with an OK button; its width and height both wrap
        // the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_zan, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_str = view.findViewById(R.id.tv_text);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_str.setText(text);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 活动的popUpWindwow
     */
    public static void showActivePopup(final Activity context, int resourceId, final ClickCallback clickCallback) {
        // Centred promotional popup: the image loads from a drawable resource id and tapping it
        // fires the callback before closing.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_active, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        ImageView imageView = view.findViewById(R.id.img_active);
        ImageButton imgbtn_close = view.findViewById(R.id.imgbtn_close);
        // Zero is treated as no image, so Glide is skipped and the ImageView keeps whatever its
        // layout defines.
        if (resourceId != 0) {
            com.bumptech.glide.Glide.with(context).load(resourceId).into(imageView);
        }
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives null and is required; the close button and outside touch
                // only dismiss.
                clickCallback.onClickCallBack(null);
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 私教的popUpWindwow
     */
    public static void showTeacherLevelPopup(Activity context, String level, String tvHint, String url) {
        // Centred popup showing a level name, a hint and an avatar loaded by Glide from the given
        // url; tapping the background closes it.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_teacher_level, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        ImageView img_head = view.findViewById(R.id.img_head);
        LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
        com.bumptech.glide.Glide.with(context).load(url).into(img_head);
        tv_name.setText(level);
        tv_msg.setText(tvHint);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 我的创建的popUpWindwow
     */
    public static void showCreateCoursePopup(final Activity context, final ClickCallback clickCallback) {
        // Bottom popup with two creation options reporting position 1 and 2 through the Bundle
        // delivered on dismiss.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_mine_cteate, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_sv = view.findViewById(R.id.tv_sv);
        TextView tv_live = view.findViewById(R.id.tv_live);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final Bundle bundle = new Bundle();
        tv_sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        tv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                clickCallback.onClickCallBack(bundle);
            }
        });
    }


    /**
     * 评论的popUpWindwow
     */
    public static void showReplyPopup(final Activity context, boolean isVisible, int type, final ClickCallback clickCallback) {
        // Bottom comment-action popup; isVisible controls whether the reply row and its divider
        // appear, and type picks between delete and report for the last action.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_uc_reply, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_reply = view.findViewById(R.id.tv_reply);
        TextView tv_copy = view.findViewById(R.id.tv_copy);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        View view_line = view.findViewById(R.id.view_line);
        if (!isVisible) {
            tv_reply.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // type 1 labels the row as delete; any other value labels it as report, and the click
        // handler below keeps the reported position in step with this label.
        tv_delete.setText(ResourceUtils.getStringById(type == 1 ? R.string.comments_delete : R.string.comments_report));
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final Bundle bundle = new Bundle();
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply writes 1 and copy writes 2 under "position"; the Bundle goes out in the
                // dismiss listener once the popup closes.
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                popupWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position follows the same type test as the label: 3 for delete when
                // type is 1, otherwise 4 for report.
                bundle.putInt("position", type == 1 ? 3 : 4);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                clickCallback.onClickCallBack(bundle);
            }
        });
    }


    /**
     * 更多的popUpWindwow
     */
    public static void showMorePopup(final Activity context, int isBlanklist, int isNotify, final ClickCallback clickCallback) {
        // Bottom "more" popup whose labels and result codes both depend on the current blacklist
        // and notification states passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_uc_more, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tv_share = view.findViewById(R.id.tv_share);
        TextView tv_notify = view.findViewById(R.id.tv_notify);
        TextView tv_blacklist = view.findViewById(R.id.tv_blacklist);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        View view_line = view.findViewById(R.id.view_line);

        // isBlanklist 1 relabels the row as cancel-blacklist; any other value keeps the layout's
        // own label.
        if (isBlanklist == 1) {
            //表示取消拉黑
            tv_blacklist.setText(context.getString(R.string.cancel_blanklsit));
        }

        // isNotify 1 relabels the row as cancel-notification, 2 hides the row and its divider, and
        // any other value keeps the layout's label.
        if (isNotify == 1) {
            //显示为取消提醒
            tv_notify.setText(context.getString(R.string.cancel_online_notify));
        } else if (isNotify == 2) {
            //上课提醒不显示
            view_line.setVisibility(View.GONE);
            tv_notify.setVisibility(View.GONE);
        }

        final Bundle bundle = new Bundle();
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        tv_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes encode the state as well as the action: cancelling a notification reports
                // 2 and setting one reports 20; for example isNotify 0 gives 20.
                bundle.putInt("position", isNotify == 1 ? 2 : 20);
                popupWindow.dismiss();
            }
        });
        tv_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise cancel-blacklist reports 3 and blacklist reports 30, so the caller can
                // act without re-reading the state it passed in.
                bundle.putInt("position", isBlanklist == 1 ? 3 : 30);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                clickCallback.onClickCallBack(bundle);
            }
        });
    }

    /**
     * 课程详情中的分享和举报
     */
    public static void showCourseDetailMorePopup(final Activity context, final ClickCallback clickCallback) {
        // Bottom popup offering share (position 1) and report (position 2) for a course, delivered
        // through the dismiss listener.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_uc_course_detail_more, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        TextView tx_language = view.findViewById(R.id.tv_share);
        TextView tv_continent = view.findViewById(R.id.tv_report);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final Bundle bundle = new Bundle();
        tx_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                popupWindow.dismiss();
            }
        });
        tv_continent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                clickCallback.onClickCallBack(bundle);
            }
        });
    }


    /**
     * Lets a caller follow the visibility of the purchase dialog, for example to pause other UI
     * while it is open.
     */
    public interface DialogStateListener {
        void onShown(DialogInterface dialog);
        void onDismissed(DialogInterface dialog);
    }

    /**
     * Centred purchase dialog taking any Context; the price text is formatted by FormatUtils and
     * shown/dismissed events are forwarded to the optional state listener.
     */
    public static void showCourseBuyDialog(Context context, String noticeMessage, String title, String money
            ,final ClickCallback buyClickListener, final DialogStateListener stateListener) {
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle bundle = new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_buy, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_money = view.findViewById(R.id.tv_price);
        TextView tv_buy = view.findViewById(R.id.tv_buy);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        // An empty notice falls back to app_reminder, while the title is set exactly as given.
        tv_tip.setText(TextUtils.isEmpty(noticeMessage) ? context.getString(R.string.app_reminder) : StringUtils.nullToEmpty(noticeMessage));
        tv_title.setText(title);
        FormatUtils.setNumberText(tv_money, money, null, null);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button does nothing without a listener; with one, it calls back with an
                // empty Bundle, cancels the dialog and then reports a fixed channel event code.
                if (buyClickListener != null) {
                    buyClickListener.onClickCallBack(bundle);
                    // cancel() also triggers the OnDismissListener set below, so onDismissed runs
                    // for buy, close, back key and outside touch alike.
                    dialog.cancel();
                    ChannelUtils.reportChannelEvent(v.getContext(), "3");
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onDismissed(dialog);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onShown(dialog);
                }
            }
        });
        // Listeners are attached before showDialog calls show(), which is needed for onShown to
        // fire for this display.
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 余额不足提示对话框
     */
    public static void showMoneyLessDialog(Activity context, String handyLangooo, ClickCallback clickCallback) {
        // Low-balance dialog: shows the current amount and offers a recharge button that calls
        // back with null.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_money_less, null);
        TextView no = view.findViewById(R.id.no);
        TextView content = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.ok);
        TextView money_tv = view.findViewById(R.id.money_tv);
        // The amount string must be a valid decimal: null or a non-number makes the BigDecimal
        // constructor throw before the dialog appears.
        BigDecimal handDecimal = new BigDecimal(handyLangooo);
        // intValue drops the fraction, so "12.9" is shown as 12; values beyond int range lose
        // their high-order bits.
        money_tv.setText(StringUtils.nullToEmpty(handDecimal.intValue()));
        no.setText(StringUtils.nullToEmpty(context.getString(R.string.recharge_no)));
        ok.setText(StringUtils.nullToEmpty(context.getString(R.string.recharge_go)));
        content.setText(StringUtils.nullToEmpty(context.getString(R.string.recharge_langooo_less)));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickCallback.onClickCallBack(null);
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 更新提示对话框 可以下次更新
     */
    public static void showUpdateNextDialog(final Activity context, final UpDateAppReponseBean bean) {
        // Update prompt that can be postponed: "next" only closes it, while "now" starts a
        // background download of the package and closes the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_update_next, null);
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        TextView tv_html = view.findViewById(R.id.tv_html);
        // The release notes are rendered as HTML and made scrollable inside the TextView, so long
        // notes do not stretch the dialog.
        tv_html.setText(Html.fromHtml(bean.getDescription()));
        tv_html.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_title = view.findViewById(R.id.tv_title);
        String title = StringUtils.nullToEmpty(bean.getTitle());
        // An empty or null title falls back to the update_new_version string.
        tv_title.setText(TextUtils.isEmpty(title) ? context.getString(R.string.update_new_version) : title);
        RelativeLayout rl_btn = view.findViewById(R.id.rl_btn);
        Button btn_next = view.findViewById(R.id.btn_next);
        Button btn_now = view.findViewById(R.id.btn_now);
        final TextView tv_pro = view.findViewById(R.id.tv_pro);
        final LinearLayout ll_pro = view.findViewById(R.id.ll_pro);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //监听关闭，背景人像恢复。
                setWindowAlpha(context, 1.0f);
            }
        });

        btn_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String linkUrl = bean.getLinkUrl();
                // The link must be non-empty and pass StringUtils.isUrl; otherwise the dialog
                // stays open and only an error toast appears.
                if (!TextUtils.isEmpty(linkUrl) && StringUtils.isUrl(linkUrl)) {
                    // Download target is the downloader's default root plus apk_save/langoooapk;
                    // the installer later opens the returned file name inside that folder.
                    final String pathAddress = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apk_save" + File.separator + "langoooapk";
                    CcVideoPlayer2.download(pathAddress, StringUtils.nullToEmpty(linkUrl), new CcVideoPlayer2.DownloadCallback() {
                        @Override
                        public void onSuccess(String fileName) {
                            // installApk is moved to the UI thread because the download callback's
                            // thread is not assumed to be the main one.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UiUtils.installApk(context, new File(pathAddress + File.separator + fileName));
                                }
                            });
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToast(context.getString(R.string.download_fail));
                        }

                        @Override
                        public void onProgress(double progress) {

                        }
                    });
                    // The toast and dismiss run right after the download is started, so progress
                    // is not shown in this dialog.
                    ToastUtils.showToast(context.getString(R.string.bg_download));
                    dialog.dismiss();
                } else {
                    ToastUtils.showToast(context.getString(R.string.error_url));
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 更新提示对话框 无法关闭
     */
    public static void showUpdateMustDialog(final Activity context, final UpDateAppReponseBean bean) {
        // Mandatory update prompt: it is shown non-cancelable, so the user can only start the
        // download from the button.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_update_must, null);
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        TextView tv_html = view.findViewById(R.id.tv_html);
        TextView tv_title = view.findViewById(R.id.tv_title);
        String title = StringUtils.nullToEmpty(bean.getTitle());
        tv_title.setText(TextUtils.isEmpty(title) ? context.getString(R.string.update_new_version) : title);
        tv_html.setText(Html.fromHtml(bean.getDescription()));
        tv_html.setMovementMethod(ScrollingMovementMethod.getInstance());
        final Button btn_now = view.findViewById(R.id.btn_now);
        final TextView tv_pro = view.findViewById(R.id.tv_pro);
        final LinearLayout ll_pro = view.findViewById(R.id.ll_pro);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //监听关闭，背景人像恢复。
                setWindowAlpha(context, 1.0f);
            }
        });
        btn_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is swapped for the progress area as soon as it is tapped, before the
                // link is checked.
                ll_pro.setVisibility(View.VISIBLE);
                btn_now.setVisibility(View.GONE);
                final String linkUrl = bean.getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl) && StringUtils.isUrl(linkUrl)) {
                    final String pathAddress = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apk_save" + File.separator + "langoooapk";
                    CcVideoPlayer2.download(pathAddress, StringUtils.nullToEmpty(linkUrl), new CcVideoPlayer2.DownloadCallback() {
                        @Override
                        public void onSuccess(String fileName) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the progress shows as complete before the
                                    // installer is launched, all on the UI thread.
                                    tv_pro.setText(StringUtils.nullToEmpty("100.0%"));
                                    progressBar.setProgress(100);
                                    UiUtils.installApk(context, new File(pathAddress + File.separator + fileName));
                                }
                            });
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToast(context.getString(R.string.download_fail));
                            // After a failure the progress area is hidden and the button shown
                            // again so the user can retry.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ll_pro.setVisibility(View.GONE);
                                    btn_now.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onProgress(double progress) {
                            // progress is handled as a 0–1 fraction: 0.4567 becomes 45.67, shown
                            // as "45.67%", and StringUtils.toInt of it sets the bar.
                            double percent = progress * 100;
                            // The pattern keeps exactly two decimals and at least one integer
                            // digit, so 0.05 prints as "0.05" and 100 as "100.00".
                            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                            progressBar.setProgress(StringUtils.toInt(percent));
                            tv_pro.setText(decimalFormat.format(percent) + "%");
                        }
                    });
                } else {
                    ToastUtils.showToast(context.getString(R.string.error_url));
                }
            }
        });
        // false disables back key and outside touch, so the dialog closes only through code.
        showDialog(dialog, view, Gravity.CENTER, false);
    }

    /**
     * 预约提示对话框
     */
    public static void showAppointmentDialog(final Activity context, String tvTitle, String coin, String teacherName, String timeStr, final ClickCallback clickCallback) {
        // Appointment confirmation that highlights the coin amount inside the formatted notice
        // text.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_appointmenline, null);
        TextView tv_title = view.findViewById(R.id.title);
        TextView tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        TextView tv_teacher_time = view.findViewById(R.id.tv_teacher_time);
        TextView tv_show_noty = view.findViewById(R.id.tv_show_noty);
        TextView no = view.findViewById(R.id.no);
        TextView ok = view.findViewById(R.id.ok);
        tv_title.setText(tvTitle);
        tv_teacher_name.setText(teacherName);
        tv_teacher_time.setText(timeStr);
        // The notice is the appointment_notify format filled with coin, and str_num is the coin
        // followed by the currency label searched for inside it.
        String str = context.getString(R.string.appointment_notify, coin);
        String str_num = coin + context.getString(R.string.langooo_currency);
        // The notice must contain coin directly followed by the currency text; otherwise indexOf
        // returns -1 and setSpan throws.
        int start = str.indexOf(str_num);
        // For example a 5-character str_num found at index 10 gives the span range 10 to 15.
        int end = start + str_num.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.color_007AFF));
        // SPAN_EXCLUSIVE_INCLUSIVE excludes text inserted at the start of the range and includes
        // text inserted at its end.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_show_noty.setText(spannableString);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is required, receives null and runs before dismissal; the negative
                // button only closes.
                clickCallback.onClickCallBack(null);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 输入拉黑的原因
     */
    public static void showBlacklistReasonDialog(final Activity context, String title, String hint, final ClickCallback clickCallback) {
        // Dialog collecting a written reason; the title and hint keep the layout's own text when
        // the arguments are empty.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_blacklist_reason, null);
        TextView no = view.findViewById(R.id.no);

        TextView ok = view.findViewById(R.id.ok);
        TextView tv_title = view.findViewById(R.id.title);
        final EditText et_input = view.findViewById(R.id.et_input);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field on cancel makes no difference to later calls, since each call
                // inflates a new view.
                et_input.setText("");
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before both checks, so surrounding spaces do not count
                // toward the length.
                String input = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast(context.getString(R.string.input_something));
                } else if (input.length() < 15) {
                    ToastUtils.showToast(context.getString(R.string.input_15_character));
                } else {
                    Bundle bundle = new Bundle();
                    // Only a trimmed text of 15 or more characters reaches the callback, under the
                    // "content" key, after which the dialog closes.
                    bundle.putString("content", input);
                    clickCallback.onClickCallBack(bundle);
                    dialog.dismiss();
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 评论的回复
     */
    public static void showCommentReplyDialog(final Activity context, String title, String hint, final ClickCallback clickCallback) {
        // Comment reply input; like the blacklist dialog it returns the trimmed text under
        // "content", but with no minimum length.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_comments_reply, null);
        TextView no = view.findViewById(R.id.no);
        TextView ok = view.findViewById(R.id.ok);
        TextView tv_title = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        final EditText et_input = view.findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.setText("");
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString().trim();
                // Blank or whitespace-only input is ignored silently: no toast, no callback, and
                // the dialog stays open.
                if (TextUtils.isEmpty(input)) {
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", input);
                    clickCallback.onClickCallBack(bundle);
                    dialog.dismiss();
                }
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 老师选择上线提醒
     */
    public static void showTeacherOnlineDialog(final Activity context, final ClickCallback clickCallback) {
        // Notice dialog whose checkbox choice is saved in UserCache before the callback runs.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_teacher_online, null);
        final CheckBox checkBox = view.findViewById(R.id.checkBox);
        ResourceUtils.setCheckBoxBackground(checkBox, context, R.drawable.check_teacher_on, R.drawable.teacher_check_off, R.drawable.teacher_check_off);
        TextView tv_btn = view.findViewById(R.id.tv_btn);

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is stored on every button press, whether or not the user
                // changed it.
                UserCache.getInstance().setShowTeacherOnlineDialog(checkBox.isChecked());
                clickCallback.onClickCallBack(null);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }


    /**
     * 取消预约的popUpWindwow
     */
    public static void showCancelAppointmentPopup(final Activity context, int status, final ClickCallback clickCallback) {
        // Bottom popup with a single action; status 2 swaps the action label to take_up, while the
        // callback is the same for both labels.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_cancel_appointment, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_cancel_appointment = view.findViewById(R.id.tv_cancel_appointment);
        if (status == 2) {
            tv_cancel_appointment.setText(context.getText(R.string.take_up));
        }
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);

        tv_cancel_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs directly in the click handler with null, not from the dismiss
                // listener, so cancel and outside touch never reach it.
                clickCallback.onClickCallBack(null);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }


    /**
     * 课程下线popUpWindwow
     */
    public static void showCourseTakedownPopup(final Activity context, final ClickCallback clickCallback) {
        // Bottom course-management popup where take down reports position 1 and delete position 2,
        // each directly from its click handler.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_course_takedown, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_take_down = view.findViewById(R.id.tv_take_down);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);

        final Bundle bundle = new Bundle();
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismissal; the dismiss listener only restores the
                // window alpha.
                bundle.putInt("position", 2);
                clickCallback.onClickCallBack(bundle);
                popupWindow.dismiss();
            }
        });
        tv_take_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                clickCallback.onClickCallBack(bundle);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 成为老师标签选择
     */
    public static void showTagSelectPopup(final Activity context, int tagSize, List<ApplyTeacherTagBean> selectedList, final List<ApplyTeacherTagBean> serverList, final ClickCallback clickCallback) {
        // Bottom tag picker drawn as a flow of labels; it keeps the selection in the isCheck flags
        // of serverList's beans and limits it to tagSize.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_flowlayout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        FlowGroupView flowerLayout = view.findViewById(R.id.flowerLayout);
        // Clearing first keeps the FlowGroupView from holding any child left by its layout before
        // the server tags are added.
        flowerLayout.removeAllViews();
        for (int i = 0; i < serverList.size(); i++) {
            View childView = ResourceUtils.inflateViewById(R.layout.item_flow_false);
            final TextView textView = (TextView) childView.findViewById(R.id.tv_label);
            textView.setText(serverList.get(i).getLabelName());
            flowerLayout.addView(childView);
            final int fi = i;
            // Each tag is first reset to unchecked and then checked if any selected bean has the
            // same label name, so earlier flags on the caller's list are overwritten.
            serverList.get(fi).setCheck(false);
            for (int k = 0; k < selectedList.size(); k++) {
                // Matching is by label name through TextUtils.equals, which treats two nulls as
                // equal; duplicates in selectedList just mark the same tag again.
                if (TextUtils.equals(serverList.get(fi).getLabelName(), selectedList.get(k).getLabelName())) {
                    serverList.get(fi).setCheck(true);
                    textView.setBackgroundResource(R.drawable.bg_default_green_180);
                    textView.setTextColor(ResourceUtils.getColorById(R.color.white));
                }
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking is always allowed; checking counts the current selection first
                    // and is ignored once tagSize is reached.
                    if (serverList.get(fi).isCheck()) {
                        serverList.get(fi).setCheck(false);
                        textView.setBackgroundResource(R.drawable.bg_default_fasle_180);
                        textView.setTextColor(ResourceUtils.getColorById(R.color.color_333));
                    } else {
                        List<ApplyTeacherTagBean> data = getCheckedTags(serverList);
                        // For example with tagSize 3 and two tags checked, a third tap checks its
                        // tag, but a fourth unchecked tag stays as it is.
                        if (data.size() < tagSize) {
                            serverList.get(fi).setCheck(true);
                            textView.setBackgroundResource(R.drawable.bg_default_green_180);
                            textView.setTextColor(ResourceUtils.getColorById(R.color.white));
                        }
                    }
                }
            });
        }
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        final Bundle bundle = new Bundle();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not undo taps made while the popup was open, since those flags live
                // on the serverList beans.
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed result is an ArrayList so it can be put as Serializable; it holds
                // the checked beans in serverList order.
                ArrayList<ApplyTeacherTagBean> data = getCheckedTags(serverList);
                bundle.putSerializable("list", data);
                clickCallback.onClickCallBack(bundle);
                popupWindow.dismiss();

            }
        });
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 获取所有被选中的数据源
     */
    private static ArrayList<ApplyTeacherTagBean> getCheckedTags(List<ApplyTeacherTagBean> list) {
        // Collects the beans whose isCheck is true into a new ArrayList in list order; an empty
        // input or no checks gives an empty list.
        ArrayList<ApplyTeacherTagBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * 支付确认对话框
     */
    public static void showPayConfirmDialog(final Activity context, String tvTitle, String coin, final int langooo, final ClickCallback clickCallback) {
        // Payment confirmation showing a title, an amount string and a converted value built from
        // the convert_into_langooo format.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_pay_confirm, null);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView title = view.findViewById(R.id.tv_title);
        TextView tv_langooo = view.findViewById(R.id.tv_langooo);
        Button button_ok = view.findViewById(R.id.button_ok);
        ImageButton imgbtn_close = view.findViewById(R.id.imgbtn_close);
        tv_langooo.setText(context.getString(R.string.convert_into_langooo, StringUtils.nullToEmpty(langooo)));
        title.setText(tvTitle);
        tv_money.setText(coin);
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls back with null before dismissing; the close button only dismisses.
                clickCallback.onClickCallBack(null);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 支付成功对话框
     */
    public static void showPaySuccessDialog(final Activity context, String tvTitle, final ClickCallback clickCallback) {
        // Payment success notice; an empty title keeps the layout's default text.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_pay_success, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(tvTitle)) {
            tv_title.setText(tvTitle);
        }
        ImageButton imgbtn_close = view.findViewById(R.id.imgbtn_close);
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The callback sits in the dismiss listener, so it runs for the close button, back
                // key and outside touch alike.
                clickCallback.onClickCallBack(null);
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 充值支付对话框
     */
    public static void showPayRechargeDialog(final Activity context, String tvTitle, String coin, final int langoo, final int balance, final ClickCallback clickCallback) {
        // Recharge prompt that works out the missing amount from the required total and the
        // current balance.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_pay_recharge, null);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView title = view.findViewById(R.id.tv_title);
        TextView tv_langooo = view.findViewById(R.id.tv_langooo);
        TextView tv_balance = view.findViewById(R.id.tv_balance);
        TextView tv_course_money = view.findViewById(R.id.tv_course_money);
        TextView tv_rmb = view.findViewById(R.id.tv_rmb);

        Button button_ok = view.findViewById(R.id.button_ok);
        ImageButton imgbtn_close = view.findViewById(R.id.imgbtn_close);
        tv_langooo.setText(context.getString(R.string.convert_into_langooo, StringUtils.nullToEmpty(langoo)));
        tv_balance.setText(StringUtils.nullToEmpty(balance));
        title.setText(tvTitle);
        // The shortfall is langoo minus balance: 120 required with 35 held gives 85; a balance
        // above the total makes it negative.
        final int needPayLangooo = langoo - balance;
        tv_course_money.setText(StringUtils.nullToEmpty(needPayLangooo));
        tv_money.setText(StringUtils.nullToEmpty(coin));
        // The display value is the shortfall divided by 10 in float arithmetic, so 85 becomes 8.5
        // before UiUtils.formatFloat formats it.
        float rmbFloat = (float) needPayLangooo / 10;
        tv_rmb.setText(context.getString(R.string.convert_into_rmb, StringUtils.nullToEmpty(UiUtils.formatFloat(rmbFloat))));

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The callback receives the same shortfall under "key" that was shown, so it does
                // not recompute it from the inputs.
                bundle.putInt("key", needPayLangooo);
                clickCallback.onClickCallBack(bundle);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * Drop-down menu anchored to a view with three entries reporting positions 1 to 3; unlike the
     * other popups it leaves the activity brightness as it is.
     */
    public static void showEarningsPopup(final Activity context, View anchorView, final ClickCallback clickCallback) {
        final PopupWindow window = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_pop_right_top, null);
        TextView tv_earning = view.findViewById(R.id.tv_earning);
        TextView tv_withdraw = view.findViewById(R.id.tv_withdraw);
        TextView tv_help = view.findViewById(R.id.tv_help);
        // The window is created without content, so the inflated view is attached here and the
        // size reset to wrap it.
        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ColorDrawable(0) is a fully transparent background, which together with
        // setOutsideTouchable lets a tap outside close the menu.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // The menu opens below the anchor, shifted 100 pixels to the left of the anchor's left
        // edge.
        window.showAsDropDown(anchorView, -100, 0);

        final Bundle bundle = new Bundle();
        tv_earning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 1);
                // Each entry writes its position into the shared Bundle, calls back and then
                // dismisses.
                clickCallback.onClickCallBack(bundle);
                window.dismiss();
            }
        });
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 2);
                clickCallback.onClickCallBack(bundle);
                window.dismiss();
            }
        });
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("position", 3);
                clickCallback.onClickCallBack(bundle);
                window.dismiss();
            }
        });
    }

    /**
     * 弹出纯文字的popup
     */
    public static void showStringPopup(final Activity context, String mTitle, String mContent, String mButton, final ClickCallback clickCallback) {
        // Bottom popup with a title, body and one button, each null turned into empty text; the
        // button calls back with null.
        View view = LayoutInflater.from(context).inflate(R.layout.dia_str, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        Button btn = view.findViewById(R.id.btn);
        tv_title.setText(StringUtils.nullToEmpty(mTitle));
        tv_content.setText(StringUtils.nullToEmpty(mContent));
        btn.setText(StringUtils.nullToEmpty(mButton));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClickCallBack(null);
                popupWindow.dismiss();
            }
        });
        //设置点击别处PopupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Outside touch or back key also close the popup, but only the button reaches the
        // callback.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //实现背景变暗
        setWindowAlpha(context, dimAlpha);
        //监听关闭，背景人像恢复。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 弹出启动app
     */
    public static void showStartAppDialog(final Activity context, final ClickCallback clickCallback) {
        // Non-cancelable startup agreement dialog; agreeing is recorded and broadcast, while
        // declining is reported through the callback.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_start_app, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_no = view.findViewById(R.id.tv_no);
        // The content text is built by LinkSpanUtil.setPrivacyText rather than from a plain string
        // resource.
        LinkSpanUtil.setPrivacyText(context, tv_content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing saves the flag in UserCache and posts a START_APP_AGREED event on
                // EventBus; the caller's callback is not called in this path.
                UserCache.getInstance().setStartApp(true);
                EventBus.getDefault().post(EventMsgBean.getInstance(EventCode.START_APP_AGREED));
                dialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickCallback.onClickCallBack(null);
            }
        });
        // false blocks back key and outside touch, so the user has to pick one of the two buttons.
        showDialog(dialog, view, Gravity.CENTER, false);
    }

    /**
     * 登录提示对话框
     */
    public static void showLoginNoticeDialog(Activity context, String titleStr, String contentStr, final ClickCallback clickCallback) {
        // Single-button notice whose title and content fall back to app_reminder and app_not when
        // empty; the button calls back with null before closing.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_login_noty, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        TextView ok = view.findViewById(R.id.tv_ok);

        title.setText(TextUtils.isEmpty(titleStr) ? context.getString(R.string.app_reminder) : StringUtils.nullToEmpty(titleStr));
        content.setText(TextUtils.isEmpty(contentStr) ? context.getString(R.string.app_not) : StringUtils.nullToEmpty(contentStr));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClickCallBack(null);
                dialog.dismiss();
            }
        });
        showDialog(dialog, view, Gravity.CENTER, true);
    }

    /**
     * 对话评分结果对话框
     */
    public static void showChatScoreDialog(final Context context, final ShareBean bean, final String score,
                                           final String defaultTitle, final ClickCallback callback) {
        // Score result dialog taking any Context; the view is inflated through ResourceUtils
        // rather than from the given Context.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = ResourceUtils.inflateViewById(R.layout.dia_chat_show_score);
        TextView scoreTitle = view.findViewById(R.id.tv_title);
        TextView scoreNum = view.findViewById(R.id.tv_score);
        TextView retryBtn = view.findViewById(R.id.tv_retry);
        TextView shareBtn = view.findViewById(R.id.tv_share);
        // The title uses the bean's share description when bean is present and the description is
        // non-empty, otherwise defaultTitle.
        scoreTitle.setText(bean != null && !TextUtils.isEmpty(bean.getShareDesc()) ? bean.getShareDesc() : defaultTitle);
        // An empty or null score is shown as "0".
        scoreNum.setText(TextUtils.isEmpty(score) ? "0" : score);
        final Bundle bundle = new Bundle();
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reports key 1 and share key 2 through the one Bundle; both paths close the
                // dialog afterwards.
                bundle.putInt("key", 1);
                callback.onClickCallBack(bundle);
                dialog.dismiss();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bean there is nothing to share, so a toast is shown and the dialog
                // closes without calling back.
                if (bean == null) {
                    ToastUtils.showToast(context.getString(R.string.error_data));
                } else {
                    bundle.putInt("key", 2);
                    callback.onClickCallBack(bundle);
                }
                dialog.dismiss();
            }
        });
        // Non-cancelable, so retry and share are the only ways to close it.
        showDialog(dialog, view, Gravity.CENTER, false);
    }

}
