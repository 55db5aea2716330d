// Stand-in for the CC live SDK's viewer session: logs in with the ids it is given. The live
// service can't be had here, so a login only checks its input: without the engine, a room id or a
// user id it fails through onException; otherwise it succeeds with that room and viewer.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive instance = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /** The result arrives later on the main thread, as the SDK's network answer would. */
    public void startLogin() {
        final DWLiveLoginListener target = listener;
        final LoginInfo info = loginInfo;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String error = checkLogin(info == null ? null : info.getRoomId(), info == null ? null : info.getUserId());
                if (error != null) {
                    target.onException(new DWLiveException(error));
                } else {
                    target.onLogin(new TemplateInfo(info.getRoomId()), new Viewer(info.getViewerToken(), info.getViewerName()),
                            new RoomInfo(info.getRoomId()), new PublishInfo());
                }
            }
        });
    }

    /** The reason a login with these ids fails, or null when it can go ahead. */
    public static String checkLogin(String roomId, String userId) {
        if (DWLiveEngine.getInstance() == null) {
            return "直播引擎未初始化";
        }
        if (TextUtils.isEmpty(roomId)) {
            return "房间号不能为空";
        }
        if (TextUtils.isEmpty(userId)) {
            return "用户ID不能为空";
        }
        return null;
    }
}
