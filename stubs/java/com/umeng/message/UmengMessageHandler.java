// Stand-in for UMeng push's message handler, which the app subclasses. handleMessage is where a
// message received from the push channel enters; a custom message goes to dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage message) {
        if (message != null && message.custom != null) {
            dealWithCustomMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
