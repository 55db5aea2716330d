/*
 * Configures process-wide services when the app starts. At class load it installs the default
 * pull-to-refresh header and footer. onCreate then stores the singleton and sets up, in this
 * order, push and analytics, crash reporting, the file downloader, the Boxing image picker and
 * OAID retrieval; the live engine is set up only in the main process. Callers report activities
 * through addActivity and removeActivity, which keep a set of live activities and a flag for
 * MainTabActivity, so the whole stack, or all but one activity, can be finished at once.
 */
package com.bridarel.langooo.application;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bun.miitmdid.core.JLibrary;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.bean.NoticeAnnouncementBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NotificationHelper;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.utils.dygames.DataStore;
import com.bridarel.langooo.utils.dygames.OaidHelper;
import com.bridarel.langooo.views.BoxingCropper;
import com.bridarel.langooo.views.BoxingImageLoader;
import com.bridarel.langooo.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends MultiDexApplication {

    /**
     * Also passed to DWLiveEngine.init as its logging switch.
     */
    public static final boolean ENABLE_LOG = true;

    public static final boolean ENABLE_TEST_SERVER = false;

    public static final boolean ENABLE_ANALYTICS = true;

    /**
     * Assigned at the start of onCreate, so getInstance returns null until then.
     */
    private static MyApplication instance;

    /**
     * Created on the first addActivity call and null before it, which is why every reader checks
     * for null; as a HashSet it ignores duplicates and keeps no order.
     */
    private Set<Activity> activities;

    /**
     * A single flag, not a count: it follows the most recent add or remove of any MainTabActivity.
     */
    private boolean mainTabAlive = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs once when the class loads, before any layout is built, so every
            // SmartRefreshLayout without its own header gets this one, with colors white and
            // color_666.
            layout.setPrimaryColorsId(R.color.white, R.color.color_666);
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Same global mechanism for the footer, with its icon drawn at size 20.
            return (new ClassicsFooter(context)).setDrawableSize(20.0F);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super so later steps can rely on the singleton: initFileDownloader
        // passes instance, and the push message handler calls getInstance.
        instance = this;
        //支持多dex starup
        MultiDex.install(this);
        disableHiddenApiWarning();
        // Each of these steps runs in every process that creates this Application; only
        // initLiveEngine below is limited to the main process.
        initPush();
        init();
        initCrashReport();
        initFileDownloader();
        initBoxing();
        // 获取oaid
        initOaid();
        if (isMainProcess()) {
            initLiveEngine();
        }
    }

    /**
     * 获取oaid
     */
    private void initOaid() {
        // Any exception from JLibrary or OaidHelper is printed and swallowed, so startup continues
        // without an oaid.
        try {
            // Only on Android 10 (Q) and above; on older devices nothing is stored under "oaid".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 先初始化JLibrary
                JLibrary.InitEntry(this);
                // The id reaches DataStore under the key "oaid" only through this callback, not as
                // a return value of getDeviceIds.
                OaidHelper oaidHelper = new OaidHelper(new OaidHelper.OaidCallback() {
                    @Override
                    public void onOaid(String oaid) {
                        Log.i("json", "oaid = " + oaid);
                        // 存储oaid
                        DataStore.putString("oaid", oaid);
                    }
                });
                // 获取oaid
                Log.i("json", "oaid = " + "获取OAID");
                oaidHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLiveEngine() {
        // Skips setup when an engine instance already exists, and the HTTP log level is changed
        // only together with that first init.
        if (null == DWLiveEngine.getInstance()) {
            DWLiveEngine.init(this, ENABLE_LOG);
            HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.GENERAL;
        }
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = ScreenUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(SessionHelper.getChannel());
        strategy.setAppVersion(ScreenUtils.getVersionName(context));
        strategy.setAppPackageName(packageName);
        // True when the process name equals the package name, which is the main process, or when
        // the name could not be read (null); other processes are not upload processes.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        // The user id is set only if a user is already stored at startup; a null uid becomes an
        // empty string.
        if (SessionHelper.getUser()!=null){
            CrashReport.setUserId(StringUtils.nullToEmpty(SessionHelper.getUser().getUid()));
        }
    }

    /**
     * Android 9.0 及以上关闭隐藏API警告弹窗
     */
    private void disableHiddenApiWarning() {
        // Below Android 9 (P) nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Reads the current ActivityThread through its static currentActivityThread method,
            // then sets its private mHiddenApiWarningShown field to true; any failure (missing
            // class, method or field, or refused access) is printed and startup continues.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFileDownloader() {
        // Uses instance, so it must run after onCreate has assigned it; both timeouts are 15,000
        // ms, that is 15 seconds.
        FileDownloader.setupOnApplicationOnCreate(instance)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    private boolean isMainProcess() {
        // The main process is named after the package, so any other process name, or one that
        // differs in any way, yields false.
        return getPackageName().equals(UiUtils.getProcessName(this));
    }

    /**
     * 初始推送
     */
    public void initPush() {
        // Push, analytics, sharing, the message handler and all vendor channels are set up only
        // when UserCache reports isStartApp; otherwise this call does nothing.
        if (UserCache.getInstance().isStartApp()) {
            UmengHelper.initUmengSdk(this);
            // 注册推送，成功后回调返回deviceToken
            UmengHelper.registerPush(this, new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    // An empty or null token is not stored, so any token saved earlier is kept.
                    if (!TextUtils.isEmpty(deviceToken)) {
                        SessionHelper.setDeviceToken(deviceToken);
                    }

                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    LogUtils.logInfo("--umengToken----onSuccess===deviceToken:" + deviceToken);
                }

                @Override
                public void onFailure(String errCode, String errDesc) {
                    //注册失败会返回错误信息
                    LogUtils.logInfo("--umengToken----onFailure===" + errCode + "        " + errDesc);
                }
            });
            UmengHelper.initAnalytics(this);
            UmengHelper.registerSharePlatforms();
            // Installed after registerPush so custom messages from this point are routed to the
            // handler below.
            initUmengMessageHandler();
            //华为
            HuaWeiRegister.register(this);
            //小米Push
            MiPushRegistar.register(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            //魅族
            MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
            // Vivo
            VivoRegister.register(this);
            // OPPO
            OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
    }

    private void initUmengMessageHandler() {
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自己处理收到的自定义消息
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage message) {
                // Posts to the main looper so parsing and the notification always run on the main
                // thread, whatever thread delivered the message.
                new Handler(MyApplication.this.getMainLooper()).post(() -> {
                    handleCustomMessage(message);
                });
            }

            private void handleCustomMessage(UMessage message) {
                if (message == null) {
                    return;
                }
                //自定义消息的内容
                String content = message.custom;
                // A null message or empty custom payload is dropped; otherwise the payload is
                // parsed as JSON into NoticeAnnouncementBean, and a parse failure is swallowed by
                // the empty catch with only the raw content logged.
                if (!TextUtils.isEmpty(content)) {
                    LogUtils.logInfo("--------透明传输--------content:" + content);
                    try {
                        NoticeAnnouncementBean noticeAnnouncementBean = JSON.parseObject(content, NoticeAnnouncementBean.class);
                        if (noticeAnnouncementBean == null) {
                            return;
                        }
                        LogUtils.logInfo("--------透明传输--------:" + noticeAnnouncementBean.toString());
                        // A notification is sent only when the url is non-empty; for example
                        // {"url":""} is logged but shows nothing.
                        if (!TextUtils.isEmpty(noticeAnnouncementBean.getUrl())) {
                            LogUtils.logInfo("--------透明传输--------url:" + noticeAnnouncementBean.getUrl());
                            NotificationHelper.sendNotice(
                                    MyApplication.getInstance().getBaseContext(), 
                                    noticeAnnouncementBean.getFromHeaderImageUrl(),
                                    noticeAnnouncementBean.getDescribe(), 
                                    noticeAnnouncementBean.getUrl());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        // Replaces the handler PushAgent uses, so custom messages go to handleCustomMessage.
        PushAgent.getInstance(this).setMessageHandler(messageHandler);
    }

    private void initBoxing() {
        BoxingImageLoader imageLoader = new BoxingImageLoader();
        // Both singletons must be set before any Boxing screen opens, which is why this runs in
        // onCreate.
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(imageLoader);
        com.bilibili.boxing.BoxingCrop.getInstance().init(new BoxingCropper());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * A null activity is still added to the set; the null check only guards the MainTabActivity
     * test.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<Activity>();
        }
        if (null != activity) {
            if (activity instanceof MainTabActivity) {
                mainTabAlive = true;
            }
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {

        // An activity not in the set is ignored, so removing an unknown MainTabActivity leaves
        // mainTabAlive unchanged.
        if (activities != null && activities.contains(activity)) {
            if (null != activity) {
                if (activity instanceof MainTabActivity) {
                    mainTabAlive = false;
                }
            }
            activities.remove(activity);
        }
    }

    public void finishAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                // finish only requests closing; the set is cleared right after, without waiting
                // for the activities to be destroyed.
                activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * Returns the live set itself, so changes made by the caller affect this tracking; null if no
     * activity was ever added.
     */
    public Set getActivities() {
        if (activities != null) {
            return activities;
        }
        return null;
    }

    /**
     * Compares by reference and leaves the set untouched, so finished activities stay listed until
     * they call removeActivity.
     */
    public void finishOtherActivities(Activity except) {
        if (activities != null) {
            for (Activity activity : activities) {
                if (except != activity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Called from onCreate between initPush and initCrashReport; it currently has no body.
     */
    public void init() {
    }

    public boolean isMainTabAlive() {
        return mainTabAlive;
    }
}
