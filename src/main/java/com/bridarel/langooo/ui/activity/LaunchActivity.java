/*
 * Runs the launch screen. It gathers permissions and a location fix, then sends a device-report
 * request and a launch-banner request. It moves to the welcome or main screen when a countdown
 * ends or the skip text is tapped. initViews starts the chain: checkPermissions either goes
 * straight to requestLocation or asks for six permissions, and the permission result or either
 * location callback ends in startAppFlow. buildInitRequest reads the location fields later, so the
 * order permission, then location, then request must hold. Banner outcomes choose a 3 s or 5 s
 * countdown, and countDownTimer is cancelled on skip, on banner click and on destroy so that a
 * stale countdown does not navigate.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.call.TraceReporter.TraceAction;
import com.bridarel.langooo.call.TraceReporter.TracePosition;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.EncryptionUserInfoBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.InitAPPDataRequestBean;
import com.bridarel.langooo.utils.AesUtils;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.DeviceTokenUtils;
import com.bridarel.langooo.utils.LocationUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UmengHelper;

import java.io.IOException;
import java.util.Locale;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.ima_ad)
    ImageView ima_ad;
    /**
     * Set by startCountdown and null until a countdown has started, hence the null checks before
     * each cancel.
     */
    private CountDownTimer countDownTimer;
    //省
    private String province = "";
    //市
    private String city = "";
    //纬度
    private double latitude = 0;
    //经度
    private double longitude = 0;

    @Override
    protected void preInit() {
        super.preInit();
        DensityUtils.setDefaultDisplay(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started again from the launcher while the app is already running
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing here leaves the running task's screen in front instead of replaying the
            // launch flow.
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_launch;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Session state is set up before anything below reads SessionHelper, such as
        // buildInitRequest and goToNextScreen.
        SessionHelper.init(this);
        bindListeners();
        checkPermissions();
    }

    private void checkPermissions() {
        // All six permissions must already be held to go straight to location; if any one is
        // missing, the whole set is requested under code 100 and onRequestPermissionsResult
        // continues the flow.
        if (ScreenUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)
                && ScreenUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && ScreenUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && ScreenUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && ScreenUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ScreenUtils.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            requestLocation();
        } else {
            requestAppPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, 100);
        }
    }

    /**
     * Reached only after the permission and location steps end, whether or not they succeeded, so
     * buildInitRequest sees whatever location was obtained. When offline, neither request is sent
     * and the 3 s countdown runs alone.
     */
    private void startAppFlow() {
        if (NetworkUtils.isNetworkConnected(this)) {
            loadAdBanner();
            loadUserInfo();
        } else {
            showSplashAd(3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. Location is attempted only when all six results come
        // back granted; a partial grant or an empty result array skips location and starts the
        // flow with the default province, city and coordinates.
        if (grantResults.length == 6 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                grantResults[4] == PackageManager.PERMISSION_GRANTED &&
                grantResults[5] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            startAppFlow();
        }
    }

    private void requestLocation() {
        // Both callbacks lead to startAppFlow, so the launch goes on after a location error; only
        // a successful fix updates the four fields first.
        LocationUtils.startLocation(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation bean) {
                // nullToEmpty keeps the report fields non-null when the fix has no province or
                // city.
                province = StringUtils.nullToEmpty(bean.getProvince());
                city = StringUtils.nullToEmpty(bean.getCity());
                latitude = bean.getLatitude();
                longitude = bean.getLongitude();
                startAppFlow();
            }

            @Override
            public void onLocationFailed(int code, String msg) {
                startAppFlow();
            }
        });
    }

    private void loadUserInfo() {
        // Built at call time, so it carries whatever location requestLocation saved.
        InitAPPDataRequestBean requestBean = buildInitRequest();
        apiService.updateInitData(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<EncryptionUserInfoBean>(this, false) {
            @Override
            public void onSuccess(EncryptionUserInfoBean bean, String msg) throws IOException {
                // Only a non-empty encrypted string is decrypted; a null bean, an empty string or
                // a failed request leaves the stored user unchanged.
                if (bean != null) {
                    String userInfo = StringUtils.nullToEmpty(bean.getAesencoderStr());
                    if (!TextUtils.isEmpty(userInfo))
                        decryptUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure(int error, String msg) throws IOException {
            }

        });
    }

    private void decryptUserInfo(String encryptedUserInfo) {
        try {
            // The payload is AES-decrypted to JSON and parsed as UserBean; a non-null result
            // replaces the session user.
            String json = AesUtils.decrypt("AES_KEY_PLACEHOLDER", encryptedUserInfo);
            UserBean bean = new Gson().fromJson(json, UserBean.class);
            if (bean != null) {
                SessionHelper.setUser(bean);
            }
        } catch (JsonSyntaxException e1) {
            // Malformed JSON only shows a toast; navigation still depends on the countdown alone.
            ToastUtils.showToast(getString(R.string.userinfo_init_error));
            e1.printStackTrace();
        }
    }

    private void loadAdBanner() {
        GengRequestBean requestBean = new GengRequestBean();
        // Every outcome leads to a countdown: a null banner or a failed request gives 3 s, and
        // showBannerAd picks 3 s or 5 s.
        apiService.getStartUpScreen(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<BannerBean>(this, false) {
            @Override
            public void onSuccess(BannerBean bean, String msg) throws IOException {
                if (bean != null) {
                    // The show is reported with the banner id before the image loads, so it is
                    // counted even if the image then fails.
                    TraceReporter.reportActionWithTag(TracePosition.LAUNCH, TraceAction.SHOW, bean.getId() + "");
                    showBannerAd(bean);
                } else {
                    showSplashAd(3000);
                }
            }

            @Override
            public void onFailure(int error, String msg) throws IOException {
                showSplashAd(3000);
            }

        });
    }

    private void showSplashAd(int time) {
        // Makes the skip text visible alongside the countdown, whose ticks write the remaining
        // seconds into it.
        tv_jump.setVisibility(View.VISIBLE);
        startCountdown(time);
    }

    private void showBannerAd(final BannerBean banner) {
        String urlImg = StringUtils.nullToEmpty(banner.getUrlImg());
        // Only a non-empty string that StringUtils.isUrl accepts is loaded; anything else falls
        // back to the plain 3 s countdown.
        if (!TextUtils.isEmpty(urlImg) && StringUtils.isUrl(urlImg)) {
            Glide.with(this).load(urlImg).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(ima_ad) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                    super.onResourceReady(resource, glideAnimation);
                    // The 5 s countdown and the click handler start only after the image is shown,
                    // so a blank banner cannot be tapped.
                    showSplashAd(5000);
                    ima_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBannerClicked(banner);
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    showSplashAd(3000);
                }

            });
        } else {
            showSplashAd(3000);
        }
    }

    private void onBannerClicked(BannerBean banner) {
        if (banner != null) {
            TraceReporter.reportActionWithTag(TracePosition.LAUNCH, TraceAction.LOOK, banner.getId() + "");
            // handleBanner's result decides the exit: on true, the countdown is cancelled and this
            // screen finishes without goToNextScreen; on false, the countdown keeps running.
            boolean flag = PageUrlLogic.getInstance().handleBanner(this, banner);
            if (flag) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a pending onFinish does not call goToNextScreen from
        // a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void bindListeners() {
        tv_jump.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // tv_jump is the only id handled here; other views only reach super.onClick.
        switch (v.getId()) {
            case R.id.tv_jump:
                goToNextScreen();
                break;
        }
    }

    private void goToNextScreen() {
        // Cancelling first stops onFinish from opening a second screen after a skip tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A first launch goes to WelcomeActivity, any other to MainTabActivity.
        if(SessionHelper.isFirst()){
            openActivity(WelcomeActivity.class,true);
        }else{
            openActivity(MainTabActivity.class,true);
        }
    }

    private void startCountdown(int ms) {
        // Ticks every 1000 ms; onTick shows the whole seconds left through the ad_jump string, and
        // onFinish navigates.
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 4,999 ms left shows 4, and 2,100 ms shows 2. The %
                // 60 has no effect for the 3 s and 5 s durations used here.
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                String uptime = String.format(Locale.CHINESE, getString(R.string.ad_jump), seconds);
                // The null check skips the update if the bound view has been cleared.
                if (tv_jump != null)
                    tv_jump.setText(uptime);
            }

            @Override
            public void onFinish() {
                goToNextScreen();
            }
        }.start();
    }

    // The back key is ignored on the launch screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gathers device, app, session and location data into the init request; each getter reads
     * current values, so this must run after location has been attempted.
     */
    public InitAPPDataRequestBean buildInitRequest() {
        InitAPPDataRequestBean initBean = new InitAPPDataRequestBean();
        initBean.setUuid(SessionHelper.getUuid(this));
        initBean.setUa(ScreenUtils.getUserAgent(this));
        initBean.setIp(ScreenUtils.getIpAddress());
        initBean.setNettype(ScreenUtils.getNetworkType(this));
        initBean.setVersionName(ScreenUtils.getVersionName(this));
        initBean.setVersionCode(ScreenUtils.getVersionCode(this) + "");
        initBean.setSdk(ScreenUtils.getSdkVersion());
        initBean.setBrand(ScreenUtils.getBrand());
        initBean.setDevice(ScreenUtils.getDeviceModel());
        initBean.setVersionrelease(ScreenUtils.getReleaseVersion());
        initBean.setHeight(ScreenUtils.getScreenHeight(this));
        initBean.setWidth(ScreenUtils.getScreenWidth(this));
        initBean.setChannelName(SessionHelper.getChannel());
        // The flag is inverted: 0 when SessionHelper reports a first launch, 1 otherwise.
        initBean.setIsFirst(SessionHelper.isFirst()?0:1);
        initBean.setImei(ScreenUtils.getImei(this));
        initBean.setImsi(ScreenUtils.getImsi(this));
        initBean.setTelephone(SessionHelper.getMobileCached());
        initBean.setDicsn(0);
        initBean.setClientsn(1);
        // Longitude comes first: 116.4 and 39.9 become "116.4,39.9", and the defaults give
        // "0.0,0.0".
        initBean.setLocation(longitude + "," + latitude);
        initBean.setProvinceName(province);
        initBean.setCityName(city);
        initBean.setDeviceToken(DeviceTokenUtils.getDeviceToken(this));
        initBean.setUmengToken(SessionHelper.getDeviceToken());
        initBean.setUmengChannel(UmengHelper.getChannel(this));
        return initBean;
    }

}
