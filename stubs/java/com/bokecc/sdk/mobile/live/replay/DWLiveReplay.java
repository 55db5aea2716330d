// Stand-in for the CC live SDK's replay session: logs in with the ids it is given, like DWLive,
// and also needs the recording's id; a missing id fails through onException. After a login, start
// gives the app's player that recording, served by the API server as files/<record id>.mp4, and prepares it.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.io.IOException;

public class DWLiveReplay {

    private static final DWLiveReplay instance = new DWLiveReplay();

    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private String recordId;

    public static DWLiveReplay getInstance() {
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener target = listener;
        final ReplayLoginInfo info = loginInfo;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String error = info == null ? "登录参数为空" : DWLive.checkLogin(info.getRoomId(), info.getUserId());
                if (error == null && (TextUtils.isEmpty(info.getLiveId()) || TextUtils.isEmpty(info.getRecordId()))) {
                    error = "回放ID不能为空";
                }
                if (error != null) {
                    target.onException(new DWLiveException(error));
                } else {
                    recordId = info.getRecordId();
                    target.onLogin(new TemplateInfo(info.getRoomId()));
                }
            }
        });
    }

    /** Plays the logged-in recording in this player; without a login it stays idle. */
    public void start(DWReplayPlayer player) {
        if (recordId == null) {
            return;
        }
        try {
            player.setDataSource(System.getProperty("langooo.api.url", "https://api.learning-app.example/") + "files/" + recordId + ".mp4");
            player.prepareAsync();
        } catch (IOException e) {
            ELog.d(DWLiveReplay.class, "replay " + recordId + ": " + e);
        }
    }
}
