/*
 * Quiet counterpart of BaseObserver: the same routing of responses into onSuccess and onFailure,
 * but no loading overlay and no toasts; connectivity errors are only logged. It has no special
 * handling of token expiry, so -9006 reaches onFailure like any other failure code. Any Context
 * works, not only an Activity.
 */
package com.bridarel.langooo.http;

import android.content.Context;
import android.text.TextUtils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.base.BaseResponse;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 此类不显示loading动画
 */
public abstract class SimpleObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "f";
    /**
     * Used only for connectivity checks.
     */
    private Context context;
    private String errorMessage;

    public SimpleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Offline is reported through onError right away, and the request is disposed first.
        if (!NetworkUtils.isNetworkConnected(context)) {
            d.dispose();
            onError(new ConnectException());
        }

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (Integer.valueOf(response.getCode()) == ResultCode.CODE_SUCCESS) {
            try {
                // If onSuccess throws IOException, the error path runs and ends in onFailure(-1,
                // ...).
                onSuccess(response.getResult(), StringUtils.nullToEmpty(response.getMessage()));
            } catch (IOException e) {
                e.printStackTrace();
                onError(e);
            }
        } else {
            // -4001 and -7002 get no callback at all, and onComplete does nothing, so the subclass
            // receives no signal for them.
            if (StringUtils.toInt(response.getCode()) == ResultCode.CODE_ERROR_4001) {
                return;
            } else if (StringUtils.toInt(response.getCode()) == ResultCode.CODE_ERROR_7002) {
                return;
            }
            // A non-empty message goes to onFailure with the parsed code; an empty or null one
            // goes through onError and ends as onFailure(-1, null).
            if (!TextUtils.isEmpty(response.getMessage())) {
                try {
                    onFailure(StringUtils.toInt(response.getCode()), StringUtils.nullToEmpty(response.getMessage()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                onError(new RuntimeException());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logValue(e.getMessage());
        if (e instanceof HttpException
                || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            // Network errors are logged as server_error when online and net_error when offline;
            // the message passed on is the exception's own.
            this.errorMessage = e.getMessage();
            if (NetworkUtils.isNetworkConnected(context)) {
                LogUtils.logError(ResourceUtils.getStringById(R.string.server_error));
            } else {
                LogUtils.logError(ResourceUtils.getStringById(R.string.net_error));
            }
        } else {
            this.errorMessage = e.getMessage();
            // A message of exactly "timeout" is replaced by the localized timeout text.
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
    }

    @Override
    public void onComplete() {
    }

    //上传/下载的进度
    public void onProgressPercent(int percent) {
    }

    public abstract void onSuccess(T t, String msg) throws IOException;

    public abstract void onFailure(int errorCode, String errorMsg) throws IOException;

}
