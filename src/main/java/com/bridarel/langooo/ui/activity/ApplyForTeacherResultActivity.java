/*
 * Shows the outcome of a teacher application, using a status code and optional text passed as
 * intent extras to choose the title, description and icon. A missing or unknown code sends the
 * user straight to the application form. The edit link also opens the form and is only visible for
 * a rejection. A success also fires a teacher-status request tied to the activity lifecycle. The
 * page stays subscribed to EventBus from initViews to onDestroy and closes itself when an event
 * with code 29 arrives.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请成为教师 结果
 */
public class ApplyForTeacherResultActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView statusIv;
    @BindView(R.id.tv_status_title)
    TextView statusTitleTv;
    @BindView(R.id.tv_status_des)
    TextView statusDesTv;
    @BindView(R.id.tv_status_edit)
    TextView statusEditTv;

    /**
     * Status code from the "statusbar" extra. It is null when the extra or the intent is absent,
     * which routes to the application form.
     */
    private String status;
    private String statusData;

    public static void start(Context context, String statusbar, String data) {
        Intent intent = new Intent(context, ApplyForTeacherResultActivity.class);
        intent.putExtra("statusbar", statusbar);
        intent.putExtra("data", data);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_teacher_result;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Runs first because updateStatusView, at the end of initViews, reads the fields it fills.
        readIntentExtras();
        setBackButton();
        setToolbarTitle(getString(R.string.apply_for_teacher));
        EventBus.getDefault().register(this);
        setListeners();
        updateStatusView(status, statusData);
    }

    /**
     * 收到 code 为 29 的事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        if (eventMsgBean.getCode() == 29) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        status = intent.getStringExtra("statusbar");
        statusData = intent.getStringExtra("data");
    }

    private void setListeners() {
        // This activity is passed as the listener, so taps on the edit link arrive in onClick
        // below.
        statusEditTv.setOnClickListener(this);
    }

    private void updateStatusView(String status, String statusData) {
        // Reset to INVISIBLE on every call, which keeps its layout space; only the "2" branch
        // makes it visible.
        statusEditTv.setVisibility(View.INVISIBLE);

        // Example: status "4" fails the first two checks and reaches the success branch together
        // with "1". Status "5" falls through to the last else and opens the form.
        if (TextUtils.isEmpty(status)) {
            openApplyPage();
        } else if ("0".equals(status)) {// 申请中
            statusTitleTv.setText(getString(R.string.apply_teacher_status_applying));
            statusDesTv.setText(getString(R.string.apply_teacher_status_applying_des));
            statusIv.setImageResource(R.drawable.apply_teacher_status_applying);
        } else if ("1".equals(status) || "4".equals(status)) {// 申请成功
            statusTitleTv.setText(getString(R.string.apply_teacher_status_success));
            statusDesTv.setText(getString(R.string.apply_teacher_status_success_des));
            statusIv.setImageResource(R.drawable.apply_teacher_status_success);
            // Only the success branch issues a network request, and its response leaves the
            // displayed views unchanged.
            requestTeacherStatus();
        } else if ("2".equals(status)) {// 驳回
            statusEditTv.setVisibility(View.VISIBLE);
            statusTitleTv.setText(getString(R.string.apply_teacher_status_reject));
            // For a rejection, the description comes from the raw "data" extra rather than from a
            // string resource.
            statusDesTv.setText(StringUtils.nullToEmpty(statusData));
            statusIv.setImageResource(R.drawable.apply_teacher_status_reject);
        } else if ("3".equals(status)) {// 申请失败
            statusTitleTv.setText(getString(R.string.apply_teacher_status_failure));
            statusDesTv.setText(getString(R.string.apply_teacher_status_failure_des));
            statusIv.setImageResource(R.drawable.apply_teacher_status_failure);
        } else {
            openApplyPage();
        }
    }

    private void requestTeacherStatus() {
        CommonRequestBean bean = new CommonRequestBean();

        // The request is bound to this activity's lifecycle through bindToLifecycle.
        apiService.getTeacherStatus(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_status_edit) {
            openApplyPage();
        }
    }

    private void openApplyPage() {
        // This activity is not finished here, so it stays below the form; only the code 29 event
        // closes it.
        ApplyForTeacherActivity.start(this, 1);
    }

}
