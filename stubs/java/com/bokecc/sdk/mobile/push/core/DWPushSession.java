// Stand-in for the CC push (publisher) SDK's session. The push service can't be had here: a login
// checks its input (user, room, name and password must be given) and answers on the main thread;
// there are no RTMP nodes, so the recommended node is the first one once logged in, else none.
package com.bokecc.sdk.mobile.push.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.exception.DWPushException;

public class DWPushSession {

    private static final DWPushSession instance = new DWPushSession();

    private String roomId;

    public static DWPushSession getInstance() {
        return instance;
    }

    public void login(final String userId, final String roomId, final String name, final String password,
                      final OnLoginStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(name)
                        || TextUtils.isEmpty(password)) {
                    DWPushSession.this.roomId = null;
                    listener.failed(new DWPushException("登录信息不完整"));
                } else {
                    DWPushSession.this.roomId = roomId;
                    listener.successed();
                }
            }
        });
    }

    public int getRecommendIndex() {
        return roomId == null ? -1 : 0;
    }
}
