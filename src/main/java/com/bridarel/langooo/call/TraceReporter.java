/*
 * Sends analytics trace strings to the server through the API client's uploadTrace call. A trace
 * is either a string the caller supplies, or is built from the numeric codes of a position and an
 * action, joined with underscores and optionally followed by a tag. Each upload runs on the RxJava
 * io scheduler and delivers on the Android main thread. Both success and failure are ignored, so
 * callers get no result back.
 */
package com.bridarel.langooo.call;

import android.text.TextUtils;

import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.SimpleObserver;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.request.GengRequestBean;

import java.io.IOException;

/**
 * All methods are static. Each call builds its own request bean and subscription, so no state is
 * shared between reports.
 */
public class TraceReporter {

    /**
     * 位置枚举
     */
    public enum TracePosition {
        /**
         * The code, not the ordinal, is what gets sent, so reordering constants leaves traces
         * unchanged, while changing a number changes the reported data.
         */
        LOGIN(1),
        REGISTER(2),
        GUIDE(3),
        LAUNCH(4),
        ADS(5),
        BANNER(6),
        OPEN_CLASS(7),
        GOOD_CLASS(8),
        ONE_TO_ONE(9),
        SHORT_VIDEO(10),
        CONSULT(11),
        PERIPHERY(12),
        INVEST(13);

        private final int code;

        TracePosition(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 行为枚举
     */
    public enum TraceAction {
        /**
         * Action codes form the second part of a trace, after the position code and an underscore.
         */
        SHOW(1), //展示
        LOOK(2),//看视频
        COMMENT(3),//评分
        WATCH_AUDIO(4),//观摩音频
        WATCH_LIVE(5),//观摩直播
        BUY(6),//点击购买
        BUY_SUCCESS(7),//购买成功
        LEAVE(8),//离开
        SHARE(9),//分享
        MORE_GET(10),//更多获取
        COLLECT(11),//收藏
        CONNECT(12),//回连
        APPOINT(13);//点击预约

        private final int code;

        TraceAction(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 上报点位
     * @param tracePosition 平台本身生成的字符串（反馈用户象限点位）
     */
    public static void reportTrace(String tracePosition) {
        // The string is sent unchanged, with no format or emptiness check.
        GengRequestBean bean = new GengRequestBean();
        bean.setTraceStr(tracePosition);
        // Subscribes immediately: the upload runs on an io thread and the empty callbacks run on
        // the main thread.
        ApiClient.getInstance()
                .getApiService()
                .uploadTrace(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>(MyApplication.getInstance().getBaseContext()) {
                    // Failures are dropped; nothing is retried or passed back to the caller.
                    @Override
                    public void onFailure(int code, String errorResult) throws IOException {

                    }
                    // The server reply is not read.
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {

                    }
                });
    }


    /**
     * 上报点位
     * @param position TracePosition
     */
    public static void reportPosition(TracePosition position) {
        GengRequestBean bean = new GengRequestBean();
        // Sends only the position code; for example GOOD_CLASS becomes "8".
        bean.setTraceStr(position.getCode() + "");
        ApiClient.getInstance()
                .getApiService()
                .uploadTrace(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>(MyApplication.getInstance().getBaseContext()) {
                    @Override
                    public void onFailure(int code, String errorResult) throws IOException {

                    }
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {

                    }
                });
    }

    /**
     * 上报位置和行为
     * @param position TracePosition
     * @param action TraceAction
     */
    public static void reportAction(TracePosition position, TraceAction action) {
        GengRequestBean bean = new GengRequestBean();
        // For example, GOOD_CLASS with BUY becomes "8_6". A null position or action throws
        // NullPointerException here, before any upload.
        bean.setTraceStr(position.getCode() + "" + "_" + action.getCode());
        ApiClient.getInstance()
                .getApiService()
                .uploadTrace(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>(MyApplication.getInstance().getBaseContext()) {
                    @Override
                    public void onFailure(int code, String errorResult) throws IOException {

                    }
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {

                    }
                });
    }

    /**
     * 上报位置和行为以及tag
     * @param position TracePosition
     * @param action TraceAction
     * @param tag String
     */
    public static void reportActionWithTag(TracePosition position, TraceAction action, String tag) {
        GengRequestBean bean = new GengRequestBean();
        // A null or empty tag falls back to the reportAction format. Otherwise, for example,
        // OPEN_CLASS, SHARE and tag "x1" give "7_9_x1".
        if(TextUtils.isEmpty(tag))
            bean.setTraceStr(position.getCode() + "" + "_" + action.getCode());
        else
            bean.setTraceStr(position.getCode() + "_" + action.getCode() + "_" + tag);
        // The same upload, with ignored results, as the other three methods.
        ApiClient.getInstance()
                .getApiService()
                .uploadTrace(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>(MyApplication.getInstance().getBaseContext()) {
                    @Override
                    public void onFailure(int code, String errorResult) throws IOException {

                    }
                    @Override
                    public void onSuccess(String data, String msg) throws IOException {

                    }
                });
    }


}
