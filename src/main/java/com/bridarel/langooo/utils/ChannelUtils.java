/*
 * Reports channel analytics events to Umeng and gates content behind login.
 */
package com.bridarel.langooo.utils;

import android.content.Context;

import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.user.SessionHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道相关：渠道事件统计，以及浏览内容前的登录检查
 */
public class ChannelUtils {

    /**
     * 未登录时打开登录页并返回 true，调用方就此停止；已登录返回 false
     */
    public static boolean checkChannelLogin(Context context) {
        if (SessionHelper.getUser() == null) {
            // Request code 100 comes back to the caller's onActivityResult when the login page
            // finishes.
            LoginPswActivity.startForResult(context, 100);
            return true;
        }
        return false;
    }

    /**
     * 上报渠道事件，type："1" 进入首页，"2" 登录成功，"3" 购买或通话
     */
    public static void reportChannelEvent(Context context, String type) {
        // The event carries two attributes, the session's channel and the caller's type, under
        // event id "channel_event".
        Map<String, String> attributes = new HashMap<>();
        attributes.put("channel", SessionHelper.getChannel());
        attributes.put("type", type);
        MobclickAgent.onEvent(context, "channel_event", attributes);
    }
}
