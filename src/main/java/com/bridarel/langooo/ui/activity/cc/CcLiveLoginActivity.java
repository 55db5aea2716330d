/*
 * A short-lived loading screen that logs in to the live-video SDK, opens a player on success and
 * then closes. The static launchers put a mode under the "falg" extra: 1 means live viewing and 2
 * means replay. initViews reads the mode, and dispatchByFlag reads that mode's extras and rejects
 * an empty room id with a toast. Login results arrive through SDK listeners. Live success opens
 * the live player, passing the share bean when there is one. Replay success opens the replay
 * player, and a failure leaves through goBack. A separate publisher path builds a push
 * configuration from the encoding fields and opens the push screen.
 */
package com.bridarel.langooo.ui.activity.cc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bokecc.sdk.mobile.push.core.DWPushSession;
import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.exception.DWPushException;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.LiveListBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.clive.play.CcLivePlayActivity;
import com.bridarel.langooo.utils.clive.push.CcLivePushActivity;
import com.bridarel.langooo.utils.clive.replay.CcLiveReplayPlayActivity;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.io.Serializable;

public class CcLiveLoginActivity extends BaseActivity {

    private PageView pageView;
    private String roomId;
    private String liveKey, description, userName;

    /**
     * Optional share data from the "bean" extra; when it is non-null, the live player is started
     * with it.
     */
    private Serializable shareBean;

    /**
     * fps, bitrate and beautyEnabled go straight into the push config, while orientation,
     * cameraType and videoResolution are option indices that startPushActivity translates.
     */
    private int fps = 16;
    private int bitrate = 550;
    private boolean beautyEnabled = true;
    private int orientation = 0;
    private int cameraType = 0;
    private int videoResolution = 0;
    /**
     * Filled with the SDK's recommended node index right before the push config is built.
     */
    private int rtmpNodeIndex;
    /**
     * Mode from the "falg" extra. It is 0 when absent, and dispatchByFlag ignores 0, so nothing
     * starts.
     */
    private int flag = 0;
    private int pushOption = 0;

    public static void startLive(Context context, String roomId, String userName) {
        Intent intent = new Intent(context, CcLiveLoginActivity.class);
        intent.putExtra("id", roomId);
        intent.putExtra("name", userName);
        intent.putExtra("falg", 1);
        context.startActivity(intent);
    }

    /**
     * Same as startLive plus a Serializable share bean, which readLiveExtras reads back.
     */
    public static void startLiveWithShare(Context context, String roomId, String userName,ShareBean bean) {
        Intent intent = new Intent(context, CcLiveLoginActivity.class);
        intent.putExtra("id", roomId);
        intent.putExtra("name", userName);
        intent.putExtra("falg", 1);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    /**
     * 以回放方式登录
     */
    public static void startReplay(Context context, String roomId, String liveKey, String des, String userName) {
        // The "key" and "des" extras go on to loginReplay as the replay's live id and record id.
        Intent intent = new Intent(context, CcLiveLoginActivity.class);
        intent.putExtra("id", roomId);
        intent.putExtra("key", liveKey);
        intent.putExtra("des", des);
        intent.putExtra("name", userName);
        intent.putExtra("falg", 2);
        context.startActivity(intent);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.act_live_login;
    }

    /**
     * Reads only the mode; each branch of dispatchByFlag then reads the extras it needs.
     */
    private void readFlag(){
        Intent intent = getIntent();
        if(intent != null){
            flag = intent.getIntExtra("falg",0);
        }
    }

    private void readReplayExtras(){
        Intent intent = getIntent();
        if(intent != null){
            roomId = intent.getStringExtra("id");
            liveKey = intent.getStringExtra("key");
            description = intent.getStringExtra("des");
            userName = intent.getStringExtra("name");
        }
    }

    /**
     * Live mode reads no key or description, and the share bean may be null.
     */
    private void readLiveExtras(){
        Intent intent = getIntent();
        if(intent != null){
            roomId = intent.getStringExtra("id");
            userName = intent.getStringExtra("name");
            shareBean = intent.getSerializableExtra("bean");
        }
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Found by id here; loginLive and onDestroy check it for null before use.
        pageView = (PageView) findViewById(R.id.pageView);
        readFlag();
        dispatchByFlag();
    }

    private void dispatchByFlag(){
       // Any mode other than 1 or 2 does nothing and leaves the screen open.
       switch (flag){
           case 1:
               readLiveExtras();
               // Checked before login so the SDK is never asked to join without a room; finish
               // plus return ends the dispatch.
               if(TextUtils.isEmpty(roomId)){
                   ToastUtils.showToast(getString(R.string.live_room_id_error));
                   finish();
                   return;
               }
               loginLive();
               break;
           case 2:
               readReplayExtras();
               if(TextUtils.isEmpty(roomId)){
                   ToastUtils.showToast(getString(R.string.live_room_id_error));
                   finish();
                   return;
               }
               loginReplay();
               break;
       }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Requests a room list with arguments 1 and 0, bound to this activity's lifecycle. It only
     * logs the room count or the failure code and message, and keeps no rows.
     */
    private void fetchLiveList() {
        CommonListRequestBean requestBean = new CommonListRequestBean(1,0);
        apiService.getLiveRoomList(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<LiveListBean>(this) {
            @Override
            public void onSuccess(LiveListBean liveListBean, String message) throws IOException {
               LogUtils.logInfo("-------------成功-----------------:"+liveListBean.getRooms().size());
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                LogUtils.logInfo("-------------失败-----------------code:"+code+"-----msg:"+msg);
            }
        });
    }



    /**
     * 登录回放
     */
    private void loginReplay() {
        // Builds the replay login from the intent values: room id, live key as the live id,
        // description as the record id, and user name as the viewer name.
        final ReplayLoginInfo replayLogin = new ReplayLoginInfo();
        replayLogin.setUserId("YOUR_CC_USER_ID");
        replayLogin.setRoomId(roomId);
        replayLogin.setLiveId(liveKey);
        replayLogin.setRecordId(description);
        replayLogin.setViewerName(userName);
        replayLogin.setViewerToken("");

        // The listener must be set before startLogin triggers the attempt. A failure only calls
        // goBack, with no toast as in live mode, and a success opens the replay player and closes
        // this screen.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(final DWLiveException e) {
                LogUtils.logInfo("-------------------cc直播观看失败---------------:"+e.getMessage());
                goBack();
            }

            @Override
            public void onLogin(TemplateInfo info) {
                LogUtils.logInfo("-------------------cc直播观看成功---------------:"+info);
                openActivity(CcLiveReplayPlayActivity.class,false);
                finish();
            }
        }, replayLogin);
        DWLiveReplay.getInstance().startLogin();
    }



    // 主播登录
    private void loginPush(){
        // Publisher login with constant account arguments. Success opens the push screen and
        // failure is only logged.
        DWPushSession.getInstance().login("YOUR_CC_USER_ID", "ED8C9DDF5AF5404E3D80DC2941F04CFF", "测试主播", "YOUR_CC_PUBLISHER_PASSWORD", new OnLoginStatusListener() {
            @Override
            public void failed(DWPushException exception) {
                LogUtils.logInfo("-------------------cc直播观看失败---------------:"+exception.getErrorMessage());
            }

            @Override
            public void successed() {
                LogUtils.logInfo("-------------------cc直播观看成功---------------");
                startPushActivity();
            }
        });
    }


    /************************************推流用户*********************************************/
    private void startPushActivity() {
        // Fetched at this moment so the config carries the node the SDK currently recommends.
        rtmpNodeIndex = DWPushSession.getInstance().getRecommendIndex();
        Bundle bundle = new Bundle();
        // With the defaults, orientation 0 and cameraType 0 are both sent as 1, and any other
        // value is sent as 0. videoResolution 0 and 1 pass through unchanged, and anything else,
        // such as 5, becomes 2. These go alongside fps 16, bitrate 550 and beauty on.
        bundle.putSerializable("cc_demo_push_config",
                new DWPushConfig.DWPushConfigBuilder()
                        .fps(fps)
                        .beauty(beautyEnabled)
                        .bitrate(bitrate)
                        .orientation(orientation == 0 ? 1 : 0)
                        .cameraType(cameraType == 0 ? 1 : 0)
                        .videoResolution(videoResolution == 0 ? 0 : videoResolution == 1 ? 1 : 2)
                        .rtmpNodeIndex(rtmpNodeIndex)
                        .build());
        openActivityWithBundle(CcLivePushActivity.class,bundle,false);
    }

    private void loginLive() {
        if(pageView != null){
            // The loading state shows while the SDK logs in, and onDestroy switches back to
            // content.
            pageView.showLoading();
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId("YOUR_CC_USER_ID");
        loginInfo.setViewerName(userName);
        // The viewer token is the session user id converted to text by string concatenation.
        loginInfo.setViewerToken("" + SessionHelper.getUserId());
        LogUtils.logInfo("-----------------请求直播----------------");
        // The listener is registered before startLogin, which the call below makes, so no result
        // is missed.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Picks the player launcher depending on whether share data came with the intent.
                if(shareBean != null){
                    CcLivePlayActivity.launchWithShare(CcLiveLoginActivity.this, CcLiveLoginActivity.this.shareBean);
                }else{
                    CcLivePlayActivity.launch(CcLiveLoginActivity.this);
                }
               LogUtils.logInfo("-------------------cc直播观看成功---------------:"+shareBean);
               // Finishing removes this loading screen, so leaving the player does not come back
               // to it.
               finish();
            }

            @Override
            public void onException(final DWLiveException e) {
                LogUtils.logInfo("-------------------cc直播观看失败---------------:"+e.getMessage());
                // Posted to the UI thread so the toast and goBack run there, whatever thread
                // delivered the exception.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(e.getMessage());
                        goBack();

                    }
                });
            }
        }, loginInfo);
        // 调用登录
        DWLive.getInstance().startLogin();
    }

    @Override
    protected void onDestroy() {
        // Returns the page view to its content state after the base teardown, clearing the loading
        // state loginLive set.
        super.onDestroy();
        if(pageView != null){
            pageView.showContent();
        }
    }
}
