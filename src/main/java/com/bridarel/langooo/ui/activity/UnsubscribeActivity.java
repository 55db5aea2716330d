/*
 * Lets a signed-in user cancel their account. A check box decides whether the confirm button is
 * enabled, the button opens a dialog, and the dialog callback sends the cancel request. On success
 * every open activity except the main tab screen is finished, then the session is cleared, a
 * LOGOUT event is posted and downloads are reset, and then the success screen starts. The
 * Disposable from the walk over open activities is kept in a field so onDestroy can dispose of it.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.download.MultiDownloadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeActivity extends BaseActivity {
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.checkBox)
    ImageButton checkBox;
    private Disposable disposable;
    /**
     * onCheckClick flips this flag and keeps btn_ok enabled exactly when it is true.
     */
    private boolean agreed = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnsubscribeActivity.class));

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.unsubscribe_account));
        checkBox.setOnClickListener(this::onCheckClick);
        btn_ok.setOnClickListener(this::onOkClick);

    }

    private void onOkClick(View view) {
        // The request is only sent from the callback handed to the dialog, so pressing the button
        // alone sends nothing.
        DialogUtils.showTitleContentDialog(this, getString(R.string.dia_title_unsun_account), "",
                "", getString(R.string.dia_noty_unsub_content),
                bundle -> unsubscribe(bundle));
    }

    private void unsubscribe(Bundle bundle) {
        CommonRequestBean requestData = new CommonRequestBean();
        apiService.cancelLogin(requestData)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(UnsubscribeActivity.this, false) {
                    @Override
                    public void onSuccess(String response, String msg) throws IOException {
                        // This activity is in the application's set and is finished by the walk;
                        // the success screen starts afterward, so it is not among those finished.
                        finishOtherActivities();
                        UnsubscribeSuccessActivity.start(UnsubscribeActivity.this);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) throws IOException {

                    }
                });
    }

    /**
     * 关闭除主页以外的所有页面，完成后退出登录
     */
    private void finishOtherActivities() {
        // When the application returns no set, the else branch still logs out.
        Set<Activity> activities = MyApplication.getInstance().getActivities();
        if (null != activities) {
            Observable
                    .fromIterable(activities)
                    .filter(activity -> finishIfNotMain(activity))
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Object o) {
                            logActivity((Activity) o);
                        }
                        public void logActivity(@NonNull Activity activity) {
                            LogUtils.logVerbose("onNext" + activity.getClass()
                                    .getSimpleName());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Logout runs here, after every activity in the set has been visited.
                            logout();
                        }
                    });
        } else {
            logout();
        }
    }

    /**
     * Returns true to keep a MainTabActivity in the stream; any other activity is finished and
     * dropped by returning false.
     */
    private static boolean finishIfNotMain(Activity activity) throws Exception {
        if (activity instanceof MainTabActivity) {
            return true;
        } else {
            activity.finish();
            return false;
        }
    }

    private void logout() {
        // Clears the stored session first, then posts the logout event with an empty message, then
        // resets the download manager.
        SessionHelper.clear();
        EventBus.getDefault().post(new EventMsgBean(EventCode.LOGOUT, ""));
        // 重置下载状态
        MultiDownloadManager.getInstance().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the activity walk if it is still subscribed; nulling the field makes a
        // repeat call do nothing.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void onCheckClick(View view) {
        if (agreed) {
            this.agreed = false;
            this.btn_ok.setEnabled(false);
            checkBox.setBackgroundResource(R.drawable.unsubscribe_check_false);
        } else {
            this.agreed = true;
            this.btn_ok.setEnabled(true);
            checkBox.setBackgroundResource(R.drawable.unsubscribe_check_true);
        }
    }


}
