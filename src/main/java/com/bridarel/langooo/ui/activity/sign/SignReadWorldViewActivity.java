/*
 * Shows a reading task's content in a WebView and claims a reward once the user has stayed on it
 * through a countdown. initViews reads the extras, configures the WebView and calls
 * loadTaskDetail. On success, loadTaskDetail either starts the countdown (task not done) or shows
 * the done label, then renders the content. A Timer thread decrements countdownSeconds each second
 * and, at zero, calls claimReward on the UI thread. closeScreen reads the same counter to decide
 * whether leaving needs a confirmation dialog, and onDestroy cancels the timer.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskDetailBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SignReadWorldViewActivity extends BaseActivity {

    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.webView)
    WebView webView;


    private String titleText;
    private int     taskId;
    /**1 已经完成 0 未完成*/
    private int statusBarFlag;

    private TextView rightTextView;
    private Timer  countdownTimer;
    /**
     * Seconds left before the reward is claimed. The timer thread writes it, and the UI thread
     * reads it in closeScreen and updateCountdownText. Zero means the screen can close without
     * confirmation.
     */
    private int    countdownSeconds = 10;

    /**
     * Used to quote attribute values in the generated HTML.
     */
    private static String QUOTE = "\""; // 双引号

    /**
     * These extra keys must match the ones readIntentExtras uses. A statusbar value of 1 means no
     * countdown runs and no reward request is made.
     */
    public static void start(Context context, String titleStr, int id, int statusbar) {
        Intent intent = new Intent(context, SignReadWorldViewActivity.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("id", id);
        intent.putExtra("statusbar", statusbar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sign_read_world;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Extras are read first because the countdown setup below depends on statusBarFlag.
        readIntentExtras();
        setBackButton();
        setToolbarTitle(StringUtils.nullToEmpty(titleText));
        // Retrying from the error or empty state reruns the same detail request.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTaskDetail();
            }
        });
        setupWebView();

        rightTextView = (TextView) findViewById(R.id.toolbar_right);
        // For a done task the counter is 0, so closeScreen finishes at once. Otherwise it stays
        // 10, so leaving even before the content loads shows the countdown dialog.
        if (statusBarFlag == 1) {
            countdownSeconds = 0;
        } else {
            countdownSeconds = 10;
        }
        loadTaskDetail();
    }

    /**
     * JavaScript, DOM storage and database storage are turned on for the task HTML, and zoom and
     * its controls are turned off.
     */
    private void setupWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setDatabaseEnabled(true);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheEnabled(true);
        // The user agent is the device default with "/Langooo/" and the app version name appended
        // to it.
        String customUA = ScreenUtils.getUserAgent(this) + "/Langooo/" + ScreenUtils.getVersionName(this);
        ws.setUserAgentString(customUA);
        ws.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
    }

    @Override
    protected void closeScreen() {
        // A finished or skipped countdown closes the screen directly. Otherwise a dialog shows the
        // remaining seconds, and only its confirm callback finishes the activity.
        if (countdownSeconds <= 0) {
            finish();
        } else {
            DialogUtils.showCountdownDialog(this, getString(R.string.sign_read_tip_off), getString(R.string.sign_read_tip_ok),
                    countdownSeconds, R.string.sign_read_tip_content, new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle reqBundle) {
                            finish();
                        }
                    }, null);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            titleText = intent.getStringExtra("title");
            taskId = intent.getIntExtra("id", 0);
            // Missing extras default to 0, so an activity started without them is treated as not
            // done, with task id 0.
            statusBarFlag = intent.getIntExtra("statusbar", 0);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The null check keeps reloads from starting a second timer. The field is never reset to
        // null after cancel, so the countdown runs at most once per activity.
        if (null == countdownTimer) {
            rightTextView.setVisibility(View.VISIBLE);
            // The counter is set back to 10 here, whatever initViews set before.
            countdownSeconds = 10;// 重置为10秒
            countdownTimer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // The first run fires at once (delay 0), so the label goes from 10 to 9
                    // immediately and reaches 0 after about 9 seconds. That tick cancels the timer
                    // and queues claimReward, so the reward is requested only once.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        SignReadWorldViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                claimReward();
                            }
                        });
                    }
                    // Views may only be touched on the UI thread, so every tick posts the label
                    // refresh there, including the final tick that shows the done text.
                    SignReadWorldViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCountdownText();
                        }
                    });
                }
            };
            countdownTimer.schedule(task, 0, 1000);
        }
    }

    /**
     * 刷新倒计时文字
     */
    private void updateCountdownText() {
        // At zero the label turns gray and shows the done string; otherwise it shows the remaining
        // seconds in yellow, for example "7s".
        if (countdownSeconds <= 0) {
            rightTextView.setTextColor(getResources().getColor(R.color.gray_text));
            rightTextView.setText(StringUtils.nullToEmpty(getString(R.string.already_done)));
        } else {
            rightTextView.setTextColor(getResources().getColor(R.color.yellow_price));
            rightTextView.setText(StringUtils.nullToEmpty(countdownSeconds + "s"));
        }
    }

    private void loadTaskDetail() {
        if (null != pageView) pageView.showLoading();
        GengRequestBean requestBean = new GengRequestBean();
        // The detail request sends the task id through setId, while claimReward sends it through
        // setTaskId.
        requestBean.setId(StringUtils.nullToEmpty(taskId));
        apiService.getTaskDetail(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignTaskDetailBean>(this, false) {
                    @Override
                    public void onSuccess(SignTaskDetailBean dataBean, String message) throws IOException {
                        // A null body shows the empty state rather than the error state.
                        if (dataBean != null) {
                            if (null != pageView) {
                                pageView.showContent();
                            }
                            // A done task gets the gray done label directly and no timer, so no
                            // reward request is made.
                            if (statusBarFlag != 1) {
                                startCountdown();
                            } else {
                                rightTextView.setVisibility(View.VISIBLE);
                                rightTextView.setTextColor(getResources().getColor(R.color.gray_text));
                                rightTextView.setText(StringUtils.nullToEmpty(getString(R.string.already_done)));
                            }
                            // The countdown has already started at this point and does not wait
                            // for the WebView to finish loading the content.
                            showTaskDetail(dataBean);
                        } else {
                            if (null != pageView) pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        // Failure shows the error state, whose retry listener calls this method
                        // again.
                        if (null != pageView) pageView.showError(SignReadWorldViewActivity.this);
                    }
                });
    }

    private void showTaskDetail(SignTaskDetailBean dataBean) {
        if (dataBean != null) {
            ScreenUtils.getScreenWidth(this);
            ScreenUtils.dpToPx(this, 32);
            StringBuffer html = new StringBuffer();
            // The task content is wrapped in a minimal HTML page that declares UTF-8 before it is
            // loaded.
            html.append("<html>")
                    .append("<head>" +
                            "<meta http-equiv=" + QUOTE + "content-type" + QUOTE + " content=" + QUOTE + "text/html;charset=utf-8" + QUOTE + ">" +
                            "</head>")
                    .append("<body>");
            String body = StringUtils.nullToEmpty(dataBean.getContent());
            if (!TextUtils.isEmpty(body)) {
                // Every "<img" tag gets width and height attributes inserted right after the tag
                // name.
                body = body.replace("<img", "<img " +
                        "width=" + QUOTE + "100%%" + QUOTE + "  " +
                        "height=" + QUOTE + "auto" + QUOTE);
            }
            html.append(body).append("</body>")
                    .append("</html>");
            // With a null base URL the page is loaded straight from this string; the final
            // argument is the history URL.
            webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", "");

            String title = dataBean.getChineseTitle();
            // The server's Chinese title replaces the title from the intent only when it is
            // non-empty.
            if (!TextUtils.isEmpty(title)) {
                setToolbarTitle(title);
            }
        }
    }

    private void claimReward() {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setTaskId(StringUtils.nullToEmpty(taskId));
        // On success a toast shows the formatted coin amount, and an EventMsgBean with code 1151
        // is posted on the default EventBus for other subscribers. Failures are ignored, so no
        // retry is made.
        apiService.rewardTask(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignTaskDetailBean>(this, false) {
                    @Override
                    public void onSuccess(SignTaskDetailBean dataBean, String message) throws IOException {
                        if (dataBean != null) {
                            ToastUtils.showToast(SignReadWorldViewActivity.this,
                                    FormatUtils.formatNumber(dataBean.getLangoooCoinNum()), 0);
                            EventMsgBean eventMsgBean = new EventMsgBean();
                            eventMsgBean.setCode(1151);
                            EventBus.getDefault().post(eventMsgBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from posting UI work or a reward request after the
        // activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }


}
