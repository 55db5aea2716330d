/*
 * Holds action-name constants and builds web page URLs. appendCommonParams adds user and device
 * query parameters to a given URL, and the build methods append integer ids to fixed page
 * addresses. appendCommonParams reads the current user from SessionHelper and device values from
 * ScreenUtils on each call, so its output changes with login state.
 */
package com.bridarel.langooo.utils;

import android.content.Context;

import com.bridarel.langooo.user.SessionHelper;
import android.text.TextUtils;

public class UrlBuilder {
    public static final String LOG_PREFIX = "Langooo:";

    //关闭页面
    public static final String GOTO_CLOSE = "goto_close";
    //前往分享
    public static final String GOTO_SHARE = "goto_share";

    public static final String GOTO_USER_CENTER = "goto_user_center";
    //跳转到充值页面
    public static final String GOTO_CHARGE = "goto_charge";
    //跳转到购课预约界面
    public static final String GOTO_APPOINTMENT = "goto_appointment";
    //跳转到批注详情界面
    public static final String GOTO_MARK = "goto_mark";

    //附件课点击
    public static final String GOTO_ATTACHMENT = "goto_attachment";

    //短视频
    public static final String GOTO_SHORT_VIDEO = "goto_shortvideo";
    public static final String GOTO_COMMENTS = "goto_comments";
    //课程包详情页
    public static final String GOTO_CLASSPACKAGE_DETAILS = "goto_classpackage_details";
    public static final String MY_PRICE = "myPrice";
    //预约老师
    public static final String RESERVE_TEACHER = "reserveTeacher";
    //用户跳转到登录界面
    public static final String GOTO_LOGIN = "goto_login";

    public static final String GOTO_LINE_COURSE = "goto_line_course";
    public static final String GOTO_COURSE_LIST = "goto_course_list";
    public static final String GOTO_WEIXIN = "goto_weixin";
    public static final String GOTO_DOWNLOAD = "goto_download";
    //显示关闭按钮
    public static final String SHOW_CLOSE_BTN = "show_close_btn";

    public static final String GOTO_WORDS = "goto_words";
    public static final String GOTO_WORD_DETAILS = "goto_worddetails";

    public static final String APP_SCHEME = "langooo";
    public static final String GOTO_CLOSE_BACK = "goto_close_back";

    public static String appendCommonParams(Context context, String url) {
        // All spaces are removed, including any inside query values, before the checks run.
        if (null != url && url.contains(" ")) {
            url = url.replace(" ", "");
        }
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            StringBuffer urlSb = new StringBuffer();
            urlSb.append(url);
            if (!url.contains("?")) {
                urlSb.append("?");
            }
            // Each presence test is a plain substring check on the input, so a URL whose text
            // already contains uid anywhere, even in its path, gets no uid parameter.
            if (!url.contains("uid")) {
                if (!url.endsWith("&")) {
                    urlSb.append("&");
                }
                urlSb.append("uid=");
                // When no user is logged in, uid=0 is written.
                urlSb.append(SessionHelper.getUser() == null ? 0 : SessionHelper.getUser().getUid());
            }
            if (!url.contains("userIdentity")) {
                // From here on the separator test looks at the buffer's last character rather than
                // the input, because earlier steps may already have appended text.
                if (urlSb.charAt(urlSb.length() - 1) != '&') {
                    urlSb.append("&");
                }
                urlSb.append("userIdentity=");
                urlSb.append(SessionHelper.getUser() == null ? 0 : SessionHelper.getUser().getUserType());
            }
            // The test looks for the two letters os, so input containing /posts or host= counts as
            // present and os=android is not added.
            if (!url.contains("os")) {
                if (urlSb.charAt(urlSb.length() - 1) != '&') {
                    urlSb.append("&");
                }
                urlSb.append("os=android");
            }
            if (!url.contains("versionName")) {
                if (urlSb.charAt(urlSb.length() - 1) != '&') {
                    urlSb.append("&");
                }
                urlSb.append("versionName=");
                urlSb.append(ScreenUtils.getVersionName(context));
            }
            if (!url.contains("statusBar")) {
                if (urlSb.charAt(urlSb.length() - 1) != '&') {
                    urlSb.append("&");
                }
                urlSb.append("statusBar=");
                urlSb.append(ScreenUtils.getStatusBarHeight(context));
            }
            url = urlSb.toString();
            urlSb.setLength(0);
        }
        return url;
    }

    /***
     *  老师预约页（带话题）
     */
    public static String buildDestineUrl(int teacherId, int topicId) {
        return "http://webview.example/#/destine?teacherId=" + teacherId + "&topicId=" + topicId;
    }

    /***
     * 老师预约页
     */
    public static String buildTeacherUrl(int teacherId) {
        return "http://webview.example/#/destine?teacherId=" + teacherId;
    }


    public static String buildAttachmentRecordUrl(int lineLiveMenuStatus) {
        return "http://webview.example/#/attachmentRecord?lineLiveMenuStatus=" + lineLiveMenuStatus;
    }
}
