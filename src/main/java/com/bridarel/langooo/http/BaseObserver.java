/*
 * Base RxJava observer for API calls whose results come wrapped in BaseResponse: it checks the
 * network on subscribe, shows the shared loading overlay, sends a 200 code to onSuccess and other
 * codes to onFailure with a toast, and turns thrown errors into onFailure(CODE_UNKNOWN, ...). A
 * -9006 code also clears the session, posts a LOGOUT event and resets downloads before the failure
 * is reported. The overlay is hidden in onError and onComplete, and upload progress arriving
 * through ProgressListener is turned into a percentage.
 */
package com.bridarel.langooo.http;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.base.BaseResponse;
import com.bridarel.langooo.api.upload.ProgressRequestBody;
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.download.MultiDownloadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements ProgressRequestBody.ProgressListener, Observer<BaseResponse<T>> {
    private static final String TAG = "e";
    private final boolean showDialog;
    private final Activity activity;
    /**
     * The same singleton backs every observer, so isShowing reflects the activity that any of them
     * showed last.
     */
    private LoadingDialog loadingDialog = LoadingDialog.getInstance();
    /**
     * Holds the message of the error being handled so it can be passed to onFailure.
     */
    private String errorMessage;

    public BaseObserver(Activity activity) {
     // Shows the loading overlay by default.
     this(activity,true);
    }

    public BaseObserver(Activity activity, boolean showDialog){
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Offline disposes the request and is reported through onError right away, without
        // showing the dialog.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            d.dispose();
            onError(new ConnectException());
            return;
        }
        if (showDialog) {
            loadingDialog.showLoading(activity);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (Integer.valueOf(response.getCode()) == ResultCode.CODE_SUCCESS) {
            try {
                // If onSuccess throws IOException, the error path also runs, so a subclass gets
                // onFailure(-1, ...) after its own partial success handling.
                onSuccess(response.getResult(), StringUtils.nullToEmpty(response.getMessage()));
            } catch (IOException e) {
                e.printStackTrace();
                onError(e);
            }
        } else {
            // -4001 and -7002 end here with no onFailure and no toast; the overlay is still hidden
            // later by onComplete.
            if (StringUtils.toInt(response.getCode()) == ResultCode.CODE_ERROR_4001 ||
                    StringUtils.toInt(response.getCode()) == ResultCode.CODE_ERROR_7002) {
                return;
            }

            // Token expiry logs out but does not return, so the server's message is still reported
            // below.
            if (StringUtils.toInt(response.getCode()) == ResultCode.CODE_TOKEN_EXPIRED) {
                logout();
            }

            // With a message, onFailure receives the parsed code and that text, then a toast shows
            // it; without one, the response is handled by onError as an unknown error.
            if (!TextUtils.isEmpty(response.getMessage())) {
                try {
                    onFailure(StringUtils.toInt(response.getCode()), StringUtils.nullToEmpty(response.getMessage()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(response.getMessage());
            } else {
                onError(new RuntimeException());
            }
        }
    }

    /**
     * The session is cleared before the event is posted, so listeners already see no user.
     */
    private void logout() {
        SessionHelper.clear();
        EventBus.getDefault().post(new EventMsgBean(EventCode.LOGOUT,""));
        MultiDownloadManager.getInstance().reset();
    }

    private void showKickedDialog() {
        DialogUtils.showMessageDialog(activity, "", "", activity.getString(R.string.tips_warning), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {

            }
        });
        EventBus.getDefault().post(new EventMsgBean(EventCode.LOGOUT,""));
        SessionHelper.clear();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logValue("onError====" + e.getMessage() + "   " + e.toString());
        // Network errors get a toast chosen by current connectivity: net_error offline,
        // server_error online; the message is the exception's own, which is null for the
        // ConnectException made in onSubscribe.
        if (e instanceof HttpException
                || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            this.errorMessage = e.getMessage();
            if (NetworkUtils.isNetworkConnected(activity)) {
                ToastUtils.showToast(ResourceUtils.getStringById(R.string.server_error));
            } else {
                ToastUtils.showToast(ResourceUtils.getStringById(R.string.net_error));
            }
        } else {
            this.errorMessage = e.getMessage();
            // Other errors show no toast; a message of exactly "timeout" is replaced by the
            // localized timeout text.
            if ("timeout".equals(errorMessage)) {
                this.errorMessage = ResourceUtils.getStringById(R.string.timeout_error);
            }
        }
        try {
            // Every error path ends in onFailure with code -1.
            onFailure(ResultCode.CODE_UNKNOWN, this.errorMessage);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (loadingDialog != null) {
            // Hides only when the shared overlay is visible in its last activity, then hides it in
            // this observer's activity.
            if (loadingDialog.isShowing()) {
                loadingDialog.hideLoading(activity);
            }
        }
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.hideLoading(activity);
            }
        }
    }

    @Override
    public void onProgress(long bytesWritten, long contentSize) {
        // contentSize must be positive; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25,
        // multiplying before dividing so integer division does not round to 0.
        onProgressPercent((int) (bytesWritten * 100 / contentSize));
    }

    //上传/下载的进度
    public void onProgressPercent(int percent) {
    }

    public abstract void onSuccess(T t, String msg) throws IOException;

    public abstract void onFailure(int errorCode, String errorMsg) throws IOException;

}
