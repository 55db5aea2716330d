/*
 * Hosts the main screen's four bottom tabs as fragments kept in a SparseArray under slots 0 to 3.
 * Tabs switch inside one container by hiding the current fragment and showing the target, adding
 * it on its first visit. initViews runs the startup chain: register for EventBus, reuse fragments
 * restored by tag, create the missing ones, send several background requests, then ask the server
 * whether a sign-in dialog should appear. EventBus messages can select tabs, rebuild the study or
 * mine fragment, or set a flag that onResume turns into a sign-in check. An update check first
 * asks for storage permission, and the update dialog appears only from the granted callback.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.SignHomeWindowBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.sign.SignSentenceBean;
import com.bridarel.langooo.ui.bean.sign.SignWindowBean;
import com.bridarel.langooo.ui.dialogfm.sign.SignGetDialogFragment;
import com.bridarel.langooo.ui.dialogfm.sign.SignShareDialogFragment;
import com.bridarel.langooo.ui.fragment.HomeFragment;
import com.bridarel.langooo.ui.fragment.MineFragment;
import com.bridarel.langooo.ui.fragment.StudyFragment;
import com.bridarel.langooo.ui.fragment.home.HomeFindFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.InitUmengDeviceTokenRequestBean;
import com.bridarel.langooo.ui.request.MsgNumRequestBean;
import com.bridarel.langooo.ui.request.UpDateAppRequestBean;
import com.bridarel.langooo.ui.response.UpDateAppReponseBean;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.utils.download.MultiDownloadManager;
import com.bridarel.langooo.views.badgeradiobutton.BadgeRadioButton;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fragment references for tabs 0 to 3; after recreation they are looked up by tag, otherwise
     * createFragments builds them.
     */
    private HomeFragment homeFragment;
    private StudyFragment studyFragment;
    private HomeFindFragment homeFindFragment;
    private MineFragment mineFragment;
    /**
     * Holds the latest update info from checkAppUpdate until storage permission is granted, so
     * onStorageGranted can show its dialog.
     */
    private UpDateAppReponseBean updateAppReponseBean;

    /**
     * Child order is used as a tab position by getChildAt in onMessageEvent and resetFragmentAt,
     * so reordering the buttons in the layout changes which tab those calls select.
     */
    @BindView(R.id.tabs_rg)
    RadioGroup rg;

    @BindView(R.id.tab_home)
    BadgeRadioButton tab_home;

    @BindView(R.id.tab_second)
    BadgeRadioButton tab_second;

    @BindView(R.id.tab_mine)
    BadgeRadioButton tab_mine;

    @BindView(R.id.tab_find)
    BadgeRadioButton tab_find;

    /**
     * Tip overlay shown by event 1190 and hidden on logout or when tab_second is selected.
     */
    @BindView(R.id.fl_3)
    View tipView3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Tags name the fragments both in the FragmentManager and in the saved state;
     * TAG_FIND_FRAGMENT goes with studyFragment and TAG_SECOND_FRAGMENT with homeFindFragment, and
     * every use keeps that pairing.
     */
    private static final String TAG_HOME_FRAGMENT = "homeFragment";
    private static final String TAG_FIND_FRAGMENT = "findFragment";
    private static final String TAG_SECOND_FRAGMENT = "secondFragment";
    private static final String TAG_MINE_FRAGMENT = "mineFragment";
    /**
     * Links requestStoragePermission to the three annotated callbacks below, which must use the
     * same code.
     */
    private static final int permissionRequestCode = 100;
    //请求码
    public static final int REQUEST_CODE_WEB_VIEW = 10002;

    /**
     * The key is the tab position, so onCheckedChanged can find the fragment to hide from
     * currentTabIndex alone.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Starts at 0 to match the home fragment that createFragments adds on a fresh start.
     */
    private int currentTabIndex = 0;

    /**
     * Null or empty means a fresh start; otherwise it holds the tag saved by onSaveInstanceState.
     */
    private String showFragmentTag = "";

    private boolean pendingFlag = false;

    /**
     * Lets onFirstWindowFocus run only on the first focus change of this instance.
     */
    private boolean windowFocused = false;
    /**
     * Set by event 1001 and cleared in onResume, deferring the sign-in check until the screen is
     * back in front.
     */
    private boolean needsRefresh = false;

    //签到弹框第一类常规弹窗type
    private static int signTypeHome = 1;
    //签到弹框第二类专属弹窗type
    private static int signTypeWindow = 0;

    /**
     * Static, so it is shared by all instances and survives activity recreation within the
     * process. Example: a press at 10000 ms stores 10000; a press at 11500 ms gives 1500 ≤ 2000
     * and exits, while one at 12500 ms gives 2500 and only shows the toast again.
     */
    private static long lastBackPressTime = 0;

    String apkDirName = "langoooapk";
    /**
     * Built from the download library's default root plus apk_save and the folder name;
     * onStorageGranted creates the directory before the update dialog appears.
     */
    String apkSavePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apk_save" + File.separator
            + apkDirName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before requesting, so later resumes do not repeat the check; it also
        // waits until a user exists.
        if (needsRefresh && SessionHelper.getUser() != null) {
            needsRefresh = false;
            // Live teachers get the type 0 window request and everyone else type 1, the same
            // choice initViews makes at startup.
            if (SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
                showSignWindowSpecial();
            } else {
                showSignWindowNormal();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // After recreation the FragmentManager already holds the old fragments. They are looked up
        // by tag before createFragments so they are reused rather than added a second time.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME_FRAGMENT);
            studyFragment = (StudyFragment) fragmentManager.findFragmentByTag(TAG_FIND_FRAGMENT);
            homeFindFragment = (HomeFindFragment) fragmentManager
                    .findFragmentByTag(TAG_SECOND_FRAGMENT);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_MINE_FRAGMENT);
            // Null when nothing was visible at save time; createFragments then takes the
            // fresh-start path.
            showFragmentTag = savedInstanceState.getString("showFragment");
        }

        // createFragments must run before setTabListener, because onCheckedChanged reads the
        // fragments array it fills.
        createFragments();
        remindInvite();
        requestMsgNum();
        setTabListener();
        uploadDeviceToken();
        if (SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
            showSignWindowSpecial();
        } else {
            showSignWindowNormal();
        }
        checkNotifyPermission();
        ChannelUtils.reportChannelEvent(this, "1");

        // The update check is skipped when offline, so no permission request or dialog follows in
        // that case.
        if (NetworkUtils.isNetworkConnected(this)) {
            checkAppUpdate();
        }
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 1, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch data.
        setIntent(intent);
    }

    /**
     * Runs on the main thread because every branch may touch views or fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // On logout the first child button is checked, which fires onCheckedChanged if it was not
        // already checked. Slot 3 then gets a fresh MineFragment, so the next user's mine tab
        // starts from a new instance.
        if (msgBean.getCode() == EventCode.LOGOUT) {
            needsRefresh = false;
            RadioButton tabButton0 = (RadioButton) rg.getChildAt(0);
            tabButton0.setChecked(true);
            mineFragment = null;
            if (fragments.size() >= 4) {
                fragments.remove(3);
            }
            mineFragment = new MineFragment();
            fragments.put(3, mineFragment);
            setTipViewVisible(false);
        } else if (msgBean.getCode() == 1001) {
            uploadDeviceToken();
            needsRefresh = true;
            return;
        } else if (msgBean.getCode() == 1190) {
            setTipViewVisible(true);
        } else if (msgBean.getCode() == 1133) {
            // Event 1133 carries the tab position to reset and select.
            int position = msgBean.getIndex();
            resetFragmentAt(position);
        } else if (msgBean.getCode() == EventCode.START_APP_AGREED) {
            MyApplication.getInstance().initPush();
        }
    }

    /**
     * Only position 1 is rebuilt: the old study fragment leaves the container and slot 1 gets a
     * new one. Any other position only selects that tab, and the position must be within the
     * group's child count or getChildAt returns null.
     */
    private void resetFragmentAt(int index) {
        if (index == 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment oldFragment = fragments.get(1);
            if (oldFragment != null && oldFragment.isAdded()) {
                transaction.remove(oldFragment);
            }
            fragments.remove(1);
            studyFragment = new StudyFragment();
            fragments.put(1, studyFragment);
            // RadioGroup fires its listener only when the checked button changes. If tab 1 is
            // already current, onCheckedChanged will not run to add the new fragment, so it is
            // added here; otherwise onCheckedChanged adds it on the next visit because isAdded is
            // false.
            if (currentTabIndex == 1) {
                transaction.add(R.id.realtabcontent, studyFragment, TAG_FIND_FRAGMENT);
            }
            // Allowing state loss lets the reset go through even after the state was saved, at the
            // cost of losing it if the activity is then recreated.
            transaction.commitAllowingStateLoss();
        }
        RadioButton tabButton = (RadioButton) rg.getChildAt(index);
        tabButton.setChecked(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity; the download manager is
        // released here as well as on the exit path in onKeyDown.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (fragments != null) {
            fragments.clear();
        }
        MultiDownloadManager.getInstance().release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is set after the call, so only the first focus change, whether gain or loss,
        // reaches onFirstWindowFocus.
        if (!windowFocused) {
            onFirstWindowFocus();
        }
        windowFocused = true;
    }

    /**
     * Fills any missing fragment, then puts all four in slots 0 to 3. On a fresh start only home
     * is added and committed; the other tabs are added lazily by onCheckedChanged. After
     * recreation all four are hidden and only the fragment matching the saved tag is shown.
     */
    public void createFragments() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        if (studyFragment == null) {
            studyFragment = new StudyFragment();
        }

        if (homeFindFragment == null) {
            homeFindFragment = HomeFindFragment.newInstance();
        }

        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        fragments.put(0, homeFragment);
        fragments.put(1, studyFragment);
        fragments.put(2, homeFindFragment);
        fragments.put(3, mineFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Home is added only if not already added; in that case the empty transaction is left
        // uncommitted.
        if (showFragmentTag == null || "".equals(showFragmentTag)) {
            if (!homeFragment.isAdded()) {
                transaction.add(R.id.realtabcontent, homeFragment, TAG_HOME_FRAGMENT).commit();
            }
        } else {
            for (int position = 0; position < 4; position++) {
                Fragment fragment = fragments.get(position);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            if (showFragmentTag.equals(TAG_HOME_FRAGMENT)) {
                transaction.show(homeFragment).commit();
            } else if (showFragmentTag.equals(TAG_FIND_FRAGMENT)) {
                transaction.show(studyFragment).commit();
            } else if (showFragmentTag.equals(TAG_SECOND_FRAGMENT)) {
                transaction.show(homeFindFragment).commit();
            } else if (showFragmentTag.equals(TAG_MINE_FRAGMENT)) {
                transaction.show(mineFragment).commit();
            }
        }

    }


    /**
     * Attach this only after createFragments, since the listener reads the fragments array.
     */
    public void setTabListener() {
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // One transaction hides the current tab and shows or adds the target. Hide and show do not
        // move a fragment through its lifecycle, so onPause and onResume are called by hand to let
        // the tabs react to being switched.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        fragments.get(currentTabIndex).onPause(); // 暂停当前tab
        transaction.hide(fragments.get(currentTabIndex));

        BaseFragment f;
        String fragmentTag;
        switch (checkedId) {


            case R.id.tab_home:
                currentTabIndex = 0;
                f = homeFragment;
                fragmentTag = TAG_HOME_FRAGMENT;
                break;


            case R.id.tab_find:
                currentTabIndex = 1;
                f = studyFragment;
                fragmentTag = TAG_FIND_FRAGMENT;
                // The call passes 0, which sets the find tab's badge number to -1.
                setupFindTabBadge(0);
                break;

            case R.id.tab_second:
                currentTabIndex = 2;
                f = homeFindFragment;
                fragmentTag = TAG_SECOND_FRAGMENT;
                setTipViewVisible(false);
                break;

            case R.id.tab_mine: // 我的
                // Without a logged-in user, the login screen opens and the previous button is
                // checked again. That re-check fires this listener for the previous tab, which
                // shows its fragment again. The return leaves this transaction uncommitted.
                if (SessionHelper.getUser() == null) { // 未登录
                    openActivity(LoginPswActivity.class, false);
                    setTabChecked(currentTabIndex);
                    return;
                } else {
                    currentTabIndex = 3;
                    f = mineFragment;
                    fragmentTag = TAG_MINE_FRAGMENT;
                    // Logged-in users who are not live teachers get a type 0 sign-in request when
                    // they open the mine tab.
                    if (!SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
                        showSignWindowSpecial();
                    }
                }
                break;


            // Any unknown button id falls back to the home tab.
            default:
                currentTabIndex = 0;
                f = homeFragment;
                fragmentTag = TAG_HOME_FRAGMENT;
                break;
        }

        // A fragment added earlier gets a manual onResume; a new one is added under its tag, so
        // onSaveInstanceState and restore can find it.
        if (f.isAdded()) { // 已添加过
            f.onResume(); // 启动目标tab的onResume()
        } else {
            transaction.add(R.id.realtabcontent, f, fragmentTag);
        }
        transaction.show(f);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Positions 0, 1 and 2 select tab_home, tab_find and tab_second, the same mapping
     * onCheckedChanged uses for currentTabIndex. Any other value, including a negative one,
     * selects tab_mine.
     */
    public void setTabChecked(int position) {
        if (position == 0) {
            tab_home.setChecked(true);
            tab_find.setChecked(false);
            tab_second.setChecked(false);
            tab_mine.setChecked(false);
        } else if (position == 1) {
            tab_home.setChecked(false);
            tab_find.setChecked(true);
            tab_second.setChecked(false);
            tab_mine.setChecked(false);
        } else if (position == 2) {
            tab_home.setChecked(false);
            tab_find.setChecked(false);
            tab_second.setChecked(true);
            tab_mine.setChecked(false);
        } else {
            tab_home.setChecked(false);
            tab_find.setChecked(false);
            tab_second.setChecked(false);
            tab_mine.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player gets the back key first, for example to leave fullscreen, before
            // the double-press exit logic applies.
            if (VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            }
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressTime <= 2000) {
                finish();
                //移除其他的activity
                MyApplication.getInstance().finishAllActivities();
                MultiDownloadManager.getInstance().release();
                UiUtils.exitAfterDelay();
            } else {
                ToastUtils.showToast(getString(R.string.app_exit));
                lastBackPressTime = nowTime;
            }
            // Back is always consumed here, so the default back handling never finishes the
            // activity. Other keys return false without calling super.
            return true;
        } else {
            return false;
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records which tab is visible so createFragments can show it again. isVisible is false
        // for fragments never added or currently hidden; if none matches, no tag is stored and
        // restore takes the fresh-start path.
        super.onSaveInstanceState(outState);
        if (homeFragment.isVisible()) {
            outState.putString("showFragment", TAG_HOME_FRAGMENT);
        } else if (studyFragment.isVisible()) {
            outState.putString("showFragment", TAG_FIND_FRAGMENT);
        } else if (homeFindFragment.isVisible()) {
            outState.putString("showFragment", TAG_SECOND_FRAGMENT);
        } else if (mineFragment.isVisible()) {
            outState.putString("showFragment", TAG_MINE_FRAGMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share helper sees the result before super passes it on to fragments.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onFirstWindowFocus() {
    }

    /**
     * 上传设备号
     */
    private void uploadDeviceToken() {
        // Needs both a logged-in user and a non-empty stored token; the server reply is ignored
        // either way.
        if (SessionHelper.getUser() == null) {
            return;
        }
        if (!TextUtils.isEmpty(SessionHelper.getDeviceToken())) {
            InitUmengDeviceTokenRequestBean requestBean = new InitUmengDeviceTokenRequestBean();
            requestBean.setDeviceToken(SessionHelper.getDeviceToken());
            apiService.updateDeviceToken(requestBean)
                    .compose(this.<String>bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this, false) {
                        @Override
                        public void onSuccess(String object, String msg) throws IOException {
                        }

                        @Override
                        public void onFailure(int errcode, String errmsg) throws IOException {

                        }
                    });
        }
    }

    /**
     * 检查优惠券
     */
    private void checkCoupon() {
        // A non-empty coupon list opens a web page chosen by user type 3 or any other type. The
        // result comes back through onActivityResult with REQUEST_CODE_WEB_VIEW, and nothing opens
        // when no user is logged in.
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        apiService.getCouponTips(commonRequestBean).compose(this.<List<CouponBean>>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponBean>>(this) {
                    @Override
                    public void onSuccess(List<CouponBean> result, String msg) throws IOException {
                        if (result != null && result.size() > 0) {
                            UserBean user = SessionHelper.getUser();
                            if (null != user) {
                                if (user.getUserType() == 3) {
                                    WebViewActivity.startForResult(MainTabActivity.this, UrlConstants.setTagUrl, REQUEST_CODE_WEB_VIEW);
                                } else {
                                    WebViewActivity.startForResult(MainTabActivity.this, UrlConstants.recommendQuestionUrl, REQUEST_CODE_WEB_VIEW);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) throws IOException {

                    }
                });
    }

    /**
     * @param signType 为签到类型区分：1首页常规弹窗显示，0专属业务线弹窗显示
     */
    private void requestSignWindow(final int signType) {
        // Any signType other than 0 or 1 leaves the request type unset.
        GengRequestBean gengRequestBean = new GengRequestBean();
        if (signType == signTypeWindow) {
            gengRequestBean.setType(StringUtils.nullToEmpty(signTypeWindow));
        } else if (signType == signTypeHome) {
            gengRequestBean.setType(StringUtils.nullToEmpty(signTypeHome));
        }
        apiService.isSignWindow(gengRequestBean)
                .compose(this.<SignHomeWindowBean>bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignHomeWindowBean>(this, false) {
                    @Override
                    public void onSuccess(SignHomeWindowBean signHomeWindowBean, String s) throws IOException {
                        // A RuntimeException while showing is swallowed, so a failure such as
                        // showing a dialog after state was saved does not crash the screen.
                        try {
                            showSignWindow(signType, signHomeWindowBean);
                        } catch (RuntimeException e) {
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) throws IOException {

                    }
                });
    }

    /**
     * 弹框
     */

    private void showSignWindow(int signType, SignHomeWindowBean signHomeWindowBean) {
        // isWindow 0 means a dialog is due. Type 0 shows the dialog built from the sign-in object
        // and needs that object; type 1 builds the share dialog from days, sentence, download URL
        // and reward, with null values turned into empty strings.
        if (signHomeWindowBean != null) {
            if (signHomeWindowBean.getIsWindow() == 0) {//显示窗口
                if (signType == signTypeWindow) {
                    SignWindowBean signInVo = signHomeWindowBean.getSingInNewVo();
                    if (signInVo != null) {
                        SignGetDialogFragment.newSignInstance(signInVo).show(getSupportFragmentManager(), "");
                    }
                } else if (signType == signTypeHome) {
                    SignWindowBean signInVo = signHomeWindowBean.getSingInNewVo();
                    // Stays 0 when the server sends no sign-in object, so the share dialog then
                    // treats the user as not yet signed in.
                    int signInIs = 0;
                    if (signInVo != null) {
                        signInIs = signInVo.getSignInIs();
                    }
                    SignSentenceBean sentence = signHomeWindowBean.getSentence();
                    String chineseTitle = null;
                    String englishTitle = null;
                    if (sentence != null) {
                        chineseTitle = sentence.getChineseTitle();
                        englishTitle = sentence.getEnglishTitle();
                    }
                    SignShareDialogFragment.newInstance(
                            StringUtils.nullToEmpty(signHomeWindowBean.getDays()),
                            StringUtils.nullToEmpty(englishTitle),//一句话英文
                            StringUtils.nullToEmpty(chineseTitle),//一句话翻译
                            StringUtils.nullToEmpty(signHomeWindowBean.getDownUrl()),//分享 二维码地址
                            StringUtils.nullToEmpty(signHomeWindowBean.getRewardValue()),//奖励
                            signInIs)//是否签到过了
                            .show(getSupportFragmentManager(), "");
                }
            } else {
                // When no dialog is due, users who are not live teachers get event 1181; noRefresh
                // is true only when signInIs is 1.
                if ((signType == signTypeWindow || signType == signTypeHome)
                        && !SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
                    SignWindowBean signInVo = signHomeWindowBean.getSingInNewVo();
                    if (signInVo != null) {
                        if (signInVo.getSignInIs() == 1) {
                            EventMsgBean msgBean = EventMsgBean.getInstance(1181);
                            msgBean.setNoRefresh(true);
                            EventBus.getDefault().post(msgBean);
                        } else {
                            EventMsgBean msgBean = EventMsgBean.getInstance(1181);
                            msgBean.setNoRefresh(false);
                            EventBus.getDefault().post(msgBean);
                        }
                    }
                }
            }

        }
    }

    /**
     * 专属弹窗
     */
    private void showSignWindowSpecial() {
        UserBean userBean = SessionHelper.getUser();
        // Requires a logged-in user whose identity type is not 5; the same rule guards
        // showSignWindowNormal.
        if (userBean != null && (userBean.getUserIdentityType() != 5)) {
            requestSignWindow(signTypeWindow);
        }
    }

    /**
     * 常规弹窗
     */
    private void showSignWindowNormal() {
        UserBean userBean = SessionHelper.getUser();
        if (userBean != null && userBean.getUserIdentityType() != 5) {
            requestSignWindow(signTypeHome);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils matches the request code and calls the annotated granted, denied or
        // never-ask method.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求读写权限
     */
    protected static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    protected void requestStoragePermission() {
        PermissionUtils.with(this).setRequestCode(permissionRequestCode).permissions(storagePermissions).request();
    }

    /**
     * Creates the APK directory, then shows the update dialog only if checkAppUpdate has already
     * stored a response.
     */
    @OnMPermissionGranted(permissionRequestCode)
    public void onStorageGranted() {
        FileUtils.getOrCreateDir(apkSavePath);
        if (updateAppReponseBean != null) {
            showUpdateDialog(updateAppReponseBean);
        }
    }

    @OnMPermissionDenied(permissionRequestCode)
    public void onStorageDenied() {
        PermissionUtils.getDeniedPermissions(this, storagePermissions);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * When the system will no longer prompt, the dialog's button opens the app settings page
     * instead.
     */
    @OnMPermissionNeverAskAgain(permissionRequestCode)
    public void onStorageNeverAskAgain() {
        //让用户到设置页面主动打开权限
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_update_online), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(MainTabActivity.this);

            }
        });
    }

    /**
     * 版本升级
     */
    private void checkAppUpdate() {
        UpDateAppRequestBean updateAppRequestBean = new UpDateAppRequestBean(SessionHelper.getChannel());
        // Success only stores the response and asks for storage permission. The dialog appears
        // later from onStorageGranted, so a denied permission means no update dialog.
        apiService.getLastAppInfo(updateAppRequestBean).
                compose(this.<UpDateAppReponseBean>bindSchedulers(bindToLifecycle())).
                subscribe(new BaseObserver<UpDateAppReponseBean>(this, false) {
                    @Override
                    public void onSuccess(UpDateAppReponseBean updateAppReponseBean, String msg) throws IOException {
                        if (updateAppReponseBean != null) {
                            MainTabActivity.this.updateAppReponseBean = updateAppReponseBean;
                            requestStoragePermission();

                        }
                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) throws IOException {
                    }
                });
    }

    private void showUpdateDialog(UpDateAppReponseBean updateAppReponseBean) {
        // A value that parses to 1 shows the forced-update dialog; any other value shows the one
        // that can be postponed.
        if (StringUtils.toInt(updateAppReponseBean.getIsForceRefresh()) == 1) {
            DialogUtils.showUpdateMustDialog(this, updateAppReponseBean);
        } else {
            DialogUtils.showUpdateNextDialog(this, updateAppReponseBean);
        }
    }

    public void onTipChanged(boolean isHaveTip) {

    }

    /**
     * True pads and shows the tip; false hides it only when it is visible.
     */
    private void setTipViewVisible(boolean anim) {
        if (anim) {
            tipView3.setPadding(getTipViewPaddingLeft(), 0, 0, 0);
            tipView3.setVisibility(View.VISIBLE);
        } else {
            if (tipView3.getVisibility() == View.VISIBLE) {
                tipView3.setVisibility(View.GONE);
            }
        }
    }

    public int getTipViewPaddingLeft() {
        // 62.5% of the screen width minus 57 dp, with +0.5 and the int cast rounding to nearest.
        // Example: at 1080 px and 171 px for 57 dp, 675 − 171 = 504, and 504.5 truncates to 504.
        return (int) ((ScreenUtils.getScreenWidth(this) * 0.625f) - ScreenUtils.dpToPx(this, 57) + 0.5f);
    }

    private void setupFindTabBadge(int count) {
        // A positive count gives badge number 0, and zero or less gives -1.
        tab_find.setBadgeNumber(count > 0 ? 0 : -1);
        tab_find.setBadgeOffsetX(-100);
        tab_find.setBadgeOffsetY(20);
        tab_find.setBadgePadding(0.0f);
        tab_find.setShowShadow(false);
    }

    private void requestMsgNum() {
        // Sends the cached unread count; the returned number is not used.
        String unreadNum = UserCache.getInstance().getUnreadNum();
        MsgNumRequestBean msgNumRequestBean = new MsgNumRequestBean(unreadNum);
        apiService.getFindAdvPositionIncreaseNum(msgNumRequestBean).compose(this.<Integer>bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<Integer>(this, false) {
            @Override
            public void onSuccess(Integer num, String s) throws IOException {
            }

            @Override
            public void onFailure(int errcode, String errmsg) throws IOException {
            }
        });
    }

    private void remindInvite() {
        GengRequestBean gengRequestBean = new GengRequestBean();
        apiService.remindInvite(gengRequestBean).compose(this.<String>bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String object, String msg) throws IOException {

            }

            @Override
            public void onFailure(int errcode, String errmsg) throws IOException {
            }
        });
    }

    /**
     * 判断是否经过打开通知栏权限天指引
     */
    private void checkNotifyPermission() {
        // Prompts only when notifications are off and SessionHelper reports a new day. Key 1
        // stores today's date as yyyy-MM-dd through setTodayDate; any other key opens app settings
        // without storing a date.
        if (!UiUtils.isNotificationEnabled(this) && SessionHelper.isNewDay()) {
            DialogUtils.showTitleContentDialogWithResult(this, "", "", "", getString(R.string.notify_permissions), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    if (bundle.getInt("key") == 1) {
                        //如果是新的一天并且通知栏未打开，则需要判断通知栏打开(只提醒一次)
                        String todayStr = DateTimeUtils.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
                        SessionHelper.setTodayDate(todayStr);
                    } else {
                        //打开到系统通知栏页面结束
                        UiUtils.openAppSettings(MainTabActivity.this);
                    }
                }
            });
        }
    }
}
